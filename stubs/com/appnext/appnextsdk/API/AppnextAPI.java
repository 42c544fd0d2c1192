/*
 * Stand-in for the Appnext ad network, which no registry here serves. No ad is fetched: a load
 * answers, on the main thread, with the ads a test put in (at most the request's count), or with
 * an error when there are none, which is always the case outside tests. Clicks and e-mails go
 * nowhere.
 */
package com.appnext.appnextsdk.API;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AppnextAPI {

	public interface AppnextAdListener {
		void onAdsLoaded(ArrayList<AppnextAd> ads);

		void onError(String error);
	}

	private static final List<AppnextAd> available = new ArrayList<AppnextAd>();

	private AppnextAdListener listener;

	public AppnextAPI(Context context, String placementId) {
	}

	/** For tests only: the ads every later load answers with. */
	public static void putAds(List<AppnextAd> ads) {
		available.clear();
		available.addAll(ads);
	}

	public void setWillShowLoadingAnimation(boolean show) {
	}

	public void setAdListener(AppnextAdListener listener) {
		this.listener = listener;
	}

	public void loadAds(AppnextAdRequest request) {
		final AppnextAdListener target = listener;
		final ArrayList<AppnextAd> ads = new ArrayList<AppnextAd>(
				available.subList(0, Math.min(request.getCount(), available.size())));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target == null)
					return;
				if (ads.isEmpty())
					target.onError("No Ads");
				else
					target.onAdsLoaded(ads);
			}
		});
	}

	public void adClicked(AppnextAd ad) {
	}

	public void sendEmail(AppnextAd ad) {
	}
}
