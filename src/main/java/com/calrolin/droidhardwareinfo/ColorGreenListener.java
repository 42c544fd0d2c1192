/*
 * Sets the torch fragment's color string to #339900, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorGreenListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorGreenListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#339900";
		torchFrag.applyColor();
	}
}
