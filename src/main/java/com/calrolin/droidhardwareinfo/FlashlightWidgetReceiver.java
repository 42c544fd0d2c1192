/*
 * Handles a press of the widget button. It redraws the widget with the button still bound, then
 * toggles the torch: it stops Flash_service if its isRunning flag is set and starts it otherwise.
 */
package com.calrolin.droidhardwareinfo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class FlashlightWidgetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent msg) {
		RemoteViews rem = new RemoteViews(context.getPackageName(),
				R.layout.flash_widget);
		AppWidgetManager appManager = AppWidgetManager.getInstance(context);

		ComponentName componentName = new ComponentName(context,
				Flashlightwidgetprovider.class);
		// Pushes the layout again to every widget of the provider, with the button still pointing
		// here.
		rem.setOnClickPendingIntent(R.id.flashButton1, PendingIntent.getBroadcast(context, 0, msg, 0));
		appManager.updateAppWidget(componentName, rem);
		// The flag stays false after a failed start, so the next press tries to start the service
		// again.
		if (Flash_service.isRunning) {
			Intent serviceIntent = new Intent(context, Flash_service.class);
			context.stopService(serviceIntent);
		} else {
			Intent serviceIntent = new Intent(context, Flash_service.class);
			context.startService(serviceIntent);
		}
	}
}
