/*
 * Hosts the main screen, where a ViewPager of ten pages is kept in step with ten action-bar tabs
 * and a navigation-drawer list, all built from the same tabNames array. onCreate wires things in a
 * fixed order. It loads the shared prefs, attaches a GL surface only while no vendor is stored,
 * starts ad loading and schedules the alarm once. Then it builds the drawer, the pager and the
 * tabs. Tab selections, drawer clicks and MainPageChangeListener all drive the pager. Static
 * getters give other classes, such as the MainRenderer built with this activity, the prefs, the
 * vendor string and this instance's views.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAdRequest;
import com.calrolin.droidhardwareinfo.util.NavDrawerItem;
import com.calrolin.droidhardwareinfo.util.NavDrawerListAdapter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener {

	// Declare the Alarm
	CPUXAlarmReceiver alarmReceiver = new CPUXAlarmReceiver();
	/**
	 * These fields are shared with other classes through the static getters below. The static
	 * ones hold whatever the latest onCreate assigned.
	 */
	private ActionBar actionBar;
	/**
	 * Assigned by every onCreate, so it holds whichever file the most recent instance opened. It
	 * is null until the first onCreate runs.
	 */
	private static SharedPreferences prefs;
	/**
	 * Static, so a value set through setVendor is seen by every instance and survives the activity
	 * being recreated.
	 */
	private static String vendor;
	private TextView vendorView;
	private RelativeLayout rootLayout;
	private GLSurfaceView glView;
	/**
	 * The order here fixes the index used everywhere. Tab i, drawer row i and pager page i all
	 * mean the same screen. For example, index 2 ("Network") is the only start tab honoured, and
	 * indexes 2, 5 and 8 trigger an ad when their tab is selected.
	 */
	private String[] tabNames = { "CPU", "System", "Network", "Battery",
			"Sensors", "Features", "Camera", "Flashlight", "Compass",
			"Magnetometer" };

	/**
	 * Recreated empty by each onCreate before ads are requested, so onBackPressed always finds a
	 * list to size.
	 */
	public static ArrayList appnextAds;
	/**
	 * Built with this activity at construction, but it only draws once onCreate attaches it to a
	 * GL view, which happens while "vendor" is absent from prefs.
	 */
	private GLSurfaceView.Renderer renderer = new MainRenderer(this);
	private ViewPager pager;
	private MainPagerAdapter pagerAdapter;
	private ActionBarDrawerToggle mDrawerToggle;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Stays 0 unless the launching intent carries the "m1" extra.
	 */
	private int startTab;

	/**
	 * Asks for up to 25 ads and hands the results to an AppnextAdsListener that holds this
	 * activity.
	 */
	public void loadAppnextAds() {
		final AppnextAPI api = new AppnextAPI(this, "");
		api.setWillShowLoadingAnimation(true);
		api.setAdListener(new AppnextAdsListener(this));
		api.loadAds(new AppnextAdRequest().setCount(25));

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After super.onBackPressed, isFinishing is true when the back press is closing this
		// activity. Only then, and only when more than four ads are held (5 opens the wall, 4 does
		// not), Appwall starts in a fresh task that replaces this one, with no animation.
		if (isFinishing() && appnextAds.size() > 4) {
			Intent i = new Intent(MainActivity.this, Appwall.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

			startActivity(i);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad SDK is initialised before the layout is inflated.
		StartAppSDK.init(MainActivity.this, "YOUR_STARTAPP_APP_ID", true);

		setContentView(R.layout.activity_main);

		actionBar = getActionBar();
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(null);
		actionBar.setBackgroundDrawable(getApplicationContext().getResources()
				.getDrawable(R.color.blue_color));
		// Setting up action bar.

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		// The prefs file name comes from a string resource and is opened in private mode. This is
		// the object later returned by getSharedPrefs.
		prefs = getSharedPreferences(getString(R.string.preference_file_key),
				Context.MODE_PRIVATE);
		// The GL surface is attached only while no vendor is stored. Otherwise rootLayout,
		// vendorView and glView stay null.
		if (!prefs.contains("vendor")) {
			rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
			vendorView = (TextView) findViewById(R.id.tvVendor);
			glView = new GLSurfaceView(this);
			glView.setRenderer(renderer);
			rootLayout.addView(glView);

		}
		AppBrain.init(this);

		// The list is created before loadAppnextAds runs, so it is never null afterwards.
		appnextAds = new ArrayList<>();
		loadAppnextAds();

		// Start the CPUXAlarmReceiver instance based on a preset
		// variable
		SharedPreferences dataPrefs = getSharedPreferences(
				getString(R.string.preference_data), MODE_PRIVATE);

		// Check if the alarm was already set
		boolean alarmSet = dataPrefs.getBoolean("alarm", false);

		// If it was not set, we will set the alarm now
		if (!alarmSet) {
			// Set the alarm
			alarmReceiver.scheduleAlarm(MainActivity.this);
			// The flag and the two baseline counters are written in one synchronous commit. As a
			// result, later launches find "alarm" set and never reschedule or overwrite the stored
			// starting byte totals.
			SharedPreferences.Editor editor = dataPrefs.edit();
			editor.putBoolean("alarm", true);
			// set alarm values
			editor.putLong("downalarmset", TrafficStats.getMobileRxBytes());
			editor.putLong("upalarmset", TrafficStats.getMobileTxBytes());
			editor.commit();
		}

		// Any "m1" value is stored, but only 2 acts below, and a missing key leaves startTab at 0.
		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			if (extras.containsKey("m1"))
				startTab = extras.getInt("m1", 0);
		}

		// Row positions here match tab and page indexes, because DrawerItemClickListener passes
		// its position straight to the pager.
		navDrawerItems = new ArrayList<NavDrawerItem>();
		navDrawerItems.add(new NavDrawerItem(tabNames[0], R.drawable.cpu1));
		navDrawerItems.add(new NavDrawerItem(tabNames[1], R.drawable.cpu));
		navDrawerItems.add(new NavDrawerItem(tabNames[2], R.drawable.nt));
		navDrawerItems.add(new NavDrawerItem(tabNames[3], R.drawable.battery));
		navDrawerItems.add(new NavDrawerItem(tabNames[4], R.drawable.ses));
		navDrawerItems.add(new NavDrawerItem(tabNames[5], R.drawable.fea));
		navDrawerItems.add(new NavDrawerItem(tabNames[6], R.drawable.came));
		navDrawerItems.add(new NavDrawerItem(tabNames[7], R.drawable.flash));
		navDrawerItems.add(new NavDrawerItem(tabNames[8], R.drawable.cp));
		navDrawerItems.add(new NavDrawerItem(tabNames[9], R.drawable.cs));

		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		mDrawerList.setAdapter(adapter);

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

		// The pager and its adapter must be set before the tabs are added. Adding the first tab
		// selects it and calls onTabSelected, which uses pager.
		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
		pager.setAdapter(pagerAdapter);
		actionBar.setHomeButtonEnabled(true);

		// Opening or closing the drawer invalidates the options menu, so onPrepareOptionsMenu runs
		// again.
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
				R.drawable.menu, R.string.app_name, R.string.app_name) {

			public void onDrawerClosed(View drawerView) {
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}

			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // calls onPrepareOptionsMenu()
			}
		};

		// Each name gets one tab with this activity as listener, so tab positions 0 to 9 follow
		// tabNames.
		for (String name : tabNames) {

			actionBar.addTab(actionBar.newTab().setText(name)
					.setTabListener(this));
		}
		pager.setOnPageChangeListener(new MainPageChangeListener(this));

		mDrawerLayout.setDrawerListener(mDrawerToggle);

		// Only the Network page can be preselected. Any other startTab, including 0, leaves the
		// first page showing.
		if (startTab == 2) {
			pager.setCurrentItem(startTab);
			actionBar.setSelectedNavigationItem(startTab);
		}

		Tracker t = GoogleAnalytics.getInstance(this).newTracker(
				"UA-XXXXXXXX-X");
		t.setTitle("MainActivity");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The drawer toggle gets first refusal on the home-icon tap. The data and battery items set
	 * menuTarget and then call startNewActivity, which reads it. The option item opens a popup
	 * anchored on its own view, and that popup's clicks go to MainMenuItemClickListener. Every
	 * handled case still falls through to super.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...

		switch (item.getItemId()) {
		case R.id.menu_data:
			menuTarget = "Datamonitor";
			startNewActivity();
			break;
		case R.id.menu_battery:
			menuTarget = "Batterymonitor";
			startNewActivity();
			break;
		case R.id.menu_option:
			PopupMenu popup = new PopupMenu(MainActivity.this,
					findViewById(R.id.menu_option));
			MenuInflater inflater = popup.getMenuInflater();
			inflater.inflate(R.menu.popup, popup.getMenu());
			popup.setOnMenuItemClickListener(new MainMenuItemClickListener(
					MainActivity.this));
			popup.show();
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows an ad, then picks the screen from menuTarget, ignoring case. Any other value, such as
	 * the initial empty string, starts nothing.
	 */
	private void startNewActivity() {
		StartAppAd.showAd(getApplicationContext());
		if (menuTarget.equalsIgnoreCase("Datamonitor")) {
			startActivity(new Intent(MainActivity.this, Datamonitor.class));
		} else if (menuTarget.equalsIgnoreCase("Batterymonitor")) {
			startActivity(new Intent(MainActivity.this, Batterymonitor.class));

		}

	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		mDrawerLayout.isDrawerOpen(mDrawerList);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Written just before each startNewActivity call, which is its only reader in this file.
	 */
	String menuTarget = "";

	/* The click listener for ListView in the navigation drawer */
	private class DrawerItemClickListener implements
			ListView.OnItemClickListener {
		/**
		 * The clicked row index is used directly as the pager page, then recorded and the drawer
		 * is closed.
		 */
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			System.out.println("paramInt = " + position);
			pager.setCurrentItem(position);

			selectedPosition = position;
			mDrawerLayout.closeDrawers();

		}
	}

	/**
	 * Holds the last drawer row clicked, starting at 0; only the drawer listener writes it.
	 */
	int selectedPosition = 0;

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();

		ActivityTracker.onActivityResume(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		ActivityTracker.onActivityStart(this);

	}

	/**
	 * The context argument is not used, so the result is the static prefs from the latest
	 * onCreate, or null before one has run.
	 */
	static SharedPreferences getSharedPrefs(Context context) {
		return prefs;
	}

	/**
	 * The instance argument is not used; the value goes to the static field shared by all
	 * instances.
	 */
	static void setVendor(MainActivity mainActivity, String vendor) {
		MainActivity.vendor = vendor;
	}

	static String getVendor(MainActivity mainActivity) {
		return MainActivity.vendor;
	}

	/**
	 * This and the next two getters return null when "vendor" was already stored at onCreate,
	 * because those views are only assigned otherwise.
	 */
	static TextView getVendorView(MainActivity mainActivity) {
		return mainActivity.vendorView;
	}

	static RelativeLayout getRootLayout(MainActivity mainActivity) {
		return mainActivity.rootLayout;
	}

	static GLSurfaceView getGlView(MainActivity mainActivity) {
		return mainActivity.glView;
	}

	static ActionBar getSharedActionBar(MainActivity mainActivity) {
		return mainActivity.actionBar;
	}

	/**
	 * Selecting tab 2, 5 or 8 shows an ad before the pager moves. For example, tapping "Compass"
	 * (index 8) shows the ad, then sets page 8.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction transaction) {

		System.out.println("arg0.getPosition() = " + tab.getPosition());
		if (tab.getPosition() == 2 || tab.getPosition() == 5
				|| tab.getPosition() == 8)
			StartAppAd.showAd(getApplicationContext());
		pager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction transaction) {

	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction transaction) {

	}

}
