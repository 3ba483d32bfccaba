/*
 * Places enemies for levels 3 and 6 that rise 2 units per tick and wrap from above y -30 back to y
 * 950. Other levels get no enemies.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcThree extends NPCParent{
	Vector<Enemy> eV = new Vector<Enemy>();
	SpriteRes data;
	int levelNo;
	int Count;
	int[][] pos;
	public NpcThree(SpriteRes data,int levelNo) {
		this.data = data;
		this.levelNo = levelNo;
		if(levelNo==3){
			pos = new int[][]{{78,1290},{216,1220},{345,1050},{481,1120},
					{606,950},{742,1120},{900,1290},{1030,1220},{1134,1050}};
			for(int i=0;i<pos.length;i++){				
				Enemy tempE = new Enemy(3, 0, data, pos[i][0], pos[i][1]);
				// Each start point is raised 800 units, so (78,1290) starts at y 490.
				tempE.y -= 800;
				eV.add(tempE);
			}
		}else if(levelNo==6){
			pos = new int[][]{{208,1000},{665,950}};
			for(int i=0;i<pos.length;i++){				
				Enemy tempE = new Enemy(3, 0, data, pos[i][0], pos[i][1]);
				tempE.y -= 800;
				eV.add(tempE);
			}
		}
	}
	public boolean CollWithPumpkin(Sprite sp) {
		boolean coll = false;
		if(sp.curAction!=31){
			for(int i=0;i<eV.size();i++){
				if(eV.elementAt(i).CollWith(sp)){
					coll = true;
					break;
				}
			}
		}

		return coll;
	}
	public void Paint(Canvas vg) {
		for(int i=0;i<eV.size();i++){
			eV.elementAt(i).Paint(vg);
		}
	}
	public void run() {
		Enemy tempE;
		for(int i=0;i<eV.size();i++){
			tempE = eV.elementAt(i);
			tempE.framerun();
			tempE.y -= 2;
			if(tempE.y<-30){
				tempE.y =950;
			}
		}
	}

}
