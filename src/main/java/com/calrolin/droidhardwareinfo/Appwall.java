/*
 * Lists Appnext ads in a full-screen activity. onCreate either takes ads already held in
 * MainActivity.appnextAds, ordering them by parsed weight and sending an AppBrain conversion
 * event, or requests 25 ads from three random categories through AppnextAPI with an
 * AdsLoadedListener registered. A connectivity check then closes the activity when offline. The
 * menu_refresh item issues a new 30-ad request and shows the loading panel, while menu_infor and
 * the back button finish the activity. Ads, loading panel, activity reference, API object and
 * progress dialog are static fields behind the accessors at the end.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;
import com.appnext.appnextsdk.API.AppnextAdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Reuses MainActivity.appnextAds when it holds more than two entries, and otherwise requests ads.
 */
public class Appwall extends Activity {

	/**
	 * Static, so whatever setProgressDialog stores is the one dialog that onPause, onStop and
	 * onDestroy dismiss and clear.
	 */
	private static ProgressDialog progressDialog;
	ConnectionChecker connectionChecker;
	Boolean connected = false;
	public List categories;
	AppnextAdAdapter adapter;
	ArrayList items;
	ListView listView;
	private RelativeLayout noConnectionLayout;
	private static RelativeLayout loadingPanel;
	private static ArrayList ads;
	/**
	 * Holds the most recently created instance, which getActivityRef returns and onCreate passes
	 * to AppnextAPI.
	 */
	private static Appwall activity;
	private static AppnextAPI appnextApi;

	/**
	 * Non-numeric text such as "abc" yields 1.0f instead of throwing; "2.5" yields 2.5f.
	 */
	public static float parseFloat(String stringValue) {
		try {
			return new Float(stringValue);

		} catch (NumberFormatException ex) {

			return 1.0f;
		}
	}
	
	/**
	 * Shuffles a LinkedList copy and returns a view of its first n elements; n above the list size
	 * throws IndexOutOfBoundsException.
	 */
	public static List pickRandom(List list, int n) {
		List copy = new LinkedList(list);
		Collections.shuffle(copy);
		return copy.subList(0, n);
	}
	
	/**
	 * Drains list in the order findMaxIndex picks, leaving the input empty. Every element must be
	 * an AppnextAd, or the cast throws ClassCastException.
	 */
	public ArrayList selectItems(ArrayList list) {
		ArrayList tempSelectedList = new ArrayList();
		// Counts down from the starting size because each pass removes one element, so it runs
		// once per original element. Example: weights 2, 5, 1 give 5 (index 1), then 2 from [2,
		// 1], then 1, so the result is 5, 2, 1; ads with no positive weight come out in list
		// order, since findMaxIndex then returns 0.
		for (int k = list.size(); k > 0; k--) {
			tempSelectedList.add((AppnextAd) list.get(findMaxIndex(list)));
			// Recomputes the same index as the line above, as the list is unchanged in between.
			list.remove(findMaxIndex(list));
		}
		return tempSelectedList;
	}

	public void updateVisibility() {
		connected = connectionChecker.isConnected();
		if (connected) {
			/* Has connectivity */
			noConnectionLayout.setVisibility(View.GONE);
		} else {
			/* No connectivity */
			loadingPanel.setVisibility(View.GONE);
			noConnectionLayout.setVisibility(View.VISIBLE);
			// Closes the activity right after showing the no-connection layout.
			finish();
		}
	}

	/**
	 * Index of the first strictly greatest weight, parsed from each ad's toString; max starting at
	 * 0 means an empty list or weights all at or below 0 give 0, and ties keep the earlier index.
	 */
	public int findMaxIndex(ArrayList list) {
		int index = 0;
		float max = 0;
		for (int i = 0; i < list.size(); i++) {
			String weight = ((AppnextAd) list.get(i)).toString();
			float weightValue = parseFloat(weight);
			if (weightValue > max) {
				max = weightValue;
				index = i;
			}
		}
		return index;
	}

	/**
	 * Adds 32 fixed names to categories, which onCreate creates just before; a second call would
	 * duplicate every name.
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
	public void onBackPressed() {
		super.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.appwall_layout);
		ActionBar bar = getActionBar();
		// A transparent drawable as action bar icon leaves the icon area empty.
		bar.setIcon(new ColorDrawable(
				getResources().getColor(android.R.color.transparent)));
		// The static list is replaced on every creation, discarding what an earlier instance
		// stored.
		ads = new ArrayList();
		items = new ArrayList();
		activity = this;
		connectionChecker = new ConnectionChecker(this);
		categories = new ArrayList();
		populateCategories();
		loadingPanel = (RelativeLayout) findViewById(R.id.loadingPanel);
		noConnectionLayout = (RelativeLayout) findViewById(R.id.noconnection);
		listView = (ListView) findViewById(R.id.list);

		appnextApi = new AppnextAPI(activity, "YOUR_APPNEXT_PLACEMENT_ID");
		appnextApi.setWillShowLoadingAnimation(true);
		appnextApi.setAdListener(new AdsLoadedListener(this));
		// selectItems drains MainActivity.appnextAds, so the next creation takes the request branch
		// unless something refills it.
		if (MainActivity.appnextAds.size() > 2) {
			/* Enough ads already held by MainActivity */
			ads.clear();
			// The sorted result becomes the adapter's data; the clear above only emptied the list
			// this field held before.
			ads = selectItems(MainActivity.appnextAds);
			loadingPanel.setVisibility(View.GONE);
			adapter = new AppnextAdAdapter(
					activity,
					ads);
			listView.setAdapter(adapter);
	  		// Sent only on this branch, when held ads are displayed here.
	  		AppBrain.getAdvertiserService().sendConversionEvent("appnext_addisplay", 1);
		} else {
			// Covers zero to two held ads; this first request asks for 25 ads, fewer than the 30
			// of a refresh.
			List catzz = pickRandom(categories, 3);
			AppnextAdRequest req = new AppnextAdRequest().setCategoty(
					(String) catzz.get(0)).setCategoty(
					(String) catzz.get(1)).setCategoty(
					(String) catzz.get(2)).setCount(25);
			appnextApi.loadAds(req);
		}

		// Runs after either branch, so offline the activity finishes even when held ads were
		// already placed in the list.
		updateVisibility();
		listView.setOnItemClickListener(new AdItemClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.admenu, menu);
		// Returning true makes the inflated menu show.
		return true;
	}

	@Override
	public void onDestroy() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every item, handled or not, ends with true.
		switch (item.getItemId()) {
		case R.id.menu_infor: {
			finish();
			break;
		}
		case R.id.menu_refresh: {
			List catzz = pickRandom(categories, 3);
			AppnextAdRequest req = new AppnextAdRequest().setCategoty(
					(String) catzz.get(0)).setCategoty(
					(String) catzz.get(1)).setCategoty(
					(String) catzz.get(2)).setCount(30);
			appnextApi.loadAds(req);
			// Shows the loading panel again while the new request runs; its result goes to the
			// listener registered in onCreate.
			loadingPanel.setVisibility(View.VISIBLE);
			break;
		}
		}
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Nulling the static field after dismissal makes the other lifecycle callbacks skip it.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * These accessors read and write static fields, so every instance shares the values.
	 */
	static RelativeLayout getLoadingPanel(Appwall appwall) {
		return loadingPanel;
	}

	static ArrayList getAds(Appwall appwall) {
		return ads;
	}

	static void setAds(Appwall appwall, ArrayList list) {
		ads = list;
	}

	static void setProgressDialog(Appwall appwall,
			ProgressDialog progressDialog) {
		Appwall.progressDialog = progressDialog;
	}

	static Appwall getActivityRef(Appwall appwall) {
		return activity;
	}

	static AppnextAPI getAppnextApi(Appwall appwall) {
		return appnextApi;
	}

	static ProgressDialog getProgressDialog(Appwall appwall) {
		return progressDialog;
	}
}
