// Stand-in for Google's ad SDK (not served): the plain test app-install ad, with a blue square icon and no video.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.List;

public class NativeAppInstallAd extends NativeAd {
	public interface OnAppInstallAdLoadedListener {
		void onAppInstallAdLoaded(NativeAppInstallAd ad);
	}

	public CharSequence getHeadline() {
		return "Test ad";
	}

	public CharSequence getCallToAction() {
		return "Install";
	}

	public Image getIcon() {
		return new Image() {
			@Override
			public Drawable getDrawable() {
				return new ColorDrawable(Color.BLUE);
			}
		};
	}

	public List<Image> getImages() {
		return new ArrayList<>();
	}

	public VideoController getVideoController() {
		return new VideoController();
	}
}
