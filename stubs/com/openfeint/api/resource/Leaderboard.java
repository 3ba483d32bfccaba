// Stand-in for the OpenFeint SDK (com.openfeint.api.resource.Leaderboard), which no longer exists.
// Written from the game's callers only; a leaderboard is just its id.
package com.openfeint.api.resource;

public class Leaderboard {

	final String id;

	public Leaderboard(String id) {
		this.id = id;
	}
}
