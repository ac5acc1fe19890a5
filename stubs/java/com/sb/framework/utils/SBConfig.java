/* Stand-in for the outside "sb" framework's settings: SharedPreferences in the file named by SB. */
package com.sb.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sb.framework.SB;

public class SBConfig {

	public static SBConfig getInstance() {
		return new SBConfig();
	}

	private SharedPreferences prefs() {
		return SB.context.getSharedPreferences(SB.sharedPreferenceFileName, Context.MODE_PRIVATE);
	}

	public boolean get(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	public String get(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public void put(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	public void put(String key, String value) {
		prefs().edit().putString(key, value).apply();
	}
}
