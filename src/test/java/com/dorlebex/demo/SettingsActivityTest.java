/*
 * Robolectric tests of the settings screen, each reaching it through open() via the main screen's
 * settings menu item. Helpers find a preference by key in the PreferenceFragment in
 * fragment_container, click it and read the toolbar title, and each test checks a visible effect
 * of a setting.
 */
package com.dorlebex.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.*;
import android.preference.*;
import android.util.TypedValue;
import android.view.*;
import android.widget.*;

import com.dorlebex.demo.activities.*;
import com.myphotomusicplayer.allsongplayerforandroid.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingsActivityTest extends AppTest {
	/** Settings as the main screen's menu opens them. */
	static ActivityController<SettingsActivity> open() {
		View list = MainActivityTest.list(null);
		shadowOf((MainActivity) list.getContext()).clickMenuItem(R.id.action_settings);
		return Robolectric.buildActivity(SettingsActivity.class, MainActivityTest.started(list)).setup();
	}

	static Preference preference(SettingsActivity settings, String key) {
		// findPreference gives null for an unknown key, and click() then dereferences that null.
		return ((PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.fragment_container)).findPreference(key);
	}

	static void click(SettingsActivity settings, String key) {
		preference(settings, key).performClick((PreferenceScreen) null);
	}

	static CharSequence title(SettingsActivity settings) {
		// The cast also accepts the support Toolbar, which extends the framework one.
		return ((Toolbar) settings.findViewById(R.id.toolbar)).getTitle();
	}

	@Test
	public void showsThePhotoFadedUnderAToolbarWhoseUpArrowCloses() {
		SettingsActivity settings = open().get();
		ImageView background = (ImageView) settings.findViewById(R.id.iv_gallary);
		// assertSame requires the very bitmap object left in CropActivity.croppedBitmap, not an
		// equal copy.
		assertSame(CropActivity.croppedBitmap, ((BitmapDrawable) background.getDrawable()).getBitmap());
		// getImageAlpha runs from 0 to 255, so 80 leaves the photo about 31% opaque.
		assertEquals(80, background.getImageAlpha());
		assertEquals("Settings", title(settings));
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
	}

	@Test
	public void darkAndBlackThemesBringTheScreenBackInThem() {
		ActivityController<SettingsActivity> controller = open();
		for (String theme : new String[]{"dark", "black"}) {
			((ListPreference) preference(controller.get(), "theme")).setValue(theme);
			idle(0);
			TypedValue background = new TypedValue();
			// With resolveRefs true, any reference is followed to the final colour, which is
			// stored in data.
			controller.get().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
			assertEquals(theme.equals("black") ? Color.BLACK : 0xFF303030, background.data);
		}
	}

	@Test
	public void pickedColoursTintTheToolbarAndThePlayingSongsTitle() {
		ActivityController<SettingsActivity> controller = open();
		click(controller.get(), "primary_color");
		assertEquals("Primary colour", shadowOf(MainActivityTest.dialog()).getTitle());
		// Item 0 of the chooser's colour list is 0xFFF44336, the toolbar colour asserted below;
		// item 2, picked later for the accent, is 0xFF2196F3.
		shadowOf(MainActivityTest.dialog()).clickOnItem(0);
		idle(0);
		assertEquals(0xFFF44336, ((ColorDrawable) controller.get().findViewById(R.id.toolbar).getBackground()).getColor());
		click(controller.get(), "accent_color");
		shadowOf(MainActivityTest.dialog()).clickOnItem(2);
		View list = MainActivityTest.list(null);
		item(list, 0).performClick();
		idle(200);
		assertEquals(0xFF2196F3, MainActivityTest.title(list, 0).getCurrentTextColor());
	}

	@Test
	public void nowPlayingOpensTheStyleListThatSavesATap() {
		SettingsActivity settings = open().get();
		click(settings, "now_playing");
		SettingsActivity styles = Robolectric.buildActivity(SettingsActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		assertEquals("Now playing", title(styles));
		// The list is reached through two levels of first children, so a change in that view
		// nesting breaks this line.
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) styles.findViewById(R.id.fragment_container)).getChildAt(0)).getChildAt(0);
		assertEquals(0, list.getCheckedItemPosition());
		list.performItemClick(list.getChildAt(2), 2, 2);
		// getInt defaults to 0, so reading 2 shows the single item click stored the style.
		assertEquals(2, PreferenceManager.getDefaultSharedPreferences(styles).getInt("now_playing_style", 0));
	}
}
