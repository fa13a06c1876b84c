/*
 * Shows the settings screen. Before inflating its layout it picks a theme from ThemeUtils, fades
 * the shared cropped bitmap in as the background and sometimes calls AdManager.showAd. It then
 * fills the fragment container with either the style selector or the general settings, depending
 * on the intent action. The method a writes a chosen colour through an editor obtained for the
 * current theme key and then recreates the activity.
 */
package com.dorlebex.demo.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;

import com.myphotomusicplayer.allsongplayerforandroid.R;
import com.dorlebex.demo.eclass.AdManager;
import com.dorlebex.demo.fragments.StyleSelectorFragment;
import com.dorlebex.demo.settings.SettingsFragment;
import com.dorlebex.demo.utils.ThemeEngineHelper;
import com.dorlebex.demo.utils.ThemeUtils;

import java.util.Random;

public class SettingsActivity extends ThemedActivity implements com.afollestad.appthemeengine.a.a_2,
        com.afollestad.materialdialogs.color.b_2.b_3 {
    private ImageView backgroundImage;
    private String action;

    @Override
    public void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate and setContentView so the inflated layout
        // uses it; "dark" and "black" each map to their own style, and any other name keeps the
        // default theme.
        ThemeUtils.init(this);
        if (ThemeUtils.getThemeName().equals("dark")) {
            setTheme(R.style.AppThemeNormalDark);
        } else {
            ThemeUtils.init(this);
            if (ThemeUtils.getThemeName().equals("black")) {
                setTheme(R.style.AppThemeNormalBlack);
            }
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);

        backgroundImage = (ImageView) findViewById(R.id.iv_gallary);
        backgroundImage.setImageBitmap(CropActivity.croppedBitmap);
        // ImageView.setAlpha(int) takes 0 to 255, so 80 leaves the background image about 31
        // percent opaque.
        backgroundImage.setAlpha(80);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        action = getIntent().getAction();

        // nextInt(3) yields 0, 1 or 2, so showAd runs on about two of every three visits.
        if (new Random().nextInt(3) != 0) {
            AdManager.showAd(this);
        }

        // The intent must carry an action, and the style selector branch also needs extras with
        // "style_selector_what"; that branch uses the support fragment manager, while
        // SettingsFragment goes through the platform fragment manager.
        if (action.equals("settings_style_selector")) {
            getSupportActionBar().setTitle(R.string.now_playing);
            StyleSelectorFragment fragment = StyleSelectorFragment.newInstance(getIntent().getExtras().getString("style_selector_what"));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        } else {
            getSupportActionBar().setTitle(R.string.settings);
            SettingsFragment fragment = new SettingsFragment();
            getFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final int f_() {
        // Reads "dark_theme" from the default shared preferences, false when absent, to choose
        // between the dark and light styles.
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme", false) ? R.style.AppThemeDark : R.style.AppThemeLight;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.color.b_2 dialog, int color) {
        com.afollestad.appthemeengine.f editor = com.afollestad.appthemeengine.a_2.a(SettingsActivity.this,
                ThemeEngineHelper.getThemeKey(SettingsActivity.this));

        // The value of dialog.a() is matched against the accent and primary colour string ids to
        // pick editor.d(color) or editor.b(color); any other value skips both, but editor.d() and
        // recreate() still run.
        switch (dialog.a()) {
            case R.string.accent_color:
                editor.d(color);
                break;
            case R.string.primary_color:
                editor.b(color);
                break;
        }
        editor.d();
        recreate();
    }

}
