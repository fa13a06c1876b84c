// Stand-in for the material dialogs colour chooser (not served), under its obfuscated names: a list of
// a few colours that calls the activity (a b_3) back with the one picked; a() answers the title string id.
package com.afollestad.materialdialogs.color;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class b_2 {
	private static final String[] NAMES = {"Red", "Green", "Blue", "Orange"};
	private static final int[] COLORS = {0xFFF44336, 0xFF4CAF50, 0xFF2196F3, 0xFFFF9800};
	private final int title;

	private b_2(int title) {
		this.title = title;
	}

	public interface b_3 {
		void a(b_2 dialog, int color);
	}

	public int a() {
		return title;
	}

	public static void show(final Activity activity, int title) {
		final b_2 dialog = new b_2(title);
		new AlertDialog.Builder(activity).setTitle(title).setItems(NAMES, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				((b_3) activity).a(dialog, COLORS[which]);
			}
		}).show();
	}
}
