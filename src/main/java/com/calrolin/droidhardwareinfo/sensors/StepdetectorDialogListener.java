package com.calrolin.droidhardwareinfo.sensors;

import android.content.DialogInterface;

class StepdetectorDialogListener implements DialogInterface.OnClickListener{

	final StepdetectorItemClickListener stepdetector;
	StepdetectorDialogListener(StepdetectorItemClickListener stepdetector) {
		this.stepdetector = stepdetector;
	}	
	   @Override
	    public void onClick( DialogInterface dialog, int which ) {
	        // Dismisses the shared dialog held by the item listener, replacing the dialog that was
	        // passed in.
	        dialog = StepdetectorItemClickListener.getDialog( stepdetector );
	        dialog.dismiss();
	    }
}
