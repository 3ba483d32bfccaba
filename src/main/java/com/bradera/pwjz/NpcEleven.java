/*
 * Moves one type-11 enemy back and forth along one of two fixed offset tables chosen by type, and
 * hands drawing and collision to that enemy. In action 0, run steps posIndex forward. In action 1
 * it steps backward, and it flips the action at either end. It then places the enemy at the table
 * entry plus the ox, oy origin and advances the enemy's animation.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class NpcEleven extends NPCParent
{
	Enemy enemy;
	int ox, oy;

	int posIndex;
	int[][] pos;

	public NpcEleven(SpriteRes res, int x, int y, int type, int start)
	{
		// 按类型选择移动路径
		if (type == 0)
		{
			pos = new int[][]
			{
					{ 0, 0 }, { -6, 0 }, { -12, 0 }, { -20, 0 }, { -29, 0 }, { -40, 0 },
					{ -51, 0 }, { -62, 0 }, { -73, 0 }, { -84, 0 },

					{ -93, -5 }, { -102, -9 }, { -111, -13 }, { -120, -19 },
					{ -131, -24 }, { -142, -27 }, { -153, -27 }, { -163, -25 },

					{ -174, -23 }, { -185, -21 }, { -196, -18 }, { -205, -13 },
					{ -215, -8 }, { -226, 0 }, { -236, 0 }, { -247, 0 }, { -258, 0 },
					{ -269, 0 }, { -278, 0 }, { -286, 0 }, { -293, 0 }, { -299, 0 },
					{ -306, 0 }, { -312, 0 } };
		}
		else if (type == 1)
		{
			pos = new int[][]
			{
					{ 0, 0 }, { -6, 0 }, { -12, 0 }, { -20, 0 }, { -29, 0 }, { -40, 0 },
					{ -51, 0 }, { -62, 0 }, { -73, 0 }, { -84, 0 }, { -95, 0 },
					{ -106, 0 }, { -117, 0 }, { -128, 0 }, { -139, 0 }, { -150, 0 },
					{ -161, 0 }, { -172, 0 }, { -183, 0 },
					{ -194, 0 }, { -205, 0 }, { -216, 0 }, { -227, 0 }, { -238, 0 },
					{ -249, 0 }, { -258, 0 }, { -266, 0 }, { -272, 0 },
					{ -278, 0 } };
		}

		if (0 == start)
		{
			posIndex = 0;
		}
		else if (-1 == start)
		{
			posIndex = (pos.length - 1);
		}

		// The enemy is built at the raw table offset; ox and oy are only added from the first run
		// onward.
		enemy = new Enemy(11, 0, res, pos[posIndex][0], pos[posIndex][1]);

		// 记录偏移
		ox = x;
		oy = y;
	}

	@Override
	public boolean CollWithPumpkin(Sprite pumpkin)
	{
		return enemy.CollWith(pumpkin);
	}

	@Override
	public void Paint(Canvas g)
	{
		enemy.Paint(g);
	}

	@Override
	public void run()
	{
		if (0 == enemy.curAction)
		{
			posIndex++;
			// With type 1 (29 entries), posIndex 28 steps to 29, is clamped back to 28, and the
			// enemy switches to action 1 to walk back.
			if (posIndex >= pos.length)
			{
				posIndex = pos.length - 1;
				enemy.setAction(1);
			}
		}
		else if (1 == enemy.curAction)
		{
			posIndex--;
			if (posIndex < 0)
			{
				posIndex = 0;
				enemy.setAction(0);
			}
		}

		enemy.x = pos[posIndex][0] + ox;
		enemy.y = pos[posIndex][1] + oy;

		enemy.framerun();
	}
}
