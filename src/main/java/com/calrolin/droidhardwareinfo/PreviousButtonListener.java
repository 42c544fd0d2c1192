/*
 * Back button of Datamonitor: with index 0 it steps the shown day, with index 1 the shown month,
 * and it then reloads that period's usage.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class PreviousButtonListener implements View.OnClickListener {
	final Datamonitor monitor;

	PreviousButtonListener(Datamonitor activity) {
		monitor = activity;
	}

	@Override
	public void onClick(View view) {
		// Step one day (hourly view) or one month (daily view) back, but not before the 1st of the
		// month (January)
		if (Datamonitor.getSelectedIndex(monitor) == 0) {
			if (Datamonitor.getCurrentDay(monitor) > 1) {
				Datamonitor.setCurrentDay(monitor, Datamonitor.getCurrentDay(monitor) - 1);
				Datamonitor.loadHourlyDataFor(monitor, Datamonitor.getCurrentDay(monitor));
			}
		} else if (Datamonitor.getSelectedIndex(monitor) == 1) {
			// Months are 0-based, so 0 is January: from 3 (April) a click goes to 2 and loads
			// March.
			if (Datamonitor.getCurrentMonth(monitor) > 0) {
				Datamonitor.setCurrentMonth(monitor, Datamonitor.getCurrentMonth(monitor) - 1);
				Datamonitor.loadDailyDataFor(monitor, Datamonitor.getCurrentMonth(monitor));
			}
		}
	}
}
