package com.dorlebex.demo.eclass;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.myphotomusicplayer.allsongplayerforandroid.R;

/**
 * The screen size that the splash screen measures for its promo grid, and the interstitial ad.
 */
public class AdManager {
	public static int screenWidth;
	public static int screenHeight;

	public static void showAd(Activity activity) {
		final InterstitialAd interstitialAd = new InterstitialAd(activity);
		interstitialAd.setAdUnitId(activity.getString(R.string.interstitial_ad));
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				interstitialAd.show();
			}
		});
		interstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
