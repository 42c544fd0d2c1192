/*
 * Opens a detail dialog when a step-detector list row is tapped. The row's notice text becomes a
 * string resource name, and that string is the message. The row's date text is added to the title.
 * The dialog is kept in a static field, so StepdetectorDialogListener can fetch it and dismiss it
 * on OK.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

class StepdetectorItemClickListener implements AdapterView.OnItemClickListener{
	final Stepdetector  stepdetector;
	StepdetectorItemClickListener(Stepdetector stepdetector) {
	this.stepdetector = stepdetector;
	}
	/**
	 * Shared by all instances, so it holds only the latest dialog created.
	 */
	private static AlertDialog dialog;
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int arg2,
			long arg3) {
		
		
    	TextView textView  = (TextView) view.findViewById(R.id.notice);
    	String notice = textView.getText().toString();
    	
    	
    	
    	// A row with an empty label opens no dialog.
    	if(!notice.equals("")){
    		// Resource name is the label with whitespace removed, e.g. "Max Range" becomes
    		// "MaxRange".
    		String key = notice.replaceAll("\\s","");
    		int resId = stepdetector.getResources().getIdentifier(key, "string", stepdetector.activity.getPackageName());
    		String explanation = "";
    		
    		// Zero means no such string exists, so the message stays empty.
    		if(resId!=0){
    			explanation = stepdetector.getResources().getString(resId);
    		}
    		
    		
    		TextView dateView = (TextView) view.findViewById(R.id.date);
        	String info = dateView.getText().toString();
        	
        	dialog = new AlertDialog.Builder( stepdetector.activity)
                    .setTitle( notice + " : "+info)
                    .setMessage( explanation )
                    .setPositiveButton("OK", new StepdetectorDialogListener(
                            StepdetectorItemClickListener.this ) ).create();
        	
        	dialog.show();
    	}
    	
		
	}
	static AlertDialog getDialog( StepdetectorItemClickListener listener ){
        return dialog;
    }
	
	
}
