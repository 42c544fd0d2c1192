/*
 * A dialog button listener that ignores the click, so any effect comes from the dialog itself.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class NoopClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
