/*
 * Forward button of Datamonitor, where selected index 0 is the hourly view and 1 is the daily
 * view.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

import java.util.Calendar;

class NextButtonListener implements View.OnClickListener {
	final Datamonitor monitor;

	NextButtonListener(Datamonitor activity) {
		monitor = activity;
	}

	@Override
	public void onClick(View view) {
		Calendar rightNow = Calendar.getInstance();
		// Step one day (hourly view) or one month (daily view) forward, but not past today
		if (Datamonitor.getSelectedIndex(monitor) == 0) {
			// Only the day of the month is compared, so on the 14th a shown day of 13 moves to 14,
			// and a shown 14 stays.
			if (Datamonitor.getCurrentDay(monitor) < rightNow.get(Calendar.DAY_OF_MONTH)) {
				Datamonitor.setCurrentDay(monitor, Datamonitor.getCurrentDay(monitor) + 1);
				Datamonitor.loadHourlyDataFor(monitor, Datamonitor.getCurrentDay(monitor));
			}
		} else if (Datamonitor.getSelectedIndex(monitor) == 1) {
			// Calendar.MONTH counts from 0, so the month values here run from 0 for January to 11
			// for December.
			if (Datamonitor.getCurrentMonth(monitor) < rightNow.get(Calendar.MONTH)) {
				Datamonitor.setCurrentMonth(monitor, Datamonitor.getCurrentMonth(monitor) + 1);
				Datamonitor.loadDailyDataFor(monitor, Datamonitor.getCurrentMonth(monitor));
			}
		}
	}
}
