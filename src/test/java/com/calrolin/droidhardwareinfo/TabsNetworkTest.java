/*
 * Checks the Network tab of MainActivity. It shows the connection state, plus download and upload
 * speeds computed once a second from the total traffic counters. Its checkbox starts and stops
 * Netspeed_service, and an AppBrain setting decides whether a more-apps button is shown that opens
 * Appwall. The tests set the counters through ShadowTrafficStats and advance time with idle, so
 * each speed is the counter difference over one second.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.TabsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.appbrain.AppBrain;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class TabsNetworkTest {

	@After
	public void hideMoreApps() {
		AppBrain.getSettings().set("more_apps_button", "hide");
	}

	@Test
	public void networkTabShowsSpeedsEverySecond() {
		ShadowTrafficStats.setTotalRxBytes(1000);
		ShadowTrafficStats.setTotalTxBytes(500);
		MainActivity activity = start();
		showTab(activity, 2);
		ListView list = list(fragment(activity, Network_frag.class));
		String[] labels = { "Data Connection", "Data Type", "Network", "IP adress", "Download Speed", "Upload Speed" };
		for (int i = 0; i < labels.length; i++)
			assertEquals(labels[i], label(list, i));
		// Before a second has passed, the speed reads 0.
		assertEquals("0 B/s", value(list, 4));

		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// One refresh with unchanged counters, so the next second measures only the bytes added
		// below.
		idle(1);
		ShadowTrafficStats.setTotalRxBytes(1000 + 1536);
		ShadowTrafficStats.setTotalTxBytes(500 + 3 * 1024 * 1024);
		idle(1);
		assertEquals("Disconnected", value(list, 0));
		assertEquals("Network unavaiable", value(list, 1));
		// 1536 B in one second is 1.5 KB/s, and 3 × 1024 × 1024 B is 3 MB/s.
		assertEquals("1.5 KB/s", value(list, 4));
		assertEquals("3 MB/s", value(list, 5));
		ShadowTrafficStats.setTotalTxBytes(500 + 3 * 1024 * 1024 + 700);
		idle(1);
		// Only 700 more bytes were sent, so download drops to 0 and upload reads 700 B/s; each
		// second counts only its own bytes.
		assertEquals("0 B/s", value(list, 4));
		assertEquals("700 B/s", value(list, 5));

		AlertDialog dialog = tap(list, 4);
		assertEquals("Download Speed : 0 B/s", shadowOf(dialog).getTitle());
		assertEquals(string(R.string.DownloadSpeed), shadowOf(dialog).getMessage());
		assertTrue(pressOk(dialog));
	}

	@Test
	public void checkboxStartsAndStopsTheSpeedNotification() {
		MainActivity activity = start();
		showTab(activity, 2);
		CheckBox box = (CheckBox) fragment(activity, Network_frag.class).getView().findViewById(R.id.checkbox1);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

		// The first click starts the service and the second stops it.
		box.performClick();
		assertEquals(Netspeed_service.class.getName(), app.getNextStartedService().getComponent().getClassName());
		box.performClick();
		assertEquals(Netspeed_service.class.getName(), app.getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void moreAppsOpensTheAppWallOnlyWhenTheSettingShowsIt() {
		// Hidden explicitly, so this test does not depend on the order in which tests run.
		hideMoreApps();
		MainActivity activity = start();
		showTab(activity, 2);
		assertEquals(View.GONE, fragment(activity, Network_frag.class).getView().findViewById(R.id.moreapps).getVisibility());

		AppBrain.getSettings().set("more_apps_button", "show");
		// Started again so that the tab is built under the new setting.
		activity = start();
		showTab(activity, 2);
		View more = fragment(activity, Network_frag.class).getView().findViewById(R.id.moreapps);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Appwall.class.getName(), next.getComponent().getClassName());
	}
}
