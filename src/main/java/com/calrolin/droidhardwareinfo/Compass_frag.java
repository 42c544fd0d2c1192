package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Fragment version of the compass. Listeners are registered in onStart and removed in onStop.
 */
public class Compass_frag extends Fragment implements SensorEventListener {

	// define the display assembly compass picture
	private ImageView pointer;

	// record the compass picture angle turned
	private float currentAngle = 0;

	// device sensor manager
	private SensorManager sensorManager;

	private Sensor accelerometer;

	private Sensor magnetometer;

	private AlertDialog dialog;

	private TextView headingText;

	private float[] mGravity = new float[3];

	private float[] mGeomagnetic = new float[3];

	private boolean hasGravity = false;

	private boolean hasGeomagnetic = false;

	private float rotationMatrix[] = new float[9];

	private float orientation[] = new float[3];

	public static String formatDegrees(double degrees) {
		return new DecimalFormat("#").format(degrees);
	}

	@Override
	public void onStart() {
		super.onStart();

		// Relies on onCreateView having already set sensorManager and both sensors.
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_GAME);

	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		

		View v = inflater.inflate(R.layout.compass_layout, container, false);
		
		// Locks the host activity to portrait, because azimuth is not remapped for rotation.
		// Nothing here restores the previous orientation.
		getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		pointer = (ImageView) v.findViewById(R.id.pointer);
		headingText = (TextView) v.findViewById(R.id.textView1);
		// Without both sensors no heading can be computed, so the pointer is hidden and the text
		// view is shown instead.
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null || sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
			pointer.setVisibility(ImageView.GONE);
			headingText.setVisibility(TextView.VISIBLE);

			dialog = new AlertDialog.Builder(getActivity()).setIconAttribute(android.R.attr.alertDialogIcon).setMessage("Your device don't have either Accelerometer or Magnetometer").setNegativeButton("OK",
					new NoOpFragmentDialogListener(getActivity())).create();

			dialog.show();
		}
		return v;

	}

	// onStop() unregister the sensors to stop listening to the events
	@Override
	public void onStop() {
		super.onStop();
		sensorManager.unregisterListener(this, accelerometer);
		sensorManager.unregisterListener(this, magnetometer);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor == accelerometer) {
			// Readings are copied, because the system may reuse the event's array between
			// callbacks.
			System.arraycopy(event.values, 0, this.mGravity, 0, event.values.length);
			hasGravity = true;
		} else if (event.sensor == magnetometer) {
			System.arraycopy(event.values, 0, this.mGeomagnetic, 0, event.values.length);
			hasGeomagnetic = true;
		}

		// Waits until both sensors have reported at least once.
		if (hasGravity && hasGeomagnetic) {
			// get rotation matrix to get gravity and magnetic data
			SensorManager.getRotationMatrix(rotationMatrix, null, this.mGravity, this.mGeomagnetic);
			// get the azimuth value (orientation[0]) in degree
			SensorManager.getOrientation(rotationMatrix, orientation);
			// Radians in [-π, π] are converted to [0, 360). For example, -90° becomes 270°.
			float azimuth = (float) (Math.toDegrees(orientation[0]) + 360) % 360;

			// create a rotation animation (reverse turn degree degrees)
			float degree = -azimuth;
			RotateAnimation ra = new RotateAnimation(currentAngle, degree, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

			// how long the animation will take place
			ra.setDuration(550);

			// set the animation after the end of the reservation status
			ra.setFillAfter(true);

			// Start the animation
			pointer.startAnimation(ra);

			// Stored so the next animation starts where this one ends.
			currentAngle = degree;

			headingText.setText("     \t\t" + formatDegrees(azimuth) + "\u00B0" + " N");
		}

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
