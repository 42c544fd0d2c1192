/*
 * Keeps the action bar tabs in step with the ViewPager, on the rule that each page index equals
 * its tab index.
 */
package com.calrolin.droidhardwareinfo;

import android.support.v4.view.ViewPager;

class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// A swipe selects the tab of the page it lands on.
		MainActivity.getSharedActionBar(activity).setSelectedNavigationItem(position);
	}
}
