/*
 * Sets the torch fragment's color string to #FF9900, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorOrangeListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorOrangeListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#FF9900";
		torchFrag.applyColor();
	}
}
