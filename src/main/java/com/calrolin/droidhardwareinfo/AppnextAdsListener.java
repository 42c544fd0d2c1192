/*
 * Collects every ad Appnext delivers into MainActivity's static appnextAds list.
 */
package com.calrolin.droidhardwareinfo;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

class AppnextAdsListener implements AppnextAPI.AppnextAdListener {
	final MainActivity activity;

	AppnextAdsListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * addAll appends, so each later load adds to the ads already held and does not replace them.
	 */
	@Override
	public void onAdsLoaded(ArrayList<AppnextAd> ads) {
		// Kept for Back, which opens the app wall once more than four are held.
		MainActivity.appnextAds.addAll(ads);
	}

	/**
	 * An error leaves appnextAds as it is.
	 */
	@Override
	public void onError(String error) {
	}
}
