/*
 * Robolectric tests for the ad list fragment opened from the main screen's Options popup. Each
 * test sets service ads with AppnextAPI.putAds before shownAds opens the list. Afterwards, reset
 * clears those ads and the AppBrain motive_text setting. The tests expect a header row followed by
 * one ad, a reload when the header is tapped, and an empty list when there are no ads or no
 * connection.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.AdsAppwallTest.ads;
import static com.calrolin.droidhardwareinfo.AdsAppwallTest.idle;
import static com.calrolin.droidhardwareinfo.AdsAppwallTest.rowText;
import static com.calrolin.droidhardwareinfo.AdsAppwallTest.showFromPopup;
import static com.calrolin.droidhardwareinfo.AdsAppwallTest.weighted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAPI;
import com.appnext.appnextsdk.API.AppnextAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsListTest {

	private ActivityController<MainActivity> main;

	private View shownAds() {
		main = showFromPopup(R.id.popup_apps);
		// Clears the ads once the fragment has loaded, so only an explicit putAds feeds later
		// reloads.
		AppnextAPI.putAds(new ArrayList<AppnextAd>());
		// The fragment sits in android.R.id.content, in place of the main screen's content.
		return main.get().getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
	}

	@After
	public void reset() {
		AppnextAPI.putAds(new ArrayList<AppnextAd>());
		AppBrain.getSettings().set("motive_text", null);
	}

	@Test
	public void popupShowsHeaderAndThePickedAd() {
		AppnextAPI.putAds(ads(3));
		View root = shownAds();
		ListView list = (ListView) root.findViewById(R.id.list);
		assertEquals(View.GONE, root.findViewById(R.id.loadingPanel).getVisibility());
		// Header plus one ad: with three ads from the service, the one shown is the second, App 2.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Download a free app", rowText(list, 0, R.id.title));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.motive).getVisibility());
		// The header row shows the motive view and hides the description.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.desc).getVisibility());
		assertEquals("App 2", rowText(list, 1, R.id.title));
		assertEquals("About app 2", rowText(list, 1, R.id.desc));

		shadowOf(list).performItemClick(1);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Loading. Please wait...", shadowOf(dialog).getMessage().toString());
		// Pausing the activity dismisses the loading dialog.
		main.pause();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void tappingTheHeaderReloadsWithTheSetMotive() {
		// With motive_text set, the header title shows that text.
		AppBrain.getSettings().set("motive_text", "Try these");
		AppnextAPI.putAds(ads(4));
		View root = shownAds();
		ListView list = (ListView) root.findViewById(R.id.list);
		// The heaviest ad is dropped and the next heaviest shown.
		AppnextAPI.putAds(Arrays.asList(weighted("App 1", "3"), weighted("App 2", "9"), weighted("App 3", "1"),
				weighted("App 4", "5")));
		// Row 0 is the header, and tapping it reloads the list instead of opening an ad.
		shadowOf(list).performItemClick(0);
		assertEquals(View.VISIBLE, root.findViewById(R.id.loadingPanel).getVisibility());
		idle();
		assertEquals(View.GONE, root.findViewById(R.id.loadingPanel).getVisibility());
		assertEquals("Try these", rowText(list, 0, R.id.title));
		assertEquals("App 4", rowText(list, 1, R.id.title));
	}

	@Test
	public void noAdsOrNoConnectionLeaveTheListEmpty() {
		View root = shownAds();
		// With no ads from the service, no adapter is set, and both the spinner and the
		// no-connection panel stay hidden.
		assertNull(((ListView) root.findViewById(R.id.list)).getAdapter());
		assertEquals(View.GONE, root.findViewById(R.id.loadingPanel).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.noconnection).getVisibility());

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a network, the same screen shows the no-connection panel.
		shadowOf(cm).setActiveNetworkInfo(null);
		root = shownAds();
		assertEquals(View.VISIBLE, root.findViewById(R.id.noconnection).getVisibility());
		assertEquals(View.GONE, root.findViewById(R.id.loadingPanel).getVisibility());
	}
}
