/*
 * Handles taps on an Ads_fragment's ad list. Position 0 asks the ad API for a fresh batch of ads
 * and shows the loading panel. Any other position reports a click and a mail-out for the matching
 * ad, logs a conversion and shows a cancelable progress dialog. All state lives on the fragment
 * and is reached through its static accessors.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.AdapterView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

class AdsItemClickListener implements AdapterView.OnItemClickListener {
    final Ads_fragment adsFragment;

    AdsItemClickListener(Ads_fragment adsFragment) {
        this.adsFragment = adsFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int pos, long id) {
        // Row 0 is not an ad, so ad rows are offset by one: a tap at position 3 reads index 2 of
        // the ad list.
        if (pos > 0) {
            AppnextAd ad = (AppnextAd) Ads_fragment.getAdList(adsFragment).get(pos - 1);
            Ads_fragment.getAppnextApi(adsFragment).adClicked(ad);
            Ads_fragment.getAppnextApi(adsFragment).sendEmail(ad);
            AppBrain.getAdvertiserService().sendConversionEvent("appnext_clicks", 1);
            // A new dialog replaces any stored on the fragment, and it is cancelable so the user
            // can back out of the wait.
            Ads_fragment.setProgressDialog(adsFragment, new ProgressDialog(Ads_fragment.getHostActivity(adsFragment)));
            Ads_fragment.getProgressDialog(adsFragment).setMessage("Loading. Please wait...");
            Ads_fragment.getProgressDialog(adsFragment).setIndeterminate(false);
            Ads_fragment.getProgressDialog(adsFragment).setCancelable(true);
            Ads_fragment.getProgressDialog(adsFragment).show();
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(Ads_fragment.getHostActivity(adsFragment));
            Tracker tracker = analytics.newTracker("UA-00000000-0");
            tracker.setAppName("appwall");

        } else {
            // The request below reads picks 0, 1 and 2, so the list returned here must hold at
            // least three entries or get throws.
            List<String> packpicks = Ads_fragment.pickRandom(adsFragment.categories, 3);
            Ads_fragment.getAppnextApi(adsFragment).loadAds(new AppnextAdRequest().setCategoty(packpicks.get(0)).setCategoty(packpicks.get(1)).setCategoty(packpicks.get(2)).setCount(30));
            // The panel is shown after loadAds is called, to cover the wait for the 30 requested
            // ads.
            Ads_fragment.getLoadingPanel(adsFragment).setVisibility(View.VISIBLE);

        }
    }
}
