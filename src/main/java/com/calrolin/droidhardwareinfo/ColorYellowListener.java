/*
 * Sets the torch fragment's color string to #FFFF00, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorYellowListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorYellowListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#FFFF00";
		torchFrag.applyColor();
	}
}
