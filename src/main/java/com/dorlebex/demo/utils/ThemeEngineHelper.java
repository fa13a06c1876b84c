package com.dorlebex.demo.utils;

import android.content.Context;

public class ThemeEngineHelper {
	/**
	 * The theme engine's config key for the current theme: light_theme, dark_theme or black_theme.
	 */
	public static String getThemeKey(Context context) {
		ThemeUtils.init(context);
		return ThemeUtils.getThemeName() + "_theme";
	}
}
