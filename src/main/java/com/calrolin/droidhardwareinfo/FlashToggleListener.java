/*
 * Starts Flash_service when the toggle is checked and stops it when it is unchecked. The toggle
 * background switches between torch_on and torch_off to match.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.widget.CompoundButton;

class FlashToggleListener implements CompoundButton.OnCheckedChangeListener {
	final Tourch_frag torchFrag;

	FlashToggleListener(Tourch_frag fragment) {
		torchFrag = fragment;
	}

	public void onCheckedChanged(CompoundButton sender, boolean isChecked) {
		if (isChecked) {
			// Both branches build the intent from the fragment's activity, so the fragment must be
			// attached when the toggle changes.
			torchFrag.getActivity().startService(new Intent(torchFrag.getActivity(), Flash_service.class));
			Tourch_frag.getFlashToggle(torchFrag).setBackgroundResource(R.drawable.torch_on);
		} else {
			torchFrag.getActivity().stopService(new Intent(torchFrag.getActivity(), Flash_service.class));
			Tourch_frag.getFlashToggle(torchFrag).setBackgroundResource(R.drawable.torch_off);
		}
	}
}
