/*
 * Runs the camera flash as a torch for as long as the service lives, with an ongoing notification.
 * onCreate opens the camera, sets torch mode, starts the preview and posts the notification.
 * onDestroy stops the preview, releases the camera and cancels the notification. The static
 * isRunning flag is what the widget receiver reads to decide whether to start or stop the service.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.IBinder;

public class Flash_service extends Service {
	private Bitmap icon;

	private Camera camera;

	private boolean torchOn = false;

	private NotificationManager notificationManager;

	/**
	 * Shared by notify and cancel, so onDestroy removes the same notification it posted.
	 */
	private static int notificationId = 1525;

	/**
	 * Set only after the torch and notification are up, and cleared in onDestroy.
	 */
	public static boolean isRunning = false;

	/**
	 * The notification is ongoing and timed by a chronometer. Tapping it opens Tourch through a
	 * back stack built from Tourch's declared parent.
	 */
	public void showNotification() {

		Notification.Builder builder = new Notification.Builder(
				this).setContentTitle("FlashLight is ON")
				.setOnlyAlertOnce(true).setOngoing(true).setContentText("Turn OFF");

		Intent mainIntent = new Intent(this, Tourch.class);

		TaskStackBuilder stackbuilder = TaskStackBuilder.create(this);

		stackbuilder.addParentStack(Tourch.class);

		stackbuilder.addNextIntent(mainIntent);

		PendingIntent pending = stackbuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);

		builder.setContentIntent(pending);

		builder.setUsesChronometer(true);

		NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(notificationId, builder.build());
	}

	/**
	 * Returns null, so the service cannot be bound and is only started and stopped.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		icon = BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_launcher);
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			// Another app holds the camera; camera stays null and the block below fails.
		}
		Camera.Parameters p=null;
		if (camera != null) {
			p = camera.getParameters();
			p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		}
		// Any failure, including no camera, leaves isRunning false and stops the service.
		try {
			camera.setParameters(p);
			camera.startPreview();
			torchOn = true;
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			showNotification();
			isRunning = true;
		} catch (Exception e) {
			stopSelf();
		}
	}

	@Override
	public void onDestroy() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
			torchOn = false;

		}
		isRunning = false;
		// notificationManager stays null when onCreate fails before assigning it; the catch keeps
		// that from breaking onDestroy.
		try {
			notificationManager.cancel(notificationId);

		} catch (Exception e) {

		}

	}

}
