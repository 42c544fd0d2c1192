/*
 * Shows network speed in an ongoing notification. onCreate resets the baselines and starts a
 * worker thread that, about once a second, reads TrafficStats totals, turns the change since the
 * previous read into rx and tx per-second values and posts them through updateNotification. The
 * counters, baselines and ConditionVariable are static, so every instance of the class shares
 * them. onDestroy clears the running flag, cancels the notification and opens the condition, which
 * ends the loop and lets the thread call stopSelf. The static format helpers turn byte counts and
 * milliseconds into the labels shown.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.TrafficStats;
import android.os.Binder;
import android.os.ConditionVariable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import java.text.DecimalFormat;
import java.util.concurrent.TimeUnit;

public class Netspeed_service extends Service
{
	/**
	 * onCreate creates it closed. onDestroy opens it, and the worker's block(1000) then returns
	 * true and breaks its loop.
	 */
	private static ConditionVariable mCondition;
	private NotificationManager mNM;
	/**
	 * The id of the ongoing notification, posted by updateNotification and cancelled in onDestroy.
	 */
	private static int NOTIFY_ME_ID=15275;
	private static long txBytes;
	private static long rxBytes;
	private static long previousTx;
	private static long previousRx;
	private static long elapsedTime;
	private static long totalBytes;
	private static long speed;
	/**
	 * Network_frag reads this to set its checkbox. It is true from onCreate until onDestroy.
	 */
	public static boolean running=false;
	private Bitmap largeIcon;
	public static String formatNumber(double num)
	{
	DecimalFormat format = new DecimalFormat("#.##");
	return format.format(num);
	}
	/**
	 * Takes bytes, multiplies by 8, then picks a unit in 1024 steps using whole-number division:
	 * 200 bytes gives 1600 bits, 1600/1024 = 1, and "1 Kbps".
	 */
	public static String formatBits(long bits)
	{bits=bits*8;
	if (bits < 1024) {
	return "" + bits + " bps";
	}
	if (bits >= 1024&&bits<1024 * 1024 ) {
	return "" + (bits / 1024) + " " + "Kbps";
	}
	if (bits >= 1024 * 1024&&bits<1024 * 1024 *1024) {
	return "" + (bits / (1024 * 1024)) + " " + "Mbps";
	}
	if (bits >= 1024 * 1024 *1024&&bits<1024L * 1024 *1024*1024)
	{
	return "" + (bits / (1024 * 1024 *1024)) + " " + "Gbps";
	}

	if (bits >= 1024L*1024 *1024 *1024&&bits<1024L *1024*1024*1024*1024)
	{
	return "" + (bits / (1024L*1024*1024*1024)) + " " + "TB/s";
	}
	if (bits >= 1024L*1024*1024*1024*1024&&bits<1024L *1024*1024*1024*1024*1024)
	{
	return "" + (bits / (1024L*1024*1024*1024*1024)) + " " + "Pb";
	}
	if (bits >= 1024L*1024*1024*1024*1024*1024)
	{
	return "" + (bits / (1024L*1024*1024*1024*1024*1024)) + " " + "Eb";
	}


	return "0";
	}
	 private Runnable mTask = new Runnable()
{
	long TotalTxBytes = 0;
	long TotalRxBytes = 0;
	@Override
	public void run()
		{
			// Each pass waits up to one second in mCondition.block, so readings are about one
			// second apart and the deltas stand for bytes per second.
			while (true)
			{
				
			TotalTxBytes = TrafficStats.getTotalTxBytes();
			TotalRxBytes = TrafficStats.getTotalRxBytes();
			totalBytes=TotalTxBytes + TotalRxBytes;
			// A zero baseline marks the first reading, which only primes previousTx and leaves
			// txBytes at its prior value. Totals of 5000 and then 7000 give txBytes 2000.
			if (previousTx == 0)
			{
				previousTx = TotalTxBytes;
			}
			else
			{
				txBytes = TotalTxBytes - previousTx;
				previousTx = TotalTxBytes ;
			}
			// The notification and the elapsed-time step happen only in this branch, so the first
			// pass after onCreate posts nothing and the duration starts counting on the second
			// pass.
			if (previousRx == 0)
			{
				previousRx = TotalRxBytes;
			}
			else
			{
				rxBytes = TotalRxBytes - previousRx ;
				previousRx = TotalRxBytes;
			
			elapsedTime=elapsedTime + 1000;
			
			  updateNotification(NOTIFY_ME_ID, rxBytes , txBytes);
			}
			
			// block returns false on timeout, which continues the loop, and true once onDestroy
			// opens the condition.
			if(mCondition.block(1000)) break;
		}
		Netspeed_service.this.stopSelf();
	}
};
@Override
	public IBinder onBind(Intent arg0)
	{
		return mBinder;
	}
	@Override
	public void onCreate()
	{
	this.mNM = 
		(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
	
		// The thread is created here but started only at the end of onCreate, after mCondition and
		// the baselines are set, because run reads them at once.
		Thread thread = new Thread(null, mTask, "NotifyingService");
		mCondition = new ConditionVariable(false);
		
		largeIcon=BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		// A new start counts from zero, not from the last run's readings.
		previousTx=0;
		previousRx=0;
		elapsedTime=0;
		running=true;
		thread.start();
	}
@Override
	public void onDestroy()
	{
	running=false;
	this.mNM.cancel(NOTIFY_ME_ID);
		// Opening the condition wakes the worker, which then calls stopSelf from its own thread.
		mCondition.open();
	}
	/**
	 * Divides in long arithmetic before formatNumber, so 1536 gives 1536/1024 = 1 and "1 KB/s".
	 * Values below 1024, negatives included, print as B/s.
	 */
	public static String formatBytesPerSecond(long speed)
	{
	if (speed < 1024)
	{
	return formatNumber(speed) + " " + "B/s";
	}
	else if (speed >= 1024&&speed<1024 * 1024 ) {
	return formatNumber(speed / 1024) + " " + "KB/s";
	}
	else if (speed >= 1024 * 1024&&speed<1024 * 1024 *1024) {
	return formatNumber(speed / (1024 * 1024)) + " " + "MB/s";
	}
	else if (speed >= 1024 * 1024 *1024&&speed<1024L * 1024 *1024*1024)
	{
	return formatNumber(speed / (1024 * 1024 *1024)) + " " + "GB/s";
	}
	else if (speed >= 1024L*1024 *1024 *1024&&speed<1024L *1024*1024*1024*1024)
	{
	return formatNumber(speed / (1024L*1024*1024*1024)) + " " + "TBps";
	}
	else if (speed >= 1024L*1024*1024*1024*1024&&speed<1024L *1024*1024*1024*1024*1024)
	{
	return formatNumber(speed / (1024L*1024*1024*1024*1024)) + " " + "Pb";
	}
	else if (speed >= 1024L*1024*1024*1024*1024*1024)
	{
	return formatNumber(speed / (1024L*1024*1024*1024*1024*1024)) + " " + "Eb";
	}
	else
	return "???";

	}
	/**
	 * Uses the same unit steps as formatBytesPerSecond without the per-second suffix, so 3 * 1024
	 * * 1024 + 10 bytes prints "3 MB".
	 */
	public static String formatBytes(long bytes)
	{
	if (bytes < 1024)
	{
	return formatNumber(bytes) + " byte";
	}
	if (bytes >= 1024&&bytes<1024 * 1024) {
	return "" + formatNumber(bytes /1024) + " " + "KB";
	}
	if (bytes >= 1024 * 1024&&bytes<1024 * 1024 *1024) {
	return "" + formatNumber(bytes /(1024 * 1024)) + " " + "MB";
	}
	if (bytes >= 1024 * 1024 *1024&&bytes<1024L * 1024 *1024*1024)
	{
	return "" + formatNumber(bytes / (1024 * 1024 *1024)) + " " + "GB";
	}

	if (bytes >= 1024L*1024 *1024 *1024&&bytes<1024L *1024*1024*1024*1024)
	{
	return "" + formatNumber(bytes / (1024L*1024*1024*1024)) + " " + "TB";
	}
	if (bytes >= 1024L*1024*1024*1024*1024&&bytes<1024L *1024*1024*1024*1024*1024)
	{
	return "" +formatNumber( bytes / (1024L*1024*1024*1024*1024)) + " " + "Pb";
	}
	if (bytes >= 1024L*1024*1024*1024*1024*1024)
	{
	return "" + formatNumber(bytes / (1024L*1024*1024*1024*1024*1024)) + " " + "Eb";
	}


	return "0";
	}
	/**
	 * Splits milliseconds into hours, minutes and seconds without zero padding: 3725000 gives
	 * "1:2:5", 65000 gives "1:5" and 5000 gives "00:5". Negative input gives a single space.
	 */
	public static String formatDuration(long duration)
	{
	if(duration<0){return " ";}
	long h=TimeUnit.MILLISECONDS.toHours(duration);
	duration-=TimeUnit.HOURS.toMillis(h);
	long m = TimeUnit.MILLISECONDS.toMinutes(duration);
	duration -= TimeUnit.MINUTES.toMillis(m);
	long s = TimeUnit.MILLISECONDS.toSeconds(duration);
	if(h==0&&m==0){return ""+new StringBuilder(64).append("00").append(":").append(s);}
	if(h==0){return ""+new StringBuilder(64).append(m).append(":").append(s);}
	return ""+new StringBuilder(64).append(h).append(":").append(m)
	.append(":").append(s);
	}
	public void updateNotification(int id, long rxBytes, long txBytes)
{
	Notification notif;
	
	String rxString;
	String txString;
	// The "notificationswitch" preference, false by default, chooses bits per second over bytes
	// per second for both lines.
	if(PreferenceManager.getDefaultSharedPreferences(Netspeed_service.this).getBoolean("notificationswitch", false))
	{ 
		rxString=formatBits(rxBytes);
		txString=formatBits(txBytes);
	}else
	{
		rxString=formatBytesPerSecond(rxBytes);
		txString=formatBytesPerSecond(txBytes);
	}
	// The icon level grows by 10 per whole KB received: 2048 bytes gives 2 * 10 = 20, which
	// selects a state of the levellist drawable.
	int level=(int)(rxBytes/1024*10);
	RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
	contentView.setImageViewResource(R.id.imageView1, R.drawable.ic_launcher);
	contentView.setTextViewText(R.id.textView1, "Dnload Speed : "+rxString);
	contentView.setTextViewText(R.id.textView2, "Upload Speed : "+txString);
	contentView.setTextViewText(R.id.textView3, formatDuration(elapsedTime));
	contentView.setTextViewText(R.id.textView4, "Data : "+formatBytes(totalBytes));
	Notification.Builder b=new Notification.Builder(Netspeed_service.this)
	.setSmallIcon(R.drawable.levellist, level)
    .setLargeIcon(largeIcon)                // icon
      .setContentTitle("Internet Speed") // title for notification
     .setOnlyAlertOnce(true)
      .setContentInfo(formatBytes(totalBytes))      // subtitle for notification
      .setUsesChronometer(true)
      .setPriority(Notification.PRIORITY_MAX)
      .setOngoing(true)
      .setContentText(rxString).setContent(contentView);        
	
	// Tapping opens MainActivity with extra "m1" = 2 on top of its declared parent stack.
	// FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with request code 0.
	Intent resultIntent = new Intent(this, MainActivity.class);
	resultIntent.putExtra("m1", 2);
	TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
	stackBuilder.addParentStack(MainActivity.class);
	stackBuilder.addNextIntent(resultIntent);
	PendingIntent resultPendingIntent =stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
	b.setContentIntent(resultPendingIntent);
	notif=b.build();
  
  
	
// Posts under NOTIFY_ME_ID, so each call replaces the single notification that onDestroy cancels.
NotificationManager notMgr = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
notMgr.notify(NOTIFY_ME_ID, notif);


	
}
	/**
	 * A local Binder; getService() is reachable only through this anonymous type.
	 */
	private final IBinder mBinder = new Binder()
	{
		Netspeed_service getService() {
			return Netspeed_service.this;
		}
	};
}
