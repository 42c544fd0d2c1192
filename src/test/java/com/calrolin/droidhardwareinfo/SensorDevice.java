/*
 * Shared helpers for the sensor tests. They register fake sensors with Robolectric's shadow
 * SensorManager and push events to the registered listeners. After each event they drain the main
 * looper so that posted view updates run. They also find pager pages by their fragment tag and
 * read list rows as "label = value" strings.
 */
package com.calrolin.droidhardwareinfo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The device side of the sensor tests: sensors, their events, and what the pages show. */
final class SensorDevice {

	private SensorDevice() {
	}

	static ShadowSensorManager manager() {
		return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
	}

	/**
	 * Every sensor gets maximum range 20, which is why the pages show "Max Range = 20.0" with each
	 * type's unit.
	 */
	static Sensor add(int type, String name) {
		Sensor sensor = ShadowSensor.newInstance(type);
		shadowOf(sensor).setName(name);
		shadowOf(sensor).setMaximumRange(20f);
		manager().addSensor(sensor);
		return sensor;
	}

	/**
	 * The event reaches only listeners registered for this sensor, with timestamp 1; the looper
	 * drain afterwards makes the resulting view updates visible to the next assertion.
	 */
	static void send(Sensor sensor, float... values) {
		manager().sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(1).build(), sensor);
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The view of the page at a position of the activity's pager (FragmentPagerAdapter's tag). */
	static View page(FragmentActivity activity, int position) {
		// A page that has not been created has no fragment under this tag, and getView on the null
		// result throws.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.pager + ":" + position).getView();
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row on every call.
		return list.getAdapter().getView(position, null, list);
	}

	/** A row as the user reads it: "label = value". */
	static String text(ListView list, int position, int labelId, int valueId) {
		View row = row(list, position);
		return ((TextView) row.findViewById(labelId)).getText() + " = " + ((TextView) row.findViewById(valueId)).getText();
	}
}
