/*
 * Passes the cancel of any dialog it is set on to ActivityTracker.handleCancel, using the context
 * captured at construction.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.DialogInterface;

class CancelDismissListener implements DialogInterface.OnCancelListener {
    private Context context;

    CancelDismissListener(Context context) {
        this.context = context;
    }

    public void onCancel(DialogInterface dialog) {
        ActivityTracker.handleCancel(context);
    }
}
