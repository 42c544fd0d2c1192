/*
 * Checks the per-sensor pages of SensorsActivity. The activity is opened with a sensor type in the
 * "m1" extra, and each page lists the sensor's properties as label/value rows. A live reading row
 * is added once events arrive, and tapping a row opens a help dialog. The tests add fake sensors
 * through SensorDevice before opening, then read the rows as strings and check the shadow
 * manager's listener set to see when a page listens.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.Sensor;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.sensors.SensorsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SensorPagesTest {

	/**
	 * The looper is drained after setup so that the pager's pages exist before the tests look them
	 * up.
	 */
	private static ActivityController<SensorsActivity> open(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SensorsActivity.class).putExtra("m1", type);
		ActivityController<SensorsActivity> controller = Robolectric.buildActivity(SensorsActivity.class, intent).setup();
		SensorDevice.idle();
		return controller;
	}

	private static ListView list(SensorsActivity activity, int tab) {
		return (ListView) SensorDevice.page(activity, tab).findViewById(R.id.listView1);
	}

	private static String row(ListView list, int position) {
		return SensorDevice.text(list, position, R.id.notice, R.id.date);
	}

	@Test
	public void pageWithoutItsSensorSaysSoAndListensToNothing() {
		// No gyroscope was added, so page 6 has nothing to list.
		SensorsActivity activity = open(Sensor.TYPE_GYROSCOPE).get();
		TextView status = (TextView) SensorDevice.page(activity, 6).findViewById(R.id.textView1);
		assertEquals(View.VISIBLE, status.getVisibility());
		assertEquals("Sensor not available", status.getText().toString());
		assertNull(list(activity, 6).getAdapter());
		// A missing sensor leaves no listener registered.
		assertTrue(SensorDevice.manager().getListeners().isEmpty());
	}

	@Test
	public void threeValueSensorKeepsOneLiveXyzRowWhileStarted() {
		Sensor accelerometer = SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		ActivityController<SensorsActivity> controller = open(Sensor.TYPE_ACCELEROMETER);
		ListView list = list(controller.get(), 0);
		// Seven property rows before any reading, from the name at row 0 to the version at row 6.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Name = Accel A", row(list, 0));
		assertEquals("Max Range = 20.0 m/s\u00B2", row(list, 1));
		assertEquals("Minimum Delay = 0 microsecond", row(list, 3));
		assertEquals("Version = 0", row(list, 6));

		SensorDevice.send(accelerometer, 1f, 2f, 3f);
		SensorDevice.send(accelerometer, 4f, 5f, 6f);
		// Two events add one row, not two: row 2 holds the latest x, y and z, and the properties
		// below move down one, so Resolution is now at row 3.
		assertEquals(8, list.getAdapter().getCount());
		assertEquals("Acceleration = x: 4.0 m/s\u00B2\ny: 5.0 m/s\u00B2\nz: 6.0 m/s\u00B2", row(list, 2));
		assertEquals("Resolution = 0.0 m/s\u00B2", row(list, 3));

		controller.pause().stop();
		// Stopping the activity unregisters the listener.
		assertTrue(SensorDevice.manager().getListeners().isEmpty());
	}

	@Test
	public void oneValueSensorShowsItsValueWithTheUnit() {
		Sensor light = SensorDevice.add(Sensor.TYPE_LIGHT, "Light L");
		ListView list = list(open(Sensor.TYPE_LIGHT).get(), 4);
		assertEquals("Max Range = 20.0 lx", row(list, 1));
		// A one-value sensor shows only values[0], so 120 lx; the other two values are not shown.
		SensorDevice.send(light, 120f, 0f, 0f);
		assertEquals("Illuminance = 120.0 lx", row(list, 2));
	}

	@Test
	public void tappingARowOpensLabelValueAndHelpOnTheActivityAndOkClosesIt() {
		SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		SensorsActivity activity = open(Sensor.TYPE_ACCELEROMETER).get();
		ListView list = list(activity, 0);
		// Taps row 1, the Max Range row.
		list.performItemClick(SensorDevice.row(list, 1), 1, 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is "label : value" and the message is the row's help string.
		assertEquals("Max Range : 20.0 m/s\u00B2", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.MaxRange), shadowOf(dialog).getMessage().toString());
		// Built on the activity: a dialog on the application context cannot be shown on a device.
		assertSame(activity, ((ContextWrapper) dialog.getContext()).getBaseContext());
		// OK dismisses the dialog, and the looper drain lets the dismissal run before isShowing is
		// checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SensorDevice.idle();
		assertFalse(dialog.isShowing());
	}
}
