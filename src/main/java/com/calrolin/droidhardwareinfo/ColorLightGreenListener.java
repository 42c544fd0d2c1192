/*
 * Sets the torch fragment's color string to #33CC00, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorLightGreenListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorLightGreenListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#33CC00";
		torchFrag.applyColor();
	}
}
