package com.bradera.pwjz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game in its host here, Robolectric, as a phone would: a landscape 480x320 screen,
 * the manifest's launcher activity through the real Application. It prints what the screen
 * shows, taps the logo's button and prints the menu. Run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class Launcher {

	@Test
	public void start() throws Exception {
		// the host's part: MediaPlayer plays what it is given for one second
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Activity activity = launch();
		System.out.println("application: " + activity.getApplication().getClass().getName()
				+ ", launcher: " + activity.getClass().getName());
		// Two seconds for the logo screen.
		idle(2000);
		System.out.println("== the screen");
		print(activity.getWindow().getDecorView(), "");
		// Child 3 of the main menu is the logo, and the first child of its first child is the
		// button.
		ViewGroup logo = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_mainmenu)).getChildAt(3);
		((ViewGroup) logo.getChildAt(0)).getChildAt(0).performClick();
		idle(1000);
		System.out.println("== after tapping the logo's button");
		print(activity.getWindow().getDecorView(), "");
	}

	/** The manifest's MAIN/LAUNCHER activity, started as the phone's launcher starts it. */
	static Activity launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		// The package limits the search to this app's own launcher activity.
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ActivityInfo info = app.getPackageManager().resolveActivity(main, 0).activityInfo;
		// Explicit from here on, as the phone's launcher sends it.
		main.setClassName(info.packageName, info.name);
		// asSubclass fails at once if the resolved class is not an Activity.
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), main)
				.setup().get();
	}

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** The visible views, with their ids and words. */
	static void print(View v, String indent) {
		// A hidden view is skipped together with all its children.
		if (!v.isShown())
			return;
		// Views without an id (View.NO_ID is -1) get no name, since there is none to look up.
		String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
		String words = v instanceof TextView ? ((TextView) v).getText().toString()
				: v.getContentDescription() != null ? v.getContentDescription().toString() : "";
		System.out.println(indent + v.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id)
				+ (words.isEmpty() ? "" : " \"" + words.replace('\n', ' ') + "\""));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i), indent + "  ");
		}
	}
}
