/*
 * Holds a context so callers can ask NetworkUtils about connectivity without passing the context
 * each time.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;

class ConnectionChecker {
	private Context context;

	ConnectionChecker(Context context) {
		this.context = context;
	}

	public boolean isConnected() {
		return NetworkUtils.isNetworkConnected(context);
	}
}
