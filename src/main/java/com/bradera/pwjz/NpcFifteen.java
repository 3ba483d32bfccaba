/*
 * Builds a swinging assembly of four rotated segment images hung from a base image, plus five
 * collision circles that follow them. run sweeps trackIndex up and down across the angle tables in
 * track. Paint and the collision offsets both read the angle at trackIndex, so all segments move
 * together, each row with slight variations of its own. Paint never draws the Enemy objects; they
 * take part only through their CollCircul circles.
 */
package com.bradera.pwjz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.Vector;

public class NpcFifteen extends NPCParent
{
	int trackIndex;

	/**
	 * Distance of each collision circle from the pivot; the first four are 64 apart like the drawn
	 * segments, and the fifth lies past the last one.
	 */
	int[] radii = new int[]
	{ 26, 90, 154, 218, 252 };
	/**
	 * Angles in degrees, one row per segment, running from about -90 at index 0 through 0 in the
	 * middle to about +90 at the end.
	 */
	float[][] track;

	Vector<Enemy> enemyList;

	int dir;

	int StartAngle;
	final float PI = (float) Math.PI;
	float angleAcc;

	Bitmap[] img;

	int ox, oy;

	public NpcFifteen(SpriteRes res, int x, int y)
	{
		img = res.Img;
		ox = x;
		oy = y;

		track = new float[][]
		{
				{ -90, -90, -90, -90, -90, -90, -90, -90, -90, -90, -90, -90, -89, -88, -86.5f, -85, -83, -81, -78, -75, -71, -67, -62, -56, -49, -41, -33,
						-23, -12, 0, 12, 23, 33, 41, 49, 56, 62, 67, 71, 75, 78, 81, 83, 85, 86.5f, 88, 89, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90, 90 },

				{ -92.2f, -92.2f, -92.1f, -92.1f, -92,
						-92, -91.9f, -91.6f, -91.3f, -91,
						-90.5f, -90, -89, -88, -86.5f,
						-85, -83, -81, -78, -75,
						-71, -67, -62, -56, -49,
						-41, -33, -23, -12, 0,
						12, 23, 33, 41, 49,
						56, 62, 67, 71, 75,
						78, 81, 83, 85, 86.5f,
						88, 89, 90, 90.5f, 91,
						90.3f, 91.6f, 91.9f, 92, 92,
						92.1f, 92.1f, 92.2f, 92.2f },

				{ -93, -93, -92.9f, -92.7f, -92.5f, -92.7f, -92.3f, -91.9f, -91.5f, -91,
						-90.5f, -90, -89, -88, -86.5f, -85, -83, -81, -78,
						-75, -71, -67, -62, -56, -49, -41, -33, -23, -12, 0, 12, 23, 33, 41,
						49, 56, 62, 67, 71, 75, 78, 81, 83, 85, 86.5f, 88, 89, 90, 90.5f, 91,
						91.5f, 91.9f, 92.3f, 92.7f, 92.5f, 92.7f, 92.9f, 93, 93 },

				{ -94.5f, -94.4f, -94.3f, -94.2f, -94, -93.7f, -93.2f, -92.6f, -92, -91.4f,
						-90.7f, -90, -89, -88, -86.5f, -85, -83, -81, -78, -75, -71, -67, -62,
						-56, -49, -41, -33, -23, -12, 0, 12, 23, 33, 41, 49, 56, 62, 67, 71,
						75, 78, 81, 83, 85, 86.5f, 88, 89, 90, 90.7f, 91.4f, 92, 92.6f, 93.2f,
						93.7f, 94, 94.2f, 94.3f, 94.4f, 94.5f } };

		dir = Tools.DIR_LEFT;

		enemyList = new Vector<Enemy>();

		for (int i = 0; i < 5; i++)
		{
			Enemy tempE = new Enemy(15, 0, null, ox + 9, oy + 4);
			if (i == 4)
			{
				// The fifth circle reuses the last segment's angle at radius 252, with a smaller
				// radius of 10. For angle θ the offset is r·cos(θ+90°) − 8·cos θ, r·sin(θ+90°) −
				// 8·sin θ; at θ = -90° and r = 26 that gives (26, 8).
				tempE.CollCircul = new int[]
				{
						(int) (radii[i] * (float) Math.cos(track[3][trackIndex] * PI / 180 + PI / 2) - 8 * Math.cos(track[3][trackIndex] * PI / 180)),
						(int) (radii[i] * (float) Math.sin(track[3][trackIndex] * PI / 180 + PI / 2) - 8 * Math.sin(track[3][trackIndex] * PI / 180)),
						10 };
			}
			else
			{
				tempE.CollCircul = new int[]
				{
						(int) (radii[i] * (float) Math.cos(track[i][trackIndex] * PI / 180 + PI / 2) - 8 * Math.cos(track[i][trackIndex] * PI / 180)),
						(int) (radii[i] * (float) Math.sin(track[i][trackIndex] * PI / 180 + PI / 2) - 8 * Math.sin(track[i][trackIndex] * PI / 180)),
						18 };
			}

			enemyList.add(tempE);
		}
	}

	@Override
	public boolean CollWithPumpkin(Sprite pumpkin)
	{
		// While the pumpkin is in action 31, nothing in this assembly can hit it.
		if (pumpkin.curAction != 31)
		{
			for (int i = 0; i < enemyList.size(); i++)
			{
				if (enemyList.elementAt(i).CollWith(pumpkin))
				{
					return true;
				}
			}
			return false;
		}
		else
		{
			return false;
		}
	}

	@Override
	public void Paint(Canvas g)
	{
		g.drawBitmap(img[1], 0 + ox + Scene.x, 0 - 13 + oy + Scene.y, null);

		// 对4个小一点图片进行旋转
		Matrix matrix = new Matrix();
		for (int i = 0; i < 4; i++)
		{
			matrix.reset();
			// The pivot (25, 4 - 64i) and the translation below put every segment's pivot at scene
			// point ox + 10, oy + 4. All four images therefore rotate about one point, with
			// segment i drawn 64i pixels further along.
			matrix.postRotate(track[i][trackIndex], 25, 4 - i * 64);
			matrix.postTranslate(Scene.x + ox - 15, Scene.y + oy + i * 64);

			g.drawBitmap(img[0], matrix, null);
		}
	}

	@Override
	public void run()
	{
		if (dir == Tools.DIR_LEFT)
		{
			trackIndex++;
			// The bound comes from row 0 for all rows; past either end the index is clamped and
			// the direction reverses.
			if (trackIndex >= track[0].length)
			{
				dir = Tools.DIR_RIGHT;
				trackIndex = track[0].length - 1;
			}
		}
		else if (dir == Tools.DIR_RIGHT)
		{
			trackIndex--;
			if (trackIndex < 0)
			{
				dir = Tools.DIR_LEFT;
				trackIndex = 0;
			}
		}

		for (int i = 0; i < 5; i++)
		{
			Enemy tempE = enemyList.elementAt(i);
			if (i == 4)
			{
				// Same placement as in the constructor, but pulled back 7 instead of 8 along the
				// segment direction.
				tempE.CollCircul[0] = (int) (radii[i] * (float) Math.cos(track[3][trackIndex] * PI / 180 + PI / 2) - 7 * Math.cos(track[3][trackIndex] * PI / 180));
				tempE.CollCircul[1] = (int) (radii[i] * (float) Math.sin(track[3][trackIndex] * PI / 180 + PI / 2) - 7 * Math.sin(track[3][trackIndex] * PI / 180));
			}
			else
			{
				tempE.CollCircul[0] = (int) (radii[i] * (float) Math.cos(track[i][trackIndex] * PI / 180 + PI / 2) - 7 * Math.cos(track[i][trackIndex] * PI / 180));
				tempE.CollCircul[1] = (int) (radii[i] * (float) Math.sin(track[i][trackIndex] * PI / 180 + PI / 2) - 7 * Math.sin(track[i][trackIndex] * PI / 180));
			}
		}
	}
}
