/*
 * Drops a column of enemies that falls 5 units per tick and wraps from below y 1000 back to y -60.
 * The level number picks their start positions.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

import java.util.Vector;

public class NpcSix extends NPCParent{
	Vector<Enemy> eV = new Vector<Enemy>();
	SpriteRes data;
	int levelNo;
	int Count;
	int[][] Pos;
	public NpcSix(SpriteRes data,int levelNo) {
		this.data = data;
		this.levelNo = levelNo;
		// Only levels 4, 9 and 16 set Pos, and the loop below reads it.
		if(levelNo==4){			
			Pos = new int[][]{{635,-60},{635,-460}};
		}else if(levelNo==9){
			Pos = new int[][]{{185,-60},{341,-380},{478,-640},
					{622,-900},{767,-1160},{919,-770}};
		}else if(levelNo==16){
			Pos = new int[][]{{254,350},{863,-60}};
		}
		for(int i=0;i<Pos.length;i++){
			Enemy tempE = new Enemy(6, 0, data, Pos[i][0], Pos[i][1]);
			eV.add(tempE);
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
		// Count cycles from 0 to 239.
		Count ++;
		if(Count>=240){
			Count = 0;
		}
		Enemy tempE;
		for(int i=0;i<eV.size();i++){
			tempE = eV.elementAt(i);
			tempE.framerun();
			tempE.y += 5;
			if(tempE.y>1000){
				tempE.y = -60;
			}
		}
	}

}
