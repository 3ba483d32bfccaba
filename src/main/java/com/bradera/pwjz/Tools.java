package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;

import java.util.Random;
import java.util.Vector;

/**
 * Shared game state and small helpers used by every screen.
 */
public class Tools {
	// DIR_LEFT is -DIR_RIGHT: NpcTwelve turns round by negating its direction.
	static final int DIR_UP = 1;
	/**
	 * DIR_DOWN is -DIR_UP in the same way.
	 */
	static final int DIR_DOWN = -1;
	static final int DIR_LEFT = -2;
	static final int DIR_RIGHT = 2;

	// 1 campaign, 2 survival, 3 challenge
	static int mode = 1;
	static int passLevel;
	static boolean isMusic = true;
	static Sound s_sound;
	static int totalScore;
	static Typeface smallFont;
	static int fontW;

	/**
	 * One generator shared by every caller.
	 */
	static Random random = new Random();

	/**
	 * The drawable's picture pixel for pixel, without density scaling.
	 */
	static Bitmap loadPNG(Context context, int id) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Pictures keep their file sizes on every screen density, so pixel offsets in code match
		// them.
		opts.inScaled = false;
		return BitmapFactory.decodeResource(context.getResources(), id, opts);
	}

	/**
	 * Empties the vector and recycles the pictures of the sprite resources in it.
	 */
	static void ReleaseV(Vector<?> v) {
		// Non-SpriteRes elements are only removed, never released.
		for (int i = 0; i < v.size(); i++) {
			if (v.elementAt(i) instanceof SpriteRes) {
				SpriteRes res = (SpriteRes) v.elementAt(i);
				for (int k = 0; res.Img != null && k < res.Img.length; k++) {
					if (res.Img[k] != null)
						res.Img[k].recycle();
				}
				// Nulling Img makes a second release of the same resource a no-op.
				res.Img = null;
			}
		}
		v.removeAllElements();
	}

	/**
	 * A random int from min to max, both included.
	 */
	static int GetRandom(int min, int max) {
		// Example: (3, 5) gives 3, 4 or 5. max < min makes the bound non-positive, and nextInt
		// throws.
		return min + random.nextInt(max - min + 1);
	}

	static double sqrt(double a) {
		return Math.sqrt(a);
	}
}
