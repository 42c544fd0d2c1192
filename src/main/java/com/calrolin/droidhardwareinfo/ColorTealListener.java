/*
 * Sets the torch fragment's color string to #009999 and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorTealListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorTealListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#009999";
		torchFrag.applyColor();
	}
}
