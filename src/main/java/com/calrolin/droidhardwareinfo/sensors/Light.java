/*
 * Page for the light sensor: a single reading in lx under the Illuminance label.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Light sensor properties and the live illuminance.
 */
public class Light extends SensorPage {

	public Light() {
		super(Sensor.TYPE_LIGHT, " lx", "Illuminance", true);
		itemListener = new LightItemListener(this);
	}
}
