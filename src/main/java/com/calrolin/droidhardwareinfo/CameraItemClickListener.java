/*
 * Opens an alert for a tapped camera info row. The alert is titled with the current camera name
 * and shows the notice and date texts joined by " : ".
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CameraItemClickListener implements AdapterView.OnItemClickListener {
	final Camera_frag cameraFrag;
	/**
	 * Static, so all instances share it and each new alert overwrites it.
	 */
	private static AlertDialog dialog;

	CameraItemClickListener(Camera_frag fragment) {
		cameraFrag = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String titleKey = ((TextView)view.findViewById(R.id.notice)).getText().toString();
		// A row whose notice text is empty opens no dialog.
		if(titleKey.equals("")){
			return;
		}

		String message = ((TextView)view.findViewById(R.id.date)).getText().toString();
		dialog = new AlertDialog.Builder(cameraFrag.context)
				.setTitle(Camera_frag.getCameraName(cameraFrag))
				.setMessage(titleKey + " : " + message)
				.setPositiveButton("OK", new CameraDismissListener(this))
				.create();
		dialog.show();

	}

	/**
	 * Ignores its argument and returns the shared static dialog.
	 */
	static AlertDialog getDialog(CameraItemClickListener listener) {
		return dialog;
	}

}
