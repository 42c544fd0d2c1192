/*
 * Dialog button handler whose click does nothing; its constructor ignores the Batterymonitor it is
 * given.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class NoOpBatteryDialogListener implements DialogInterface.OnClickListener {
    NoOpBatteryDialogListener(Batterymonitor batterymonitor) {

    }

    public void onClick(DialogInterface dialog, int id) {
        // no operation
    }
}
