/*
 * Wraps the private preferences file named settings. getInstance builds a new wrapper on each
 * call, but every wrapper reads and writes that one file.
 */
package com.jalnorix.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings that outlive a run. */
public class PrefsUtils {
	private final SharedPreferences prefs;

	private PrefsUtils(Context context) {
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public static PrefsUtils getInstance(Context context) {
		return new PrefsUtils(context);
	}

	public void putString(String key, String value) {
		// apply changes the value in memory at once and writes the file in the background.
		prefs.edit().putString(key, value).apply();
	}

	public String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

}
