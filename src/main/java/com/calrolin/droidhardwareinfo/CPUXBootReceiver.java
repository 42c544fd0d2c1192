/*
 * After boot, restarts the sampling alarm and empties the traffic-data preferences, zeroing the
 * stored offsets so the next sampling run can record fresh totals.
 */
package com.calrolin.droidhardwareinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class CPUXBootReceiver extends BroadcastReceiver {

    CPUXAlarmReceiver alarm = new CPUXAlarmReceiver();

    @Override
    public void onReceive(Context c, Intent i) {
        // Other actions are ignored; alarms do not survive a reboot, so it is set again here.
        if(i.getAction().equals(Intent.ACTION_BOOT_COMPLETED)){
            alarm.scheduleAlarm(c);
            SharedPreferences settings = c.getSharedPreferences(c.getString(R.string.preference_data),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            // clear any previous data
            editor.clear();
            //reset tracking values
            editor.putLong("downalarmset", 0);
            editor.putLong("upalarmset", 0);
            editor.commit();
        }
    }
}
