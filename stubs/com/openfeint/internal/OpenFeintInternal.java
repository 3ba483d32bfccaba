// Stand-in for the OpenFeint SDK (com.openfeint.internal.OpenFeintInternal), which no longer exists.
// Written from the game's callers only; reads the app's strings through the context kept by
// OpenFeint.initialize.
package com.openfeint.internal;

import com.openfeint.api.OpenFeint;

public class OpenFeintInternal {

	/** The app's string for resId. */
	public static String getRString(int resId) {
		return OpenFeint.getContext().getResources().getString(resId);
	}
}
