/*
 * Stand-in for the StartApp ad SDK, which no registry here serves: it starts nothing.
 */
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppSDK {

	private StartAppSDK() {
	}

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
