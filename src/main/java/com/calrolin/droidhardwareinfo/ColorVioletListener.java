/*
 * Sets the torch fragment's color string to #6600FF, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorVioletListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorVioletListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#6600FF";
		torchFrag.applyColor();
	}
}
