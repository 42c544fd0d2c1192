package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.view.View;

class OpenAppwallListener implements View.OnClickListener {
	final Battery_frag batteryFrag;

	OpenAppwallListener(Battery_frag fragment) {
		batteryFrag = fragment;
	}

	@Override
	public void onClick(View view) {
		// Opens the Appwall activity from the battery fragment's context.
		Intent iTest = new Intent(batteryFrag.context, Appwall.class);
		batteryFrag.startActivity(iTest);        
	}
}
