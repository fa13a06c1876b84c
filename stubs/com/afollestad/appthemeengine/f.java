// Stand-in for the theme engine's config (not served), under its obfuscated names: b(color) sets the
// primary colour, d(color) the accent colour, d() saves them; e(context, key) answers the accent colour,
// i(context, key) the primary text colour (white on the dark and black themes), primaryColor the primary colour.
package com.afollestad.appthemeengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public final class f {
	private final SharedPreferences.Editor editor;
	private final String key;

	f(Context context, String key) {
		this.editor = prefs(context).edit();
		this.key = key;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("theme_engine", Context.MODE_PRIVATE);
	}

	public f b(int color) {
		editor.putInt(key + "_primary", color);
		return this;
	}

	public f d(int color) {
		editor.putInt(key + "_accent", color);
		return this;
	}

	public void d() {
		editor.commit();
	}

	public static int e(Context context, String key) {
		return prefs(context).getInt(key + "_accent", 0xFFFF4081);
	}

	public static int i(Context context, String key) {
		return key.startsWith("light") ? Color.BLACK : Color.WHITE;
	}

	public static int primaryColor(Context context, String key) {
		return prefs(context).getInt(key + "_primary", 0xFF3F51B5);
	}
}
