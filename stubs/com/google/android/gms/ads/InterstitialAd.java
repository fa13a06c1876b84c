// Stand-in for Google's ad SDK (not served): the interstitial test ad is a plain dialog.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public final class InterstitialAd {
	private final Context context;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// Reports loaded at once, never a failure.
		listener.onAdLoaded();
	}

	public void show() {
		new AlertDialog.Builder(context).setMessage("Test ad").show();
	}
}
