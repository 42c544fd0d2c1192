/*
 * Page for the magnetometer: three-axis readings in µT under the Magnetic Field label, with its
 * own click listener.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Magnetometer properties and the live magnetic field along x, y and z.
 */
public class Magnetometer extends SensorPage {

	public Magnetometer() {
		super(Sensor.TYPE_MAGNETIC_FIELD, " \u00B5T", "Magnetic Field", false);
		itemListener = new MagnetometerItemListener(this);
	}
}
