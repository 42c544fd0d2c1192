/*
 * Sets the torch fragment's color string to #CCFF00 and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorLimeListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorLimeListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#CCFF00";
		torchFrag.applyColor();
	}
}
