/*
 * Charts hourly and daily mobile data usage as stacked download/upload bars in a BarChart, with a
 * text summary below it. The data comes from running byte totals kept in a private
 * SharedPreferences file. The action-bar list picks the view: onNavigationItemSelected calls
 * loadHourlyData or loadDailyData. The static currentDay, currentMonth and selectedIndex can be
 * read, changed and reloaded by other classes through the static helpers at the bottom of the
 * class. Each loader turns successive readings into differences, so a bar is the growth since the
 * previous nonzero reading, and computeBaseline supplies the first reading for the hourly view.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class Datamonitor extends Activity implements
		ActionBar.OnNavigationListener, OnChartGestureListener,
		OnChartValueSelectedListener {

	/**
	 * The chart that loadHourlyData and loadDailyData draw into.
	 */
	private BarChart chart;

	private View.OnClickListener nextListener = new NextButtonListener(this);

	private View.OnClickListener previousListener = new PreviousButtonListener(
			this);

	private TextView summaryText;
	/**
	 * Rounds to at most two decimals and drops trailing zeros, e.g. 3.456 gives "3.46" and 2.0
	 * gives "2".
	 */
	public static String formatDecimal(double decimal) {
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		return decimalFormat.format(decimal);
	}

	/**
	 * Divides by the largest power of 1024 below the count and truncates, so 1536 gives "1 KB" and
	 * 5,242,880 gives "5 MB". A negative count falls into the first branch and prints as bytes,
	 * e.g. "-5 byte". Long.MAX_VALUE reaches the last branch as "7 Eb".
	 */
	public static String formatBytes(long mobileBytes) {

		String usage = "0";
		if (mobileBytes < 1024) {
			usage = String.valueOf(mobileBytes) + " byte";
		} else if (mobileBytes >= 1024 && mobileBytes < (1024 * 1024)) {
			usage = String.valueOf(mobileBytes / 1024) + " KB";
		} else if (mobileBytes >= (1024 * 1024)
				&& mobileBytes < (1024 * 1024 * 1024)) {
			usage = String.valueOf(mobileBytes / (1024 * 1024)) + " MB";
		} else if (mobileBytes >= (1024 * 1024 * 1024)
				&& mobileBytes < (1024L * 1024L * 1024L * 1024L)) {
			// 1024 * 1024 * 1024 is 2^30, which still fits in an int. The higher tiers use long
			// literals because 2^40 would overflow an int.
			usage = String.valueOf(mobileBytes / (1024 * 1024 * 1024)) + " GB";
		} else if (mobileBytes >= (1024L * 1024L * 1024L * 1024L)
				&& mobileBytes < (1024L * 1024L * 1024L * 1024L * 1024L)) {
			usage = String.valueOf(mobileBytes
					/ (1024L * 1024L * 1024L * 1024L))
					+ " TB";
		} else if (mobileBytes >= (1024L * 1024L * 1024L * 1024L * 1024L)
				&& mobileBytes < (1024L * 1024L * 1024L * 1024L * 1024L * 1024L)) {
			usage = String.valueOf(mobileBytes
					/ (1024L * 1024L * 1024L * 1024L * 1024L))
					+ " Pb";
		} else if (mobileBytes >= (1024L * 1024L * 1024L * 1024L * 1024L * 1024L)) {
			usage = String.valueOf(mobileBytes
					/ (1024L * 1024L * 1024L * 1024L * 1024L * 1024L))
					+ " Eb";
		}
		return usage;
	}

	/**
	 * Indexed by the Calendar.MONTH value, where 0 is January, and always taken modulo 12.
	 */
	protected String[] monthNames = { "January", "February", "March", "April",
			"May", "June", "July", "August", "September", "October",
			"November", "December" };
	/**
	 * These are static, so they are shared by every instance of the activity. onCreate resets the
	 * day and month to today but leaves selectedIndex as it was.
	 */
	private static int selectedIndex = 0;
	private static int currentDay = 1;
	private static int currentMonth = 0;

	/**
	 * Set by computeBaseline and read only by loadHourlyData, as the reading that comes before the
	 * first hourly sample.
	 */
	private long downloadBaseline = 0;
	private long uploadBaseline = 0;

	/**
	 * Palette for the daily bars: index 3 of COLORFUL_COLORS for the download stack and index 1 of
	 * JOYFUL_COLORS for the upload stack, in the order of each BarEntry's values.
	 */
	private int[] chartColors() {

		int[] colors = new int[2];
		System.arraycopy(ColorTemplate.COLORFUL_COLORS, 3, colors, 0, 1);
		System.arraycopy(ColorTemplate.JOYFUL_COLORS, 1, colors, 1, 1);
		return colors;
	}

	/**
	 * Builds one bar per hour of the requested day. Every nonzero download reading across days
	 * 1–31 updates the previous reading, even on other days, so the first hour is measured against
	 * the last reading of an earlier day or the baseline. The month used for the baseline and the
	 * summary is always the calendar's current month, whatever day is passed in.
	 */
	private void loadHourlyData(int currentDay) {
		Calendar calendar = Calendar.getInstance();

		computeBaseline(calendar.get(Calendar.MONTH));
		long previousDownloadUsageInKB = downloadBaseline / 1024;
		long previousUploadUsageInKB = uploadBaseline / 1024;

		SharedPreferences preferences = getSharedPreferences(
				getString(R.string.preference_data), MODE_PRIVATE);
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> data = new ArrayList<BarEntry>();

		// Labels "0" to "23", so the entry index j is the hour itself.
		for (int i = 0; i < 24; i++) {
			xVals.add(String.valueOf(i));
		}
		long totalUsage = 0;
		for (int i = 1; i < 32; i++) {
			for (int j = 0; j < 24; j++) {

				// Keys are "day/hour" plus a suffix, e.g. day 5, hour 14 gives "5/14hourdown".
				StringBuilder usageKey = new StringBuilder();
				usageKey.append(String.valueOf(i)).append("/")
						.append(String.valueOf(j));
				String downKey = usageKey.toString() + "hourdown";
				long downStart = preferences.getLong(downKey, 0);
				String upKey = usageKey.toString() + "hourup";
				long upStart = preferences.getLong(upKey, 0);

				long downInKB = downStart / 1024;
				long upInKB = upStart / 1024;
				// Hours with no download reading are skipped and do not reset the previous
				// reading. The upload value is only used when the download value is nonzero.
				if (downInKB > 0) {

					// With no earlier reading there is nothing to subtract from, so the first
					// sample only seeds the previous values.
					if (previousDownloadUsageInKB > 0) {
						if (i == currentDay) {
							// Example: a previous reading of 2048 KB and a current one of 5120 KB
							// give 3072 KB, plotted as 3072 / 1024 = 3.0 MB. totalUsage adds the
							// KB difference times 1024, i.e. bytes, for formatBytes.
							float downUsage = (float) downInKB
									- (float) previousDownloadUsageInKB;
							float uploadUsage = (float) upInKB
									- (float) previousUploadUsageInKB;
							data.add(new BarEntry(new float[] {
									downUsage / 1024, uploadUsage / 1024 }, j));
							totalUsage = (long) (totalUsage + (downUsage + uploadUsage) * 1024);

						}
					}

					previousUploadUsageInKB = upInKB;
					previousDownloadUsageInKB = downInKB;
				}

			}
		}

		BarDataSet dataSet = new BarDataSet(data,
				"Mobile Data usage per hour in MB");
		// The hourly bars use fixed ARGB colors instead of chartColors(): the first for download,
		// the second for upload.
		dataSet.setColors(new int[] { 0xff2d499d, 0xffdd0000 });
		dataSet.setStackLabels(new String[] { "Download", "Upload" });

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(dataSet);

		BarData chartData = new BarData(xVals, dataSets);
		chart.setData(chartData);
		chart.invalidate();
		// The summary reads like "14 March  (12 MB)"; the month comes from the calendar, not from
		// the stored data.
		summaryText.setText(String.valueOf(currentDay) + " "
				+ monthNames[(calendar.get(Calendar.MONTH))
						% monthNames.length] + "  (" + formatBytes(totalUsage)
				+ ")");
		chart.animateY(1000);
	}

	/**
	 * Uses the same differencing as the hourly view, but over "month/day" keys for months 0–11 and
	 * days 1–31, and plots only the requested month. The starting reading is the
	 * "downalarmset"/"upalarmset" pair rather than computeBaseline. Readings from earlier months
	 * carry forward, so day 1 is measured against the last reading before it.
	 */
	private void loadDailyData(int currentMonth) {

		SharedPreferences preferences = getSharedPreferences(
				getString(R.string.preference_data), MODE_PRIVATE);

		long previousDownloadUsageInKB = preferences
				.getLong("downalarmset", 0) / 1024;
		long previousUploadUsageInKB = preferences.getLong("upalarmset", 0) / 1024;
		ArrayList<String> xVals = new ArrayList<String>();
		ArrayList<BarEntry> data = new ArrayList<BarEntry>();

		// Labels "1" to "31" start at index 0, so each day j is plotted at j - 1.
		for (int i = 1; i < 32; i++) {
			xVals.add(String.valueOf(i));
		}
		long totalUsage = 0;
		for (int i = 0; i < 12; i++) {
			for (int j = 1; j < 32; j++) {

				// e.g. month 2, day 7 gives "2/7daydown"; months are 0-based like Calendar.MONTH.
				StringBuilder usageKey = new StringBuilder();
				usageKey.append(String.valueOf(i)).append("/")
						.append(String.valueOf(j));
				String downKey = usageKey.toString() + "daydown";
				long downStart = preferences.getLong(downKey, 0);
				String upKey = usageKey.toString() + "dayup";
				long upStart = preferences.getLong(upKey, 0);

				long downInKB = downStart / 1024;
				long upInKB = upStart / 1024;

				if (downInKB > 0) {
					if (previousDownloadUsageInKB > 0) {
						if (i == currentMonth) {
							float downUsage = (float) downInKB
									- (float) previousDownloadUsageInKB;
							float uploadUsage = (float) upInKB
									- (float) previousUploadUsageInKB;
							data.add(new BarEntry(new float[] {
									downUsage / 1024, uploadUsage / 1024 }, j - 1));
							totalUsage = (long) (totalUsage + (downUsage + uploadUsage) * 1024);
						}
					}
					previousUploadUsageInKB = upInKB;
					previousDownloadUsageInKB = downInKB;
				}
			}

		}

		BarDataSet dataSet = new BarDataSet(data,
				"Mobile Data usage per day in MB");

		dataSet.setColors(chartColors());
		dataSet.setStackLabels(new String[] { "Download", "Upload" });

		ArrayList<BarDataSet> dataSets = new ArrayList<BarDataSet>();
		dataSets.add(dataSet);

		BarData chartData = new BarData(xVals, dataSets);

		chart.setData(chartData);
		chart.invalidate();
		summaryText.setText(monthNames[(currentMonth) % monthNames.length]
				+ "  (" + formatBytes(totalUsage) + ")");
		chart.animateY(1000);
	}

	/**
	 * Searches the "<i>down" keys from currentMonth - 1 down to month 0 and takes the first
	 * positive one, together with the matching "<i>up". For example, currentMonth 3 tries 2, 1,
	 * then 0. For month 0 the loop does nothing.
	 */
	public void computeBaseline(int currentMonth) {
		SharedPreferences settings = getSharedPreferences(
				getString(R.string.preference_data), MODE_PRIVATE);

		downloadBaseline = 0;
		uploadBaseline = 0;
		for (int i = currentMonth - 1; i >= 0; i--) {

			long downStart = settings.getLong(String.valueOf(i) + "down", 0);
			long upStart = settings.getLong(String.valueOf(i) + "up", 0);
			if (downStart > 0 && downloadBaseline == 0) {
				downloadBaseline = downStart;
				uploadBaseline = upStart;
				break;
			}

		}
		// Next tries the key "12down". For any Calendar month 0–11 the test 12 > currentMonth
		// holds, so this runs whenever the loop found nothing.
		if (downloadBaseline == 0 && (12) > currentMonth) {
			long downStart = settings.getLong(String.valueOf(12) + "down", 0);
			long upStart = settings.getLong(String.valueOf(12) + "up", 0);
			if (downStart > 0 && downloadBaseline == 0) {
				downloadBaseline = downStart;
				uploadBaseline = upStart;
			}
		}
		// The last fallback is the "downalarmset"/"upalarmset" pair. If that is absent too, both
		// baselines stay 0 and the first hourly reading only seeds the difference.
		if (downloadBaseline == 0) {
			downloadBaseline = settings.getLong("downalarmset", 0);
			uploadBaseline = settings.getLong("upalarmset", 0);
		}

	}

	/**
	 * Wires list navigation and both buttons, sets currentDay and currentMonth to today,
	 * configures the chart, then draws the hourly view.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datamonitor_layout);
		final ActionBar actionBar = getActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		SpinnerAdapter mSpinnerAdapter = ArrayAdapter.createFromResource(this,
				R.array.dataaction_list,
				android.R.layout.simple_spinner_dropdown_item);
		actionBar.setListNavigationCallbacks(mSpinnerAdapter, this);
		// Must be assigned before any load, because both loaders write their summary here.
		summaryText = (TextView) findViewById(R.id.textView1);
		Button next = (Button) findViewById(R.id.button1);
		next.setOnClickListener(nextListener);

		Button prev = (Button) findViewById(R.id.button2);
		prev.setOnClickListener(previousListener);
		final Calendar calendar = Calendar.getInstance();

		// DAY_OF_MONTH is 1-based and MONTH is 0-based, which matches the key schemes of the
		// hourly and daily loaders.
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		currentMonth = calendar.get(Calendar.MONTH);

		chart = (BarChart) findViewById(R.id.chart1);
		chart.setOnChartValueSelectedListener(this);

		chart.setDescription("");

		chart.setPinchZoom(false);

		chart.setDrawValueAboveBar(false);

		YAxis leftAxis = chart.getAxisLeft();
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

		chart.getAxisRight().setDrawGridLines(false);

		XAxis xAxis = chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		// The first view is today's hours. chart must already be assigned above, and the legend is
		// styled after the data is set.
		loadHourlyData(currentDay);

		Legend l = chart.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_RIGHT);
		l.setFormSize(8f);
		l.setFormToTextSpace(4f);
		l.setXEntrySpace(6f);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.monitorclear, menu);
		return true;
	}

	/**
	 * Position 0 draws the hourly view and position 1 the daily view; any other position changes
	 * nothing. selectedIndex records which view was drawn.
	 */
	@Override
	public boolean onNavigationItemSelected(int position, long id) {
		if (position == 0) {
			loadHourlyData(currentDay);
			selectedIndex = position;
		} else if (position == 1) {
			loadDailyData(currentMonth);
			selectedIndex = position;
		}
		return false;
	}

	/**
	 * Clear opens a confirm dialog: Yes runs ResetConfirmListener and No does nothing. Home acts
	 * as Back. Every item returns true, marking it handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		DialogInterface.OnClickListener yesListener;
		switch (item.getItemId()) {
		case R.id.clear:
			yesListener = new ResetConfirmListener(this);
			new AlertDialog.Builder(this).setTitle("Reset Data")
					.setMessage("Do you want to reset data")
					.setPositiveButton(android.R.string.yes, yesListener)
					.setNegativeButton(android.R.string.no, new NoopClickListener())
					.setIcon(android.R.drawable.ic_dialog_alert).show();
			break;
		case android.R.id.home:
			onBackPressed();
		}
		return true;
	}

	/**
	 * The gesture and value-selection callbacks are required by the implemented interfaces and do
	 * nothing.
	 */
	@Override
	public void onChartFling(MotionEvent event, MotionEvent event2, float velocityX,
			float velocityY) {

	}

	@Override
	public void onChartDoubleTapped(MotionEvent event) {

	}

	@Override
	public void onChartLongPressed(MotionEvent event) {

	}

	@Override
	public void onChartScale(MotionEvent event, float scaleX, float scaleY) {

	}

	@Override
	public void onChartSingleTapped(MotionEvent event) {

	}

	@Override
	public void onChartTranslate(MotionEvent event, float dX, float dY) {

	}

	@Override
	public void onNothingSelected() {

	}

	@Override
	public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {

	}

	/**
	 * These helpers let classes in the package read and set the static day, month and view index
	 * and trigger a reload. Only the two load helpers use their Datamonitor argument.
	 */
	static int getSelectedIndex(Datamonitor datamonitor) {
		return selectedIndex;
	}

	static void setCurrentDay(Datamonitor datamonitor, int currentDay) {
		Datamonitor.currentDay = currentDay;
	}

	static int getCurrentDay(Datamonitor datamonitor) {
		return Datamonitor.currentDay;
	}

	static void loadHourlyDataFor(Datamonitor datamonitor, int currentDay) {
		datamonitor.loadHourlyData(currentDay);
	}

	static int getCurrentMonth(Datamonitor datamonitor) {
		return  Datamonitor.currentMonth;
	}

	static void setCurrentMonth(Datamonitor datamonitor, int currentMonth) {
		Datamonitor.currentMonth=currentMonth;
	}

	static void loadDailyDataFor(Datamonitor datamonitor,int currentMonth){
		datamonitor.loadDailyData(currentMonth);
	}
}
