/*
 * Page for the accelerometer: gives SensorPage its sensor type, the m/s² unit, the Acceleration
 * label and three-axis readings.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Accelerometer properties and the live acceleration along x, y and z.
 */
public class Accelerometer extends SensorPage {

	public Accelerometer() {
		super(Sensor.TYPE_ACCELEROMETER, " m/s\u00B2", "Acceleration", false);
		itemListener = new AccelerometerItemClickListener(this);
	}
}
