/*
 * Robolectric tests of the splash screen, each started by launch() from the manifest's launcher
 * intent: the promo grid, the interstitial for a new user, the native ad, and Back both offline
 * and online. "Test ad" and "Install" are the texts that NativeAppInstallAd and InterstitialAd
 * give.
 */
package com.dorlebex.demo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.view.*;
import android.widget.*;

import com.dorlebex.demo.activities.*;
import com.dorlebex.demo.eclass.AdScreen;
import com.myphotomusicplayer.allsongplayerforandroid.R;

import org.junit.Test;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

public class SplashscreenTest extends AppTest {
	/** The launcher activity of the manifest, started as the system would. */
	static Splashscreen launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Fails if the manifest's launcher stops being Splashscreen, since every test here starts
		// through it.
		assertEquals(Splashscreen.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Splashscreen.class, launcher).setup().get();
	}

	@Test
	public void promoGridShowsThreeOtherAppsReversedWithIconsAndOpensTheirLinks() throws Exception {
		Splashscreen splash = launch();
		View grid = splash.findViewById(R.id.recyler_grid_ads);
		// Waits for a third item whose icon bitmap is 32 pixels wide, so the data and the icons
		// have both loaded before the checks.
		assertTrue(waitFor(() -> item(grid, 2) != null && ((BitmapDrawable) ((ImageView) item(grid, 2)
				.findViewById(R.id.android_gridview_image_ads)).getDrawable()).getBitmap().getWidth() == 32));
		assertNull(item(grid, 3));
		assertEquals(View.VISIBLE, splash.findViewById(R.id.card_view_adsgrid).getVisibility());
		String[] shown = {"Six", "Four", "Two"};
		for (int i = 0; i < 3; i++) {
			assertEquals(shown[i], ((TextView) item(grid, i).findViewById(R.id.appname_gridview_ads)).getText());
		}
		item(grid, 1).performClick();
		// Item 1 shows "Four", so its click opens the market link of com.example.four.
		assertEquals("market://details?id=com.example.four", shadowOf(splash).getNextStartedActivity().getDataString());
	}

	@Test
	public void newUserSeesTheInterstitialAndAReturningOneTheMainScreen() {
		assertNull(shadowOf(launch()).getNextStartedActivity());
		assertEquals("Test ad", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		// commit writes synchronously, so the next launch sees a returning user; the reset keeps
		// the first launch's dialog out of the null check below.
		RuntimeEnvironment.getApplication().getSharedPreferences("checkbox", 0).edit().putBoolean("isLogin", true).commit();
		ShadowDialog.reset();
		assertEquals(MainActivity.class.getName(), shadowOf(launch()).getNextStartedActivity().getComponent().getClassName());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void nativeAdIsBoundIntoThePlaceholder() {
		View ad = launch().findViewById(R.id.fl_adplaceholder);
		assertEquals("Test ad", ((TextView) ad.findViewById(R.id.appinstall_headline)).getText());
		assertEquals("Install", ((Button) ad.findViewById(R.id.appinstall_call_to_action)).getText());
	}

	@Test
	public void backOfflineAsksBeforeExiting() {
		Splashscreen splash = launch();
		// A null active network makes the connectivity service report no connection.
		shadowOf((ConnectivityManager) splash.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// The negative button goes first; the isFinishing check that opens the next round shows it
		// kept the splash open.
		for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertFalse(splash.isFinishing());
			splash.onBackPressed();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Do you wan to Exit?", shadowOf(dialog).getMessage());
			dialog.getButton(button).performClick();
			idle(0);
		}
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backOnlineSometimesOpensTheExitScreenWhoseExitClosesTheSplash() throws Exception {
		Splashscreen splash = launch();
		// The product list must be loaded first, because the exit screen checked below shows a
		// product's name and link.
		assertTrue(waitFor(() -> !Splashscreen.sortedGridProducts.isEmpty()));
		Intent next = null;
		// Back is pressed until a press starts an activity, at most 60 times; if none does, next
		// stays null.
		for (int i = 0; i < 60 && next == null; i++) {
			splash.onBackPressed();
			next = shadowOf(splash).getNextStartedActivity();
		}
		AdScreen exit = Robolectric.buildActivity(AdScreen.class, next).setup().get();
		// The exit screen's layout is the first child of the content frame; its child 0 holds the
		// product name and child 1 the exit control.
		ViewGroup screen = (ViewGroup) ((ViewGroup) exit.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Three", ((TextView) screen.getChildAt(0)).getText());
		screen.getChildAt(0).performClick();
		assertEquals("market://details?id=com.example.three", shadowOf(exit).getNextStartedActivity().getDataString());
		screen.getChildAt(1).performClick();
		idle(0);
		assertTrue(exit.isFinishing() && splash.isFinishing());
	}
}
