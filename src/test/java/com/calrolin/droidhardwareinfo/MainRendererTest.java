/*
 * Feeds the GPU probe a fake GL and checks what it stores and shows, on both MainActivity and
 * GpuActivity. Each activity starts with a GLSurfaceView under rlRoot. After the renderer's
 * onSurfaceCreated reads vendor, renderer and version, they must be saved in the
 * preference_file_key store and the vendor shown, and the GL view must be gone. MainActivity
 * leaves out the GL view entirely once a vendor is stored.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class MainRendererTest {

	/** A GL that answers glGetString as a device's driver would. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				// Every call on the proxy is answered as glGetString, so args[0] must be an
				// Integer; any name other than vendor or renderer gets the version string.
				int name = (Integer) args[0];
				return name == GL10.GL_VENDOR ? "Acme" : name == GL10.GL_RENDERER ? "Acme G1" : "OpenGL ES 3.2";
			});

	private static boolean holdsGlView(Activity activity) {
		// Only the direct children of rlRoot are checked.
		ViewGroup root = (ViewGroup) activity.findViewById(R.id.rlRoot);
		for (int i = 0; i < root.getChildCount(); i++)
			if (root.getChildAt(i) instanceof GLSurfaceView)
				return true;
		return false;
	}

	private static void assertProbed(Activity activity) {
		// Drains the main looper first, so UI work queued by the renderer has run before the
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = activity.getSharedPreferences(
				activity.getString(R.string.preference_file_key), Activity.MODE_PRIVATE);
		assertEquals("Acme", prefs.getString("vendor", null));
		assertEquals("Acme G1", prefs.getString("renderer", null));
		assertEquals("OpenGL ES 3.2", prefs.getString("version", null));
		assertEquals("Acme", ((TextView) activity.findViewById(R.id.tvVendor)).getText().toString());
		assertFalse(holdsGlView(activity));
	}

	@Test
	public void mainScreenProbesGpuOnlyUntilVendorIsStored() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(holdsGlView(activity));
		// The renderer is built by hand and given the fake GL, so no GL thread is needed.
		new MainRenderer(activity).onSurfaceCreated(GL, null);
		assertProbed(activity);

		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(holdsGlView(again));
	}

	@Test
	public void gpuScreenProbesGpu() {
		GpuActivity activity = Robolectric.buildActivity(GpuActivity.class).setup().get();
		assertTrue(holdsGlView(activity));
		new GpuRenderer(activity).onSurfaceCreated(GL, null);
		assertProbed(activity);
	}
}
