/*
 * Dialog button handler that ignores the clicked dialog and its button index and dismisses the
 * dialog it gets from FeatureItemClickListener.getDialog for its listener.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener
{
	FeatureItemClickListener listener;
	DismissDialogListener(FeatureItemClickListener listener)
	{
		this.listener=listener;
	}
	
	    @Override

	    public void onClick(final DialogInterface dialog, final int which) {

	        FeatureItemClickListener.getDialog(listener).dismiss();

	    }

	}
