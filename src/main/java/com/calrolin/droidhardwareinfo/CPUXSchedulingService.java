package com.calrolin.droidhardwareinfo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.BatteryManager;

import java.util.Calendar;

/**
 * Runs once per alarm tick. Samples the battery into per-weekday-hour slots and mobile traffic
 * totals into per-month, per-day and per-hour slots.
 */
public class CPUXSchedulingService extends IntentService {

    public CPUXSchedulingService() {
        super("SchedulingService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A null receiver just returns the sticky battery intent without registering anything.
        Intent bstatus = this.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        int temperature = bstatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        int voltage = bstatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);

        int level = bstatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = bstatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Stored as a fraction, e.g. 87/100 = 0.87; the chart multiplies it by 100.
        float percentage = (float) level / scale;

        SharedPreferences bsettings = this.getSharedPreferences(getString(R.string.preference_battery),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor beditor = bsettings.edit();

        SharedPreferences settings = this.getSharedPreferences(getString(R.string.preference_data),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        Calendar cal = Calendar.getInstance();

        int d_o_w = cal.get(Calendar.DAY_OF_WEEK);  //1 based index for day of week
        int d_o_m = cal.get(Calendar.DAY_OF_MONTH); //1 based index for day of month
        int m_o_y = cal.get(Calendar.MONTH);        // 0 based index for month
        int h_o_d = cal.get(Calendar.HOUR_OF_DAY);  // 0-23 index for hour of the day.

        int h_o_d2 = h_o_d + 1;      // for next hour
        // No rollover is done. At 23:00 h_o_d2 is 24, a slot never written, so the next-hour
        // checks find nothing and the clear loops run zero times.
        int d_o_m2 = d_o_m + 1;      // for next date
        int m_o_y2 = m_o_y;         // for (next) month
        int d_o_w2 = d_o_w;         // for (next) day of the week.

        // Overwritten on every tick within the hour, so each slot keeps the last sample of that
        // hour, e.g. "5/14".
        String bkey = String.valueOf(d_o_w) + "/" + String.valueOf(h_o_d);
        String dbkey_h = String.valueOf(m_o_y) + "/" + String.valueOf(d_o_m); // for 24hour

        // Day of month and hour only, with no month, so a given day number shares its slots across
        // months.
        String dbkey = String.valueOf(d_o_m) + "/" + String.valueOf(h_o_d);
        String dbkey_2h = String.valueOf(m_o_y2) + "/" + String.valueOf(d_o_m2); // for next
        String bkey_2h = String.valueOf(d_o_w2) + "/" + String.valueOf(h_o_d2); // for next hour
        String dbkey_2hd = String.valueOf(d_o_m) + "/" + String.valueOf(h_o_d2); // for next hour

        // collect current total data usage, and add to sp.
        long totalRxBytes = TrafficStats.getMobileRxBytes();
        long totalTxBytes = TrafficStats.getMobileTxBytes();

        beditor.putFloat(bkey + "level", percentage);
        beditor.putInt(bkey + "temp", temperature);
        beditor.putInt(bkey + "voltage", voltage);
        beditor.commit();

        if (totalRxBytes > 0) {
            editor.putLong(String.valueOf(m_o_y) + "down", totalRxBytes);
            editor.putLong(dbkey_h + "daydown", totalRxBytes);
            editor.putLong(dbkey + "hourdown", totalRxBytes);
        }
        if (totalTxBytes > 0) {
            editor.putLong(String.valueOf(m_o_y) + "up", totalTxBytes);
            editor.putLong(dbkey_h + "dayup", totalTxBytes);
            editor.putLong(dbkey + "hourup", totalTxBytes);
        }
        editor.commit();

        // Check if battery data for next hour exists, if any, clear each hour from next hour to end of day (circular buffers for battery readings).
        if (bsettings.getFloat(bkey_2h + "level", 0) > 0) {
            for (int h = h_o_d2; h < 24; h++) {
                String bkey_temp = String.valueOf(d_o_w) + "/" + String.valueOf(h);
                beditor.putFloat(bkey_temp + "level", 0);
                beditor.putInt(bkey_temp + "temp", 0);
                beditor.putInt(bkey_temp + "voltage", 0);
                beditor.commit();
            }
        } else {
            // check if data of next day exists, if any, clear all data of each day from next day to end of month,(circular buffers for data usage)
            if (settings.getLong(dbkey_2h + "daydown", 0) > 0) {
                // Clears days up to 31 under the current month's key.
                for (int d = d_o_m2; d < 32; d++) {
                    String dkey_temp = String.valueOf(m_o_y) + "/" + String.valueOf(d);
                    editor.putLong(dkey_temp + "daydown", 0);
                    editor.putLong(dkey_temp + "dayup", 0);
                    editor.commit();
                }
            }
            // if data of next hour exists, clear all data of each hour from next hour to end of day, (circular buffers for data usage).
            if (settings.getLong(dbkey_2hd + "hourdown", 0) > 0) {
                for (int h = h_o_d2; h < 24; h++) {
                    String dbkey_temp = String.valueOf(d_o_m) + "/" + String.valueOf(h);
                    editor.putLong(dbkey_temp + "hourdown", 0);
                    editor.putLong(dbkey_temp + "hourup", 0);
                    editor.commit();
                }
            }

            // check first alarm or a reboot - save total data usage as starting offset
            if (settings.getLong("downalarmset", 0) == 0) {
                if (TrafficStats.getMobileRxBytes() > 0) {
                    editor.putLong("downalarmset", TrafficStats.getMobileRxBytes());
                    editor.putLong("upalarmset", TrafficStats.getMobileTxBytes());
                    editor.commit();
                }
            }
        }
    }

}
