/*
 * Switches the camera info list to the rear camera. It clears the rows, reloads them, notifies the
 * adapter and sets the name that camera dialogs use as their title.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class BackCameraClickListener implements View.OnClickListener {
	final Camera_frag cameraFrag;

	BackCameraClickListener(Camera_frag fragment) {
		cameraFrag = fragment;
	}

	@Override
	public void onClick(View v) {
		cameraFrag.rows.clear();
		cameraFrag.loadRearCamera();
		Camera_frag.getInfoAdapter(cameraFrag).notifyDataSetChanged();
		Camera_frag.setCameraName(cameraFrag, "Back Camera");
	}

}
