/*
 * Stand-in for the AppBrain ad service, which no registry here serves: there is no offer wall,
 * so the button it is given keeps doing nothing.
 */
package com.appbrain;

import android.content.Context;
import android.view.View;

public final class AdService {

	AdService() {
	}

	public void setOfferWallClickListener(Context context, View view) {
	}
}
