/*
 * Page for relative humidity: a single reading, so the live row shows values[0] followed by the %
 * unit.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Humidity sensor properties and the live relative humidity.
 */
public class Humidity extends SensorPage {

	public Humidity() {
		super(Sensor.TYPE_RELATIVE_HUMIDITY, " %", "Humidity", true);
		itemListener = new HumidityItemListener(this);
	}
}
