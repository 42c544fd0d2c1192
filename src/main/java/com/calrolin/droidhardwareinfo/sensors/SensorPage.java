/*
 * Fragment that looks up one sensor type through the SensorManager when its view is built, fills a
 * list of label/value rows shown by NoticeAdapter, and keeps a live reading row current from
 * sensor events. onCreateView must run before onStart and onStop, because it sets the manager, the
 * sensor and the list they use. Subclasses pass type, unit, label and the one-value flag, and set
 * itemListener in their constructor, before onCreateView attaches it.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the sensor pages that differ only in their sensor: seven property rows plus a live row
 * at index 2, listened to between onStart and onStop when the device has the sensor. One-value
 * sensors show their unit on the range rows and the live value; the others show x, y and z in the
 * live row.
 */
abstract class SensorPage extends Fragment implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor sensor;
	/**
	 * Set to true only in onCreateView, when the default sensor exists; onStart registers for
	 * events only then.
	 */
	public boolean sensorAvailable=false;

	/**
	 * Rows for the adapter, each a map holding the label under "notice" and the value text under
	 * "date"; a new list is made on every onCreateView.
	 */
	private ArrayList items;
	private NoticeAdapter adapter;
	private ListView listView;
	Context activity;

	private final int sensorType;
	private final String unit;
	private final String liveLabel;
	/**
	 * True when the reading is values[0] alone; false reads values[0], values[1] and values[2] as
	 * x, y and z.
	 */
	private final boolean oneValue;
	/**
	 * Set by each page's constructor, since the listeners take the page's own class.
	 */
	AdapterView.OnItemClickListener itemListener;

	SensorPage(int sensorType, String unit, String liveLabel, boolean oneValue) {
		this.sensorType = sensorType;
		this.unit = unit;
		this.liveLabel = liveLabel;
		this.oneValue = oneValue;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Removes this listener from every sensor, which pairs with the registration in onStart so
		// that no events arrive while the page is stopped.
		sensorManager.unregisterListener(this);
	}

	/**
	 * Appends the seven static rows, with Resolution at index 2. It needs a non-null sensor.
	 */
	public ArrayList buildInfoList() {
		String[] labels = {"Name", "Max Range", "Resolution", "Minimum Delay", "Power Consumption", "Vendor", "Version"};
		// The unit is appended to Max Range and Resolution for every page. For example, a range of
		// 19.6133 with " m/s²" gives "19.6133 m/s²"; the delay reads in microseconds and the power
		// in mA.
		String[] values = {sensor.getName(), sensor.getMaximumRange() + unit, sensor.getResolution() + unit,
				sensor.getMinDelay() + " microsecond", sensor.getPower() + " mA", sensor.getVendor(),
				String.valueOf(sensor.getVersion())};
		// The labels and values arrays pair by index, so they must keep the same order and length.
		for (int i = 0; i < labels.length; i++)
			items.add(row(labels[i], values[i]));
		// Returns the field itself, so the adapter and the later live-row edits work on one shared
		// list.
		return items;
	}

	/**
	 * The label goes under "notice" and the shown value under "date".
	 */
	private static HashMap<String, String> row(String notice, String date) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("date", date);
		map.put("notice", notice);
		return map;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.accerlometer_laout, container, false);
		listView = (ListView) view.findViewById(R.id.listView1);
		// A fresh list each time the view is built, so rows from an earlier view are not added
		// twice.
		items = new ArrayList();
		activity = this.getActivity();
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// This is null when the device has no sensor of this type, and that chooses the else
		// branch.
		sensor = sensorManager.getDefaultSensor(sensorType);
		if (sensor != null) {
			sensorAvailable = true;
			adapter = new NoticeAdapter(activity, buildInfoList());
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
		} else {
			TextView txtView = (TextView) view.findViewById(R.id.textView1);
			txtView.setText("Sensor not available");
			txtView.setVisibility(View.VISIBLE);
		}
		// Attached in both branches; without an adapter the list has no rows to click.
		listView.setOnItemClickListener(itemListener);
		return view;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Ignores events from any other sensor type.
		if (event.sensor.getType() == sensorType) {
			float[] v = event.values;
			// For example, a gyroscope event {0.1, -0.2, 0.0} gives "x: 0.1 rad/s", "y: -0.2
			// rad/s" and "z: 0.0 rad/s" on three lines, and a light event {120.0} gives "120.0
			// lx".
			String reading = oneValue ? v[0] + unit
					: "x: " + v[0] + unit + "\ny: " + v[1] + unit + "\nz: " + v[2] + unit;
			// The first event inserts the live row at index 2; each later one replaces it.
			if (items.size() > 7) {
				items.remove(2);
			}
			// Index 2 puts the live row ahead of Resolution, which moves to index 3, and the list
			// grows from seven rows to eight.
			items.add(2, row(liveLabel, reading));
			// Redraws the list from the changed items, using the adapter set in onCreateView.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor s, int accuracy) {
	}

	@Override
	public void onStart() {
		super.onStart();
		// Uses the SENSOR_DELAY_NORMAL rate and is undone by the unregister in onStop.
		if (sensorAvailable)
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}
}
