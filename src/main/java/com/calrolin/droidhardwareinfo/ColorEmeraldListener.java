/*
 * Sets the torch fragment's color string to #009933, then calls applyColor to show it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorEmeraldListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorEmeraldListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#009933";
		torchFrag.applyColor();
	}
}
