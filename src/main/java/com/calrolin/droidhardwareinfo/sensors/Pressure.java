/*
 * Page for the pressure sensor: a single reading in hPa under the Pressure label.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Pressure sensor properties and the live air pressure.
 */
public class Pressure extends SensorPage {

	public Pressure() {
		super(Sensor.TYPE_PRESSURE, " hPa", "Pressure", true);
		itemListener = new PressureItemListener(this);
	}
}
