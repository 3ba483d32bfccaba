package com.bradera.pwjz;

import android.graphics.Canvas;

/**
 * One enemy that counts down while in action 1 and then switches to action 0.
 */
public class NpcFive extends NPCParent
{
	Enemy enemy;

	int Count;
	int dis;

	/**
	 * @param count: 0为默认值45
	 * @param start: 初始计数, 0时使用count的值
	 */
	public NpcFive(SpriteRes res, int px, int py, int count, int start)
	{
		enemy = new Enemy(5, 0, res, px, py);

		// A count of 0 means the default of 45.
		if (0 == count)
		{
			dis = 45;
		}
		else
		{
			dis = count;
		}

		if (0 == start)
		{
			Count = dis;
		}
		else
		{
			Count = start;
		}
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
		// 动作1时倒计时, 归零后切换到动作0
		if (Count > 0 && enemy.curAction == 1)
		{
			Count--;

			if (Count == 0)
			{
				// Each countdown restarts from dis; framerun puts the enemy back in action 1
				// when action 0 has played.
				Count = dis;
				enemy.setAction(0);
			}
		}

		enemy.framerun();
	}
}
