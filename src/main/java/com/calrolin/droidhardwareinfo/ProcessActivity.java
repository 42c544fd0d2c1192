/*
 * Shows current CPU load. onCreate takes two samples of the aggregate cpu line in /proc/stat 360
 * ms apart and writes the busy fraction into a text view. It also reads the sticky battery
 * broadcast (status, technology, temperature, voltage, plug type, level, scale) and opens an
 * editor on a private preference file. Of these, only the CPU figure reaches the screen.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.widget.TextView;

import java.io.RandomAccessFile;

public class ProcessActivity extends Activity {
	private SharedPreferences pref;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.processactivity_layout);
		TextView text=(TextView)findViewById(R.id.textView1);
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
		  pref = getSharedPreferences(getString(R.string.preference_file_key), MODE_PRIVATE);
	
		            float usage= readCpuUsage();
		            
		        // Passing a null receiver registers nothing and returns the last sticky
		        // ACTION_BATTERY_CHANGED intent.
		        Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)); 
		        	// Are we charging / charged? 
		        	int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1); 
		        	// Battery technology 
		        	String technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY); 
		        	// Battery temperature 
		        	double temp = Double.parseDouble(String.valueOf(batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1))); 
		        	// Battery voltage 
		        	int voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1); 
		        	// How are we charging? 
		        	int chargePlug = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1); 
		        	boolean acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC; 
		        	// Current battery charge level 
		        	int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1); 
		        	
		        	int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1); 
		        	SharedPreferences.Editor edit=pref.edit();
		                       
		        	
		        // Shows the raw fraction between 0 and 1, such as "0.25", not a percentage.
		        text.setText(String.valueOf(usage));               
		         
		       
	}
	 /**
	  * The first line of /proc/stat is "cpu" followed by two spaces, so split(" ") leaves an empty
	  * token at index 1. Indexes 2 to 4 are then user, nice and system, 5 is idle, and 6 to 8 are
	  * iowait, irq and softirq; busy time is the sum of all but idle.
	  */
	 private float readCpuUsage() {
          RandomAccessFile reader = null;
          String[] toks;
          long idle1;
          long cpu1;
          try {
              reader = new RandomAccessFile("/proc/stat", "r");
              toks = reader.readLine().split(" ");

              idle1 = Long.parseLong(toks[5]);
              cpu1 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                      + Long.parseLong(toks[6]) + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);
          } catch (Exception ex) {
              ex.printStackTrace();
              try { if (reader != null) reader.close(); } catch (Exception e) {}
              // A failed first read closes the file and returns 0.
              return 0;
          }

          try {
              // Blocks the calling thread for 360 ms so the counters advance between samples, and
              // onCreate waits for this.
              Thread.sleep(360);
          } catch (Exception e) {}

          try {
              // Rewinds to read the first line again from the same open file.
              reader.seek(0);
              String load = reader.readLine();
              reader.close();

              toks = load.split(" ");
              long idle2 = Long.parseLong(toks[5]);
              // the busy total is taken from the second sample's tokens
              long cpu2 = Long.parseLong(toks[2]) + Long.parseLong(toks[3]) + Long.parseLong(toks[4])
                      + Long.parseLong(toks[6]) + Long.parseLong(toks[7]) + Long.parseLong(toks[8]);
             // Divides busy ticks by total ticks: cpu1 1000, idle1 3000, cpu2 1050 and idle2 3150
             // give 50 / 200 = 0.25. Because the division is in float, equal totals give NaN
             // rather than an exception.
             return (float)(cpu2 - cpu1) / ((cpu2 + idle2) - (cpu1 + idle1));

          } catch (Exception ex) {
              try { reader.close(); } catch (Exception e) {}
          }

          return 0;
      }

}
