/*
 * Closes the accelerometer detail dialog when OK is pressed. It dismisses the dialog it fetches
 * through AccelerometerItemClickListener.getDialog, not the dialog passed in.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class AccelerometerDialogListener implements DialogInterface.OnClickListener{

	final AccelerometerItemClickListener itemListener;
	AccelerometerDialogListener(AccelerometerItemClickListener itemListener) {
		this.itemListener = itemListener;
	}	
	   @Override
	    public void onClick( DialogInterface dialog, int which ) {
	        dialog = AccelerometerItemClickListener.getDialog( itemListener );
	        dialog.dismiss();
	    }
}
