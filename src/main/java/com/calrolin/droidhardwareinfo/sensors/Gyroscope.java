/*
 * Page for the gyroscope: three-axis readings in rad/s under the Rotation Rate label, with its own
 * click listener.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Gyroscope properties and the live rotation rate around x, y and z.
 */
public class Gyroscope extends SensorPage {

	public Gyroscope() {
		super(Sensor.TYPE_GYROSCOPE, " rad/s", "Rotation Rate", false);
		itemListener = new GyroscopeItemListener(this);
	}
}
