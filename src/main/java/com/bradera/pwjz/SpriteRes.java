/*
 * Holds the bitmaps plus the frame and action tables that one sprite type draws from. The
 * constructors either load images only, read the tables and load images, take the tables directly,
 * or read the tables and reuse given bitmaps. Data files are read by row: row 1 gives the image
 * count and row 2 the frame count, then one row per frame, then the action count, then one row per
 * action.
 */
package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;

public class SpriteRes {
	public int[][][] frameData;
	public int[][][] actionData;
	public Bitmap[] Img;
	public int id;
	
	public SpriteRes(Context activity, int ID, int ImgID, int ImgLen) {
		id = ID;
		GameTools GT = new GameTools();
		Img = new Bitmap[ImgLen];
		GT.createImage(activity, Img, ImgID, 0, Img.length);
	}
	
	public SpriteRes(Context activity, int ID, int ImgID, String sourcepath) {
		id = ID;
		int row = 1;
		GameTools GT = new GameTools();
		int[] temp = GT.GetArray_1(row, sourcepath);
		int imgLen = temp[0];
		row++;
		
		temp = GT.GetArray_1(row, sourcepath);
		row++;
		int len = temp[0];
		
		frameData = new int[len][][];
		for(int i = 0;i < len;i++) {
			frameData[i] = GT.GetArray_2(row, sourcepath);
			row++;
		}
		
		temp = GT.GetArray_1(row, sourcepath);
		row++;
		len = temp[0];
		// With an action count of 0, actionData stays null.
		if(len > 0) {
			actionData = new int[len][][];
			for(int i = 0;i < len;i++) {
				actionData[i] = GT.GetArray_2(row, sourcepath);
				row++;
			}
		}
		
		Img = new Bitmap[imgLen];
		GT.createImage(activity, Img, ImgID, 0, Img.length);
		
	}
	
	public SpriteRes(int[][][] frame, int[][][] action) {
		frameData = frame;
		actionData = action;
	}
	
	public SpriteRes(Bitmap[] img, String path) {
		int row = 1;
		GameTools GT = new GameTools();
		int[] temp = GT.GetArray_1(row, path);
		int len = temp[0];
		// The row-1 value is read only to step past it; len is then overwritten by the frame
		// count.
		row++;
		
		temp = GT.GetArray_1(row, path);
		row++;
		len = temp[0];
		
		frameData = new int[len][][];
		for(int i = 0;i < len;i++) {
			frameData[i] = GT.GetArray_2(row, path);
			row++;
		}
		
		temp = GT.GetArray_1(row, path);
		row++;
		len = temp[0];
		if(len > 0) {
			actionData = new int[len][][];
			for(int i = 0;i < len;i++) {
				actionData[i] = GT.GetArray_2(row, path);
				row++;
			}
		}
		
		Img = img;
	}
	
}
