/*
 * Checks the Battery tab of MainActivity. A sticky ACTION_BATTERY_CHANGED intent is sent first,
 * then the TabsScreen helpers show the tab, and its six rows are compared with the values the
 * intent carries. Tapping a row opens a dialog titled "label : value".
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.TabsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabsBatteryTest {

	@Test
	public void batteryTabShowsTheStickyBroadcastAndExplainsARow() {
		Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
		battery.putExtra(BatteryManager.EXTRA_LEVEL, 45);
		battery.putExtra(BatteryManager.EXTRA_SCALE, 60);
		battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 312);
		battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4012);
		battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
		battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL);
		battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
		// Sticky, so the tab still receives this intent when it registers after the send.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);

		MainActivity activity = start();
		showTab(activity, 3);
		Battery_frag tab = fragment(activity, Battery_frag.class);
		ListView list = list(tab);
		// Level 45 of scale 60 is 75.0 %. Temperature 312 in tenths is 31.2 °C, and 31.2 × 9/5 +
		// 32 = 88.16, shown as 88.2 °F.
		String[][] rows = { { "Battery Level", "75.0 %" }, { "Battery Temperature", "31.2 °C   ( 88.2 °F )" },
				{ "Battery Voltage", "4012 mV" }, { "Battery Technology", "Li-ion" }, { "Battery Status", "Charging" },
				{ "Power Source", "USB" } };
		assertEquals(rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			assertEquals(rows[i][0], label(list, i));
			assertEquals(rows[i][1], value(list, i));
		}
		// The more-apps button stays hidden on this tab.
		assertEquals(View.GONE, tab.getView().findViewById(R.id.moreapps).getVisibility());

		// A row with no help string opens a dialog with an empty message.
		AlertDialog dialog = tap(list, 2);
		assertEquals("Battery Voltage : 4012 mV", shadowOf(dialog).getTitle());
		assertEquals("", shadowOf(dialog).getMessage());
		assertTrue(pressOk(dialog));
	}
}
