/*
 * Checks two screens that read collected data. SIMinfo lists today's per-hour mobile totals from
 * the data preferences, and ProcessActivity shows the CPU share busy between two /proc/stat
 * samples. The SIMinfo test seeds keys of the form day/hour + "hourdown"/"hourup" before building
 * the activity, because the list is filled during setup.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MonitorUsageTest {

	/**
	 * Reads a row's TextView as a plain string.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void simInfoListsTodaysDownloadPerHour() {
		String today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "/";
		SharedPreferences data = RuntimeEnvironment.getApplication().getSharedPreferences(
				RuntimeEnvironment.getApplication().getString(R.string.preference_data), 0);
		// 1 << 20 = 1048576 and 1 << 19 = 524288 bytes at hour 3; 3 << 20 and 4 << 20 are the
		// running totals at hours 4 and 6.
		data.edit().putLong(today + "3hourdown", 1 << 20).putLong(today + "3hourup", 1 << 19)
				.putLong(today + "4hourdown", 3 << 20).putLong(today + "6hourdown", 4 << 20).commit();
		SIMinfo activity = Robolectric.buildActivity(SIMinfo.class).setup().get();

		ListView list = (ListView) activity.findViewById(R.id.listView1);
		// 24 rows of the stored totals per hour, then one row per hour after the first reading.
		assertEquals(26, list.getAdapter().getCount());
		// Rows 0 to 23 are the hours by index and show the raw stored byte counts for down and up.
		View hour3 = list.getAdapter().getView(3, null, list);
		assertEquals("1048576", text(hour3, R.id.notice));
		assertEquals("524288", text(hour3, R.id.date));
		// Row 24 is the first difference row: hour 4's 3 MB minus hour 3's 1 MB gives "2 MB".
		View hour4 = list.getAdapter().getView(24, null, list);
		assertEquals("4", text(hour4, R.id.notice));
		assertEquals("2 MB", text(hour4, R.id.date));
		// Row 25 skips the empty hour 5 and compares hour 6 with hour 4: 4 MB minus 3 MB gives "1
		// MB".
		View hour6 = list.getAdapter().getView(25, null, list);
		assertEquals("6", text(hour6, R.id.notice));
		assertEquals("1 MB", text(hour6, R.id.date));
	}

	@Test
	public void processActivityShowsTheCpuShareBusyBetweenTwoProcStatSamples() throws Exception {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(
				new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50));
		// Keeps one core busy while the activity samples /proc/stat.
		final boolean[] stop = { false };
		// stop is a one-element array, so the anonymous Runnable sees the flag change after it was
		// created.
		Thread busy = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!stop[0]) {
					Thread.onSpinWait();
				}
			}
		});
		busy.start();
		ProcessActivity activity;
		try {
			activity = Robolectric.buildActivity(ProcessActivity.class).setup().get();
		} finally {
			stop[0] = true;
			busy.join();
		}

		float usage = Float.parseFloat(
				((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		// The share must lie in (0, 1]; the parsed value is the failure message.
		assertTrue(String.valueOf(usage), usage > 0f && usage <= 1f);
	}
}
