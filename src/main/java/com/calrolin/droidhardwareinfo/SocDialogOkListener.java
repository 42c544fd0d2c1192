/*
 * Dismisses the dialog that SocItemClickListener most recently stored in its static field when OK
 * is pressed. The owner passed in only serves as the argument to getDialog.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class SocDialogOkListener implements DialogInterface.OnClickListener{
    final SocItemClickListener owner;

    SocDialogOkListener(SocItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        SocItemClickListener.getDialog(owner).dismiss();
    }
}
