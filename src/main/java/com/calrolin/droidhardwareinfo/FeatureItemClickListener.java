/*
 * Click handler for the Features_frag list. It reads the clicked row's label and value, looks up a
 * help string for the label and shows all three in a dialog.
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Opens "label : value" with the label's help text; OK goes to DismissDialogListener.
 */
class FeatureItemClickListener implements AdapterView.OnItemClickListener {
	final Features_frag featuresFrag;
	/**
	 * One field is shared by all instances, so it holds only the latest dialog, and getDialog
	 * returns that dialog whatever listener is passed.
	 */
	private static AlertDialog dialog;

	FeatureItemClickListener(Features_frag fragment) {
		featuresFrag = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String label = ((TextView)view.findViewById(R.id.notice)).getText().toString();
		if (label.equals("")) {
			return;
		}
		// The help text is the string resource named like the label without whitespace.
		int helpId = featuresFrag.getResources().getIdentifier(label.replaceAll("\\s", ""), "string", featuresFrag.context.getPackageName());
		// getIdentifier gives 0 when no string has that name, and the dialog then shows an empty
		// message.
		String help = helpId == 0 ? "" : featuresFrag.getResources().getString(helpId);
		String value = ((TextView)view.findViewById(R.id.date)).getText().toString();
		dialog = new AlertDialog.Builder(featuresFrag.context)
				.setTitle(label + " : " + value)
				.setMessage(help)
				.setPositiveButton("OK", new DismissDialogListener(this))
				.create();
		dialog.show();
	}

	static AlertDialog getDialog(FeatureItemClickListener listener) {
		return dialog;
	}

}
