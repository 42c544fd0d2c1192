/*
 * Checks the compass and magnetometer pages and CompassActivity. Fake sensors from SensorDevice
 * feed events to the pages, and the tests read the heading text and, through endAngle, the angle
 * the pointer or needle animation ends at. Lifecycle calls on the ActivityController show that the
 * pages stop listening when stopped and listen again when restarted. Without a magnetometer, the
 * tests expect the pointer to be hidden and a dialog to carry NO_SENSOR.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SensorCompassTest {

	private static final String NO_SENSOR = "Your device don't have either Accelerometer or Magnetometer";

	/**
	 * Selecting the action bar item moves the pager, and draining the looper lets the page be
	 * created before it is looked up.
	 */
	private static View tab(MainActivity main, int position) {
		main.getActionBar().setSelectedNavigationItem(position);
		SensorDevice.idle();
		return SensorDevice.page(main, position);
	}

	/** The angle a view's animation leaves it turned to. */
	private static double endAngle(View view) {
		Animation animation = view.getAnimation();
		// getTransformation needs sizes first; they only place a pivot, which does not change the
		// angle read below.
		animation.initialize(10, 10, 10, 10);
		Transformation transformation = new Transformation();
		// The call at time 0 starts the animation's clock, and the call at 10000 ms lands past the
		// end of any animation shorter than that, so the matrix holds the final turn.
		animation.getTransformation(0, transformation);
		animation.getTransformation(10000, transformation);
		float[] m = new float[9];
		transformation.getMatrix().getValues(m);
		// For a rotation by θ, MSCALE_X holds cos θ and MSKEW_Y holds sin θ, so atan2 returns θ in
		// degrees within (-180, 180].
		return Math.toDegrees(Math.atan2(m[Matrix.MSKEW_Y], m[Matrix.MSCALE_X]));
	}

	@Test
	public void compassTabTurnsToNorthAndShowsTheHeading() {
		Sensor accelerometer = SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		Sensor magnetometer = SensorDevice.add(Sensor.TYPE_MAGNETIC_FIELD, "Magnet M");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		View page = tab(controller.get(), 8);
		TextView heading = (TextView) page.findViewById(R.id.textView1);
		// Lying flat with magnetic north along the device's x axis: the top points west.
		SensorDevice.send(accelerometer, 0f, 0f, 9.81f);
		SensorDevice.send(magnetometer, 20f, 0f, -40f);
		assertEquals("     \t\t270\u00B0 N", heading.getText().toString());
		// A heading of 270° turns the pointer by -270°, which endAngle reads back as 90°.
		assertEquals(90, endAngle(page.findViewById(R.id.pointer)), 0.5);

		// Stopped, the compass stops listening; started again, it listens again.
		controller.pause().stop();
		// Field turned so north lies along y; with no listener registered, the heading must stay
		// at 270°.
		SensorDevice.send(magnetometer, 0f, 20f, -40f);
		assertEquals("     \t\t270\u00B0 N", heading.getText().toString());
		controller.start().resume();
		SensorDevice.send(magnetometer, 0f, 20f, -40f);
		// After the restart the same reading arrives and gives 0°.
		assertEquals("     \t\t0\u00B0 N", heading.getText().toString());
	}

	@Test
	public void compassTabAndActivityWithoutMagnetometerSaySo() {
		SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		// With a flash, the Flashlight page beside the compass shows no dialog of its own.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		View page = tab(Robolectric.buildActivity(MainActivity.class).setup().get(), 8);
		// With no magnetometer the pointer is hidden and the latest dialog carries NO_SENSOR.
		assertEquals(View.GONE, page.findViewById(R.id.pointer).getVisibility());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(NO_SENSOR, shadowOf(dialog).getMessage().toString());
		// The negative button dismisses the dialog, and the looper drain lets the dismissal take
		// effect.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		SensorDevice.idle();
		assertFalse(dialog.isShowing());

		// The standalone compass screen must report the missing sensor on its own.
		CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
		assertEquals(View.GONE, compass.findViewById(R.id.pointer).getVisibility());
		assertEquals(NO_SENSOR, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void compassActivityShowsTheHeading() {
		Sensor accelerometer = SensorDevice.add(Sensor.TYPE_ACCELEROMETER, "Accel A");
		Sensor magnetometer = SensorDevice.add(Sensor.TYPE_MAGNETIC_FIELD, "Magnet M");
		CompassActivity compass = Robolectric.buildActivity(CompassActivity.class).setup().get();
		SensorDevice.send(accelerometer, 0f, 0f, 9.81f);
		SensorDevice.send(magnetometer, 0f, 20f, -40f);
		assertEquals("     \t\t0\u00B0 N", ((TextView) compass.findViewById(R.id.textView1)).getText().toString());
		// Once a heading arrives, an animation is set on the pointer.
		assertNotNull(compass.findViewById(R.id.pointer).getAnimation());
	}

	@Test
	public void magnetometerTabShowsTheFieldStrengthAndTurnsTheNeedleWhileStarted() {
		Sensor magnetometer = SensorDevice.add(Sensor.TYPE_MAGNETIC_FIELD, "Magnet M");
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		View page = tab(controller.get(), 9);
		TextView value = (TextView) page.findViewById(R.id.value);
		// The value uses a typeface other than the default.
		assertNotSame(Typeface.DEFAULT, value.getTypeface());

		// (30, 40, 0) has magnitude √(900 + 1600) = 50, shown as "50.0 µT", and the needle ends at
		// 50°.
		SensorDevice.send(magnetometer, 30f, 40f, 0f);
		assertEquals("50.0 \u00B5T", value.getText().toString());
		assertEquals(50, endAngle(page.findViewById(R.id.internal)), 0.5);

		controller.pause().stop();
		// The field is now 100 µT, but the stopped page ignores it and keeps "50.0 µT".
		SensorDevice.send(magnetometer, 60f, 80f, 0f);
		assertEquals("50.0 \u00B5T", value.getText().toString());
	}
}
