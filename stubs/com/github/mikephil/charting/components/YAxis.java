/*
 * Stand-in for YAxis of the MPAndroidChart library, which no registry here serves: the value
 * range the chart scales its data to, and the grid lines at its labels. The chart draws only the
 * left axis, its labels outside the data; the label position is kept. There are no limit lines.
 */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;
import android.graphics.Paint;

public class YAxis {

	/**
	 * Only OUTSIDE_CHART here; the library's enum also has INSIDE_CHART.
	 */
	public enum YAxisLabelPosition {
		OUTSIDE_CHART
	}

	private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
	private boolean enabled = true;
	private boolean drawGridLines = true;
	private boolean startAtZero = true;
	private boolean drawLimitLinesBehindData;
	private DashPathEffect gridDash;
	/** Null: taken from the data. */
	private Float axisMinValue;
	private Float axisMaxValue;

	public void setPosition(YAxisLabelPosition position) {
		this.position = position;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setDrawGridLines(boolean drawGridLines) {
		this.drawGridLines = drawGridLines;
	}

	public void removeAllLimitLines() {
		// Nothing adds limit lines, so there are none to remove.
	}

	public void setDrawLimitLinesBehindData(boolean drawLimitLinesBehindData) {
		this.drawLimitLinesBehindData = drawLimitLinesBehindData;
	}

	public void setAxisMinValue(float min) {
		axisMinValue = min;
	}

	public void setAxisMaxValue(float max) {
		axisMaxValue = max;
	}

	/** Without a set minimum (maximum), the range reaches down (up) to 0 when this is true. */
	public void setStartAtZero(boolean startAtZero) {
		this.startAtZero = startAtZero;
	}

	/** Lengths in px. */
	public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
		gridDash = new DashPathEffect(new float[] { lineLength, spaceLength }, phase);
	}

	/** The lowest and highest value this axis spans for data from dataMin to dataMax. */
	public float[] range(float dataMin, float dataMax) {
		float min = axisMinValue != null ? axisMinValue : startAtZero ? Math.min(0, dataMin) : dataMin;
		float max = axisMaxValue != null ? axisMaxValue : startAtZero ? Math.max(0, dataMax) : dataMax;
		return new float[] { min, max > min ? max : min + 1 };
	}

	/** Sets paint up for the grid lines; false when this axis draws none. */
	public boolean setUpGridPaint(Paint paint) {
		paint.setPathEffect(gridDash);
		return enabled && drawGridLines;
	}
}
