/*
 * Holds the magnetic field sensor. On each reading it writes the field magnitude as text and
 * animates the needle from the stored angle to the new one. Callers register it through
 * getSensorManager and getMagnetometer; nothing shown here registers it.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Magnetometer listener of magneto_frag: shows the field strength in µT and turns the needle to as
 * many degrees, animated from its last angle as Compass_frag turns its pointer.
 */
class CompassSensor implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor mMagnetometer;
	private float degree;
	private ImageView needle;
	private TextView value;

	CompassSensor(Activity activity, float degree, ImageView needle, TextView value) {
		this.degree = degree;
		this.needle = needle;
		this.value = value;
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// getDefaultSensor returns null on a device without a magnetometer, and getMagnetometer
		// hands that null on.
		mMagnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	}

	SensorManager getSensorManager() {
		return sensorManager;
	}

	Sensor getMagnetometer() {
		return mMagnetometer;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// This is the magnitude over the three axes: x 30, y 40 and z 0 give 50 µT, and the needle
		// then turns to 50 degrees.
		float strength = (float) Math.sqrt(x * x + y * y + z * z);
		value.setText(String.format("%.1f \u00B5T", strength));
		RotateAnimation turn = new RotateAnimation(degree, strength, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		turn.setDuration(550);
		// fillAfter keeps the needle at the end angle, and degree records that angle so the next
		// turn starts from there.
		turn.setFillAfter(true);
		needle.startAnimation(turn);
		degree = strength;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
