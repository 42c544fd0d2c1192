/*
 * Page for the game rotation vector: gives SensorPage an empty unit, so range, resolution and x,
 * y, z values show bare.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.hardware.Sensor;

/**
 * Game rotation vector properties and the live rotation vector x, y and z (no unit).
 */
public class Gamerotation extends SensorPage {

	public Gamerotation() {
		super(Sensor.TYPE_GAME_ROTATION_VECTOR, "", "Rotation Vector", false);
		itemListener = new GamerotationItemClickListener(this);
	}
}
