package com.dorlebex.demo.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The "theme" setting: light (the default), dark or black.
 */
public class ThemeUtils {
	private static String themeName;

	public static void init(Context context) {
		themeName = PreferenceManager.getDefaultSharedPreferences(context).getString("theme", "light");
	}

	public static String getThemeName() {
		return themeName;
	}
}
