/*
 * Dialog button handler whose click does nothing; its constructor accepts a FragmentActivity and
 * ignores it.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

class NoOpFragmentDialogListener implements DialogInterface.OnClickListener {
    NoOpFragmentDialogListener(FragmentActivity activity) {
    }

    public void onClick(DialogInterface dialog, int id) {
        // no operation
    }
}
