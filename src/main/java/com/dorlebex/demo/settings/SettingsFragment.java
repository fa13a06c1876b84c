package com.dorlebex.demo.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.afollestad.materialdialogs.color.b_2;
import com.myphotomusicplayer.allsongplayerforandroid.R;

/**
 * The theme, the accent and primary colours (each through the colour chooser) and the now-playing style.
 * A new theme brings the screen back in it.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("accent_color").setOnPreferenceClickListener(this);
		findPreference("primary_color").setOnPreferenceClickListener(this);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onDestroy() {
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		b_2.show(getActivity(), preference.getKey().equals("accent_color") ? R.string.accent_color : R.string.primary_color);
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if ("theme".equals(key)) {
			getActivity().recreate();
		}
	}
}
