/*
 * Sets the torch fragment's color string to #FFCC00 and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorGoldListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorGoldListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#FFCC00";
		torchFrag.applyColor();
	}
}
