/*
 * Closes the temperature detail dialog when OK is pressed. It dismisses the dialog fetched through
 * TemperatureItemClickListener.getDialog, not the dialog passed in.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class TemperatureDialogListener implements DialogInterface.OnClickListener{

	final TemperatureItemClickListener itemListener;
	TemperatureDialogListener(TemperatureItemClickListener itemListener) {
		this.itemListener = itemListener;
	}	
	   @Override
	    public void onClick( DialogInterface dialog, int which ) {
	        dialog = TemperatureItemClickListener.getDialog( itemListener );
	        dialog.dismiss();
	    }
}
