/*
 * OK-button handler that dismisses the dialog held by CameraItemClickListener. Because that dialog
 * is static, the one closed is whichever was created most recently.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class CameraDismissListener implements DialogInterface.OnClickListener {
	final CameraItemClickListener listener;

	CameraDismissListener(CameraItemClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int id) {
		CameraItemClickListener.getDialog(listener).dismiss();
	}

}
