// Stand-in for Google's ad SDK (not served): the test ads have no video.
package com.google.android.gms.ads;

public final class VideoController {
	public boolean hasVideoContent() {
		return false;
	}
}
