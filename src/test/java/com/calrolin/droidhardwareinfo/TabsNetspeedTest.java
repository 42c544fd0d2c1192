/*
 * Checks Netspeed_service. It runs a worker thread that reads the total traffic counters and posts
 * a notification with download and upload speed, total data and elapsed time. Because the worker
 * waits on the device clock, shownWhen advances the main looper and sleeps in turns until the
 * notification reads as expected. The test also checks three other things: destroying the service
 * stops the worker and removes the notification, a restart does not count traffic made while
 * stopped, and tapping the notification opens MainActivity on the network tab.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.TabsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TabsNetspeedTest {

	/**
	 * The notification's views as the status bar shows them, once textView1 reads as expected. The
	 * worker waits on the device clock, which moves only with the main looper.
	 */
	private static View shownWhen(ShadowNotificationManager manager, String download) throws Exception {
		View shown = null;
		// Up to 100 rounds, each of 250 ms device time and 100 ms real time, so the worker thread
		// gets to run; that is 25 s of device time before giving up.
		for (int tries = 0; tries < 100; tries++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			Notification n = manager.getNotification(15275);
			// contentView is inflated against the application to read the texts the status bar
			// would show; a missing notification counts as no match.
			shown = n == null ? null : n.contentView.apply(RuntimeEnvironment.getApplication(), null);
			if (shown != null && download.equals(((TextView) shown.findViewById(R.id.textView1)).getText().toString()))
				return shown;
			Thread.sleep(100);
		}
		throw new AssertionError("no notification shows " + download);
	}

	private static String text(View shown, int id) {
		return ((TextView) shown.findViewById(id)).getText().toString();
	}

	@Test
	public void notificationShowsTheSpeedAndOpensTheNetworkTab() throws Exception {
		ShadowNotificationManager manager = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE));
		ShadowTrafficStats.setTotalRxBytes(10000);
		ShadowTrafficStats.setTotalTxBytes(20000);
		ServiceController<Netspeed_service> service = Robolectric.buildService(Netspeed_service.class).create();
		// The first sample only records the totals, so the speed reads 0.
		shownWhen(manager, "Dnload Speed : 0 B/s");
		// 2048 more bytes received within one second give 2 KB/s.
		ShadowTrafficStats.setTotalRxBytes(10000 + 2048);
		View shown = shownWhen(manager, "Dnload Speed : 2 KB/s");
		assertEquals("Upload Speed : 0 B/s", text(shown, R.id.textView2));
		// Data is received plus sent: 12048 + 20000 = 32048 bytes, shown as 31 KB.
		assertEquals("Data : 31 KB", text(shown, R.id.textView4));
		// Kept so its content intent can be read after the service is gone.
		Notification notification = manager.getNotification(15275);
		// Stopped just after an update, so the worker is waiting and posts nothing more.
		service.destroy();
		assertFalse(Netspeed_service.running);
		assertNull(manager.getNotification(15275));

		// Started again: the traffic since the stop is not one second's speed, and the time
		// starts from zero.
		ShadowTrafficStats.setTotalRxBytes(10000 + 2048 + (1 << 20));
		ServiceController<Netspeed_service> again = Robolectric.buildService(Netspeed_service.class).create();
		// The elapsed time starts again from zero, so the first value shown is one second, "00:1".
		assertEquals("00:1", text(shownWhen(manager, "Dnload Speed : 0 B/s"), R.id.textView3));
		again.destroy();

		// The last saved intent is the one the notification launches.
		Intent[] tapped = shadowOf(notification.contentIntent).getSavedIntents();
		MainActivity activity = start(tapped[tapped.length - 1]);
		// Pager item 2 is the network tab.
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("Download Speed", label(list(fragment(activity, Network_frag.class)), 4));
	}

	@Test
	public void elapsedTimeShowsHoursOnlyWhenThereAreAny() {
		// Under a minute only the seconds are shown, then minutes:seconds, then
		// hours:minutes:seconds; 3725000 ms is 1 h 2 min 5 s.
		assertEquals("00:5", Netspeed_service.formatDuration(5000));
		assertEquals("2:5", Netspeed_service.formatDuration(125000));
		assertEquals("1:0:5", Netspeed_service.formatDuration(3605000));
		assertEquals("1:2:5", Netspeed_service.formatDuration(3725000));
	}
}
