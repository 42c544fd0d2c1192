/*
 * Drives periodic sampling. scheduleAlarm sets an inexact repeating alarm, about once a minute,
 * that broadcasts back to this receiver. Each broadcast starts CPUXSchedulingService to record
 * battery and mobile traffic readings.
 */
package com.calrolin.droidhardwareinfo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CPUXAlarmReceiver extends BroadcastReceiver {

    private AlarmManager alarmManager;
    private PendingIntent pendingIntent;

    public void scheduleAlarm(Context c) {
        alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        // use an inexact repeating alarm.
        Intent intent = new Intent(c, CPUXAlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(c, 0, intent, 0);
        // ELAPSED_REALTIME counts from boot and does not wake a sleeping device; the first trigger
        // is 60 s after boot, so if that time has passed the alarm fires soon.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, 60000, 60000, pendingIntent);
    }

    @Override
    public void onReceive(Context c, Intent i) {
        Intent service = new Intent(c, CPUXSchedulingService.class);
        c.startService(service);
    }

}
