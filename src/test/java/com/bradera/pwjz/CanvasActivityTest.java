/*
 * Drives CanvasActivity through whole levels and their popups, stepping the game by hand with
 * tick() after startGame has paused the game's own clock. Results are read from the game view, the
 * popup's views, Pref scores and the intents the activity starts. The helpers below wrap the usual
 * moves: hold a button, wait for a condition, force a loss and read a popup's title image. Each
 * test starts from GameTestBase's reset state, so the static Tools fields set here, such as
 * passLevel or mode, last only for that test.
 */
package com.bradera.pwjz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.openfeint.api.resource.Score;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The game screen: play, its popups, the in-game menu, hints, pauses and keys. */
public class CanvasActivityTest extends GameTestBase {

	/** Ticks until done, at most 600 times; returns the ticks it took. */
	int tickUntil(BooleanSupplier done) {
		int n = 0;
		while (!done.getAsBoolean()) {
			// The 600-tick cap is 30 s of game time at 50 ms a tick, so a condition that never
			// comes fails here instead of looping forever.
			assertTrue("still waiting", n++ < 600);
			tick(1);
		}
		// n counts only the ticks done, so 0 means the condition already held on entry.
		return n;
	}

	/** Holds the right button until a popup ends the level. */
	void ride() {
		touch(game.btn_fore, MotionEvent.ACTION_DOWN);
		tickUntil(() -> game.Popup != null);
	}

	/**
	 * Holds right until the tick in which the cart passes x 200, and leaves the hint that tick
	 * sends waiting (a tick's idle would also play the hint's whole 6 s animation).
	 */
	void rideTo200() {
		touch(game.btn_fore, MotionEvent.ACTION_DOWN);
		while (game.gameView.Pumpkin.x <= 200) {
			// Idling before each DataRun, not after it, leaves the messages of the last tick
			// queued for the caller to run one at a time.
			shadowOf(Looper.getMainLooper()).idle();
			game.gameView.DataRun();
		}
	}

	void loseOnTime() {
		// A zero clock makes the next ticks end the level as a loss, without any riding.
		game.gameView.timeClock = 0;
		tickUntil(() -> game.Popup != null);
	}

	View popup(int id) {
		return game.Popup.findViewById(id);
	}

	int title() {
		// Popups are told apart by the background resource of their IV_1 image, for example
		// level_cleared or game_over.
		return drawn(popup(R.id.IV_1).getBackground());
	}

	/** The in-game menu's page: child 0 its four rows, child 1 the help page. */
	ViewGroup menuPage() {
		return (ViewGroup) ((ViewGroup) popup(R.id.layout_popup_context)).getChildAt(0);
	}

	boolean key(int code) {
		return game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
	}

	void assertLeftForMenu(int hello) {
		// Leaving starts Pumpkin with the extra hello: 1 reopens the level select, 2 shows just
		// the menu, matching PumpkinTest's menu helper.
		Intent next = shadowOf(game).getNextStartedActivity();
		assertEquals(Pumpkin.class.getName(), next.getComponent().getClassName());
		assertEquals(hello, next.getIntExtra("hello", 0));
		assertTrue(game.isFinishing());
	}

	/** After a next-level or try-again click: level loaded, cart at its start, play going on. */
	void assertPlaysAgain(int level) throws InterruptedException {
		load();
		Sprite cart = game.gameView.Pumpkin;
		assertEquals(level, gameCanvas.level);
		assertNull(game.Popup);
		// An x on the track's first point and 3 people show that Sprite.Init ran again for the
		// loaded level.
		assertEquals(cart.track[0][0], cart.x, 0);
		assertEquals(3, cart.peopleNum);
		assertEquals(999, game.gameView.timeClock);
		// Riding starts only after Sprite's 40-tick wait in action 33.
		tickUntil(() -> cart.curAction == 0);
	}

	void assertHint(String text) {
		assertSame(game.main, game.infoPopup.getParent());
		assertTrue(((TextView) game.infoPopup.getChildAt(0)).getText().toString().startsWith(text));
	}

	/** A monster standing on the track: it hits the cart whenever it is not blinking from a hit. */
	static NPCParent monster() {
		return new NPCParent() {
			public void Paint(Canvas p) {}

			public void run() {}

			public boolean CollWithPumpkin(Sprite cart) {
				// A hit puts the cart into action 31, which Sprite.run ends after 20 ticks, so
				// this monster hits once per blink. Sprite.setAction ignores hits in action 33, so
				// the first hit lands only after the start wait.
				return cart.curAction != 31;
			}
		};
	}

	@Test
	public void holdingRightClearsTheLevelAndSavesTheScore() throws Exception {
		// on a newer platform, where the scores' file is opened afresh
		app.getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null);
		// Old scores: 10 under key 6, which holds level index 5, and a total of 500 under key 0.
		Pref.saveScore(app, 6, 10);
		Pref.saveScore(app, 0, 500);
		startGame(1, 5);
		// The word image goes from ready_bg before riding, to go_bg once riding starts, to
		// welldone_bg at the finish.
		assertEquals(R.drawable.ready_bg, drawn(game.IV_wordback.getDrawable()));
		touch(game.btn_fore, MotionEvent.ACTION_DOWN);
		tickUntil(() -> game.gameView.Pumpkin.curAction == 0);
		assertEquals(R.drawable.go_bg, drawn(game.IV_wordback.getDrawable()));
		assertEquals(999, game.gameView.timeClock);
		// riding is one more than the ticks tickUntil took to reach the finish action 34.
		int riding = 1 + tickUntil(() -> game.gameView.Pumpkin.curAction == 34);
		assertEquals(R.drawable.welldone_bg, drawn(game.IV_wordback.getDrawable()));
		int clock = game.gameView.timeClock;
		// The clock drops by one for every ten ticks of riding: 251 ticks, for example, leave 999
		// - 25 = 974.
		assertEquals(999 - riding / 10, clock);
		tickUntil(() -> game.Popup != null);
		assertEquals(R.drawable.level_cleared, title());
		assertNotNull(popup(R.id.layout_1));
		// The score is the clock times the people left, so 974 with 3 people gives 2922. It
		// replaces the old 10 under key 6, and the total becomes 500 - 10 + 2922 = 3412.
		int score = clock * game.gameView.Pumpkin.peopleNum;
		assertEquals(score, Pref.loadScore(app, 6));
		assertEquals(500 - 10 + score, Pref.loadScore(app, 0));
	}

	@Test
	public void aBetterSavedScoreStaysAndNextLoadsTheNextLevel() throws Exception {
		// 5000 is more than a level can earn here (999 on the clock times 3 people = 2997), so
		// neither saved score may change.
		Pref.saveScore(app, 6, 5000);
		Pref.saveScore(app, 0, 7000);
		startGame(1, 5);
		ride();
		assertEquals(5000, Pref.loadScore(app, 6));
		assertEquals(7000, Pref.loadScore(app, 0));
		// On level_cleared the right button is Next, which loads index 6.
		popup(R.id.Button_lc_right).performClick();
		assertPlaysAgain(6);
	}

	@Test
	public void survivalClearSavesNothingAndHidesNextAtPassLevel() throws Exception {
		// passLevel 6 lets Next show after level 5 and hide after level 6, as the final asserts
		// expect.
		Tools.passLevel = 6;
		startGame(2, 5);
		ride();
		assertEquals(R.drawable.level_cleared, title());
		// In survival the popup's content area stays empty and no score is saved under either key.
		assertEquals(0, ((ViewGroup) popup(R.id.layout_popup_context)).getChildCount());
		assertEquals(0, Pref.loadScore(app, 6) + Pref.loadScore(app, 0));
		assertEquals(View.VISIBLE, popup(R.id.Button_lc_right).getVisibility());
		popup(R.id.Button_lc_right).performClick();
		load();
		ride();
		assertEquals(View.INVISIBLE, popup(R.id.Button_lc_right).getVisibility());
	}

	@Test
	public void lastLevelHasNoNextAndBackReturnsToTheLevelSelect() throws Exception {
		// Index 19 is the last of the 20 levels that the level select shows.
		startGame(1, 19);
		ride();
		assertEquals(R.drawable.level_cleared, title());
		assertEquals(View.INVISIBLE, popup(R.id.Button_lc_right).getVisibility());
		// The left button goes back, to the menu with hello 1, the level select.
		popup(R.id.Button_lc_left).performClick();
		assertLeftForMenu(1);
	}

	@Test
	public void threeHitsLoseTheLevel() throws Exception {
		startGame(1, 5);
		game.gameView.npcV.add(monster());
		// Each hit drops one seated person, and with one person left no popup is shown yet.
		tickUntil(() -> game.gameView.Pumpkin.peopleNum == 1);
		assertNull(game.Popup);
		tickUntil(() -> game.Popup != null);
		assertEquals(0, game.gameView.Pumpkin.peopleNum);
		assertEquals(R.drawable.game_over, title());
		// A loss offers the submit button.
		assertNotNull(popup(R.id.IB_submit));
	}

	@Test
	public void oneHitLosesInChallengeMode() throws Exception {
		startGame(3, 5);
		game.gameView.npcV.add(monster());
		tickUntil(() -> game.Popup != null);
		// In challenge mode the first hit ends the level, leaving 2 people on board.
		assertEquals(2, game.gameView.Pumpkin.peopleNum);
		assertEquals(R.drawable.game_over, title());
	}

	@Test
	public void clockRunningOutLosesAndTryAgainRestartsTheLevel() throws Exception {
		startGame(1, 5);
		loseOnTime();
		assertEquals(R.drawable.game_over, title());
		// Running out of time takes nobody off: all 3 people are still on board.
		assertEquals(3, game.gameView.Pumpkin.peopleNum);
		// On game_over the right button is Try again, which reloads the same level index 5.
		popup(R.id.Button_lc_right).performClick();
		assertPlaysAgain(5);
	}

	@Test
	public void submitUploadsTheTotalScore() throws Exception {
		Long best = Score.bestScores().get("916946526");
		// Saving one more than the stored best, or 1 when none is stored, makes the upload a new
		// best whatever earlier runs left behind.
		int total = best == null ? 1 : best.intValue() + 1;
		Pref.saveScore(app, 0, total);
		startGame(1, 5);
		loseOnTime();
		popup(R.id.IB_submit).performClick();
		assertEquals("得分已上传", ShadowToast.getTextOfLatestToast());
		assertEquals(Long.valueOf(total), Score.bestScores().get("916946526"));
	}

	@Test
	public void inGameMenuPausesTogglesMusicShowsHelpAndResumes() throws Exception {
		startGame(1, 5);
		// startGame paused the view to stop its clock; unpausing first shows that it is the menu
		// button that pauses it.
		game.gameView.isPause = false;
		game.btn_menu.performClick();
		assertTrue(game.gameView.isPause);
		assertEquals(R.drawable.menuingame, title());
		ViewGroup rows = (ViewGroup) menuPage().getChildAt(0);
		CheckBox box = (CheckBox) rows.findViewById(R.id.CB_soundOnOff);
		// The music row toggles: the first click turns music off and the second turns it back on.
		// Each time the flag, the checkbox and the player must agree.
		for (boolean on : new boolean[] { false, true }) {
			rows.getChildAt(1).performClick();
			assertEquals(on, Tools.isMusic);
			assertEquals(on, box.isChecked());
			assertEquals(on, Tools.s_sound.music.isPlaying());
		}
		// The back button is fetched before help opens; help uses it, and it hides again once help
		// closes.
		View back = popup(R.id.Button_lc_left);
		rows.getChildAt(2).performClick();
		assertEquals(View.VISIBLE, menuPage().getChildAt(1).getVisibility());
		assertEquals(View.INVISIBLE, rows.getVisibility());
		back.performClick();
		assertEquals(View.INVISIBLE, menuPage().getChildAt(1).getVisibility());
		assertEquals(View.VISIBLE, rows.getVisibility());
		assertEquals(View.INVISIBLE, back.getVisibility());
		// Resume keeps the game paused until the popup has closed, within 500 ms, and then play
		// goes on.
		rows.getChildAt(0).performClick();
		assertTrue(game.gameView.isPause);
		idle(500);
		assertNull(game.Popup);
		assertFalse(game.gameView.isPause);
	}

	@Test
	public void inGameMenuExitGoesToTheMenu() throws Exception {
		startGame(1, 5);
		game.btn_menu.performClick();
		((ViewGroup) menuPage().getChildAt(0)).getChildAt(3).performClick();
		// Exit, the fourth row, leaves with hello 2, the plain menu.
		assertLeftForMenu(2);
	}

	@Test
	public void unexpectedPauseShowsTheOverlayUntilTappedButAnExitDoesNot() throws Exception {
		startGame(1, 5);
		// The overlay is appended after the game's existing views, so it sits at index views.
		int views = game.main.getChildCount();
		controller.pause().resume();
		TextView overlay = (TextView) game.main.getChildAt(views);
		assertEquals(app.getString(R.string.paused), overlay.getText().toString());
		overlay.performClick();
		assertEquals(views, game.main.getChildCount());
		// After back has left the game, a pause adds no overlay, and the test expects layout_main
		// to have no children at all.
		key(KeyEvent.KEYCODE_BACK);
		controller.pause();
		assertEquals(0, game.main.getChildCount());
	}

	@Test
	public void volumeKeysStepWithinRangeAndBackLeavesForTheMenu() throws Exception {
		startGame(1, 5);
		Sound sound = Tools.s_sound;
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		// Each row holds a key, a number of presses and the expected volume: 20 downs stop at 0,
		// one up gives 1, 20 ups stop at sound.max and one down gives max - 1.
		int[][] presses = { { KeyEvent.KEYCODE_VOLUME_DOWN, 20, 0 },
				{ KeyEvent.KEYCODE_VOLUME_UP, 1, 1 }, { KeyEvent.KEYCODE_VOLUME_UP, 20, sound.max },
				{ KeyEvent.KEYCODE_VOLUME_DOWN, 1, sound.max - 1 } };
		for (int[] p : presses) {
			for (int i = 0; i < p[1]; i++)
				assertTrue(key(p[0]));
			assertEquals(p[2], sound.volume, 0);
			// Sound.volume and the music stream's volume must move together.
			assertEquals(p[2], audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		assertLeftForMenu(2);
	}

	@Test
	public void tutorialHintsLeadThroughTheFirstLevel() throws Exception {
		startGame(1, 0);
		tickUntil(() -> game.gameView.Pumpkin.curAction == 0);
		// Hint 1 comes on the 30th tick after the tick that started riding: there is none after 29
		// ticks and one after the next.
		tick(29);
		assertNull(game.infoPopup);
		tick(1);
		assertHint("按住这个鱼骨图标是前进");
		// The hinted button's background animation runs while its hint is shown.
		assertTrue(((AnimationDrawable) game.btn_fore.getBackground()).isRunning());
		touch(game.btn_fore, MotionEvent.ACTION_DOWN);
		// Pressing the hinted button takes its hint off the screen.
		assertNull(game.infoPopup.getParent());
		Thread.sleep(700); // the press starts a thread that sends hint 2 after 500 ms
		idle(0);
		assertHint("按住这个鱼骨图标是后退");
		assertTrue(((AnimationDrawable) game.btn_back.getBackground()).isRunning());
		touch(game.btn_back, MotionEvent.ACTION_DOWN);
		assertNull(game.infoPopup.getParent());
		rideTo200();
		// Passing x 200 queued hint 3, and running that one task shows it.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertHint("当心前面的机关和怪物");
		// Hint 3 is gone at 7 s, after its 6 s animation.
		idle(7000);
		assertNull(game.infoPopup.getParent());
	}

	@Test
	public void hintsShowOnlyInTheTutorial() throws Exception {
		// Survival on the first level and campaign on level 5 each ride a full level without any
		// hint.
		for (int[] modeAndLevel : new int[][] { { 2, 0 }, { 1, 5 } }) {
			startGame(modeAndLevel[0], modeAndLevel[1]);
			ride();
			assertNull(game.infoPopup);
			// Stops this game's view before the loop opens the next game.
			game.gameView.isStop = true;
		}
	}

	/**
	 * Holding right from "go", the player taps the fish again as hint 1 asks, and the cart passes
	 * x 200 within the half second before hint 2: hint 2 adds the view hint 3 still shows, and
	 * addView throws (IllegalStateException), which ends the app.
	 */
	@Test
	public void warningBeforeTheSecondHintDoesNotCrashIt() throws Exception {
		startGame(1, 0);
		touch(game.btn_fore, MotionEvent.ACTION_DOWN);
		tickUntil(() -> game.infoID == 1);
		tick(5);
		// Lifting the finger five ticks after hint 1 makes rideTo200's press a new tap on the
		// fish.
		touch(game.btn_fore, MotionEvent.ACTION_UP);
		rideTo200();
		// The wait is longer than the 500 ms the hint thread sleeps; idle(0) then runs the message
		// it sent.
		Thread.sleep(700);
		idle(0);
		// Once hint 2 has been handled, the info popup must still be a child of main.
		assertSame(game.main, game.infoPopup.getParent());
	}

	/** Loading done removes layout_main's last child: the pause overlay, not the loading screen. */
	@Test
	public void pauseWhileLoadingLeavesNoLoadingScreen() throws Exception {
		startGame(1, 5);
		loseOnTime();
		// Try again starts loading the level, and the pause and resume during that load add the
		// overlay.
		popup(R.id.Button_lc_right).performClick();
		controller.pause().resume();
		load();
		// After loading, no loading layout remains, even though the overlay was added after it.
		assertNull(game.findViewById(R.id.Layout_loading));
	}

	/** Back while the loading screen shows: the loader's message then finds the game gone. */
	@Test
	public void backWhileLoadingLeavesForTheMenu() throws Exception {
		open(5);
		// Joining the thread without idling keeps its done message queued, so the loading screen
		// is still up.
		game.loadingThread.join();
		assertNotNull(game.findViewById(R.id.Layout_loading));
		assertTrue(key(KeyEvent.KEYCODE_BACK));
		// The queued message runs here, after back has already finished the game.
		idle(1000);
		assertLeftForMenu(2);
	}




}
