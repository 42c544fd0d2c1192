/*
 * Checks the monitor's sampling. A boot broadcast clears the stored traffic totals and arms a
 * repeating alarm. Each alarm tick runs CPUXSchedulingService, which writes battery and
 * mobile-traffic samples into two preference files. The keys are built from the current calendar,
 * for example day-of-week/hour + "level" or month/day + "daydown", so both tests rebuild them from
 * Calendar when they assert. The first test follows the whole path from boot to stored keys; the
 * second runs one tick directly under a pinned time zone to check how the later hours of the day
 * are cleared.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class MonitorSamplingTest {

	@Test
	public void bootArmsTheAlarmWhoseTickStoresBatteryAndTrafficSamples() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences data = app.getSharedPreferences(app.getString(R.string.preference_data), 0);
		// Seeds a daily total for month 0, day 1, so the boot's wipe has a key to remove.
		data.edit().putLong("0/1daydown", 99).commit();
		// Sticky, so the service's battery reading finds this intent later; level 87 of scale 100
		// is expected back as 0.87.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 87).putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, 4100));
		ShadowTrafficStats.setMobileRxBytes(5000000);
		ShadowTrafficStats.setMobileTxBytes(1000000);

		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot broadcast reaches its receiver through the main looper, so the looper is
		// drained before checking its effects.
		shadowOf(Looper.getMainLooper()).idle();
		// The boot wipes the traffic totals, which restart at boot.
		assertFalse(data.contains("0/1daydown"));
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(
				(AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// 60000 ms, so the alarm ticks once a minute.
		assertEquals(60000, alarm.interval);

		// Firing the alarm's PendingIntent only records a service start, so the test takes the
		// started intent and calls onHandleIntent itself.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		Intent tick = shadowOf(app).getNextStartedService();
		assertEquals(CPUXSchedulingService.class.getName(), tick.getComponent().getClassName());
		Robolectric.buildService(CPUXSchedulingService.class, tick).create().get().onHandleIntent(tick);

		Calendar now = Calendar.getInstance();
		SharedPreferences battery = app.getSharedPreferences(app.getString(R.string.preference_battery), 0);
		String slot = now.get(Calendar.DAY_OF_WEEK) + "/" + now.get(Calendar.HOUR_OF_DAY);
		assertEquals(0.87f, battery.getFloat(slot + "level", 0), 1e-6f);
		assertEquals(315, battery.getInt(slot + "temp", 0));
		assertEquals(4100, battery.getInt(slot + "voltage", 0));
		int day = now.get(Calendar.DAY_OF_MONTH);
		// The mobile received total, 5000000, is stored under both the month key and the month/day
		// key; the sent total, 1000000, goes under the day/hour "hourup" key.
		assertEquals(5000000, data.getLong(now.get(Calendar.MONTH) + "down", 0));
		assertEquals(5000000, data.getLong(now.get(Calendar.MONTH) + "/" + day + "daydown", 0));
		assertEquals(1000000, data.getLong(day + "/" + now.get(Calendar.HOUR_OF_DAY) + "hourup", 0));
		// The first tick after the boot keeps the totals as the starting offset.
		assertEquals(5000000, data.getLong("downalarmset", 0));
	}

	@Test
	public void aTickClearsTheRestOfTheDayWhenTheNextHourHoldsAnOldTotal() {
		TimeZone saved = TimeZone.getDefault();
		// A zone where it is now 10 o'clock, so the next hours are slots of the same day.
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The offset in hours is (10 - utcHour + 36) % 24 - 12, which always falls in -12..11. For
		// utcHour 3 it is 43 % 24 - 12 = 7, so the local time is 10; for utcHour 20 it is 26 % 24
		// - 12 = -10, and 20 - 10 = 10.
		TimeZone.setDefault(new SimpleTimeZone(((10 - utcHour + 36) % 24 - 12) * 3600000, "ten"));
		try {
			Application app = RuntimeEnvironment.getApplication();
			app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
			SharedPreferences data = app.getSharedPreferences(app.getString(R.string.preference_data), 0);
			String day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "/";
			// Older totals for hours 11 and 12 of today, which the tick at hour 10 must zero.
			data.edit().putLong(day + "11hourdown", 7000).putLong(day + "12hourup", 3000).commit();
			ShadowTrafficStats.setMobileRxBytes(5000000);

			Intent tick = new Intent(app, CPUXSchedulingService.class);
			Robolectric.buildService(CPUXSchedulingService.class, tick).create().get().onHandleIntent(tick);
			assertEquals(5000000, data.getLong(day + "10hourdown", 0));
			// The default of -1 separates a key that was written as zero from a key that was
			// removed.
			assertEquals(0, data.getLong(day + "11hourdown", -1));
			assertEquals(0, data.getLong(day + "12hourup", -1));
		} finally {
			// The default zone is process-wide, so it is restored even when an assertion fails.
			TimeZone.setDefault(saved);
		}
	}
}
