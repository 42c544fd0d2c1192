/*
 * Robolectric tests for the Appwall screen and for the back-press path from MainActivity into it.
 * Ads come from two places: AppnextAPI.putAds, which sets what the ad service returns, and
 * MainActivity.appnextAds, the static list of held ads. The static helpers are shared with the
 * other ad tests: ads builds numbered ads, weighted makes an ad whose toString gives its weight,
 * idle advances the main looper, and showFromPopup drives the Options popup. The @After step
 * empties the service ads between tests.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsAppwallTest {

	/**
	 * Builds n ads titled "App 1" to "App n", each described as "About app i"; an n of 0 gives an
	 * empty list.
	 */
	static List<AppnextAd> ads(int n) {
		List<AppnextAd> list = new ArrayList<AppnextAd>();
		for (int i = 1; i <= n; i++)
			list.add(new AppnextAd("App " + i, "About app " + i));
		return list;
	}

	/** An ad whose weight, which the lists read from its toString, is the given number. */
	static AppnextAd weighted(String title, final String weight) {
		// Anonymous subclass, so only toString changes while the title and description stay as
		// given.
		return new AppnextAd(title, "About " + title) {
			@Override
			public String toString() {
				return weight;
			}
		};
	}

	static void idle() {
		// Advances the main looper by 100 ms, so posted and short-delayed tasks such as ad loads
		// and dialog dismissals run before the asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static String rowText(ListView list, int row, int id) {
		// row is the index of a child already laid out in the ListView, not an adapter position.
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	/** Opens the main screen's Options popup and picks the item, as a user does. */
	static ActivityController<MainActivity> showFromPopup(int itemId) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		// Opens the popup from the Options action; getLatestPopupMenu then returns that popup.
		shadowOf(controller.get()).clickMenuItem(R.id.menu_option);
		PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
		// Passes the item found by id to the popup's own click listener, the same path a tap on it
		// takes.
		shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
		idle();
		return controller;
	}

	private static int visibility(Activity activity, int id) {
		return activity.findViewById(id).getVisibility();
	}

	@After
	public void noAds() {
		// Empties the service ads after each test, so ads set in one test do not reach the next.
		AppnextAPI.putAds(new ArrayList<AppnextAd>());
	}

	@Test
	public void backAfterLoadedAdsOpensWallWithThoseAds() {
		// Six ads are set before MainActivity starts, so its load fills the held list that the
		// back press hands to the wall.
		AppnextAPI.putAds(ads(6));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		main.onBackPressed();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(Appwall.class.getName(), opened.getComponent().getClassName());

		// Setting no ads here shows that the six rows come from the held ads, not from a new
		// request.
		AppnextAPI.putAds(ads(0));
		Appwall wall = Robolectric.buildActivity(Appwall.class, opened).setup().get();
		idle();
		ListView list = (ListView) wall.findViewById(R.id.list);
		assertEquals(6, list.getAdapter().getCount());
		assertEquals("App 1", rowText(list, 0, R.id.title));
		assertEquals("About app 1", rowText(list, 0, R.id.desc));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.icon).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.arrow).getVisibility());
		// The motive view is hidden on ad rows.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.motive).getVisibility());
		assertEquals(View.GONE, visibility(wall, R.id.loadingPanel));
		assertEquals(View.GONE, visibility(wall, R.id.noconnection));
		// The wall took the held ads, so the next one asks the service.
		assertEquals(0, MainActivity.appnextAds.size());
	}

	@Test
	public void theWallListsHeldAdsHeaviestFirst() {
		// Weights 2, 7 and 4 must give the order App 2 (7), App 3 (4), App 1 (2). The ArrayList
		// wrapper lets the wall remove ads from the list.
		MainActivity.appnextAds = new ArrayList(Arrays.asList(weighted("App 1", "2"), weighted("App 2", "7"),
				weighted("App 3", "4")));
		ListView list = (ListView) Robolectric.buildActivity(Appwall.class).setup().get().findViewById(R.id.list);
		idle();
		assertEquals("App 2", rowText(list, 0, R.id.title));
		assertEquals("App 3", rowText(list, 1, R.id.title));
		assertEquals("App 1", rowText(list, 2, R.id.title));
	}

	@Test
	public void withFewHeldAdsTheWallAsksTheServiceAndKeepsTwenty() {
		// Two held ads are too few for the wall, so it asks the service for more.
		MainActivity.appnextAds = new ArrayList(ads(2));
		AppnextAPI.putAds(ads(30));
		ActivityController<Appwall> controller = Robolectric.buildActivity(Appwall.class).setup();
		Appwall wall = controller.get();
		idle();
		ListView list = (ListView) wall.findViewById(R.id.list);
		// 25 asked for, at most 20 kept; the two held ads stay where they were.
		assertEquals(20, list.getAdapter().getCount());
		assertEquals(2, MainActivity.appnextAds.size());
		assertEquals(View.GONE, visibility(wall, R.id.loadingPanel));

		// Refresh replaces the rows with a fresh request, so three ads from the service give three
		// rows.
		AppnextAPI.putAds(ads(3));
		wall.onOptionsItemSelected(new RoboMenuItem(R.id.menu_refresh));
		// The spinner shows at once and hides after the looper runs the load.
		assertEquals(View.VISIBLE, visibility(wall, R.id.loadingPanel));
		idle();
		assertEquals(View.GONE, visibility(wall, R.id.loadingPanel));
		assertEquals(3, list.getAdapter().getCount());

		// Tapping an ad shows a progress dialog, and pausing the activity dismisses it.
		shadowOf(list).performItemClick(2);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading. Please wait...", shadowOf(dialog).getMessage().toString());
		controller.pause();
		assertFalse(dialog.isShowing());

		// The info action finishes the wall.
		wall.onOptionsItemSelected(new RoboMenuItem(R.id.menu_infor));
		assertTrue(wall.isFinishing());
	}

	@Test
	public void anErrorLeavesTheSpinnerAndNoRows() {
		// With no held ads and no service ads the test expects no adapter, a visible spinner, and
		// a wall that is still open.
		MainActivity.appnextAds = new ArrayList();
		Appwall wall = Robolectric.buildActivity(Appwall.class).setup().get();
		idle();
		assertNull(((ListView) wall.findViewById(R.id.list)).getAdapter());
		assertEquals(View.VISIBLE, visibility(wall, R.id.loadingPanel));
		assertFalse(wall.isFinishing());
	}

	@Test
	public void withoutAConnectionTheWallShowsThePanelAndCloses() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the wall shows the no-connection panel and finishes, even with
		// five ads held.
		shadowOf(cm).setActiveNetworkInfo(null);
		MainActivity.appnextAds = new ArrayList(ads(5));
		Appwall wall = Robolectric.buildActivity(Appwall.class).setup().get();
		assertEquals(View.VISIBLE, visibility(wall, R.id.noconnection));
		assertEquals(View.GONE, visibility(wall, R.id.loadingPanel));
		assertTrue(wall.isFinishing());
	}
}
