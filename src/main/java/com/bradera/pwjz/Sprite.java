package com.bradera.pwjz;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;

/**
 * The player: the pumpkin cart with three little people on board. (x, y) is the cart's bottom
 * centre on the track. Action 33 waits at the start, 0 rides, 31 is a short blinking time after
 * a hit, 34 is the finish.
 */
public class Sprite extends SpriteParent {
	/**
	 * Per-tick rates on a 50 ms tick: ACC and GRAVITY add to speed, FRICTION takes 2% of it, and
	 * MAX_SPEED caps it in px per tick either way.
	 */
	static final float ACC = 0.4f, GRAVITY = 0.5f, FRICTION = 0.02f, MAX_SPEED = 10;
	// seats of the three people, relative to the cart
	static final int[] SEAT_X = { -12, 0, 12 };
	static final int SEAT_Y = -20;

	int peopleNum;
	int[][] track;
	Enemy[] sp;
	int[] CollRect = { -20, -40, 20, 0 };
	int[] CollCircul = { 0, -20, 20 };
	float speed;
	// the track segment the cart is on, and how far along it
	int curPoint;
	float pos;
	int Count;

	public Sprite(Context context) {
		super(null);
		Bitmap cart = Tools.loadPNG(context, R.drawable.pumpkin);
		// one frame, shown by every action
		int[][][] action = new int[35][][];
		// All 35 actions share this one frame array, so a change to one action's frames changes
		// them all.
		Arrays.fill(action, new int[][] { { 0, 0, 0, 0 } });
		// The picture's top-left goes at (-width/2, -height), which puts (x, y) at its bottom
		// centre.
		data = new SpriteRes(new int[][][] { { { 0, -cart.getWidth() / 2, -cart.getHeight(), 0 } } }, action);
		data.Img = new Bitmap[] { cart };
		SpriteRes people = new SpriteRes(new Bitmap[] { Tools.loadPNG(context, R.drawable.person) },
				"/res/raw/persons.c");
		sp = new Enemy[3];
		for (int i = 0; i < sp.length; i++) {
			sp[i] = new Enemy(-1, 0, people, 0, 0);
		}
	}

	/**
	 * Puts the cart at the start of level's track, all three people seated, waiting in action 33.
	 */
	public void Init(Context context, int level) {
		// Every level needs at least two points, and no two consecutive points may be equal,
		// because segment() is a divisor in ride().
		track = new GameTools().GetArray_2(3, "/res/raw/gamedata" + (level + 1) + ".c");
		curPoint = 0;
		pos = 0;
		speed = 0;
		x = track[0][0];
		y = track[0][1];
		// All three seats are filled again, whatever the last ride left.
		peopleNum = sp.length;
		for (int i = 0; i < sp.length; i++) {
			sp[i].isFall = false;
			sp[i].Speed = 0;
			sp[i].setAction(0);
		}
		setAction(33);
		// Seats the people at the start point before the first paint.
		movePeople();
	}

	/**
	 * One 50 ms tick; acc is -1, 0 or 1 from the buttons. Returns -3 when riding begins, -2 at
	 * the track's end, -1 when the finish has shown, else 0.
	 */
	public int run(int acc) {
		int result = 0;
		Count++;
		// Count is incremented before this test, so riding begins on the 40th tick (2 s).
		// setAction then resets Count.
		if (curAction == 33) {
			if (Count >= 40) {
				setAction(0);
				result = -3;
			}
		} else if (curAction == 34) {
			// Uses == so that -1 is returned on exactly one tick, 2 s after the finish.
			if (Count == 40)
				result = -1;
		} else {
			// The blink lasts 20 ticks (1 s), and the cart keeps riding through it.
			if (curAction == 31 && Count >= 20)
				setAction(0);
			ride(acc);
			if (curPoint == track.length - 1) {
				setAction(34);
				result = -2;
			}
		}
		movePeople();
		return result;
	}

	/**
	 * Gravity along the current segment, the buttons and friction change the speed, then the
	 * cart moves along the track by it, kept between its first and last point.
	 */
	private void ride(int acc) {
		float len = segment(curPoint);
		// dy/len is the sine of the slope and screen y grows downward, so a falling segment pushes
		// forward. With dx 30 and dy 40 (len 50), gravity adds 0.5 * 40 / 50 = 0.2.
		speed += acc * ACC + GRAVITY * (track[curPoint + 1][1] - track[curPoint][1]) / len;
		// Without the cap, holding right on flat track would settle at 0.392 / 0.02 = 19.6. The
		// cap below keeps it at 10.
		speed -= speed * FRICTION;
		speed = Math.max(-MAX_SPEED, Math.min(MAX_SPEED, speed));
		pos += speed;
		// Carries the leftover into the next segments, so several short segments can pass in one
		// tick. It stops at the last point.
		while (curPoint < track.length - 1 && pos >= segment(curPoint)) {
			pos -= segment(curPoint);
			curPoint++;
		}
		// Going backwards, pos turns into a distance from the start of an earlier segment.
		while (pos < 0 && curPoint > 0) {
			curPoint--;
			pos += segment(curPoint);
		}
		// Before the first point the cart stops dead, not bouncing.
		if (pos < 0) {
			pos = 0;
			speed = 0;
		}
		// The last point has no next segment, so the cart is pinned there. run() then finishes the
		// ride.
		if (curPoint == track.length - 1) {
			pos = 0;
			speed = 0;
			x = track[curPoint][0];
			y = track[curPoint][1];
		} else {
			// k runs from 0 up to below 1 along the current segment.
			float k = pos / segment(curPoint);
			x = track[curPoint][0] + k * (track[curPoint + 1][0] - track[curPoint][0]);
			y = track[curPoint][1] + k * (track[curPoint + 1][1] - track[curPoint][1]);
		}
	}

	/**
	 * Needs i + 1 < track.length.
	 */
	private float segment(int i) {
		float dx = track[i + 1][0] - track[i][0];
		float dy = track[i + 1][1] - track[i][1];
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	/**
	 * Seated people ride with the cart; fallen ones drop away.
	 */
	private void movePeople() {
		for (int i = 0; i < sp.length; i++) {
			if (sp[i].isFall) {
				// A fallen person speeds up by 1 px per tick each tick and is never caught.
				sp[i].Speed += 1;
				sp[i].y += sp[i].Speed;
			} else {
				sp[i].x = x + SEAT_X[i];
				sp[i].y = y + SEAT_Y;
			}
			sp[i].framerun();
		}
	}

	/**
	 * Action 31 is a hit: one seated person falls off. Returns -1 when nobody is left.
	 */
	public int setAction(int action) {
		// nobody falls while the cart waits at the start or at the finish
		if (action == 31 && (curAction == 33 || curAction == 34))
			return 0;
		curAction = action;
		curFrame = 0;
		Count = 0;
		if (action == 31) {
			// People fall from the last seat first: seat 2, then 1, then 0.
			for (int i = sp.length - 1; i >= 0; i--) {
				if (!sp[i].isFall) {
					sp[i].isFall = true;
					sp[i].setAction(1);
					peopleNum--;
					break;
				}
			}
			// Once everyone has fallen, any further hit also returns -1, because peopleNum stays
			// 0.
			if (peopleNum <= 0)
				return -1;
		}
		return 0;
	}

	public void Paint(Canvas g, Paint paint) {
		for (int i = 0; i < sp.length; i++) {
			sp[i].Paint(g);
		}
		// blinks while in action 31
		if (curAction != 31 || Count % 4 < 2)
			draw(g);
	}
}
