// Stand-in for Google's ad SDK (not served): the frame that holds an app-install ad's views.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAppInstallAdView extends FrameLayout {
	private View headlineView, callToActionView, iconView;

	public NativeAppInstallAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public View getIconView() {
		return iconView;
	}

	public void setIconView(View view) {
		iconView = view;
	}

	public void setMediaView(MediaView view) {
	}

	/**
	 * Empty here; the SDK's version registers the ad for click and impression tracking.
	 */
	public void setNativeAd(NativeAd ad) {
	}
}
