/*
 * Drops falling hazards from a fixed type 8 Enemy. CollWithPumpkin starts its action 1 when the
 * pumpkin comes close. run spawns a falling copy at frame 4 of that action, then accelerates the
 * copies and culls them. Only the copies can hit the pumpkin.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcEight extends NPCParent{
	SpriteRes data;
	Enemy one;
	Vector<Enemy> twoV;
	float slowAcceleration=0.35f;
	float fastAcceleration=1.2f;
	int Count;//frames before the next attack can be triggered
	
	public NpcEight(SpriteRes data,int x,int y){
		this.data=data;
		one=new Enemy(8,0, data, x, y);
		one.setAction(0);
		twoV=new Vector<Enemy>();
		
	}

	public boolean CollWithPumpkin(Sprite pumpkin) {
		if (Count==0) {
			int disx=(int) (one.x+one.CollCircul[0]-(pumpkin.x+pumpkin.CollCircul[0]));
			int disy=(int) (one.y+one.CollCircul[1]-(pumpkin.y+pumpkin.CollCircul[1]));
			// Radius difference, so the trigger fires only when the pumpkin circle lies wholly
			// inside the 100-radius sensing circle 130 below one. A pumpkin of radius 20 must be
			// within 80 of that centre.
			int dis=one.CollCircul[2]-pumpkin.CollCircul[2];
			if ((dis*dis)>(disx*disx+disy*disy)) {
				one.setAction(1);
				Count=20;
			}
		}
		// Detection above runs even during action 31, but hits are then ignored.
		if (pumpkin.curAction==31) {
			return false;
		}
		for (int i = 0; i < twoV.size(); i++) {
			if (twoV.elementAt(i).CollWith(pumpkin)) {
				return true;
			}
		}
		return false;
	}

	public void Paint(Canvas g) {
		for(int i=0;i<twoV.size();i++){
			twoV.elementAt(i).Paint(g);
		}
		one.Paint(g);
	}

	public void run() {
		if (Count>0) {
			Count--;
		}
		one.framerun();
		if (one.curAction==1&&one.curFrame==4) {
			Enemy tempE=new Enemy(8, 0, data, (int)one.x, (int)one.y+10);
			tempE.setAction(2);
			twoV.add(tempE);
		}
		for(int i=0;i<twoV.size();i++){
			Enemy tempE=twoV.elementAt(i);
			tempE.framerun();
			// Starting from 0, speed grows by 0.35 per tick for six ticks, reaching 2.1, and by
			// 1.2 after that.
			if (tempE.Speed<2) {
				tempE.Speed+=slowAcceleration;
			}else {
				tempE.Speed+=fastAcceleration;
			}
			tempE.y+=tempE.Speed;
			// Removing at i and stepping i back keeps the next copy from being skipped.
			if (tempE.y>930) {
				twoV.remove(i);
				i--;
			}
		}
	}

}
