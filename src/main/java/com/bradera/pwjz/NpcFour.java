/*
 * Runs a stream of type-4 enemies along the polyline in track, added on a level-dependent
 * schedule. run counts ticks, adds enemies and advances each one's animation. While started, it
 * also moves enemies in action 0 with walk, which relies on getArc for the heading. An enemy that
 * can no longer walk switches to action 1. Once that action reaches frame 19 at the second-to-last
 * point, the enemy is removed. Collision checks each enemy in turn.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcFour extends NPCParent
{
	int levelNo;

	SpriteRes data;

	float Speed = 4.5f;

	Vector<Enemy> enemyList;

	int Count;
	int[][] track;

	boolean isStart;

	/**
	 * @param level: 在哪个关卡使用
	 * @param trackdata: 路径点
	 */
	public NpcFour(SpriteRes res, int level, int[][] trackdata)
	{
		enemyList = new Vector<Enemy>();

		data = res;
		levelNo = level;
		track = trackdata;

		isStart = false;

		// Only level 10 starts with enemies already on the path, at points 22, 46 and 69, in
		// action 1.
		switch (levelNo)
		{
			case 10:
				for (int i = 0; i < 3; i++)
				{
					Enemy tempE = new Enemy(4, 0, data, 0, 0);
					if (i == 0)
					{
						tempE.curTrackPoint = 22;
					}
					else if (i == 1)
					{
						tempE.curTrackPoint = 46;
					}
					else if (i == 2)
					{
						tempE.curTrackPoint = 69;
					}

					tempE.x = track[tempE.curTrackPoint][0];
					tempE.y = track[tempE.curTrackPoint][1];
					tempE.setAction(1);

					enemyList.add(tempE);
				}
		}
	}

	@Override
	public boolean CollWithPumpkin(Sprite pumpkin)
	{
		if (pumpkin.curAction != 31)
		{
			for (int i = 0; i < enemyList.size(); i++)
			{
				if (enemyList.elementAt(i).CollWith(pumpkin))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void Paint(Canvas g)
	{
		for (int i = 0; i < enemyList.size(); i++)
		{
			enemyList.elementAt(i).Paint(g);
		}
	}

	@Override
	public void run()
	{
		Count++;
		if (isStart)
		{
			// Count wraps at 240, so levels 8 and 10 add an enemy at 120 and again when it wraps
			// to 0, one every 120 ticks.
			if (Count >= 240)
			{
				Count = 0;
			}

			if (levelNo == 8 || levelNo == 10)
			{
				if (Count % 120 == 0)
				{
					Enemy tempE = new Enemy(4, 0, data, track[0][0], track[0][1]);
					enemyList.add(tempE);
				}
			}
			else if (levelNo == 17)
			{
				if (enemyList.size() == 0)
				{
					// 一个消失后再放另一个
					enemyList.add(new Enemy(4, 0, data, track[0][0], track[0][1]));
				}
			}
		}
		else
		{
			if (levelNo == 17)
			{
				if (Count == 60)
				{
					Count = 0;
					isStart = true;
				}
			}
			else
			{
				// Other levels place one enemy at tick 10 and start walking at tick 50; level 17
				// waits 60 ticks instead.
				if (Count == 10)
				{
					Enemy tempE = new Enemy(4, 0, data, track[0][0], track[0][1]);
					enemyList.add(tempE);
				}
				else if (Count == 50)
				{
					Count = 0;
					isStart = true;
				}
			}
		}

		for (int i = 0; i < enemyList.size(); i++)
		{
			Enemy tempE = enemyList.elementAt(i);

			tempE.framerun();
			if (tempE.curTrackPoint == track.length - 2 && tempE.curAction == 1
					&& tempE.curFrame == 19)
			{
				// Stepping i back keeps the next enemy from being skipped after the removal.
				enemyList.remove(i);
				i--;
			}
			else if (isStart && tempE.curAction == 0 && !walk(tempE))
			{
				tempE.setAction(1);
			}
		}
	}

	private boolean walk(Enemy e)
	{
		// Reaching the second-to-last point ends the walk; run then plays action 1 there before
		// removing the enemy.
		if (e.curTrackPoint == track.length - 2)
		{
			return false;
		}

		getArc(e);

		float disx, disy, dis;
		// k is the distance still to cover this tick, and j is the fraction of Speed already used.
		float j = 0, k = Math.abs(Speed);
		while (k > 0)
		{
			if (Speed > 0)
			{
				disx = e.x - track[e.curTrackPoint + 1][0];
			}
			else
			{
				disx = e.x - track[e.curTrackPoint][0];
			}
			if (Speed > 0)
			{
				disy = e.y - track[e.curTrackPoint + 1][1];
			}
			else
			{
				disy = e.y - track[e.curTrackPoint][1];
			}
			dis = (float) Math.sqrt(disx * disx + disy * disy);
			// If the target is farther than k, move k along the heading, clamped per axis so the
			// step never passes the target. The signs come from disx and disy because arc is built
			// with y negated.
			if (dis > k)
			{
				float tempx = k * Math.abs((float) Math.cos(e.arc));
				float tempy = k * Math.abs((float) Math.sin(e.arc));
				if (tempx > Math.abs(disx))
				{
					tempx = Math.abs(disx);
				}
				if (tempy > Math.abs(disy))
				{
					tempy = Math.abs(disy);
				}

				if (disx > 0)
				{
					e.x -= tempx;
				}
				else
				{
					e.x += tempx;
				}
				if (disy > 0)
				{
					e.y -= tempy;
				}
				else
				{
					e.y += tempy;
				}

				break;
			}
			else
			{
				if (Speed > 0)
				{
					e.curTrackPoint++;
					if (e.curTrackPoint >= track.length - 1)
					{
						e.curTrackPoint = track.length - 1;
						e.x = track[e.curTrackPoint][0];
						e.y = track[e.curTrackPoint][1];
						return false;
					}
					else
					{
						e.x = track[e.curTrackPoint][0];
						e.y = track[e.curTrackPoint][1];
					}
				}
				else
				{
					if (dis == k)
					{
						if (e.curTrackPoint == 0)
						{
							e.curTrackPoint = 0;
							e.x = track[e.curTrackPoint][0];
							e.y = track[e.curTrackPoint][1];
							return true;
						}
					}
					else
					{
						e.x = track[e.curTrackPoint][0];
						e.y = track[e.curTrackPoint][1];

						e.curTrackPoint--;
						if (e.curTrackPoint < 0)
						{
							e.curTrackPoint = 0;
							e.x = track[e.curTrackPoint][0];
							e.y = track[e.curTrackPoint][1];
							return true;
						}
					}
				}

				getArc(e);

				// After snapping to a point, this gives the leftover distance: with Speed 4.5 and
				// dis 3, j becomes about 0.667 and k becomes 1.5, so the loop continues on the
				// next segment.
				j += (1 - j) * dis / k;
				k = Math.abs(Speed) * (1 - j);
			}
		}

		return true;
	}

	private void getArc(Enemy e)
	{
		// Standing exactly on a point, the heading aims at the neighbour in Speed's direction and
		// is left unchanged at the path's ends; between points it follows the segment to the next
		// point.
		if (e.x == track[e.curTrackPoint][0] && e.y == track[e.curTrackPoint][1])
		{
			if (Speed != 0)
			{
				if (Speed < 0)
				{
					if (e.curTrackPoint != 0)
					{
						e.arc = (float) Math.atan2(
								-(track[e.curTrackPoint - 1][1] - (track[e.curTrackPoint][1])),
								track[e.curTrackPoint - 1][0] - track[e.curTrackPoint][0]);
					}
				}
				else if (Speed > 0)
				{
					if (e.curTrackPoint != track.length - 1)
					{
						e.arc = (float) Math.atan2(
								-(track[e.curTrackPoint + 1][1] - (track[e.curTrackPoint][1])),
								track[e.curTrackPoint + 1][0] - track[e.curTrackPoint][0]);
					}
				}
			}
		}
		else
		{
			e.arc = (float) Math.atan2(-(track[e.curTrackPoint + 1][1] - (track[e.curTrackPoint][1])),
					track[e.curTrackPoint + 1][0] - track[e.curTrackPoint][0]);
		}
	}
}
