/*
 * Shows a GLSurfaceView driven by GpuRenderer inside the layout's root view. The renderer is
 * created with this activity and can reach the vendor string, preferences, vendor TextView, layout
 * and GL view through the static accessors, which ignore their argument. The statics are set in
 * onCreate, so they are null before it runs, and each newer instance overwrites them.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GpuActivity extends Activity {

	/**
	 * Built during field initialization, before onCreate, so any static view the renderer reads
	 * before onCreate runs is null.
	 */
	private GLSurfaceView.Renderer renderer = new GpuRenderer(
			this);

	private static String vendor;
	private static SharedPreferences preferences;
	private static TextView vendorText;
	private static RelativeLayout rootLayout;
	private static GLSurfaceView glView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gpu_layout);
		preferences = this.getSharedPreferences(
				getString(R.string.preference_file_key), MODE_PRIVATE);
		rootLayout = (RelativeLayout) findViewById(R.id.rlRoot);
		vendorText = (TextView) findViewById(R.id.tvVendor);
		// The GL view is created in code, given the renderer, then appended to rlRoot.
		glView = new GLSurfaceView(this);
		glView.setRenderer(renderer);
		rootLayout.addView(glView);
	}

	static void setVendor(GpuActivity gpuActivity, String vendor) {
		GpuActivity.vendor = vendor;
	}

	static String getVendor(GpuActivity gpuActivity) {
		return vendor;
	}

	static SharedPreferences getPreferences(GpuActivity gpuActivity) {
		return preferences;
	}

	static TextView getVendorText(GpuActivity gpuActivity) {
		return vendorText;
	}

	static RelativeLayout getRootLayout(GpuActivity gpuActivity) {
		return rootLayout;
	}

	static GLSurfaceView getGlView(GpuActivity gpuActivity) {
		return glView;
	}
}
