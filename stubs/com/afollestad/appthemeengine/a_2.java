// Stand-in for the theme engine (not served), under its obfuscated name: a(context, key) opens the
// config editor of a theme key.
package com.afollestad.appthemeengine;

import android.content.Context;

public final class a_2 {
	public static f a(Context context, String key) {
		return new f(context, key);
	}
}
