/*
 * On each widget update, binds the button of every given widget to a broadcast for
 * FlashlightWidgetReceiver, with action "COM_FLASHLIGHT" and the widget ids as an extra.
 */
package com.calrolin.droidhardwareinfo;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

public class Flashlightwidgetprovider extends AppWidgetProvider {

	@Override
	public void onUpdate(Context context, AppWidgetManager manager,
			int[] appWidgetIds) {

		Intent intent = new Intent(context, FlashlightWidgetReceiver.class);
		intent.setAction("COM_FLASHLIGHT");
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,appWidgetIds);
		// With request code 0 and flags 0, a matching PendingIntent that already exists is reused
		// and keeps its original extras.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

		RemoteViews rem = new RemoteViews(context.getPackageName(),
				R.layout.flash_widget);
		rem.setOnClickPendingIntent(R.id.flashButton1, pendingIntent);

		manager.updateAppWidget(appWidgetIds, rem);
	}

}
