/*
 * Wraps one type-14 enemy that is never repositioned here: run only advances its animation, and
 * drawing and collision go to it.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class NpcFourteen extends NPCParent
{
	Enemy enemy;
	int Count;

	public NpcFourteen(SpriteRes res, int x, int y)
	{
		enemy = new Enemy(14, 0, res, x, y);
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
		enemy.framerun();
	}
}
