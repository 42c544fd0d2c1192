package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Activity version of the compass. Sensor listeners live only between onResume and onPause.
 */
public class CompassActivity extends Activity implements SensorEventListener {

	// define the display assembly compass picture
	private ImageView pointer;

	private TextView headingText;

	// record the compass picture angle turned
	private float currentAngle = 0;

	// device sensor manager
	private SensorManager sensorManager;

	private Sensor accelerometer;

	private Sensor magnetometer;

	private AlertDialog dialog;

	/**
	 * Latest raw readings are copied here, because the system may reuse the event's own array.
	 */
	private float[] mGravity = new float[3];

	private float[] mGeomagnetic = new float[3];

	/**
	 * Both flags must be set before any heading is computed. Nothing is drawn until each sensor
	 * has reported once.
	 */
	private boolean hasGravity = false;

	private boolean hasGeomagnetic = false;

	private float rotationMatrix[] = new float[9];

	private float orientation[] = new float[3];

	/**
	 * Rounds to whole degrees, e.g. 359.6 gives "360".
	 */
	public static String formatDegrees(double degrees) {
		return new DecimalFormat("#").format(degrees);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.compass_layout);
		
		// Portrait is forced because the rotation matrix is used without remapping for screen
		// rotation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		pointer = (ImageView) findViewById(R.id.pointer);
		headingText = (TextView) findViewById(R.id.textView1);
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null || sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
			pointer.setVisibility(ImageView.GONE);
			headingText.setVisibility(TextView.VISIBLE);
			dialog = new AlertDialog.Builder(this).setIconAttribute(android.R.attr.alertDialogIcon)
					.setMessage("Your device don't have either Accelerometer or Magnetometer")
					.setNegativeButton("OK", null).create();
			dialog.show();
		}
	}

	// onPause() unregister the sensors to stop listening to the events
	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this, accelerometer);
		sensorManager.unregisterListener(this, magnetometer);
	}

	// onResume() register the sensors for listening to the events
	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor == accelerometer) {
			System.arraycopy(event.values, 0, this.mGravity, 0, event.values.length);
			hasGravity = true;
		} else if (event.sensor == magnetometer) {
			System.arraycopy(event.values, 0, this.mGeomagnetic, 0, event.values.length);
			hasGeomagnetic = true;
		}

		if (hasGravity && hasGeomagnetic) {
			// get rotation matrix to get gravity and magnetic data
			SensorManager.getRotationMatrix(rotationMatrix, null, this.mGravity, this.mGeomagnetic);
			// get the azimuth value (orientation[0]) in degree
			SensorManager.getOrientation(rotationMatrix, orientation);
			// getOrientation gives radians in [-π, π]. Adding 360 before the modulo maps -90° to
			// 270°.
			float azimuth = (float) (Math.toDegrees(orientation[0]) + 360) % 360;

			// create a rotation animation (reverse turn degree degrees)
			float degree = -azimuth;
			// The pointer turns opposite to the heading so it keeps facing north. Starting from
			// the previous angle keeps the turn continuous.
			RotateAnimation ra = new RotateAnimation(currentAngle, degree, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);

			// how long the animation will take place
			ra.setDuration(550);

			// set the animation after the end of the reservation status
			ra.setFillAfter(true);

			// Start the animation
			pointer.startAnimation(ra);

			// Kept as the start angle of the next animation.
			currentAngle = degree;

			headingText.setText("     \t\t" + formatDegrees(azimuth) + "\u00B0" + " N");
		}

	}

}
