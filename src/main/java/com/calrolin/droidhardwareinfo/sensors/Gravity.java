/*
 * Page for the gravity sensor: three-axis readings in m/s² under the Gravity label, with its own
 * click listener.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Gravity sensor properties and the live gravity along x, y and z.
 */
public class Gravity extends SensorPage {

	public Gravity() {
		super(Sensor.TYPE_GRAVITY, " m/s\u00B2", "Gravity", false);
		itemListener = new GravityItemListener(this);
	}
}
