/*
 * Receives the loaded Appnext ads and hides the loading panel. It stores the result on the
 * Appwall, capped at 20 entries. It then installs a new AppnextAdAdapter on the Appwall's list
 * view and records an AppBrain display event.
 */
package com.calrolin.droidhardwareinfo;

import android.util.Log;
import android.view.View;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

class AdsLoadedListener implements AppnextAPI.AppnextAdListener {
	final Appwall appwall;

	AdsLoadedListener(Appwall appwall) {
		this.appwall = appwall;
	}

	@Override
	public void onAdsLoaded(ArrayList<AppnextAd> result) {
		Appwall.getLoadingPanel(appwall).setVisibility(View.GONE);
		Log.d("All Products: ", "success");
		Appwall.getAds(appwall).clear();
		Appwall.setAds(appwall, result);
		int size = Appwall.getAds(appwall).size();

		// Keep at most 20 ads
		if(size > 20){
			// Clearing the subList removes entries from the stored list itself: with 35 ads,
			// indices 20 to 34 go and 20 remain.
			Appwall.getAds(appwall).subList(20, size).clear();
		}		
		appwall.adapter = new AppnextAdAdapter(Appwall.getActivityRef(appwall), Appwall.getAds(appwall));
		appwall.listView.setAdapter(appwall.adapter);

		AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay",1);
	}
	
	@Override
	public void onError(String result) {
	}
}
