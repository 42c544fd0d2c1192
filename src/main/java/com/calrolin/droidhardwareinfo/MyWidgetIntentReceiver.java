/*
 * Handles the three broadcast actions fired by the widget's buttons: refresh, torch toggle and RAM
 * clean. updateWidget reads battery level and temperature from the sticky battery broadcast, free
 * RAM from ActivityManager and free storage from the app's files partition. It then re-attaches
 * the button intents from MyWidgetProvider and pushes the views through
 * MyWidgetProvider.pushWidgetUpdate. A RAM clean is followed by a refresh so the widget shows the
 * new numbers.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class MyWidgetIntentReceiver extends BroadcastReceiver
{
	/**
	 * Keeps at most one fractional digit and drops a trailing zero, so 45.26 gives "45.3" and 45.0
	 * gives "45".
	 */
	public static String formatDecimal(double value) {
		DecimalFormat decimalFormat = new DecimalFormat("#.#");
		return decimalFormat.format(value);
	}

	/**
	 * Picks the largest 1024-based unit not above the value and truncates with integer division.
	 * For example, 1023 gives "1023 byte", 1536 gives "1 KB" and 3 × 1024³ gives "3 GB". Negative
	 * input lands in the first branch. eb is 2^60, which still fits in a long.
	 */
	public static String formatBytes(long bytes) {
		long kb = 1024L;
		long mb = kb * 1024L;
		long gb = mb * 1024L;
		long tb = gb * 1024L;
		long pb = tb * 1024L;
		long eb = pb * 1024L;
		String str;
		if (bytes < kb)
			str = String.valueOf(bytes) + " byte";
		else if ((bytes >= kb) && (bytes < mb))
			str = String.valueOf(bytes / kb) + " KB";
		else if ((bytes >= mb) && (bytes < gb))
			str = String.valueOf(bytes / mb) + " MB";
		else if ((bytes >= gb) && (bytes < tb))
			str = String.valueOf(bytes / gb) + " GB";
		else if ((bytes >= tb) && (bytes < pb))
			str = String.valueOf(bytes / tb) + " Tb";
		else if ((bytes >= pb) && (bytes < eb))
			str = String.valueOf(bytes / pb) + " Pb";
		else if (bytes >= eb)
			str = String.valueOf(bytes / eb) + " Eb";
		else
			str = "???";
		return str;
	}

	/**
	 * Toggles the torch service, using its static isRunning flag to choose between stop and start.
	 */
	private void flashlight_receivFunc(Context context) {
		if (Flash_service.isRunning)
			context.stopService(new Intent(context, Flash_service.class));
		else
			context.startService(new Intent(context, Flash_service.class));
	}

	/**
	 * Walks every running process except this app's own. For each one it calls killProcess and
	 * then asks ActivityManager to kill that package's background processes. Any exception is
	 * printed and ends the loop early.
	 */
	public static void cleanRAM(Context context) {
		try {
			ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
			List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
			int count = processes.size();
			if (processes != null)
				for (int i = 0; i < count;
						++i)
			{
				// never kill our own process
				if (processes.get(i).pid == android.os.Process.myPid())
					continue;

				android.os.Process.killProcess(processes.get(i).pid);
				activityManager.killBackgroundProcesses(processes.get(i).processName);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ram_clean_receiveFunc(Context context) {
		cleanRAM(context);
		Toast.makeText(context, "RAM Cleaned & Boosted !", Toast.LENGTH_SHORT).show();
	}

	private void updateWidget(Context context)
	{
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
		// Free and total space refer to the partition holding the app's files directory. For
		// example, 8 GB free of 32 GB gives 0.25, shown as "8 GB(25%)".
		long freeSpace = new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
		long totalSpace = new File(context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
		float freeFraction = (float) freeSpace / totalSpace;

		views.setTextViewText(R.id.city_name, getTitle());
		views.setTextViewText(R.id.desc, batteryLevelText(context));
		views.setTextViewText(R.id.textView1, batteryTempText(context));
		views.setTextViewText(R.id.textView2, " Free RAM :  " + freeRamText(context));
		views.setTextViewText(R.id.textView3, " Free Memory : " + formatBytes(freeSpace) + "(" + formatDecimal(freeFraction * 100.0F) + "%)");

		views.setOnClickPendingIntent(R.id.refresh, MyWidgetProvider.getRefreshIntent(context));
		views.setOnClickPendingIntent(R.id.widget_torch, MyWidgetProvider.widget_torch(context));
		views.setOnClickPendingIntent(R.id.ram_boost, MyWidgetProvider.widget_RamClean(context));
		PendingIntent launch = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
		views.setOnClickPendingIntent(R.id.city_name, launch);
		views.setOnClickPendingIntent(R.id.widlayout, launch);

		MyWidgetProvider.pushWidgetUpdate(context.getApplicationContext(), views);
	}

	private String batteryLevelText(Context context) {
		// Registering a null receiver for the battery action just returns the last sticky battery
		// intent. The raw level extra is shown, or −1 if it is missing.
		Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		return " Battery Level : " + String.valueOf(intent.getIntExtra("level", -1)) + " %";
	}

	private String batteryTempText(Context context)
	{
		Intent intent = context.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		// temperature is reported in tenths of a degree Celsius
		int temperature = intent.getIntExtra("temperature", -1);
		return " Battery Temp. : " + String.valueOf(temperature / 10) + " °C ( " + (int)(32.0D + temperature * 0.18D) + " °F )";
	}

	private String freeRamText(Context context) {
		ActivityManager activityManager = (ActivityManager)context.getSystemService("activity");
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		long totalMem = memoryInfo.totalMem;
		long availMem = memoryInfo.availMem;
		// Available memory as a share of total: 1.5 GB free of 4 GB shows "1 GB  (37.5 %)", with
		// the byte figure truncated.
		return formatBytes(availMem) + "  (" + formatDecimal((float)availMem / (float)totalMem * 100.0F) + " %)";
	}

	/**
	 * Only these three actions are handled, and any other action is ignored. RAMCLEAN cleans first
	 * and refreshes second, so the free-RAM figure is read after the kills.
	 */
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.calrolin.droidhardwareinfo.intent.action.UPDATE_WIDGET"))
			updateWidget(context);
		else if (intent.getAction().equals("com.calrolin.droidhardwareinfo.intent.action.FLASHLIGHT"))
			flashlight_receivFunc(context);
		else if (intent.getAction().equals("com.calrolin.droidhardwareinfo.intent.action.RAMCLEAN")) {
			ram_clean_receiveFunc(context);
			updateWidget(context);
		}
	}

	private String getTitle() {
		return "Droid Hardware Information";
	}
	public static int updateCount = 0;
}
