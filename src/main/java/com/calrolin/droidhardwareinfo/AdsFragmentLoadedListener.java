/*
 * Handles the result of an Appnext ad request for Ads_fragment. On success it replaces the
 * fragment's ad list, caps it at 15 entries and installs a fresh AdListAdapter over it; on either
 * outcome it hides the loading panel.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

/**
 * Receives ad-load results and updates the fragment's shared state through Ads_fragment's static
 * accessors.
 */
class AdsFragmentLoadedListener
  implements AppnextAPI.AppnextAdListener
{
  final Ads_fragment fragment;

  AdsFragmentLoadedListener(Ads_fragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onAdsLoaded(ArrayList<AppnextAd> list)
  {
    // The panel is hidden on both success and error, so the spinner never stays up after a
    // response.
    Ads_fragment.getLoadingPanel(this.fragment).setVisibility(View.GONE);
    Ads_fragment.getAdList(this.fragment).clear();
    this.fragment.selectItems(this.fragment.selectItems(list));
    Ads_fragment.setAdList(this.fragment, this.fragment.selectItems(list));
    // subList(15, size).clear() removes index 15 onward in place, keeping at most 15 entries.
    if (Ads_fragment.getAdList(this.fragment).size() > 15)
      Ads_fragment.getAdList(this.fragment).subList(15, Ads_fragment.getAdList(this.fragment).size()).clear();
    // A new adapter is built over the capped list on every load, so rows from an earlier load are
    // not kept.
    this.fragment.adapter = new AdListAdapter(Ads_fragment.getHostActivity(this.fragment), Ads_fragment.getAdList(this.fragment));
    this.fragment.listView.setAdapter(this.fragment.adapter);
    // A conversion event is reported to AppBrain once per successful load, whatever the number of
    // ads.
    AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay", 1);
  }

  @Override
  public void onError(String error)
  {
    // An error leaves the current list and adapter as they were.
    Ads_fragment.getLoadingPanel(this.fragment).setVisibility(View.GONE);
  }
}
