/*
 * Sets the torch fragment's color string to #006699, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorOceanBlueListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorOceanBlueListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#006699";
		torchFrag.applyColor();
	}
}
