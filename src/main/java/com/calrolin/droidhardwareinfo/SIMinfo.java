/*
 * Shows today's stored hourly traffic. onCreate reads counters for each hour of the current day of
 * the month from a private preference file and adds 24 rows of raw upload and download values. It
 * then adds a row for each hour whose download counter follows an earlier nonzero hour, holding
 * the difference between the two. Both sets of rows go into one NoticeAdapter list, and
 * formatBytes turns the differences into sizes.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SIMinfo extends Activity {
	private ListView listView;
	private NoticeAdapter listAdapter;
	 
	private ArrayList rows;
	private SIMinfo siminfo;

	public static String formatNumber(double num)
	{
	DecimalFormat format = new DecimalFormat("#.##");
	return format.format(num);
	}
	/**
	 * Divides in long arithmetic before formatNumber, so 1536 bytes prints "1 KB". Values below
	 * 1024, negatives included, print in bytes.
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
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.siminfo_layout);
		siminfo=this;
		listView = (ListView) findViewById(R.id.listView1);
		  rows= new ArrayList();
			SharedPreferences pref = getSharedPreferences(getString(R.string.preference_data), MODE_PRIVATE);
			Calendar rightNow = Calendar.getInstance(); 
			// Calendar.DAY_OF_MONTH runs from 1 to 31. It prefixes every stored key.
			int dayOfMonth=rightNow.get(Calendar.DAY_OF_MONTH);
			int hour=rightNow.get(Calendar.HOUR_OF_DAY);
			int minute=rightNow.get(Calendar.MINUTE);
		
			for(int h=0;h<24;h++)
			{ 
				String hourString=String.valueOf(h);
				// Keys take the form "day/hour" plus "hourdown" or "hourup", e.g. "3/14hourdown" for
				// the 3rd at 14:00.
				String todayHourString=String.valueOf(dayOfMonth)+"/"+hourString;
				String downString=todayHourString+"hourdown";
				String upString=todayHourString+"hourup";
				// Missing keys read as 0.
				long downBytes=pref.getLong(downString, 0);
				long upBytes=pref.getLong(upString, 0);
				
				// The upload count goes under "date" and the download count under "notice", both
				// as plain numbers.
				HashMap row1 = new HashMap();
				row1.put("date", String.valueOf(upBytes));
				row1.put("notice", String.valueOf(downBytes));
				
				rows.add(row1);
			}
			// The baseline for the difference rows; 0 means no earlier nonzero hour has been seen
			// yet.
			long lastDown=0;
	    	for(int h=0;h<24;h++)
			{ 
				String todayHourString=String.valueOf(dayOfMonth)+"/"+String.valueOf(h);
				String downString=todayHourString+"hourdown";
				long fileDownBytes=pref.getLong(downString, 0);
				
					// Hours with a zero or missing counter are skipped and leave the baseline
					// alone. With 5000 at 9, nothing at 10 and 8000 at 11, one row results: 3000
					// bytes shown as "2 KB" with label "11".
					if(fileDownBytes>0)
				{
					// The first nonzero hour only sets the baseline and adds no row.
					if(lastDown>0)
					{
						long dBytes=fileDownBytes-lastDown;
						HashMap row1 = new HashMap();
						row1.put("date", formatBytes(dBytes));
						row1.put("notice", String.valueOf(h));
						
						rows.add(row1);
					}
					
					lastDown=fileDownBytes;
				}
			}
		  // Rows keep insertion order: the 24 raw rows for hours 0 to 23, then the difference
		  // rows.
		  listAdapter = new NoticeAdapter(this, rows);
			// Assign adapter to List
			listView.clearChoices();
			listView.setAdapter(listAdapter);
	}

}
