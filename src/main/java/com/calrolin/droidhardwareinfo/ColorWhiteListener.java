/*
 * Sets the torch fragment's color string to #FFFFFF, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorWhiteListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorWhiteListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#FFFFFF";
		torchFrag.applyColor();
	}
}
