/*
 * Hosts Tourch_frag as the whole content of the activity.
 */
package com.calrolin.droidhardwareinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The torch screen Flash_service's notification opens: Tourch_frag on its own.
 */
public class Tourch extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After recreation the fragment manager restores the fragment itself, so adding it again
		// would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, new Tourch_frag()).commit();
		}
	}
}
