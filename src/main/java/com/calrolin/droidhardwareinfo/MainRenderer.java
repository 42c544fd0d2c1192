/*
 * GLSurfaceView renderer used only to read the GPU's vendor, renderer and version. The GL thread
 * stores these in MainActivity's preferences and vendor field, and then this same object, run as a
 * Runnable, updates the views on the UI thread.
 */
package com.calrolin.droidhardwareinfo;

import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs on the GL thread: stores the GPU strings once the surface exists, then, on the UI thread,
 * shows the vendor and takes the GL view away again.
 */
class MainRenderer implements GLSurfaceView.Renderer, Runnable {
	final MainActivity activity;

	MainRenderer(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Stores GL_VENDOR, GL_RENDERER and GL_VERSION as "vendor", "renderer" and "version", and
	 * returns the vendor.
	 */
	static String storeGpuStrings(GL10 gl, SharedPreferences prefs) {
		// glGetString needs the GL context, which is current only on the GL thread, so this runs
		// from onSurfaceCreated.
		String vendor = gl.glGetString(GL10.GL_VENDOR);
		prefs.edit().putString("vendor", vendor)
				.putString("renderer", gl.glGetString(GL10.GL_RENDERER))
				.putString("version", gl.glGetString(GL10.GL_VERSION)).commit();
		return vendor;
	}

	static void showVendor(TextView vendorView, String vendor, RelativeLayout rootLayout, View glView) {
		vendorView.setText(vendor);
		rootLayout.removeView(glView);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		MainActivity.setVendor(activity, storeGpuStrings(gl, MainActivity.getSharedPrefs(activity)));
		// Views may only be changed on the UI thread, so the display step is posted there and not
		// run here.
		activity.runOnUiThread(this);
	}

	@Override
	public void run() {
		showVendor(MainActivity.getVendorView(activity), MainActivity.getVendor(activity),
				MainActivity.getRootLayout(activity), MainActivity.getGlView(activity));
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	/**
	 * Nothing is drawn; the surface exists only to obtain a GL context.
	 */
	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
