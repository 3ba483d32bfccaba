/*
 * Runs an emitter that fires a ring of eight projectiles on a repeating timer. CountOne counts
 * down from max, or from 91 when max is 0, and then switches the emitter to action 1. The burst is
 * spawned when the emitter shows frame 1 of that action, and CountTwo clears all projectiles 84
 * ticks later.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcNine extends NPCParent{
	Enemy one;
	Vector<Enemy> twoV;
	float acc1 = 0.35f;
	float acc2 = 1.2f;
	SpriteRes data;
	int CountTwo;
	int CountOne;
	public NpcNine(SpriteRes data, int x, int y, int max) {
		this.data = data;
		one = new Enemy(9, 0, data, x, y);
		one.setAction(0);
		twoV = new Vector<Enemy>();
		if(max==0){
			CountOne = 91;
		}else{
			CountOne = max;
		}

	}
	public boolean CollWithPumpkin(Sprite sp) {
		boolean coll = false;
		if(sp.curAction!=31){
			for(int i=0;i<twoV.size();i++){
				if(twoV.elementAt(i).CollWith(sp)){
					coll = true;
					break;
				}
			}
		}

		return coll;
	}
	
	public void Paint(Canvas vg) {
		one.Paint(vg);
		for(int i=0;i<twoV.size();i++){
			twoV.elementAt(i).Paint(vg);
		}

	}
	public void run() {
		if(CountOne>0){
			CountOne--;
			// The timer reloads itself, so after the first shot the emitter fires every 91 ticks
			// whatever max was.
			if(CountOne==0){
				CountOne = 91;
				one.setAction(1);
			}
		}
		if(CountTwo>0){
			CountTwo--;
			if(CountTwo==0){
				twoV.removeAllElements();
			}
		}
		one.framerun();
		if(one.curAction==1&&one.curFrame==1){
			CountTwo = 84;
			// The ring radius is 10, so each diagonal offset is (int)(10*0.7071), which is 7.
			int ox = (int) one.x-4;
			int oy = (int) one.y-15;
			int width = 10;
			float sin45 = (float) Math.sin(Math.PI/4);
			// eight projectiles placed in a ring around the emitter
			twoV.add(new Enemy(9, 0, data, ox, oy-width));
			twoV.add(new Enemy(9, 0, data, ox+(int)(width*sin45), oy-(int)(width*sin45)));
			twoV.add(new Enemy(9, 0, data, ox+width, oy));
			twoV.add(new Enemy(9, 0, data, ox+(int)(width*sin45), oy+(int)(width*sin45)));
			twoV.add(new Enemy(9, 0, data, ox, oy+width));
			twoV.add(new Enemy(9, 0, data, ox-(int)(width*sin45), oy+(int)(width*sin45)));
			twoV.add(new Enemy(9, 0, data, ox-width, oy));
			twoV.add(new Enemy(9, 0, data, ox-(int)(width*sin45), oy-(int)(width*sin45)));
		}
		Enemy tempE;
		float angleStep = (float) Math.PI/4;
		// Each projectile's heading comes from its index, i*45 degrees clockwise from straight up.
		// This matches the order in which the ring was added, so index 2 moves right and index 4
		// moves down.
		for(int i=0;i<twoV.size();i++){
			tempE = twoV.elementAt(i);
			tempE.framerun();
			tempE.x +=  tempE.Speed*(float)Math.sin(angleStep*i);
			tempE.y -=  tempE.Speed*(float)Math.cos(angleStep*i);
		}

	}

}
