// Stand-in for the OpenFeint SDK (com.openfeint.internal.OpenFeintInternal), which no longer exists.
// Written from the game's callers only; reads the app's strings through the context kept by
// OpenFeint.initialize.
package com.openfeint.internal;

import android.content.Context;

import com.openfeint.api.OpenFeint;

public class OpenFeintInternal {

	/** The app's string for resId, or "" when OpenFeint.initialize has not run. */
	public static String getRString(int resId) {
		Context ctx = OpenFeint.getContext();
		if (ctx == null)
			return "";
		return ctx.getResources().getString(resId);
	}
}
