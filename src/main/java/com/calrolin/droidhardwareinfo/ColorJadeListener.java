/*
 * Sets the torch fragment's color string to #009966 and has the fragment apply it.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class ColorJadeListener implements View.OnClickListener {
	final Tourch_frag torchFrag;

	ColorJadeListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onClick(View v) {
		torchFrag.color = "#009966";
		torchFrag.applyColor();
	}
}
