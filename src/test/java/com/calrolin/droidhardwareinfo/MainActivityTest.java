/*
 * Launches MainActivity under Robolectric and checks its navigation, start-up bookkeeping and back
 * handling. Every test starts after a sticky battery broadcast and ends by emptying the static ad
 * list, since MainActivity.appnextAds is filled from it at start. The tab bar, the ViewPager and
 * the drawer list must stay on the same page whichever one moves. Menu and popup items either
 * start an activity, read from the next started intent, or put a fragment in android.R.id.content.
 * Back closes that fragment, finishes the activity, or opens Appwall once more than four ads have
 * loaded.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity start(Intent intent) {
		// setup() runs create through resume, and idling afterwards lets posted work settle before
		// the test reads state.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private MainActivity start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	private static String nextStarted() {
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Each call consumes one started intent, so consecutive calls step through launches in
		// order; null means nothing more was started.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Before
	public void deviceHasBattery() {
		// A sticky broadcast is handed to receivers registered later, so MainActivity finds a
		// battery level of 80 of 100 when it starts.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	@After
	public void clearAds() {
		// putAds is static, so without this a test that loaded five ads would change back handling
		// in the next test.
		AppnextAPI.putAds(Collections.<AppnextAd>emptyList());
	}

	@Test
	public void tabsPagerAndDrawerStayInStep() {
		MainActivity activity = start();
		ActionBar bar = activity.getActionBar();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		assertEquals(10, bar.getTabCount());
		assertEquals("CPU", bar.getTabAt(0).getText());
		assertEquals("Magnetometer", bar.getTabAt(9).getText());
		assertEquals(0, pager.getCurrentItem());

		// Selecting tab 3 must move the pager to page 3; the other direction is checked next with
		// page 6, the Camera tab.
		bar.selectTab(bar.getTabAt(3));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, pager.getCurrentItem());

		pager.setCurrentItem(6);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Camera", bar.getSelectedTab().getText());

		ListView drawer = (ListView) activity.findViewById(R.id.list_slidermenu);
		assertEquals(10, drawer.getCount());
		// A drawer click at position 1, passed with no view, must move both the pager and the
		// selected tab.
		drawer.performItemClick(null, 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals("System", bar.getSelectedTab().getText());
	}

	@Test
	public void onlyStartTabTwoIsHonoured() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
		MainActivity network = start(intent.putExtra("m1", 2));
		assertEquals(2, ((ViewPager) network.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Network", network.getActionBar().getSelectedTab().getText());

		// The same intent is reused, so this extra replaces 2 with 4; any value other than 2
		// leaves the pager on page 0.
		MainActivity other = start(intent.putExtra("m1", 4));
		assertEquals(0, ((ViewPager) other.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void firstStartSchedulesAlarmAndStoresBaselinesOnce() {
		start();
		Context app = RuntimeEnvironment.getApplication();
		SharedPreferences data = app.getSharedPreferences(app.getString(R.string.preference_data), 0);
		// The first start sets the alarm flag, stores both traffic baselines and schedules exactly
		// one alarm.
		assertTrue(data.getBoolean("alarm", false));
		assertTrue(data.contains("downalarmset") && data.contains("upalarmset"));
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());

		// The baseline is overwritten with a marker value, and a second start must keep it,
		// showing the baselines are written only once.
		data.edit().putLong("downalarmset", -7).commit();
		start();
		assertEquals(-7, data.getLong("downalarmset", 0));
	}

	@Test
	public void optionsMenuOpensMonitorsAndPopupOpensEveryOtherScreen() {
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menu_data);
		assertEquals(Datamonitor.class.getName(), nextStarted());
		shadowOf(activity).clickMenuItem(R.id.menu_battery);
		assertEquals(Batterymonitor.class.getName(), nextStarted());

		shadowOf(activity).clickMenuItem(R.id.menu_option);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		assertTrue(shadowOf(popup).isShowing());
		PopupMenu.OnMenuItemClickListener listener = shadowOf(popup).getOnMenuItemClickListener();
		// ids and screens are parallel arrays: the popup item at index i must start the activity
		// at index i, and the listener must report the click as handled.
		int[] ids = { R.id.popup_settings, R.id.popup_widgets, R.id.popup_gpu, R.id.popup_data_usage,
				R.id.popup_cpu_usage, R.id.popup_compass, R.id.popup_feedback };
		Class<?>[] screens = { Sett_ings.class, WidgetoptionActivity.class, GpuActivity.class,
				SIMinfo.class, ProcessActivity.class, CompassActivity.class, Suggestion.class };
		for (int i = 0; i < ids.length; i++) {
			assertTrue(listener.onMenuItemClick(popup.getMenu().findItem(ids[i])));
			assertEquals(screens[i].getName(), nextStarted());
		}

		// The telephony and apps items start no activity; they place a fragment in
		// android.R.id.content, which back removes again.
		listener.onMenuItemClick(popup.getMenu().findItem(R.id.popup_telephony));
		shadowOf(Looper.getMainLooper()).idle();
		Fragment shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(shown instanceof Telephony);
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));

		listener.onMenuItemClick(popup.getMenu().findItem(R.id.popup_apps));
		shadowOf(Looper.getMainLooper()).idle();
		shown = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
		assertTrue(shown instanceof Ads_fragment);
	}

	/**
	 * Builds count placeholder ads named App 0, App 1 and so on; only the count matters to back
	 * handling.
	 */
	private static List<AppnextAd> ads(int count) {
		List<AppnextAd> ads = new ArrayList<AppnextAd>();
		for (int i = 0; i < count; i++)
			ads.add(new AppnextAd("App " + i, "An app"));
		return ads;
	}

	@Test
	public void backOpensAppwallOnlyOnceMoreThanFourAdsLoaded() {
		// Four ads is the boundary case: back finishes the activity without starting anything.
		AppnextAPI.putAds(ads(4));
		MainActivity activity = start();
		assertEquals(4, MainActivity.appnextAds.size());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		assertNull(nextStarted());

		// Five ads makes back start Appwall with FLAG_ACTIVITY_CLEAR_TASK set.
		AppnextAPI.putAds(ads(5));
		activity = start();
		assertEquals(5, MainActivity.appnextAds.size());
		activity.onBackPressed();
		Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Appwall.class.getName(), wall.getComponent().getClassName());
		assertTrue((wall.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
	}

	@Test
	public void backFromAPanelOnlyClosesThePanelEvenWithMoreThanFourAds() {
		// Even with five ads loaded, back while a fragment fills android.R.id.content only pops
		// the fragment; the activity stays and nothing is started.
		AppnextAPI.putAds(ads(5));
		MainActivity activity = start();
		shadowOf(activity).clickMenuItem(R.id.menu_option);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.popup_telephony));
		shadowOf(Looper.getMainLooper()).idle();
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
		assertNull(nextStarted());
		assertFalse(activity.isFinishing());
	}
}
