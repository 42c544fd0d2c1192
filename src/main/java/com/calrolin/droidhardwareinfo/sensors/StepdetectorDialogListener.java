/*
 * Closes the step-detector detail dialog when OK is pressed. It dismisses the dialog it fetches
 * through StepdetectorItemClickListener.getDialog, not the dialog passed in.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class StepdetectorDialogListener implements DialogInterface.OnClickListener{

	final StepdetectorItemClickListener itemListener;
	StepdetectorDialogListener(StepdetectorItemClickListener itemListener) {
		this.itemListener = itemListener;
	}	
	   @Override
	    public void onClick( DialogInterface dialog, int which ) {
	        dialog = StepdetectorItemClickListener.getDialog( itemListener );
	        dialog.dismiss();
	    }
}
