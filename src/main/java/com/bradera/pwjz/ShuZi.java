/*
 * Draws a whole number as a row of digit bitmaps whose last digit ends at x. Callers store the
 * value and position with setShuzi and then call Paint. Every digit is placed by the width of
 * img[4], so all digit images are taken to share that width.
 */
package com.bradera.pwjz;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class ShuZi {
	Bitmap[] img;
	int value;
	int x, y, w, h;
	
	public ShuZi(Bitmap[] im) {
		img = im;
		w = img[4].getWidth();
		h = img[4].getHeight();
	}
	
	public void setShuzi(int num, int px, int py) {
		value = num;
		x = px;
		y = py;
	}
	
	public void setShuzi(int px, int py) {
		x = px;
		y = py;
	}
	
	/**
	 * Picks the branch by digit count and draws the leading digit at x minus count times w. For
	 * example, 42 with x 76 draws img[4] at 76-2w and img[2] at 76-w. Values of 100000 or more
	 * match no branch and draw nothing.
	 */
	public void Paint(Canvas g) {
		if(value < 10) {
			g.drawBitmap(img[value], x - w, y, null);
		}
		else if(value < 100) {
			g.drawBitmap(img[value / 10], x - w * 2, y, null);
			g.drawBitmap(img[value % 10], x - w, y, null);
		}
		else if(value < 1000) {
			g.drawBitmap(img[value / 100], x - w * 3, y, null);
			g.drawBitmap(img[(value % 100) / 10], x - w * 2, y, null);
			g.drawBitmap(img[value % 10], x - w, y, null);
		}
		else if(value < 10000) {
			g.drawBitmap(img[value / 1000], x - w * 4, y, null);
			g.drawBitmap(img[(value % 1000) / 100], x - w * 3, y, null);
			g.drawBitmap(img[(value % 100) / 10], x - w * 2, y, null);
			g.drawBitmap(img[value % 10], x - w, y, null);
		}
		else if(value < 100000){
			g.drawBitmap(img[value / 10000], x - w * 5, y, null);
			g.drawBitmap(img[(value % 10000) / 1000], x - w * 4, y, null);
			g.drawBitmap(img[(value % 1000) / 100], x - w * 3, y, null);
			g.drawBitmap(img[(value % 100) / 10], x - w * 2, y, null);
			g.drawBitmap(img[value % 10], x - w, y, null);
		}
	}
}
