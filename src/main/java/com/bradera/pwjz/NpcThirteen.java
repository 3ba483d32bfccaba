/*
 * Draws a rotating arc of segments on a circle around (ox, oy). run advances the start angle one
 * degree per tick, and Paint recomputes each segment's position from it. Collision therefore uses
 * the positions from the last Paint.
 */
package com.bradera.pwjz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

public class NpcThirteen extends NPCParent{
	int ox;
	int oy;
	int r;
	int disAngle;
	final float PI = (float) Math.PI;
	Vector<Enemy> eV;
	Bitmap[] img;
	int StartAngle=0;
	/**
	 * An angle of 90 gives a short arc with radius 80 and 15-degree spacing. Any other angle gives
	 * radius 120 and 9-degree spacing. Segment i sits at StartAngle-disAngle*i degrees. For
	 * example, with angle 90 segment 1 is at 75 degrees, about (ox+20, oy+77).
	 */
	public NpcThirteen(SpriteRes data,int x,int y,int num,int angle) {
		StartAngle = angle;
		img = data.Img;
		ox = x;
		oy = y;
		if(angle==90){
			r = 80;
			disAngle = 15;
		}else{
			r = 120;
			disAngle = 9;
		}
		Enemy tempE;
		eV = new Vector<Enemy>();
		for(int i=0;i<num;i++){
			// Segments get a null sprite resource because Paint draws them from img itself.
			tempE = new Enemy(13, 0, null, 
					ox+(int)(r*(float)Math.cos((StartAngle-disAngle*i)*PI/180)),oy+(int)(r*(float)Math.sin((StartAngle-disAngle*i)*PI/180)));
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
		Matrix matrix = new Matrix();
		Enemy tempE;
		// Drawing from last to first puts segment 0 on top.
		for(int i=eV.size()-1;i>=0;i--){
			tempE = eV.elementAt(i);
			tempE.x = ox+r*(float)Math.cos((StartAngle-disAngle*i)*PI/180);
			tempE.y = oy+r*(float)Math.sin((StartAngle-disAngle*i)*PI/180);
			matrix.reset();
			// first segment uses img[0], last uses img[2], the rest img[1]
			if(i==0){
				// Each bitmap is turned about its own center by the segment angle plus 90 degrees.
				// It is then shifted so its center lands on the segment position plus the Scene
				// offset.
				matrix.postRotate(StartAngle-disAngle*i+90, img[0].getWidth()/2, img[0].getHeight()/2);
				matrix.postTranslate(Scene.x+tempE.x-img[0].getWidth()/2, Scene.y+tempE.y-img[0].getHeight()/2);
				vg.drawBitmap(img[0], matrix, null);
			}else if(i==eV.size()-1){				
				matrix.postRotate(StartAngle-disAngle*i+90, img[2].getWidth()/2, img[2].getHeight()/2);
				matrix.postTranslate(Scene.x+tempE.x-img[2].getWidth()/2, Scene.y+tempE.y-img[2].getHeight()/2);
				vg.drawBitmap(img[2], matrix, null);
			}else{
				matrix.postRotate(StartAngle-disAngle*i+90, img[1].getWidth()/2, img[1].getHeight()/2);
				matrix.postTranslate(Scene.x+tempE.x-img[1].getWidth()/2, Scene.y+tempE.y-img[1].getHeight()/2);
				vg.drawBitmap(img[1], matrix, null);
			}
		}
	}
	public void run() {
		StartAngle++;
		if(StartAngle==360){
			StartAngle = 0;
		}
	}

}
