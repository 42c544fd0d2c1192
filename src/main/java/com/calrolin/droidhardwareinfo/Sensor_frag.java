/*
 * Builds a screen that lists every sensor the device reports. onCreateView inflates the layout and
 * queries the SensorManager. It records which of twelve common sensor types have a default sensor,
 * then turns each listed sensor into a map of its numeric type and name. Those maps go into a
 * static list that populateList hands to a SensorListAdapter on the ListView, and getSensorEntries
 * returns that same list. The list is shared by all instances and replaced each time a view is
 * created.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Sensor_frag extends Fragment  {
  
	// Variables for sensors
	private SensorManager sensorManager;
	/**
	 * Set to true in onCreateView only when getDefaultSensor returns a sensor of the matching
	 * type, otherwise left false.
	 */
	public boolean hasAccelerometer = false, hasAmbientTemperature = false, hasGravity = false, hasGyroscope = false,
	        hasLight = false, hasLinearAcceleration = false, hasMagneticField = false, hasOrientation = false, hasPressure = false,
	        hasProximity = false, hasHumidity = false, hasRotationVector = false;
	private Sensor accelerometer, ambientTemperature, gravity, gyroscope, light, linearAcceleration, magneticField, orientation,
	        pressure, proximity, humidity, rotationVector;
	private TextView statusText;
	private ListView listview;
	Context context;
	/**
	 * Static, so every instance sees the list built by the most recent onCreateView.
	 */
	private static ArrayList<HashMap<String, String>> sensorEntries;
	private SensorListAdapter adapter;
 
	@Override
	public void onStart() {
		
		super.onStart();
	}
	@Override
	public void onStop() {
		
		super.onStop();
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.sensors_fragment, container,false);
		statusText=(TextView)view.findViewById(R.id.textView1);
		listview=(ListView)view.findViewById(R.id.listView1);
		
		sensorEntries=new ArrayList<HashMap<String,String>>();
		
		//getting sensors info
		context = getActivity();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// TYPE_ALL returns every sensor, so one type can appear more than once in the list.
		List<Sensor> deviceSensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
		// Check which sensors exist
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
			hasAccelerometer = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) != null)
			hasAmbientTemperature = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY) != null)
			hasGravity = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null)
			hasGyroscope = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) != null)
			hasLight = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION) != null)
			hasLinearAcceleration = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null)
			hasMagneticField = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION) != null)
			hasOrientation = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE) != null)
			hasPressure = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY) != null)
			hasProximity = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY) != null)
			hasHumidity = true;
		if (sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) != null)
			hasRotationVector = true;

		// Assign specific sensors
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		ambientTemperature = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
		gravity = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		light = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		linearAcceleration = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
		magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		pressure = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
		orientation = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		humidity = sensorManager.getDefaultSensor(Sensor.TYPE_RELATIVE_HUMIDITY);
		rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);

		int i = 0;
		String s = "", ss = null;
		for (i = 0; i < deviceSensors.size(); i++) {
			Sensor sensor = deviceSensors.get(i);
			ss = " " + s + sensor.getName();
			int sensorType = sensor.getType();
			HashMap<String, String> map = new HashMap<String, String>();
			// The key "date" holds the sensor type number as text, for example an accelerometer's
			// type 1 becomes "1".
			map.put("date",String.valueOf(sensorType));
			map.put("notice", sensor.getName());
			sensorEntries.add(map);

		}
		// This runs after listview and context are assigned above, which populateList needs.
		populateList(sensorEntries);
		// After the loop i equals the sensor count, so with zero sensors the status text keeps the
		// layout's text.
		if (i > 0) {
			ss = "Sensors:" + ss;
			statusText.setText(String.valueOf(deviceSensors.size())+" Sensors are avilable on your device");
		}
		
		// The listener is given this fragment rather than the list itself.
		listview.setOnItemClickListener(new SensorItemClickListener(this));
		return view;
	}
	
	private View.OnClickListener clickListener = new SensorClickListener(this);
	/**
	 * Builds a new adapter each call, replacing the old one; it depends on context and listview
	 * already being set by onCreateView.
	 */
	public void populateList(ArrayList<HashMap<String,String>> list)
	{
		adapter=new SensorListAdapter(context, list);
		listview.setAdapter(adapter);
	}
	/**
	 * Returns the shared static list whichever fragment is passed, and gives null before any view
	 * has been created.
	 */
	static ArrayList<HashMap<String,String>> getSensorEntries(Sensor_frag frag)
	{
		return sensorEntries;
	}

}
