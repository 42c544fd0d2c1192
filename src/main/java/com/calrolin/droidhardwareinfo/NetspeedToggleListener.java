/*
 * Click handler for a checkbox that starts or stops Netspeed_service to match the box's state.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

class NetspeedToggleListener implements View.OnClickListener {
	final Network_frag networkFragment;
	final Context context;

	NetspeedToggleListener(Network_frag networkFragment, Context context) {
		this.networkFragment = networkFragment;
		this.context = context;
	}

	@Override
	public void onClick(View view) {
		// The click has already toggled the box, so its new state tells whether the speed
		// notification is wanted.
		Intent service = new Intent(context, Netspeed_service.class);
		// Only the box's state is read, so nothing here tracks whether the service is already
		// running.
		if (((CheckBox) view).isChecked())
			context.startService(service);
		else
			context.stopService(service);
	}
}
