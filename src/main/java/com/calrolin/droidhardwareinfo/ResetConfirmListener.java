/*
 * Dialog click handler that empties Datamonitor's data-usage preference file and reloads whichever
 * view is showing.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.DialogInterface;

class ResetConfirmListener implements DialogInterface.OnClickListener {
	final Datamonitor monitor;

	ResetConfirmListener(Datamonitor activity) {
		monitor = activity;
	}

	public void onClick(DialogInterface dialog, int id) {
		// Erases every stored data-usage record, synchronously, then redraws the shown view empty.
		monitor.getSharedPreferences(monitor.getString(R.string.preference_data),
				Context.MODE_PRIVATE).edit().clear().commit();
		if (Datamonitor.getSelectedIndex(monitor) == 0) {
			Datamonitor.loadHourlyDataFor(monitor, Datamonitor.getCurrentDay(monitor));
		} else {
			// Every index other than 0 reloads the daily view of the current month.
			Datamonitor.loadDailyDataFor(monitor, Datamonitor.getCurrentMonth(monitor));
		}
	}
}
