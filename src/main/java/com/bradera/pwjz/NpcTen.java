/*
 * Runs one enemy that switches to action 1 on a timer: first after max ticks (60 when max is 0),
 * then every 100 ticks.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class NpcTen extends NPCParent{
	Enemy e;
	int Count;
	public NpcTen(SpriteRes data,int x,int y,int max) {
		e = new Enemy(10, 0, data, x, y);
		if(max==0){
			Count = 60;
		}else{
			Count = max;
		}
	}
	public boolean CollWithPumpkin(Sprite sp) {
		return e.CollWith(sp);
	}
	
	public void Paint(Canvas vg) {
		e.Paint(vg);

	}
	public void run() {
		if(Count>0){
			Count--;
			if(Count==0){
				e.setAction(1);
				Count = 100;
			}
		}
		e.framerun();
	}

}
