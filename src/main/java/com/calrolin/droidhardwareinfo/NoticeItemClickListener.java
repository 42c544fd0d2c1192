/*
 * Click handler for a notice list. The clicked row's title and time become the dialog title, and
 * the string resource named after the title becomes its message.
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	private final Fragment fragment;
	/**
	 * Static, so only the most recently shown dialog can be dismissed.
	 */
	private static AlertDialog dialog;

	NoticeItemClickListener(Fragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The notice title doubles as a resource key with whitespace removed, so "Low battery" looks
	 * up the string "Lowbattery".
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row's layout must contain both a notice view and a date view.
		String titleKey = ((TextView)view.findViewById(R.id.notice)).getText().toString();
		// Rows with empty notice text open no dialog.
		if(titleKey.equals("")){
			return;
		}

		//From titleKey to message key
		String messageKey = titleKey.replaceAll("\\s", "");

		//From messageKey to message text id
		int messageId = fragment.getResources().getIdentifier(messageKey, "string", fragment.getActivity().getPackageName());

		//From message key to message
		String message = "";
		// getIdentifier returns 0 when no string matches, and the message stays empty.
		if(messageId != 0){
			message = fragment.getResources().getString(messageId);
		}

		String time = ((TextView)view.findViewById(R.id.date)).getText().toString();
		// The dialog is stored in the static field before it is shown, so the latest dialog is the
		// one getDialog hands out.
		dialog = new AlertDialog.Builder(fragment.getActivity())
				.setTitle(titleKey + " : " + time)
				.setMessage(message)
				.setPositiveButton("OK", new NoticeDismissListener(this))
				.create();
		dialog.show();
	}

	/**
	 * Returns the shared field whatever listener is passed in.
	 */
	static AlertDialog getDialog(NoticeItemClickListener listener) {
		return dialog;
	}
}
