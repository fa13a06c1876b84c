// Stand-in for Google's ad SDK (not served): loadAd hands one plain test app-install ad to the listener.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

public final class AdLoader {
	private final NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

	private AdLoader(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
		this.listener = listener;
	}

	/**
	 * Hands a new ad to the listener at once and ignores the request; the SDK loads
	 * asynchronously.
	 */
	public void loadAd(AdRequest request) {
		listener.onAppInstallAdLoaded(new NativeAppInstallAd());
	}

	public static final class Builder {
		private NativeAppInstallAd.OnAppInstallAdLoadedListener listener;

		public Builder(Context context, String adUnitId) {
		}

		public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
			this.listener = listener;
			return this;
		}

		public Builder withNativeAdOptions(NativeAdOptions options) {
			return this;
		}

		public Builder withAdListener(AdListener adListener) {
			return this;
		}

		public AdLoader build() {
			return new AdLoader(listener);
		}
	}
}
