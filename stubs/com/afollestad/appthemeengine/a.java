// Stand-in for the theme engine (not served), under its obfuscated name: a_2 is the interface whose
// f_() gives an activity's theme.
package com.afollestad.appthemeengine;

public final class a {
	public interface a_2 {
		int f_();
	}
}
