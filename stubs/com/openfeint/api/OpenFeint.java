// Stand-in for the OpenFeint SDK (com.openfeint.api.OpenFeint), which no longer exists.
// Written from the game's callers only; there is no server: initialize just keeps the
// application context for the other stand-in classes.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {

	private static Context sContext;

	public static void initialize(Context ctx, OpenFeintSettings settings, OpenFeintDelegate delegate) {
		sContext = ctx.getApplicationContext();
	}

	/** The application context kept by initialize. */
	public static Context getContext() {
		return sContext;
	}
}
