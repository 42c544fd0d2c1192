/*
 * Keeps the action bar's tab selection in step with the pager: each selected page position is
 * passed on as the navigation item index, so tabs and pages must be in the same order.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.support.v4.view.ViewPager;

/**
 * On swiping the pager, selects the tab of the page shown.
 */
class SensorsPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SensorsActivity activity;

	SensorsPageChangeListener(SensorsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		SensorsActivity.getSharedActionBar(activity).setSelectedNavigationItem(position);
	}
}
