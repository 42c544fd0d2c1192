/*
 * Sets the torch fragment's color string to #FF0000 and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorRedListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorRedListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#FF0000";
		torchFrag.applyColor();
	}
}
