// Stand-in for the OpenFeint SDK (com.openfeint.api.OpenFeintSettings), which no longer exists.
// Written from the game's callers only; with no server the values are not used.
package com.openfeint.api;

public class OpenFeintSettings {

	public OpenFeintSettings(String name, String key, String secret, String id) {
	}
}
