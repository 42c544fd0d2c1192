/*
 * Shows battery readings in a list fragment. onCreateView reads the current state from the sticky
 * ACTION_BATTERY_CHANGED broadcast, turns level, temperature, voltage, technology, charging status
 * and power source into rows, adds a capacity row when a device-specific string resource exists,
 * and hands the rows to a NoticeAdapter through showItems. Each row is a map holding the shown
 * value under "date" and its label under "notice". A More Apps button gets an OpenAppwallListener
 * and is hidden when the AppBrain setting says so.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class Battery_frag extends Fragment {
	Context context;
	ListView listView;
	ArrayList items;
	private NoticeAdapter adapter;
	public String moreAppsLabel = "More Apps";
	private String capacityText = "";

	/**
	 * At most one decimal digit, with the default locale's symbols: 31.0 gives "31" and 88.7 gives
	 * "88.7".
	 */
	public static String formatDecimal(double d) {
		return new DecimalFormat("#.#").format(d);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.battery_fragment, container, false);
		listView = (ListView) v.findViewById(R.id.listView1);
		items = new ArrayList();
		context = getActivity();

		// Builds a resource name from manufacturer and model: "Acme Co" and "X-10" become
		// "acmeco_x10_battery" after removing whitespace and hyphens and lowercasing.
		String resourceName = Build.MANUFACTURER + "_" + Build.MODEL + "_" + "battery";
		resourceName = resourceName.replaceAll("\\s", "");
		resourceName = resourceName.replaceAll("-", "");
		resourceName = resourceName.toLowerCase();
		
		capacityText = "";
		
		// getIdentifier returns 0 when the app has no such string resource, leaving capacityText
		// empty and the capacity row out.
		int resId = getResources().getIdentifier(resourceName, "string", context.getPackageName());
		if (resId != 0) {
			capacityText = getResources().getString(resId);
		}
		
		else {
			capacityText = "";
		}

		Button moreAppsButton = (Button) v.findViewById(R.id.moreapps);
		moreAppsButton.setOnClickListener(moreAppsClickListener);

		// The setting defaults to "hide", so the button shows only when the setting holds some
		// other value, compared ignoring case.
		if (AppBrain.getSettings().get("more_apps_button", "hide").equalsIgnoreCase("hide")) { 
			moreAppsButton.setVisibility(View.GONE);
		} 

		IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		// A null receiver registers nothing and returns the current sticky battery intent.
		Intent batteryStatus = context.registerReceiver(null, ifilter);

		int temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
		int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
		int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		String batteryTechnology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
		// Temperature arrives in tenths of a degree Celsius: 315 becomes 31.5 °C, shown with 31.5
		// × 1.8 + 32 = 88.7 °F; a missing extra's -1 shows -0.1 °C.
		double temperatureInCelsius = Double.parseDouble(String.valueOf(temperature)) / 10;
		int plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
		// plugged holds one value, so at most one of these is true; any other value, including -1,
		// keeps "Battery".
		boolean pluggedUSB = plugged == BatteryManager.BATTERY_PLUGGED_USB;
		boolean pluggedAC = plugged == BatteryManager.BATTERY_PLUGGED_AC;
		String powerSource = "Battery";
		if (pluggedAC)
			powerSource = "AC";
		if (pluggedUSB)
			powerSource = "USB";

		// A full battery counts as charging.
		boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

		String batteryStatusDisplay = "Discharging";
		if (isCharging)
			batteryStatusDisplay = "Charging";

		int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		// Float division avoids integer truncation: level 50 of scale 100 gives 0.5, shown as
		// "50.0 %"; both extras missing gives -1 / -1, shown as "100.0 %".
		float batteryPercent = level / (float) scale;

		HashMap<String, String> rootItem0 = new HashMap<String, String>();
		rootItem0.put("date", Float.toString((batteryPercent * 100)) + " %");
		rootItem0.put("notice", "Battery Level");
		HashMap<String, String> rootItem1 = new HashMap<String, String>();
		rootItem1.put("date", formatDecimal(temperatureInCelsius) + " °C " + "  ( " + formatDecimal(temperatureInCelsius * 1.8 + 32.0) + " °F )");
		rootItem1.put("notice", "Battery Temperature");
		HashMap<String, String> rootItem2 = new HashMap<String, String>();
		rootItem2.put("date", String.valueOf(voltage) + " mV");
		rootItem2.put("notice", "Battery Voltage");
		HashMap<String, String> rootItem3 = new HashMap<String, String>();
		rootItem3.put("date", batteryTechnology);
		rootItem3.put("notice", "Battery Technology");
		HashMap<String, String> rootItem4 = new HashMap<String, String>();
		rootItem4.put("date", batteryStatusDisplay);
		rootItem4.put("notice", "Battery Status");
		HashMap<String, String> rootItem5 = new HashMap<String, String>();
		rootItem5.put("date", powerSource);
		rootItem5.put("notice", "Power Source");
		HashMap<String, String> rootItem6 = new HashMap<String, String>();
		rootItem6.put("date", capacityText);
		rootItem6.put("notice", "Battery Capacity");

		
		// Row order: level, temperature, voltage, capacity when present, technology, status, power
		// source.
		items.add(rootItem0);
		items.add(rootItem1);
		items.add(rootItem2);
		if (capacityText != "")
			items.add(rootItem6);
		items.add(rootItem3);
		items.add(rootItem4);
		items.add(rootItem5);
		showItems(items);
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		return v;
	}

	/**
	 * The field initializer runs while the fragment is constructed, so the listener exists before
	 * onCreateView attaches it.
	 */
	private View.OnClickListener moreAppsClickListener = new OpenAppwallListener(
			this);

	/**
	 * Builds a new adapter on every call, replacing whatever the list showed.
	 */
	public void showItems(ArrayList noticeItems) {
		adapter = new NoticeAdapter(context, noticeItems);
		listView.setAdapter(adapter);
	}
}
