/*
 * Dismisses the dialog that SystemItemClickListener most recently stored in its static field when
 * OK is pressed. The owner passed in only serves as the argument to getDialog.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class SystemDialogOkListener implements DialogInterface.OnClickListener{
    final SystemItemClickListener owner;

    SystemDialogOkListener(SystemItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
       SystemItemClickListener.getDialog(owner).dismiss();
    }
}
