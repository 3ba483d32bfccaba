/*
 * Models one hazard whose integer type decides its behaviour. The constructor gives it a collision
 * box (CollRect, offsets {left, top, right, bottom} from x,y) and/or a circle (CollCircul, {dx,
 * dy, radius}) and a starting action. framerun then advances curFrame once per tick by that type's
 * animation rule. CollWith tests the player only during the actions and frame windows in which
 * that type can hit. CollWith reads the action and frame state that framerun and setAction write,
 * so the frame numbers in both must fit the action lengths in data.actionData.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;

public class Enemy extends SpriteParent {
	int type;
	int curTrackPoint;
	boolean isFall;
	float arc;
	/**
	 * Tick counter used only by type 1 to advance its animation every other tick.
	 */
	int Count;
	int[] CollRect;
	int[] CollCircul;
	/**
	 * Fall speed; only type 9 starts nonzero here.
	 */
	float Speed;

	/**
	 * The direction argument is read only for type 1, whose long box reaches from the origin
	 * toward that direction. The down box reaches 175 instead of 140, which CollWith uses to tell
	 * it apart. Types with no branch here keep null collision arrays.
	 */
	public Enemy(int type, int direction,SpriteRes data, int x, int y){
		super(data);
		this.type=type;
		this.x=x;
		this.y=y;
		if (type==-1) {
			// no collision area for this type
		}else if (type==1) {
			if (direction==Tools.DIR_UP) {
				CollRect=new int[]{-8,-140,10,0};
			}else if (direction==Tools.DIR_RIGHT) {
				CollRect=new int[]{0,-8,140,10};
			}else if (direction==Tools.DIR_DOWN) {
				CollRect=new int[]{-8,0,10,175};
			}else if (direction==Tools.DIR_LEFT) {
				CollRect=new int[]{-140,-8,0,10};
			}
		}else if (type==2) {
			CollRect=new int[]{-14,-11,14,13};
			setAction(0);
		}else if (type==3) {
			CollRect=new int[]{-35,-25,37,20};
			setAction(0);
		}else if (type==4) {
			CollRect=new int[]{-23,6,23,31};
			setAction(1);
		}else if (type==5) {
			CollRect=new int[]{0,0,0,0};
			setAction(0);
		}else if (type==6) {
			CollRect=new int[]{-50,12,50,55};
			CollCircul=new int[]{0,-24,40};
		}else if (type==8) {
			CollRect=new int[]{-7,-2,8,12};
			CollCircul=new int[]{0,130,100};
		}else if (type==9) {
			Speed=4;
			CollRect=new int[]{-2,-2,2,2};
			setAction(2);
		}else if (type==10) {
			CollRect=new int[]{-30,0,30,40};
		}else if (type==11) {
			CollRect=new int[]{-25,-47,25,0};
		}else if (type==12) {
			CollRect=new int[]{-10,-43,10,3};
		}else if(type==13){
			CollCircul=new int[]{0,0,9};
		}
	}
	
	/**
	 * One animation step per call; types with no branch here (such as 13) never change frame.
	 */
	public void framerun(){
		if (type==-1) {
			// Actions 4 to 6 play once and fall back to action 0, actions 1 to 3 stop on their
			// last frame, and action 0 stays on frame 0.
			if (curAction==4||curAction==5||curAction==6) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(0);
				}
			}else {
				if (curAction==0) {
					curFrame=0;
				}else if (curAction==1||curAction==2||curAction==3) {
					curFrame++;
					if (curFrame>=data.actionData[curAction].length) {
						curFrame=data.actionData[curAction].length-1;
					}
				}
			}
		}else if (type==1) {
			// Count climbs to 201 and is then reset to 0, and the frame advances on even counts.
			// Both 200 and the reset 0 are even, so two ticks in a row advance around each wrap.
			// The last frame is then held.
			Count++;
			if (Count>200) {
				Count=0;
			}
			if (Count%2==0) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					curFrame=data.actionData[curAction].length-1;
				}
			}
		}else if (type==2||type==3) {
			curFrame++;
			if (curFrame>=data.actionData[curAction].length) {
				curFrame=0;  
			}
		}else if (type==4) {
			curFrame++;
			if (curFrame>=data.actionData[curAction].length) {
				// Action 1 plays once into action 0, which then loops.
				if (curAction==1) {
					setAction(0);
				}else if(curAction==0){
					curFrame=0;
				}
			}
		}else if (type==5) {
			// Action 0 plays once, then action 1 holds frame 0.
			if (curAction==1) {
				curFrame=0;
			}else if (curAction==0) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(1);
				}
			}
		}else if (type==6) {
			curFrame=0;
		}else if (type==8) {
			if (curAction==0) {
				curFrame=0;
			}else if (curAction==1) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(0);
				}
			}else if (curAction==2) {
				curFrame=0;
			}
		}else if (type==9) {
			if (curAction==0) {
				curFrame=0;
			}else if (curAction==1) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(0);
				}
			}else if (curAction==2) {
				curFrame=0;
			}
		}
		else if (type==10) {
			if (curAction==0) {
				curFrame=0;
			}else if (curAction==1) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(0);
				}
			}
		}else if (type==11) {
			curFrame++;
			if (curFrame>=data.actionData[curAction].length) {
				curFrame=0;
			}
		}else if (type==12) {
			if (curAction==0) {
				curFrame=0;
			}else if (curAction==1) {
				curFrame++;
				if (curFrame>=data.actionData[curAction].length) {
					setAction(0);
				}
			}
		}else if (type==14) {
			curFrame++;
			if (curFrame>=data.actionData[curAction].length) {
				curFrame=0;
			}
		}
	}

	public void Paint(Canvas g){
		draw(g);
	}
	
	/**
	 * Restarting at frame 0 lets framerun and CollWith count frames from the start of each action.
	 * The constructor's calls run this version.
	 */
	public void setAction(int action){
		curAction=action;
		curFrame=0;
	}
	
	/**
	 * The player is ignored while its action is 31. Otherwise each type reports a hit only in its
	 * active window, and any branch that does not return falls through to false.
	 */
	public boolean CollWith(Sprite player){
		if (player.curAction==31) {
			return false;
		}
		if (type==1) {
			int actData[][]=data.actionData[curAction];
			// Only the down-facing box has bottom 175 > 140, so it keeps a 10-frame margin at each
			// end and the others keep 6. For a 40-frame action, the down box hits on frames 11 to
			// 29 and the others on frames 7 to 33.
			if (CollRect[3]>140) {
				if (curFrame>10&&curFrame<actData.length-10) {
					return intersectRect(player);
				}
			}else {
				if (curFrame>6&&curFrame<actData.length-6) {
					return intersectRect(player);
				}
			}
		}else if (type==2||type==3) {
			return intersectRect(player);
		}else if(type==4){
			// The first ten frames of action 1 never hit; every other state uses the box.
			if (curAction==1&&curFrame<10) {
			}else {
				return intersectRect(player);
			}
		}else if (type==5) {
			// The zero-size box from the constructor is replaced frame by frame, so the hit area
			// follows the animation from frames 7 to 17; any other frame cannot hit. The last box
			// written stays in CollRect between calls.
			if (curFrame==7) {
				CollRect=new int[]{-20,-98,20,0};
			}else if (curFrame==8) {
				CollRect=new int[]{-20,-100,20,-80};
			}else if (curFrame>=9&&curFrame<=10) {
				CollRect=new int[]{-20,-120,20,-100};
			}else if (curFrame>=11&&curFrame<=14) {
				CollRect=new int[]{-20,-160,20,-130};
			}else if (curFrame==15||curFrame==16) {
				CollRect=new int[]{-20,-140,20,-120};
			}else if (curFrame==17) {
				CollRect=new int[]{-20,-100,20,0};
			}else 
			{
				return false;
			}
			return intersectRect(player);
		}else if (type==6) {
			// Needs the player's CollCircul as well as its CollRect.
			if (intersectRect(player)||intersectCircul(player)) {
				return true;
			}
		}else if (type==8) {
			if (curAction==2) {
				return intersectRect(player);
			}else {
				return false;
			}
		}else if (type==9) {
			if (curAction==2) {
				return intersectRect(player);
			}else {
				return false;
			}
		}else if (type==10) {
			if (curAction==0) {
				return intersectRect(player);
			}else if(curAction==1&&(curFrame<12||curFrame>34)){
				return intersectRect(player);
			}
		}else if (type==11) {
			return intersectRect(player);
		}else if (type==12) {
			if (curAction==0) {
				return false;
			}else if (curAction==1) {
				if (curFrame>=3&&curFrame<=5) {
					return intersectRect(player);
				}else {
					return false;
				}
			}
		}else if (type==13) {
			return intersectCircul(player);
		}else if (type==15) {
			return intersectCircul(player);
		}
		return false;
	}
	
	/**
	 * Axis-aligned overlap of the two boxes placed at each sprite's position. The comparisons are
	 * strict, so boxes that only share an edge do not collide.
	 */
	private boolean intersectRect(Sprite player){
		return (player.x+player.CollRect[0])<(x+CollRect[2])
		&&(player.y+player.CollRect[1])<(y+CollRect[3])
		&&(player.x+player.CollRect[2])>(x+CollRect[0])
		&&(player.y+player.CollRect[3])>(y+CollRect[1]);
	}
	
	private boolean intersectCircul(Sprite player){
		// Offsets are truncated to int before squaring, and touching circles count as a hit
		// because of the <= test. For radii 9 and 40, centres 49 apart collide and centres 50
		// apart do not.
		int disx=(int) (x+CollCircul[0]-(player.x+player.CollCircul[0]));
		int disy=(int) (y+CollCircul[1]-(player.y+player.CollCircul[1]));
		int dis=CollCircul[2]+player.CollCircul[2];
		if ((disx*disx+disy*disy)<=(dis*dis)) {
			return true;
		}
		return false;
	}

}
