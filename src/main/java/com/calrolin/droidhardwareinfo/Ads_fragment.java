/*
 * Shows a list of Appnext ads inside a fragment. onCreateView builds a 32-entry category list,
 * picks three distinct categories at random and issues one AppnextAPI request for 30 ads, with an
 * AdsFragmentLoadedListener built from this fragment registered first. A connectivity check then
 * hides either the no-connection layout or the loading panel. The ad list, loading panel, host
 * activity, API object and progress dialog live in static fields, reached through the static
 * accessors at the end, so every instance shares whatever the most recently created fragment set.
 * Each of onStart, onPause and onDestroy dismisses and clears the shared progress dialog.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class Ads_fragment extends Fragment {

	ConnectionChecker connectionChecker;
	Boolean connected = false;
	private String offerWallUrl = "https://admin.appnext.com/offerWallApi.aspx?id=YOUR_APPNEXT_PLACEMENT_ID&cnt=30&type=json";
	AdListAdapter adapter;
	ArrayList items;
	ListView listView;
	private ArrayList adBuffer;
	private RelativeLayout noConnectionLayout;
	private static AppnextAPI appnextApi;
	/**
	 * Static, so a dialog stored through setProgressDialog is the one that the lifecycle callbacks
	 * of any instance dismiss.
	 */
	private static ProgressDialog progressDialog;
	private static RelativeLayout loadingPanel;
	private static FragmentActivity hostActivity;
	public List categories;
	private static ArrayList adList;

	/**
	 * Parses a weight string; text that is not a number, such as "abc", yields 1.0f instead of
	 * throwing, while "2.5" yields 2.5f.
	 */
	public static float parseFloat(String stringValue) {
		try {
			return new Float(stringValue);
		} catch (NumberFormatException ex) {
			return 1.0f;
		}
	}

	/**
	 * Shuffles a LinkedList copy and returns a view of its first n elements, so the caller's list
	 * keeps its order; n larger than the list size throws IndexOutOfBoundsException.
	 */
	public static List pickRandom(List list, int n) {
		List copy = new LinkedList(list);
		Collections.shuffle(copy);
		return copy.subList(0, n);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the static reference after dismissing lets later callbacks skip a dialog
		// already dismissed.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onStart() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onStart();
	}

	/**
	 * Appends 32 fixed names; categories must already exist, as onCreateView creates it just
	 * before, and a second call would duplicate every name and allow repeated picks in pickRandom.
	 */
	public void populateCategories() {
		categories.add("Action");
		categories.add("Adventure");
		categories.add("Arcade");
		categories.add("Board");
		categories.add("Business");
		categories.add("Card");
		categories.add("Casino");
		categories.add("Casual");
		categories.add("Comics");
		categories.add("Communications");
		categories.add("Education");
		categories.add("Educational");
		categories.add("Entertainment");
		categories.add("Family");
		categories.add("Finance");
		categories.add("Lifestyle");
		categories.add("Medical");
		categories.add("Music");
		categories.add("Personalization");
		categories.add("Photography");
		categories.add("Productivity");
		categories.add("Puzzle");
		categories.add("Racing");
		categories.add("Shopping");
		categories.add("Simulation");
		categories.add("Social");
		categories.add("Sports");
		categories.add("Strategy");
		categories.add("Tools");
		categories.add("Trivia");
		categories.add("Weather");
		categories.add("Word");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.ads, container, false);
		adBuffer = new ArrayList();
		items = new ArrayList();
		hostActivity = getActivity();
		connectionChecker = new ConnectionChecker(hostActivity);
		categories = new ArrayList();
		populateCategories();
		// Replaces the shared static ad list on each view creation, discarding ads any earlier
		// instance stored there.
		adList = new ArrayList();
		loadingPanel = (RelativeLayout) root.findViewById(R.id.loadingPanel);
		noConnectionLayout = (RelativeLayout) root.findViewById(R.id.noconnection);
		listView = (ListView) root.findViewById(R.id.list);

		appnextApi = new AppnextAPI(hostActivity, "YOUR_APPNEXT_PLACEMENT_ID");
		appnextApi.setWillShowLoadingAnimation(true);
		appnextApi.setAdListener(new AdsFragmentLoadedListener(this));

		// Three distinct names, since pickRandom draws without replacement from 32 unique entries.
		List catzz = pickRandom(categories, 3);
		AppnextAdRequest req = new AppnextAdRequest().setCategoty(
				String.valueOf(catzz.get(0))).setCategoty(
				(String) catzz.get(1)).setCategoty(
				(String) catzz.get(2)).setCount(30);
		// Results come back through the AdsFragmentLoadedListener set above.
		appnextApi.loadAds(req);

		// Runs after the request is issued; offline it hides the loading panel and shows the
		// no-connection layout.
		updateVisibility();
		listView.setOnItemClickListener(new AdsItemClickListener(this));
		return root;
	}

	
	/**
	 * Moves only the highest-weighted ad into a new one-element list and removes it from the
	 * caller's list; an empty input gives an empty result and leaves the input untouched. Both
	 * findMaxIndex calls see the same unchanged list, so they return the same index. Every element
	 * must be an AppnextAd or the cast throws ClassCastException.
	 */
	public ArrayList selectItems(ArrayList list) {
		ArrayList tempSelectedList = new ArrayList();

		if (list.size() > 0) {
			tempSelectedList.add((AppnextAd) list.get(findMaxIndex(list)));
			list.remove(findMaxIndex(list));
		}
		return tempSelectedList;
	}

	
	
	public void updateVisibility() {
		// Stores the result in connected; when connected the loading panel is left as it is.
		connected = connectionChecker.isConnected();
		if (connected) {
			/* Has connectivity */
			noConnectionLayout.setVisibility(View.GONE);
		} else {
			/* No connectivity */
			loadingPanel.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
		}
	}

	
	
	/**
	 * Returns the index of the first ad whose parsed toString weight is strictly greatest; because
	 * max starts at 0, an empty list or one with no positive weight gives 0. Example: "abc", "3",
	 * "3" parse to 1.0, 3.0, 3.0 and give index 1, since the later tie fails the strict test.
	 */
	public int findMaxIndex(ArrayList list) {
		int size = list.size();
		float max = 0;
		int index = 0;
		for (int i = 0; i < size; i++) {
			String itemWeight = ((AppnextAd) list.get(i)).toString();
			float itemWeightValue = parseFloat(itemWeight);
			if (itemWeightValue > max) {
				max = itemWeightValue;
				index = i;
			}
		}
		return index;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Like every accessor below, this works on class-wide static state shared by all instances,
	 * not on a per-fragment value.
	 */
	public static ArrayList getAdList(Ads_fragment fragment) {
		return adList;
	}

	public static RelativeLayout getLoadingPanel(Ads_fragment fragment) {
		return loadingPanel;
	}

	static FragmentActivity getHostActivity(Ads_fragment fragment) {
		return hostActivity;
	}

	static void setAdList(Ads_fragment fragment,
			ArrayList list) {
		adList = list;
	}

	static void setProgressDialog(Ads_fragment fragment,
			ProgressDialog progressDialog) {
		Ads_fragment.progressDialog = progressDialog;
	}

	static AppnextAPI getAppnextApi(Ads_fragment fragment) {
		return appnextApi;
	}

	static ProgressDialog getProgressDialog(Ads_fragment fragment) {
		return progressDialog;
	}
}
