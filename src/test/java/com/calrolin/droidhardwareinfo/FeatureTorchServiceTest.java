/*
 * Drives Flash_service through Robolectric in two setups: a device that reports a flash and a
 * camera, and a shadowed Camera whose open() throws. The first test follows the notification's
 * content intent into Tourch and checks that the screen shows the lit torch. It then checks that
 * destroy clears both the static isRunning flag and the notification. Because isRunning is static,
 * each test leaves it false for whatever runs next.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** Flash_service lights the torch with an ongoing notification that opens Tourch. */
@RunWith(RobolectricTestRunner.class)
public class FeatureTorchServiceTest {

	@Test
	public void notificationOpensTorchScreen() {
		Context app = RuntimeEnvironment.getApplication();
		// The flash feature and a camera entry at index 0 are declared before the service is
		// built, since its onCreate runs inside create() below.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		ServiceController<Flash_service> service = Robolectric.buildService(Flash_service.class).create();
		assertTrue(Flash_service.isRunning);
		// create() alone must have posted the notification, and it is expected at index 0.
		Notification shown = shadowOf(nm).getAllNotifications().get(0);
		assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		assertEquals("FlashLight is ON", shadowOf(shown).getContentTitle().toString());
		// The saved intent is what the PendingIntent fires, so launching Tourch with it mirrors a
		// tap on the notification.
		Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(Tourch.class.getName(), opened.getComponent().getClassName());

		Tourch torch = Robolectric.buildActivity(Tourch.class, opened).setup().get();
		ToggleButton toggle = (ToggleButton) torch.findViewById(R.id.toggleButton1);
		assertTrue(toggle.isChecked());
		assertEquals(R.drawable.torch_on, shadowOf(toggle.getBackground()).getCreatedFromResId());

		// Destroying resets the static flag, which other tests read.
		service.destroy();
		assertFalse(Flash_service.isRunning);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	/** Another app holds the camera, so opening it fails. */
	@Implements(Camera.class)
	public static class HeldCamera extends ShadowCamera {
		/**
		 * Replaces Camera.open in tests that name this shadow, so every open attempt throws.
		 */
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = HeldCamera.class)
	public void aHeldCameraLeavesTheTorchOff() {
		// Only create() runs here; the thrown exception must not escape it, and the service must
		// not mark itself running.
		Robolectric.buildService(Flash_service.class).create();
		assertFalse(Flash_service.isRunning);
	}
}
