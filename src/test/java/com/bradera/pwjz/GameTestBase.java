package com.bradera.pwjz;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the game's tests share: the host's settings (a 480x320 landscape screen, MediaPlayer
 * media), a clean game state for each test, and the user's touches.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class GameTestBase {
	final Context app = RuntimeEnvironment.getApplication();
	CanvasActivity game;
	ActivityController<CanvasActivity> controller;

	@Before
	public void resetGame() {
		// Every data source plays for 1000 ms with no preparing delay, so music can start.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Tools' statics outlive an activity and would carry into the next test.
		Tools.mode = 1;
		Tools.passLevel = 0;
		Tools.isMusic = true;
		Tools.s_sound = null;
		Tools.totalScore = 0;
		Pref.Clear(app);
	}

	@After
	public void stopGame() {
		// Stops the game's own loop so it cannot run into the next test.
		if (game != null && game.gameView != null)
			game.gameView.isStop = true;
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The resource a drawable was made from. */
	static int drawn(Drawable d) {
		return shadowOf(d).getCreatedFromResId();
	}

	/** A finger down on v, or up, as the touch screen sends it. */
	static void touch(View v, int action) {
		long now = SystemClock.uptimeMillis();
		// A single pointer at (1, 1) with no meta keys.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
	}

	/** A tap on one of the menu's bobbing buttons: the press shows, then its job runs. */
	static void tap(View v) {
		touch(v, MotionEvent.ACTION_DOWN);
		touch(v, MotionEvent.ACTION_UP);
		// Leaves time for the press animation and the job after it.
		idle(500);
	}

	/**
	 * Starts level (from 0) in mode as the level select does, waits for it to load and fade in,
	 * with the game's own clock stopped so that each test steps it with tick().
	 */
	CanvasActivity startGame(int mode, int level) throws InterruptedException {
		Tools.mode = mode;
		open(level);
		// Paused before it is shown, so its loop never advances the game. Only tick() does.
		game.gameView.isPause = true;
		controller.visible().topActivityResumed(true);
		load();
		return game;
	}

	/** Opens the game screen on level as the level select does; the level is still loading. */
	void open(int level) {
		// the menu, which measures the screen, comes first
		Robolectric.buildActivity(Pumpkin.class, new Intent().putExtra("hello", 2)).setup();
		controller = Robolectric.buildActivity(CanvasActivity.class,
				new Intent(app, CanvasActivity.class).putExtra("levelNo", level))
				.create().start().postCreate(null).resume();
		game = controller.get();
	}

	/** Waits for the loading thread, then for the game to fade in. */
	void load() throws InterruptedException {
		game.loadingThread.join();
		// One second covers the fade-in.
		idle(1000);
	}

	/** n ticks of the game's 50 ms clock, with the messages they send. */
	void tick(int n) {
		for (int i = 0; i < n; i++) {
			// The tick runs first, then the messages it sent are handled.
			game.gameView.DataRun();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
