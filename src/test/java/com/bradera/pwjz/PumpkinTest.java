/*
 * Tests the menu activity Pumpkin by walking layout_mainmenu's children by index. Child 1 holds
 * the six-button column and, as its second child, any popup; child 3 is the logo at launch and the
 * paused overlay later. Taps go through GameTestBase.tap, which waits 500 ms so each job runs
 * after the press shows. Results are read from Tools' static mode, passLevel and s_sound, from
 * Pref scores and from the started intent.
 */
package com.bradera.pwjz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The launcher activity: logo, main menu and its popups, the pause overlay. */
public class PumpkinTest extends GameTestBase {
	/** The menu opened as the game returns to it: "hello" 2 the menu, 1 also level select. */
	ActivityController<Pumpkin> menu(int hello) {
		ActivityController<Pumpkin> c = Robolectric.buildActivity(Pumpkin.class,
				new Intent(app, Pumpkin.class).putExtra("hello", hello)).setup();
		idle(500);
		return c;
	}

	static ViewGroup screen(Activity a) {
		return (ViewGroup) a.findViewById(R.id.layout_mainmenu);
	}

	/** Menu button i: start, score, music, help, about, exit. */
	static View button(Activity a, int i) {
		return ((ViewGroup) ((ViewGroup) screen(a).getChildAt(1)).getChildAt(0)).getChildAt(i);
	}

	/** The popup's content, or null when no popup is shown. */
	static ViewGroup popup(Activity a) {
		ViewGroup slot = (ViewGroup) screen(a).getChildAt(1);
		// A single child means the slot holds only the button column.
		return slot.getChildCount() < 2 ? null
				: (ViewGroup) slot.getChildAt(1).findViewById(R.id.layout_popup_context);
	}

	static View mode(Activity a, int m) {
		// Modes 1 to 3 are the first three children of the popup's first row, at index m - 1.
		return ((ViewGroup) ((ViewGroup) popup(a).getChildAt(0)).getChildAt(0)).getChildAt(m - 1);
	}

	static String hint(Activity a) {
		ViewGroup levels = (ViewGroup) popup(a).getChildAt(0);
		// The hint is the last child of the level page.
		return ((TextView) levels.getChildAt(levels.getChildCount() - 1)).getText().toString();
	}

	static void back(Activity a) {
		tap(a.findViewById(R.id.Button_lc_left));
	}

	@Test
	public void startShowsLogoThenMenuWithMusic() throws Exception {
		assertTrue(app instanceof PumpkinApp);
		Activity a = Launcher.launch();
		ViewGroup logo = (ViewGroup) screen(a).getChildAt(3);
		View enter = ((ViewGroup) logo.getChildAt(0)).getChildAt(0);
		// The enter button shows after 2 s of logo; until it is tapped the button slot stays
		// empty.
		idle(2000);
		assertTrue(enter.isShown());
		assertEquals(0, ((ViewGroup) screen(a).getChildAt(1)).getChildCount());
		tap(enter);
		// Entering leaves three children in layout_mainmenu and lays out all six buttons.
		assertEquals(3, screen(a).getChildCount());
		for (int i = 0; i < 6; i++)
			assertTrue(button(a, i).isShown() && button(a, i).getWidth() > 0);
		assertTrue(Tools.s_sound.music.isPlaying());
	}

	@Test
	public void modeSelectOpensLevelSelectUpToHighestScoreAndStartsLevel() {
		// A score under key 3, which holds level index 2, makes passLevel 3 and opens indexes 0 to
		// 3: four clickable levels with the open background.
		Pref.saveScore(app, 3, 120);
		Pumpkin a = menu(2).get();
		tap(button(a, 0));
		assertEquals("挑战模式", ((TextView) mode(a, 3)).getText().toString());
		tap(mode(a, 2));
		assertEquals(2, Tools.mode);
		assertEquals("只有在“闯关模式”已开启的关卡才可进行“生存模式”", hint(a));
		// Modes 2 and 3 each show their own hint on the level page, and back returns to the mode
		// select.
		back(a);
		tap(mode(a, 3));
		assertEquals(3, Tools.mode);
		assertEquals("只有在“闯关模式”已开启的关卡才可进行“挑战模式”", hint(a));
		back(a);
		tap(mode(a, 1));
		assertEquals(1, Tools.mode);
		assertEquals(app.getString(R.string.level_select_hint), hint(a));
		assertEquals(3, Tools.passLevel);
		for (int i = 0; i < 20; i++) {
			ImageButton level = (ImageButton) a.findViewById(R.id.level00 + i);
			assertEquals("level " + i, i <= 3, level.isClickable());
			assertEquals(i <= 3 ? R.drawable.level_bg_ok_image : R.drawable.level_bg, drawn(level.getBackground()));
			// Level i shows the number image num_01 + i.
			assertEquals(R.drawable.num_01 + i, drawn(level.getDrawable()));
		}
		tap(a.findViewById(R.id.level03));
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(CanvasActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(3, started.getIntExtra("levelNo", -1));
		// Starting a level finishes the menu and drops the shared Sound.
		assertTrue(a.isFinishing());
		assertNull(Tools.s_sound);
	}

	@Test
	public void returnToLevelSelectThenBackArrowAndCloseButton() {
		// hello 1 opens the level select straight over the menu.
		Pumpkin a = menu(1).get();
		assertNotNull(a.findViewById(R.id.level00));
		assertTrue(a.findViewById(R.id.level00).isShown() && button(a, 0).isShown());
		back(a);
		assertNotNull(mode(a, 1));
		ViewGroup shown = (ViewGroup) ((ViewGroup) screen(a).getChildAt(1)).getChildAt(1);
		// performClick skips tap's idle, so the popup is still there during its 400 ms closing
		// animation and gone 500 ms later.
		a.findViewById(R.id.Button_lc_left).performClick();
		assertNotNull(popup(a));
		assertEquals(400, shown.getChildAt(0).getAnimation().getDuration());
		idle(500);
		assertNull(popup(a));
		assertTrue(button(a, 0).isShown());
	}

	@Test
	public void helpAndAboutShowTheirTexts() {
		Pumpkin a = menu(2).get();
		tap(button(a, 3));
		TextView help = (TextView) popup(a).findViewById(R.id.TV_help);
		assertTrue(help.isShown());
		assertTrue(help.getText().toString().startsWith("游戏介绍"));
		tap(button(a, 4));
		// About replaces the help popup, so TV_help is no longer found.
		assertNull(a.findViewById(R.id.TV_help));
		TextView about = (TextView) ((ViewGroup) popup(a).getChildAt(0)).getChildAt(0);
		assertTrue(about.isShown());
		assertEquals(app.getString(R.string.about_text), about.getText().toString());
	}

	@Test
	public void musicButtonTurnsMusicOffAndOn() {
		Pumpkin a = menu(2).get();
		ImageButton music = (ImageButton) button(a, 2);
		assertTrue(Tools.s_sound.music.isPlaying());
		// The icon shows src_musicclose while music plays and src_musicopen while it is off.
		assertEquals(R.drawable.src_musicclose, drawn(music.getDrawable()));
		tap(music);
		assertFalse(Tools.isMusic);
		assertFalse(Tools.s_sound.music.isPlaying());
		assertEquals(R.drawable.src_musicopen, drawn(music.getDrawable()));
		tap(music);
		assertTrue(Tools.isMusic);
		assertTrue(Tools.s_sound.music.isPlaying());
		assertEquals(R.drawable.src_musicclose, drawn(music.getDrawable()));
		for (boolean on : new boolean[] { false, true }) { // held past the press, then let go
			touch(music, MotionEvent.ACTION_DOWN);
			// Holding 500 ms past the press before letting go still toggles the music.
			idle(500);
			touch(music, MotionEvent.ACTION_UP);
			idle(100);
			assertEquals(on, Tools.isMusic);
			assertEquals(on, Tools.s_sound.music.isPlaying());
		}
	}

	@Test
	@Config(qualifiers = "w320dp-h240dp-land")
	public void narrowScreenMenuAndPopupsFit() {
		Pumpkin a = menu(2).get();
		// On a 320x240 screen gameCanvas.SW is 320, the whole button column and the level-select
		// frame fit, and level 19 is shown.
		assertEquals(320, gameCanvas.SW);
		int[] top = new int[2], bottom = new int[2];
		button(a, 0).getLocationInWindow(top);
		button(a, 5).getLocationInWindow(bottom);
		assertTrue(top[1] >= 0 && bottom[1] + button(a, 5).getHeight() <= 240);
		tap(button(a, 0));
		tap(mode(a, 1));
		ViewGroup.LayoutParams frame = ((ViewGroup) popup(a).getParent()).getLayoutParams();
		assertTrue(frame.width <= 320 && frame.height <= 240);
		assertTrue(a.findViewById(R.id.level19).isShown());
	}

	@Test
	public void unexpectedPauseCoversMenuUntilTapped() {
		ActivityController<Pumpkin> c = menu(2);
		ViewGroup screen = screen(c.get());
		c.pause();
		// Pausing stops the music.
		assertFalse(Tools.s_sound.music.isPlaying());
		c.resume();
		idle(100);
		// Resume adds a fourth child, the paused overlay, covering the whole screen, and a tap
		// removes it.
		assertEquals(4, screen.getChildCount());
		View overlay = screen.getChildAt(3);
		assertEquals(app.getString(R.string.paused), ((TextView) overlay).getText().toString());
		assertEquals(screen.getWidth(), overlay.getWidth());
		assertEquals(screen.getHeight(), overlay.getHeight());
		tap(overlay);
		assertEquals(3, screen.getChildCount());
	}

	@Test
	public void leaderboardExitAndBackAddNoPauseOverlay() {
		// Three ways of leaving: the score button, exit and the back key. After none of them does
		// a pause add the overlay, so the screen keeps 3 children.
		ActivityController<Pumpkin> c = menu(2);
		tap(button(c.get(), 1));
		assertNotNull(ShadowToast.getLatestToast()); // the leaderboard stand-in shows its scores
		c.pause();
		assertEquals(3, screen(c.get()).getChildCount());

		c = menu(2);
		tap(button(c.get(), 5));
		assertTrue(c.get().isFinishing());
		// Exit finishes the menu and drops the shared Sound.
		assertNull(Tools.s_sound);
		c.pause();
		assertEquals(3, screen(c.get()).getChildCount());

		c = menu(2);
		// Back is sent as a down event and then an up event.
		c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		c.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(c.get().isFinishing());
		c.pause();
		assertEquals(3, screen(c.get()).getChildCount());
	}
}
