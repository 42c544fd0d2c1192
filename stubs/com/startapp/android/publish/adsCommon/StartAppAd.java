/*
 * Stand-in for StartApp's interstitial ads, which no registry here serves: it shows nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public final class StartAppAd {

	private StartAppAd() {
	}

	public static void showAd(Context context) {
	}
}
