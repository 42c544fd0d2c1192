/*
 * Maps each pager position to a newly created sensor fragment, one per page. The 14 positions
 * follow the same order as the tab titles in SensorsActivity, so a tab index and a page index name
 * the same sensor.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SensorPagerAdapter extends FragmentPagerAdapter {

	public SensorPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {

		switch (position) {
		
		case 0:
			return new Accelerometer();
		case 1:
			return new Orientation();
		case 2:
			return new Magnetometer();
		case 3:
			return new Proximity();
		case 4:
			return new Light();
		case 5:
			return new Rotation();

		case 6:
			return new Gyroscope();
		case 7:
			return new Gravity();
		case 8:
			return new Temperature();
		case 9:
			return new Pressure();
		case 10:
			return new Humidity();
		case 11:
			return new Gamerotation();
		case 12:
			return new Stepdetector();
		case 13:
			return new Stepcounter();
		}

		// Positions outside 0 to 13 get null; getCount keeps the pager inside that range.
		return null;
	}

	@Override
	public int getCount() {

		return 14;
	}



}
