// Stand-in for the OpenFeint SDK (com.openfeint.api.ui.Dashboard), which no longer exists.
// Written from the game's callers only; instead of the online dashboard it shows, in a Toast,
// the best scores the stand-in Score keeps.
package com.openfeint.api.ui;

import java.util.Map;

import android.widget.Toast;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Score;

public class Dashboard {

	public static void openLeaderboards() {
		Map<String, Long> best = Score.bestScores();
		String text;
		if (best.isEmpty()) {
			text = "暂无成绩";
		} else {
			StringBuilder sb = new StringBuilder("排行榜：");
			for (Map.Entry<String, Long> e : best.entrySet()) {
				sb.append('\n').append(e.getKey()).append("  ").append(e.getValue());
			}
			text = sb.toString();
		}
		Toast.makeText(OpenFeint.getContext(), text, Toast.LENGTH_LONG).show();
	}
}
