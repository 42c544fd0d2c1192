/*
 * Checks navigation between the sensor screens. MainActivity's sensors tab lists each sensor with
 * its type number, and tapping a row starts SensorsActivity with that type in "m1", which then
 * opens on the matching tab. A second test checks two more things: swiping the pager moves the
 * action bar selection, and the rotation page reads its value from the default display.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.view.Surface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.sensors.SensorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class SensorTabTest {

	@Test
	public void sensorsTabListsTheSensorsAndARowOpensItsOwnTab() {
		SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		// The platform type numbers are 1 for the accelerometer and 8 for proximity, and the list
		// shows them beside each name.
		SensorDevice.add(Sensor.TYPE_PROXIMITY, "Prox P");
		// The sticky battery state every device has: the Battery tab beside this one reads it.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Tab 4 of the main screen is the sensors list; the looper drain lets the pager create
		// that page.
		main.getActionBar().setSelectedNavigationItem(4);
		SensorDevice.idle();

		View page = SensorDevice.page(main, 4);
		assertEquals("2 Sensors are avilable on your device",
				((TextView) page.findViewById(R.id.textView1)).getText().toString());
		ListView list = (ListView) page.findViewById(R.id.listView1);
		assertEquals(2, list.getAdapter().getCount());
		// Each row reads as the sensor name = its type number.
		assertEquals("Accel A = 1", SensorDevice.text(list, 0, R.id.notice, R.id.type));
		assertEquals("Prox P = 8", SensorDevice.text(list, 1, R.id.notice, R.id.type));

		// Tapping the second row must start SensorsActivity for the proximity sensor.
		list.performItemClick(SensorDevice.row(list, 1), 1, 1);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SensorsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Sensor.TYPE_PROXIMITY, started.getIntExtra("m1", 0));

		// Type 8 opens the Proximity tab (3), not the Acceleration tab.
		SensorsActivity sensors = Robolectric.buildActivity(SensorsActivity.class, started).setup().get();
		SensorDevice.idle();
		// Both the action bar selection and the pager must stand on tab 3.
		assertEquals(3, sensors.getActionBar().getSelectedNavigationIndex());
		assertEquals(3, ((ViewPager) sensors.findViewById(R.id.pager)).getCurrentItem());
		ListView rows = (ListView) SensorDevice.page(sensors, 3).findViewById(R.id.listView1);
		assertEquals("Name = Prox P", SensorDevice.text(rows, 0, R.id.notice, R.id.date));
		// The proximity range is shown in cm.
		assertEquals("Max Range = 20.0 cm", SensorDevice.text(rows, 1, R.id.notice, R.id.date));
	}

	@Test
	public void swipingSelectsTheMatchingTabAndRotationShowsTheDisplayRotation() {
		// The rotation is set before the activity reads the display.
		shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
		// "m1" = 1 is the accelerometer type, so the activity opens on its first tab.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorsActivity.class).putExtra("m1", 1);
		SensorsActivity sensors = Robolectric.buildActivity(SensorsActivity.class, intent).setup().get();
		SensorDevice.idle();
		assertEquals(14, sensors.getActionBar().getTabCount());
		assertEquals("Step Counter", sensors.getActionBar().getTabAt(13).getText());

		((ViewPager) sensors.findViewById(R.id.pager)).setCurrentItem(5);
		SensorDevice.idle();
		assertEquals(5, sensors.getActionBar().getSelectedNavigationIndex());
		ListView rows = (ListView) SensorDevice.page(sensors, 5).findViewById(R.id.listView1);
		// ROTATION_90 is shown in row 2 of page 5 as 90° counter clockwise.
		assertEquals("Rotation = 90\u00b0 Counter Clockwise", SensorDevice.text(rows, 2, R.id.notice, R.id.date));
	}
}
