/*
 * Dialog button handler that wipes every entry in the battery preferences file named by
 * preference_battery, then redraws the battery chart with 24 and 100.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ClearPrefsClickListener implements DialogInterface.OnClickListener {
    final Batterymonitor monitor;

    ClearPrefsClickListener(Batterymonitor monitor) {
        this.monitor = monitor;
    }

    public void onClick(DialogInterface dialog, int id) {
        SharedPreferences batteryPrefs = monitor.getSharedPreferences(
                monitor.getString(R.string.preference_battery), Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = batteryPrefs.edit();
        edit.clear();
        // commit writes the cleared file synchronously, before refreshChart runs.
        edit.commit();
        Batterymonitor.refreshChart(monitor, 24, 100);
    }
}
