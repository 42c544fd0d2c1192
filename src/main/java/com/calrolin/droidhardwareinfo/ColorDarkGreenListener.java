/*
 * Sets the torch fragment's color string to #006600, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorDarkGreenListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorDarkGreenListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#006600";
		torchFrag.applyColor();
	}
}
