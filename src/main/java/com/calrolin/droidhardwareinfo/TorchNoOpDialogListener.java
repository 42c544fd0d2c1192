/*
 * Dialog button handler whose click does nothing; its constructor ignores the torch fragment.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class TorchNoOpDialogListener implements DialogInterface.OnClickListener {
	TorchNoOpDialogListener(Tourch_frag fragment) {
	}

	public void onClick(DialogInterface dialog, int id) {
		// no operation
	}
}
