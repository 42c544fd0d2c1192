/*
 * Sets the torch fragment's color string to #9900FF, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorPurpleListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorPurpleListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#9900FF";
		torchFrag.applyColor();
	}
}
