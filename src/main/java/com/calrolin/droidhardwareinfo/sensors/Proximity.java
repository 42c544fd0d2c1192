/*
 * Page for the proximity sensor: a single reading in cm under the Distance label.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Proximity sensor properties and the live distance.
 */
public class Proximity extends SensorPage {

	public Proximity() {
		super(Sensor.TYPE_PROXIMITY, " cm", "Distance", true);
		itemListener = new ProximityItemListener(this);
	}
}
