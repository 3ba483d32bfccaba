/*
 * Stores game scores in a private SharedPreferences file. Mission 0 maps to the key "total" and
 * mission n to "score"+n, so mission 3 uses "score3".
 */
package com.bradera.pwjz;

import android.content.Context;
import android.content.SharedPreferences;

public class Pref {

	static final String PREFNAME = "DATA_PREF";
	static final String NAME = "name";

	/**
	 * Returns true when the "name" key is absent from the file.
	 */
	static boolean isNull(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		if (!sp.contains(NAME)) {
			return true;
		}
		return false;
	}

	static void saveScore(Context context, int missionNo, int value) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		if (missionNo == 0) {
			ed.putInt("total", value);
		} else {
			ed.putInt("score" + missionNo, value);
		}
		// commit writes synchronously, so the score is stored before this method returns.
		ed.commit();
	}

	static int loadScore(Context context, int missionNo) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		String name = "";
		if (missionNo == 0) {
			name = "total";
		} else {
			name = "score" + missionNo;
		}
		// A mission with no saved score reads as 0.
		if (!sp.contains(name)) {
			return 0;
		} else {
			return sp.getInt(name, 0);
		}
	}

	static void Clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFNAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		// This removes every key in the file, the total and the "name" key included.
		ed.clear();
		ed.commit();
	}
}
