/*
 * Reuses MainRenderer's GL work for GpuActivity: the GL thread stores the GPU strings and the
 * vendor, then the UI thread shows the vendor.
 */
package com.calrolin.droidhardwareinfo;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * GpuActivity's probe: MainRenderer's work, through GpuActivity's accessors.
 */
class GpuRenderer extends MainRenderer {
	final GpuActivity gpuActivity;

	GpuRenderer(GpuActivity gpuActivity) {
		// No MainActivity is passed, and both methods that would read it are overridden, so the
		// shown code never reads the null.
		super(null);
		this.gpuActivity = gpuActivity;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		GpuActivity.setVendor(gpuActivity, storeGpuStrings(gl, GpuActivity.getPreferences(gpuActivity)));
		gpuActivity.runOnUiThread(this);
	}

	@Override
	public void run() {
		showVendor(GpuActivity.getVendorText(gpuActivity), GpuActivity.getVendor(gpuActivity),
				GpuActivity.getRootLayout(gpuActivity), GpuActivity.getGlView(gpuActivity));
	}
}
