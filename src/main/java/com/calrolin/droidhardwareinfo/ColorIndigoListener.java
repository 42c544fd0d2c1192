/*
 * Sets the torch fragment's color string to #3300FF, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorIndigoListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorIndigoListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#3300FF";
		torchFrag.applyColor();
	}
}
