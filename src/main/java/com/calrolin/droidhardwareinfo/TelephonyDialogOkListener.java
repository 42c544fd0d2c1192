/*
 * Dismisses the dialog that TelephonyItemClickListener most recently stored in its static field
 * when OK is pressed. The owner passed in only serves as the argument to getDialog.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class TelephonyDialogOkListener implements DialogInterface.OnClickListener{

    final TelephonyItemClickListener owner;

    TelephonyDialogOkListener(TelephonyItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        TelephonyItemClickListener.getDialog(owner).dismiss();
    }
}
