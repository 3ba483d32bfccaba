/*
 * Draws one animation frame of a sprite from shared SpriteRes tables, offset by Scene.x and
 * Scene.y. actionData[curAction][curFrame] holds a frame index first and an x,y offset third and
 * fourth. Each part in frameData is an image index, x, y and a flag. Flag-0 parts draw as they are
 * and flag-2 parts draw flipped; with isMirror set, only flag-0 parts draw, mirrored at angle 0 or
 * turned over at angle 180.
 */
package com.bradera.pwjz;

import android.graphics.Canvas;
import android.graphics.Matrix;

public class SpriteParent {
	SpriteRes data;
	float x, y;
	boolean isVisible;
	boolean isMirror;
	int angle;
	int curAction, curFrame;
	
	public SpriteParent(SpriteRes resu) {
		data = resu;
		isVisible = true;
	}
	
	public void draw(Canvas g) {
		if(isVisible) {
			int[] actFrame = data.actionData[curAction][curFrame];
			int[][] tmpFrame = data.frameData[actFrame[0]];
			int tmpX = (int)x + Scene.x;
			int tmpY = (int)y + Scene.y;
			if(!isMirror) {
				for(int i = 0;i < tmpFrame.length;i++) {
					if(tmpFrame[i][3] == 0) {
						g.drawBitmap(data.Img[tmpFrame[i][0]], tmpX + actFrame[2] + tmpFrame[i][1],
								tmpY + actFrame[3] + tmpFrame[i][2], null);
					}
					else if(tmpFrame[i][3] == 2) {
						
						Matrix tempM = new Matrix();
						//Set Mirror matrix
						tempM.postScale(-1, 1, data.Img[tmpFrame[i][0]].getWidth() / 2, 0);
						//move Matrix
						tempM.postTranslate(tmpX + actFrame[2] + tmpFrame[i][1], tmpY + actFrame[3] + tmpFrame[i][2]);
						g.drawBitmap(data.Img[tmpFrame[i][0]], tempM, null);
					}
				}
			}
			else {
				if(angle == 0) {
					for(int i = 0;i < tmpFrame.length;i++) {
						if(tmpFrame[i][3] == 0) {
							// Offsets are subtracted and the image width taken away, so a part
							// right of the origin lands left of it after the flip.
							Matrix tempM = new Matrix();
							//Set Mirror matrix
							tempM.postScale(-1, 1, data.Img[tmpFrame[i][0]].getWidth() / 2 + 1, 0);
							//move Matrix
							tempM.postTranslate(tmpX - actFrame[2] - tmpFrame[i][1] - data.Img[tmpFrame[i][0]].getWidth(), tmpY + actFrame[3] + tmpFrame[i][2]);
							g.drawBitmap(data.Img[tmpFrame[i][0]], tempM, null);
						}
					}
				}
				else if(angle == 180) {
					for(int i = 0;i < tmpFrame.length;i++) {
						if(tmpFrame[i][3] == 0) {
							Matrix tempM = new Matrix();
							// The rotation about (-ox,-oy) followed by the shift of (tmpX+ox,
							// tmpY+oy) sends image point p to (tmpX,tmpY) minus the offset minus
							// p, so the part lands point-symmetric to the origin.
							tempM.postRotate(180, -actFrame[2] - tmpFrame[i][1], -actFrame[3] - tmpFrame[i][2]);
							tempM.postTranslate(tmpX + actFrame[2] + tmpFrame[i][1], tmpY + actFrame[3] + tmpFrame[i][2]);
							g.drawBitmap(data.Img[tmpFrame[i][0]], tempM, null);
						}
					}
				}
			}
		}
	}
}
