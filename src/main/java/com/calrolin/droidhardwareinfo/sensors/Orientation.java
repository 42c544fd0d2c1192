/*
 * Page for the orientation sensor: three angles with a degree sign appended straight after each
 * number, with no space.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Orientation sensor properties and the live angles around x, y and z.
 */
public class Orientation extends SensorPage {

	public Orientation() {
		super(Sensor.TYPE_ORIENTATION, "\u00B0", "Orientation", false);
		itemListener = new OrientationItemListener(this);
	}
}
