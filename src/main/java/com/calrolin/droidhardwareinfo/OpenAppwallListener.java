/*
 * Click handler that starts the Appwall activity through an explicit intent. The intent is built
 * from the fragment's activity, so the fragment must be attached when clicked.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

class OpenAppwallListener implements View.OnClickListener {
	final Fragment fragment;

	OpenAppwallListener(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Opens the Appwall activity from the fragment's activity.
		Intent appwallIntent = new Intent(fragment.getActivity(), Appwall.class);
		fragment.startActivity(appwallIntent);        
	}
}
