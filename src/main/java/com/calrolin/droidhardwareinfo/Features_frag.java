/*
 * Lists whether the device reports a set of hardware and system features, as label/status rows in
 * a ListView. onCreateView inflates the layout, gets the PackageManager and checks root through
 * RootChecker. It then calls loadFeatures to fill items and showItems to bind them through a
 * NoticeAdapter. Each row is a map whose "notice" key holds the label and whose "date" key holds
 * the status text. Row taps go to FeatureItemClickListener.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class Features_frag extends Fragment {

	/**
	 * Set in onCreateView. loadFeatures and showItems need packageManager, items, context and
	 * listView assigned first.
	 */
	ListView listView;
	ArrayList items;
	Context context;
	private PackageManager packageManager;

	/**
	 * Statuses start negative and are only switched on by positive checks, so within one instance
	 * a status never turns back.
	 */
	String microphoneStatus = "Not Supported";
	String cameraFlashStatus = "Not Supported";
	String usbHostStatus = "Not Supported";
	String usbAccessoryStatus = "Not Supported";
	String multitouchStatus = "Not Supported";
	String removableStorageStatus = "Not Supported";
	String printingStatus = "Not Supported";
	String rootStatus = "No";
	String wifiStatus = "Not Supported";
	String wifiDirectStatus = "Not Supported";
	String bluetoothStatus = "Not Supported";
	String bluetoothLeStatus = "Not Supported";
	String gpsStatus = "Not Supported";
	String nfcStatus = "Not Supported";
	private NoticeAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.system_fragment, container,
				false);
		listView = (ListView) rootView.findViewById(R.id.listView1);
		items = new ArrayList();
		context = getActivity();
		packageManager = context.getPackageManager();
		// Root status is the inverse of RootChecker.isNotRooted().
		if (!RootChecker.isNotRooted()) {
			rootStatus = "Yes";
		}
		loadFeatures();
		showItems(items);
		listView.setOnItemClickListener(new FeatureItemClickListener(this));
		return rootView;
	}

	/**
	 * Each call appends 14 rows to items, so a second call on the same list would duplicate them;
	 * onCreateView creates a fresh list first. Rows appear in the order of the add calls below.
	 */
	public void loadFeatures() {

		if (packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI)) {
			wifiStatus = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)) {
			wifiDirectStatus = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
			bluetoothStatus = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			bluetoothLeStatus = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS)) {
			gpsStatus = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_NFC)) {
			nfcStatus = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
			microphoneStatus = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			cameraFlashStatus = "Available";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST)) {
			usbHostStatus = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_USB_ACCESSORY)) {
			usbAccessoryStatus = "Available";
		}
		if (packageManager
				.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)) {
			multitouchStatus = "Available";
		}
		// Removable storage comes from Environment's check on primary external storage rather than
		// from a PackageManager feature. It reports "Yes" instead of "Available".
		if (Environment.isExternalStorageRemovable()) {
			removableStorageStatus = "Yes";
		}
		if (packageManager.hasSystemFeature(PackageManager.FEATURE_PRINTING)) {
			printingStatus = "Available";
		}

		// The status goes under "date" and the label under "notice".
		HashMap<String, String> noticeMap1 = new HashMap<String, String>();
		noticeMap1.put("date", wifiStatus);
		noticeMap1.put("notice", "WIFI");
		HashMap<String, String> noticeMap2 = new HashMap<String, String>();
		noticeMap2.put("date", wifiDirectStatus);
		noticeMap2.put("notice", "WIFI Direct");
		HashMap<String, String> noticeMap3 = new HashMap<String, String>();
		noticeMap3.put("date", bluetoothStatus);
		noticeMap3.put("notice", "Bluetooth");
		HashMap<String, String> noticeMap4 = new HashMap<String, String>();
		noticeMap4.put("date", bluetoothLeStatus);
		noticeMap4.put("notice", "Bluetooth LE");
		HashMap<String, String> noticeMap5 = new HashMap<String, String>();
		noticeMap5.put("date", gpsStatus);
		noticeMap5.put("notice", "GPS");
		HashMap<String, String> noticeMap6 = new HashMap<String, String>();
		noticeMap6.put("date", nfcStatus);
		noticeMap6.put("notice", "NFC");
		HashMap<String, String> noticeMap7 = new HashMap<String, String>();
		noticeMap7.put("date", microphoneStatus);
		noticeMap7.put("notice", "Microphone");
		HashMap<String, String> noticeMap8 = new HashMap<String, String>();
		noticeMap8.put("date", cameraFlashStatus);
		noticeMap8.put("notice", "Camera Flash");
		HashMap<String, String> noticeMap9 = new HashMap<String, String>();
		noticeMap9.put("date", usbHostStatus);
		noticeMap9.put("notice", "USB Host");
		HashMap<String, String> noticeMap10 = new HashMap<String, String>();
		noticeMap10.put("date", usbAccessoryStatus);
		noticeMap10.put("notice", "USB Accessory");
		HashMap<String, String> noticeMap11 = new HashMap<String, String>();
		noticeMap11.put("date", multitouchStatus);
		noticeMap11.put("notice", "Multitouch");
		HashMap<String, String> noticeMap12 = new HashMap<String, String>();
		noticeMap12.put("date", removableStorageStatus);
		noticeMap12.put("notice", "Removable Storage");
		HashMap<String, String> noticeMap13 = new HashMap<String, String>();
		noticeMap13.put("date", printingStatus);
		noticeMap13.put("notice", "Printing");
		HashMap<String, String> noticeMap14 = new HashMap<String, String>();
		noticeMap14.put("date", rootStatus);
		noticeMap14.put("notice", "Root Access");
		HashMap<String, String> noticeMap15 = new HashMap<String, String>();
		noticeMap15.put("date", "");
		noticeMap15.put("notice", "");

		items.add(noticeMap1);
		items.add(noticeMap2);

		items.add(noticeMap3);
		items.add(noticeMap4);

		items.add(noticeMap5);
		items.add(noticeMap6);

		items.add(noticeMap7);
		items.add(noticeMap8);
		items.add(noticeMap9);

		items.add(noticeMap10);
		items.add(noticeMap11);
		items.add(noticeMap12);

		items.add(noticeMap13);
		items.add(noticeMap14);
	}

	/**
	 * Builds a new adapter on each call, so the ListView shows exactly the list passed in.
	 */
	public void showItems(ArrayList list) {
		adapter = new NoticeAdapter(context, list);
		listView.setAdapter(adapter);

	}

}
