// Stand-in for Google's ad SDK (not served): video options, unused by the test ads.
package com.google.android.gms.ads;

public final class VideoOptions {
	public static final class Builder {
		public Builder setStartMuted(boolean startMuted) {
			return this;
		}

		public VideoOptions build() {
			return new VideoOptions();
		}
	}
}
