/*
 * Handles a tap on an Appwall ad row. It reports the click and an email send for that ad through
 * the Appwall's Appnext API and records an AppBrain conversion event. It then shows a cancelable
 * progress dialog that is stored back on the Appwall.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;

class AdItemClickListener implements AdapterView.OnItemClickListener {
	final Appwall appwall;

	AdItemClickListener(Appwall appwall) {
		this.appwall = appwall;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getting values from selected ListItem
		AppnextAd ad = (AppnextAd) Appwall.getAds(appwall).get(position);
		Appwall.getAppnextApi(appwall).adClicked(ad);
		Appwall.getAppnextApi(appwall).sendEmail(ad);
		AppBrain.getAdvertiserService().sendConversionEvent("appnext_clicks",1);

		// Each tap builds a new dialog and replaces the one stored on the Appwall.
		Appwall.setProgressDialog(appwall, new ProgressDialog(Appwall.getActivityRef(appwall)));
		Appwall.getProgressDialog(appwall).setMessage("Loading. Please wait...");
		Appwall.getProgressDialog(appwall).setIndeterminate(false);
		Appwall.getProgressDialog(appwall).setCancelable(true);
		Appwall.getProgressDialog(appwall).show();	
	}
}
