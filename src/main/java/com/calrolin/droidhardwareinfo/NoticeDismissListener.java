/*
 * OK-button handler that dismisses the dialog held by NoticeItemClickListener, fetched through its
 * static getDialog accessor.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

class NoticeDismissListener implements DialogInterface.OnClickListener {
	final NoticeItemClickListener listener;

	NoticeDismissListener(NoticeItemClickListener listener) {
		this.listener = listener;
	}

	public void onClick(DialogInterface dialog, int id) {
		NoticeItemClickListener.getDialog(listener).dismiss();
	}
}
