/*
 * Home-screen widget provider. It builds the widget's text and button bindings in onUpdate and
 * supplies the three broadcast PendingIntents that MyWidgetIntentReceiver handles. It also
 * provides pushWidgetUpdate, which both classes use to send a RemoteViews to this provider's
 * widgets. Each text helper catches its own exceptions and returns the exception message as the
 * text, so one failing reading does not stop the rest of the update.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;

public class MyWidgetProvider extends AppWidgetProvider
{
	/**
	 * All three button intents share request code 0 and have no target component. Their different
	 * actions are what keep them apart as separate PendingIntents. FLAG_UPDATE_CURRENT on this one
	 * refreshes the extras of an existing matching PendingIntent.
	 */
	public static PendingIntent getRefreshIntent(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.calrolin.droidhardwareinfo.intent.action.UPDATE_WIDGET");
		return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	public static PendingIntent widget_torch(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.calrolin.droidhardwareinfo.intent.action.FLASHLIGHT");
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	public static PendingIntent widget_RamClean(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.calrolin.droidhardwareinfo.intent.action.RAMCLEAN");
		return PendingIntent.getBroadcast(context, 0, intent, 0);
	}

	public static String formatDecimal(double value) {
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		return decimalFormat.format(value);
	}

	/**
	 * Same unit ladder as the receiver's copy. For example, 5 × 1024² gives "5 MB", and anything
	 * thrown is returned as the message text.
	 */
	public static String formatBytes(long bytes) {
		try {
			long kb = 1024L;
			long mb = kb * 1024L;
			long gb = mb * 1024L;
			long tb = gb * 1024L;
			long pb = tb * 1024L;
			long eb = pb * 1024L;

			if (bytes < kb) {
				return String.valueOf(bytes) + " byte";
			}

			if ((bytes >= kb) && (bytes < mb)) {
				return String.valueOf(bytes / kb) + " KB";
			}

			if ((bytes >= mb) && (bytes < gb)) {
				return String.valueOf(bytes / mb) + " MB";
			}

			if ((bytes >= gb) && (bytes < tb)) {
				return String.valueOf(bytes / gb) + " GB";
			}

			if ((bytes >= tb) && (bytes < pb)) {
				return String.valueOf(bytes / tb) + " Tb";
			}

			if ((bytes >= pb) && (bytes < eb)) {
				return String.valueOf(bytes / pb) + " Pb";
			}

			if (bytes >= eb) {
				return String.valueOf(bytes / eb) + " Eb";
			}

			return "???";
		}
		catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * Updating by ComponentName replaces the views on every placed instance of this widget at
	 * once. Any exception is dropped, leaving the widgets as they were.
	 */
	public static void pushWidgetUpdate(Context context, RemoteViews views) {
		try { ComponentName componentName = new ComponentName(context, MyWidgetProvider.class);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			appWidgetManager.updateAppWidget(componentName, views);
		}
		catch (Exception e) {
		}
	}

	private String batteryLevelText(Context context) {
		try {
			IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
			Intent intent = context.getApplicationContext().registerReceiver(null, filter);
			int level = intent.getIntExtra("level", -1);
			int scale = intent.getIntExtra("scale", -1);
			// Level is scaled by the scale extra, and Float.toString always prints a fraction, so
			// level 45 of scale 100 gives "45.0 %".
			return " Battery Level : " + Float.toString((float) level / scale * 100.0F) + " %";
		}
		catch (Exception e) {
			return e.getMessage();
		}
	}

	private String batteryTempText(Context context) {
		try {
			IntentFilter filter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
			Intent intent = context.getApplicationContext().registerReceiver(null, filter);
			// temperature is reported in tenths of a degree Celsius
			int temperature = intent.getIntExtra("temperature", -1);
			// Same conversion as the receiver: 315 tenths gives 31 °C and 88 °F.
			int fahrenheit = (int)(32.0D + temperature * 0.18D);
			return " Battery Temp. : " + String.valueOf(temperature / 10) + " °C ( " + fahrenheit + " °F )";
		}
		catch (Exception e) {
			return e.getMessage();
		}
	}

	private String freeRamText(Context context) {
		try {
			ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			long totalMem = memoryInfo.totalMem;
			long availMem = memoryInfo.availMem;
			// availMem divided by totalMem gives the percentage, and formatBytes truncates the
			// byte figure.
			return formatBytes(availMem) + "  (" + formatDecimal((float)availMem / (float)totalMem * 100.0F) + " %)";
		}
		catch (Exception e) {
			return e.getMessage();
		}
	}

	/**
	 * The given appWidgetIds are not used. One RemoteViews is built and pushed by ComponentName,
	 * so all instances show the same content. Button intents are attached before the text is
	 * filled so the widget stays clickable. Any exception in this block shows a toast instead of
	 * pushing the update.
	 */
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
	{
        try {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            views.setOnClickPendingIntent(R.id.refresh, getRefreshIntent(context));
            views.setOnClickPendingIntent(R.id.widget_torch, widget_torch(context));
            views.setOnClickPendingIntent(R.id.ram_boost, widget_RamClean(context));

			Intent intent = new Intent(context, MainActivity.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            views.setOnClickPendingIntent(R.id.city_name, pendingIntent);
            views.setOnClickPendingIntent(R.id.widlayout, pendingIntent);

            long freeSpace = new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
            long totalSpace = new File(context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
            // A zero total would make this division give NaN or infinity rather than throw, since
            // it is done in float.
            float freeFraction = (float)freeSpace / (float)totalSpace;

            views.setTextViewText(R.id.city_name, getTitle());
            views.setTextViewText(R.id.desc, batteryLevelText(context));
            views.setTextViewText(R.id.textView1, batteryTempText(context));
            views.setTextViewText(R.id.textView2, " Free RAM : " + freeRamText(context));
            views.setTextViewText(R.id.textView3, " Free Memory : " + formatBytes(freeSpace) + "(" + formatDecimal(freeFraction * 100.0F) + "%)");

            pushWidgetUpdate(context, views);
		} catch (Exception e){
			Toast.makeText(context, "msg msg", Toast.LENGTH_SHORT).show();
		}
	}

	private String getTitle()
	{
		return "Droid Hardware Information";
	}
}
