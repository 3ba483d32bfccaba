// Stand-in for the OpenFeint SDK (com.openfeint.api.resource.Score), which no longer exists.
// Written from the game's callers only. There is no server: each leaderboard's best score is
// kept in memory for the running program, and submitTo answers at once on the caller's thread.
package com.openfeint.api.resource;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class Score {

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);
		public abstract void onFailure(String exceptionMessage);
	}

	// best score per leaderboard id, for this process only
	private static final Map<String, Long> sBest = new HashMap<String, Long>();

	private final long score;

	public Score(long score, String displayText) {
		this.score = score;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		Long best = sBest.get(leaderboard.id);
		boolean newHighScore = best == null || score > best.longValue();
		if (newHighScore)
			sBest.put(leaderboard.id, Long.valueOf(score));
		cb.onSuccess(newHighScore);
	}

	/** A copy of the kept best scores, sorted by leaderboard id. */
	public static Map<String, Long> bestScores() {
		return new TreeMap<String, Long>(sBest);
	}
}
