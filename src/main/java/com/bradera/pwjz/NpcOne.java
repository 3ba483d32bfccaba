/*
 * Places one to four arms at a single point, with the level choosing which arms exist. Paired arms
 * take turns by restarting each other's animation, and single arms restart on a 50-tick timer.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class NpcOne extends NPCParent{
	Enemy eup;
	Enemy eleft;
	Enemy eright;
	Enemy edown;
	int level;
	int Count;
	/**
	 * Arms a level does not create stay null. On any level other than 1, 11, 12, 13, 18 or 19,
	 * none are created, so nothing is drawn, run does nothing and no collision is reported.
	 */
	public NpcOne(SpriteRes data,int x,int y,int level){
		this.level = level;
		if(level==1){
			eup = new Enemy(1, Tools.DIR_UP, data, x, y);
			eup.setAction(0);

			eright = new Enemy(1, Tools.DIR_RIGHT, data, x, y);
			eright.setAction(1);
		}else if(level==11||level==19){
			eup = new Enemy(1, Tools.DIR_UP, data, x, y);
			eup.setAction(0);

			eright = new Enemy(1, Tools.DIR_RIGHT, data, x, y);
			eright.setAction(1);

			edown = new Enemy(1, Tools.DIR_DOWN, data, x, y);
			edown.setAction(0);
			edown.isMirror = true;
			edown.angle = 180;

			eleft = new Enemy(1, Tools.DIR_LEFT, data, x, y);
			eleft.setAction(1);
			eleft.isMirror = true;
			eleft.angle = 180;
		}else if(level==12){
			eup = new Enemy(1, Tools.DIR_UP, data, x, y);
			eup.setAction(0);
			
			eleft = new Enemy(1, Tools.DIR_LEFT, data, x, y);
			eleft.setAction(1);
			eleft.isMirror = true;
			eleft.angle = 180;
		}else if(level==13){
			eup = new Enemy(1, Tools.DIR_UP, data, x, y);
			eup.setAction(0);
			Count = 50;
		}else if(level==18){
			eright = new Enemy(1, Tools.DIR_RIGHT, data, x, y);
			eright.setAction(1);
			Count = 50;
		}
	}

	public boolean CollWithPumpkin(Sprite sp) {
		boolean coll = false;
		// A sprite in action 31 never collides with this NPC.
		if(sp.curAction==31){
			return false;
		}
		// The null checks are needed because each level fills only some of the four arms.
		if(eup!=null&&eup.CollWith(sp)){
			coll = true;
		}else if(eright!=null&&eright.CollWith(sp)){
			coll = true;
		}else if(edown!=null&&edown.CollWith(sp)){
			coll = true;
		}else if(eleft!=null&&eleft.CollWith(sp)){
			coll = true;
		}
		return coll;
	}

	public void Paint(Canvas vg) {
		if(eup!=null)
			eup.Paint(vg);
		if(eright!=null)
			eright.Paint(vg);
		if(edown!=null)
			edown.Paint(vg);
		if(eleft!=null)
			eleft.Paint(vg);
	}

	public void run() {

		if(level==1){
			// When one arm's animation reaches frame 30, the other arm restarts at frame 0, so the
			// two alternate.
			eup.framerun();
			if(eup.curFrame==30){
				eright.curFrame = 0;
			}

			eright.framerun();
			if(eright.curFrame==30){
				eup.curFrame = 0;
			}
		}else if(level==11||level==19){
			eup.framerun();
			edown.framerun();
			if(eup.curFrame==30){
				eright.curFrame = 0;
				eleft.curFrame = 0;
			}

			eright.framerun();
			eleft.framerun();
			if(eright.curFrame==30){
				eup.curFrame = 0;
				edown.curFrame = 0;
			}
		}else if(level==12){
			eup.framerun();
			if(eup.curFrame==30){
				eleft.curFrame = 0;
			}

			eleft.framerun();
			if(eleft.curFrame==30){
				eup.curFrame = 0;
			}
		}else if(level==13){
			// Every 50 ticks the lone arm's animation restarts at frame 0.
			if(Count>0){
				Count--;
				if(Count==0){
					Count= 50;
					eup.curFrame = 0;
				}
			}
			eup.framerun();
		}else if(level==18){
			if(Count>0){
				Count--;
				if(Count==0){
					Count= 50;
					eright.curFrame = 0;
				}
			}
			eright.framerun();
		}
	}

}
