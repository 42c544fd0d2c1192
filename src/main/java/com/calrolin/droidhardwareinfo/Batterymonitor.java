/*
 * Shows a line chart of one weekday's hourly battery readings, which CPUXSchedulingService stores
 * in the battery preferences under keys such as "3/14level". The action bar list picks the metric
 * (level, temperature or voltage). The two buttons pass day changes to listener objects, which
 * reach back through the static accessors at the end. Each path ends in refreshChart, which
 * rereads the preferences and rebuilds the chart data. metric and selday are static, so every
 * instance of the activity shares them.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Highlight;

import java.util.ArrayList;
import java.util.Calendar;

public class Batterymonitor extends Activity implements ActionBar.OnNavigationListener,
OnChartGestureListener, OnChartValueSelectedListener{

/**
 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday); slot 0 only pads
 * the array so the index lines up.
 */
String[] daylabels = { "", "Sunday", "Monday", "Tuesday", "Wednesday",
		"Thursday", "Friday", "Saturday" };
/**
 * The listener classes reach the chart through the static accessor getChart.
 */
private LineChart linechart;
private static int metric = 0; // 0=percentage, 1=temparature, 2=voltage
/**
 * Day of week shown, in Calendar numbering 1 to 7; it builds the preference keys read by
 * refreshChart and indexes daylabels.
 */
private static int selday = 0;
private TextView daytext;

private View.OnClickListener previousDayListener = new DecreaseClickListener(Batterymonitor.this);
private View.OnClickListener nextDayListener = new IncreaseClickListener(Batterymonitor.this);

@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.batterymonitor_layout);
	ActionBar actionBar = getActionBar();
	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	SpinnerAdapter adapter = ArrayAdapter.createFromResource(this,
			R.array.action_list,
			android.R.layout.simple_spinner_dropdown_item);
	actionBar.setListNavigationCallbacks(adapter, this);
	daytext = (TextView) findViewById(R.id.textView1);

	// button1 steps forward a day and button2 steps back.
	Button btn1 = (Button) findViewById(R.id.button1);
	btn1.setOnClickListener(nextDayListener);
	Button btn2 = (Button) findViewById(R.id.button2);
	btn2.setOnClickListener(previousDayListener);

	Calendar cal = Calendar.getInstance();
	// Start on today, so the chart opens on the readings being gathered now.
	selday = cal.get(Calendar.DAY_OF_WEEK);

	linechart = (LineChart) findViewById(R.id.chart);

	linechart.setOnChartGestureListener(Batterymonitor.this);
	linechart.setOnChartValueSelectedListener(Batterymonitor.this);

	// no description text
	linechart.setDrawGridBackground(false);
	linechart.setDescription("");

	linechart.setNoDataTextDescription("Not enough Data.");

	linechart.setHighlightPerDragEnabled(true);

	// enable touch gestures
	linechart.setTouchEnabled(true);

	// enable scaling and dragging
	linechart.setDragEnabled(true);
	linechart.setScaleEnabled(true);

	linechart.setPinchZoom(true);

	// create a custom MarkerView (extend MarkerView) and specify the
	// layout
	// to use for it
	MyMarkerView mv = new MyMarkerView(this, R.layout.custom_marker_view);

	// set the marker to the chart
	linechart.setMarkerView(mv);

	XAxis xl = linechart.getXAxis();
	xl.setPosition(XAxis.XAxisPosition.BOTTOM);

	YAxis leftAxis = linechart.getAxisLeft();
	leftAxis.removeAllLimitLines(); // reset all limit lines to avoid
									// overlapping lines
	leftAxis.setAxisMinValue(0f);
	leftAxis.setStartAtZero(false);
	leftAxis.enableGridDashedLine(10f, 10f, 0f);
	// limit lines are drawn behind data (and not on top)
	leftAxis.setDrawLimitLinesBehindData(true);

	YAxis rightAxis = linechart.getAxisRight();
	rightAxis.setEnabled(false);

	// This replaces the earlier setPinchZoom(true), so pinch zoom ends up off and the axes scale
	// separately.
	linechart.setPinchZoom(false);

	// Draws the chart for the current metric, 0 (level) on a first start, with hour labels 0 to
	// 23.
	refreshChart(24, 100);

	Legend l = linechart.getLegend();
	l.setForm(Legend.LegendForm.LINE);
}

/**
 * Plots the 24 hourly slots of selday for the current metric. hourCount only sets how many x
 * labels exist (0 to n-1); the data loop always covers 24 hours.
 */
public void refreshChart(final int hourCount, final float yAxisMaxVal) {
	// Same preference file that CPUXSchedulingService writes battery readings into.
	SharedPreferences settings = getSharedPreferences(getString(R.string.preference_battery),MODE_PRIVATE);
	Calendar cal = Calendar.getInstance();
	int weekday = selday;

	ArrayList<String> xVals = new ArrayList<String>();

	// Labels run from "0" to hourCount-1; with 24 they cover every hour an entry can use.
	for (int h = 0; h < hourCount; h++) {
		xVals.add(String.valueOf(h));
	}

	String title = "";

	// name each data set
	ArrayList<Entry> vals = new ArrayList<Entry>();

	// Each reading is looked up by weekday and hour: weekday 3 at hour 14 gives "3/14", read as
	// "3/14level", "3/14temp" and "3/14voltage".
	for (int h = 0; h < 24; h++) {
		String key = String.valueOf(weekday) + "/" + String.valueOf(h);
		// Level is stored as a fraction of the battery scale, so 0.85 plots as 85; a missing key
		// reads as 0.
		Float level = settings.getFloat(key + "level", 0);
		// Stored in tenths of a degree; integer division drops the fraction, so 312 becomes 31.
		int temperature = settings.getInt(key + "temp", 0) / 10; // Just show temperature in degree centigrade
		int voltage = settings.getInt(key + "voltage", 0);

		// Only positive readings become entries, so hours with nothing stored (read as 0) leave a
		// gap instead of dropping to zero; the hour is the entry's x index.
		if (metric == 0) {
			if (level > 0)
				vals.add(new Entry(level * 100, h));
		} else if (metric == 1) {
			if (temperature > 0)
				vals.add(new Entry(temperature, h));
		} else if (metric == 2) {
			if (voltage > 0)
				vals.add(new Entry(voltage, h));
		}
	}

	if (metric == 0) {
		title = "Level (%)";
	} else if (metric == 1) {
		title = "Temperature (°C)";
	} else if (metric == 2) {
		title = "Voltage (mV)";
	}

	// Becomes the legend label, e.g. "Battery Voltage (mV) Vs. Time in hours".
	title = "Battery " + title + " Vs. Time in hours";

	LineDataSet set1 = new LineDataSet(vals, title);
	set1.setColor(Color.BLUE);
	set1.setCircleColor(ColorTemplate.JOYFUL_COLORS[1]);
	set1.setLineWidth(1f);
	set1.setCircleSize(3f);
	set1.setDrawCircleHole(false);
	set1.setDrawValues(false);

	ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
	dataSets.add(set1); // add the datasets

	// create a data object with the datasets
	LineData data = new LineData(xVals, dataSets);
	// Replaces any earlier data, so the chart shows only the current day and metric.
	linechart.setData(data);
	daytext.setText(daylabels[selday]);

	// Today's weekday reads "Today" and one less reads "Yesterday"; with today Wednesday (4) and
	// selday 3 it shows "Yesterday". Other days keep their daylabels name.
	if (selday == (cal.get(Calendar.DAY_OF_WEEK))) {
		daytext.setText("Today");
	} else if (selday == (cal.get(Calendar.DAY_OF_WEEK) - 1)) {
		daytext.setText("Yesterday");
	}

	// Animates over 500 ms along x and 1000 ms along y on every refresh.
	linechart.animateXY(500, 1000, Easing.EasingOption.EaseInOutQuart,
			Easing.EasingOption.EaseInOutQuart);
	Legend l = linechart.getLegend();
	l.setForm(Legend.LegendForm.LINE);
	linechart.invalidate();
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.monitorclear, menu);
	return true;
}

@Override
public boolean onNavigationItemSelected(int itemPosition, long itemId) {
	// The row in R.array.action_list is used directly as the metric code; a position past 2 is
	// stored but leaves the axis and chart as they were.
	metric = itemPosition;
	YAxis leftAxis = linechart.getAxisLeft();
	// The top of the y axis is set per metric before redrawing: 100 for percent, 80 for degrees,
	// 5000 for millivolts.
	if (metric == 0) {
		leftAxis.setAxisMaxValue(100);
		refreshChart(24, 100);
	} else if (metric == 1) {
		leftAxis.setAxisMaxValue(80);
		refreshChart(24, 100);
	} else if (metric == 2) {
		leftAxis.setAxisMaxValue(5000);
		refreshChart(24, 5000);
	}
	return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Handle item selection
	switch (item.getItemId()) {
	case android.R.id.home:
		onBackPressed();
		break;
	// The reset happens only if the user confirms, through the listener on the yes button.
	case R.id.clear:
		new AlertDialog.Builder(this)
				.setTitle("Reset Data")
				.setMessage("Do you want to reset data")
				.setPositiveButton(android.R.string.yes,
						new ClearPrefsClickListener(Batterymonitor.this))
				.setNegativeButton(android.R.string.no,
						new NoOpBatteryDialogListener(Batterymonitor.this))
				.setIcon(android.R.drawable.ic_dialog_alert).show();
		break;
	default:
	}
	// Reports every item as handled, including ones not matched above.
	return true;
}

@Override
public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
}

@Override
public void onNothingSelected() {
}

@Override
public void onChartDoubleTapped(MotionEvent me) {
}

@Override
public void onChartFling(MotionEvent me1, MotionEvent me2,
                             float velocityX, float velocityY) {
}

@Override
public void onChartLongPressed(MotionEvent me) {
}

@Override
public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
}

@Override
public void onChartSingleTapped(MotionEvent me) {
}

@Override
public void onChartTranslate(MotionEvent me, float dX, float dY) {
}

/**
 * getChart reads obj's chart; the others ignore obj and read or write the static state.
 */
static LineChart getChart(Batterymonitor obj){
	return obj.linechart;
}

static void setSelectedDay(Batterymonitor obj, int day){
	selday = day;
}

static int getMetricIndex(Batterymonitor obj){
	return metric;
}

static int getSelectedDay(Batterymonitor obj){
	return selday;
}

/**
 * Uses obj, because drawing needs the instance.
 */
static void refreshChart(Batterymonitor obj, int hourCount, float yAxisMaxVal){
	obj.refreshChart(hourCount, yAxisMaxVal);
}

}
