/*
 * Sets the torch fragment's color string to #0000CC and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorBlueListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorBlueListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#0000CC";
		torchFrag.applyColor();
	}
}
