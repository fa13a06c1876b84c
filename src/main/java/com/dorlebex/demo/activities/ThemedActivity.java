package com.dorlebex.demo.activities;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.afollestad.appthemeengine.f;
import com.dorlebex.demo.utils.ThemeEngineHelper;

/**
 * The base of themed screens: colours the action bar with the theme engine's primary colour.
 */
public class ThemedActivity extends AppCompatActivity {
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(f.primaryColor(this, ThemeEngineHelper.getThemeKey(this))));
	}
}
