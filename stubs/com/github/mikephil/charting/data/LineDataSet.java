/*
 * Stand-in for LineDataSet of the MPAndroidChart library, which no registry here serves: a line
 * through the entries, with a dot on each. Whether values are written beside the dots is kept
 * but not drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

	private int circleColor = Color.BLUE;
	private float lineWidth = 1f;
	private float circleSize = 3f;
	private boolean drawCircleHole = true;
	private boolean drawValues = true;

	public LineDataSet(List<Entry> entries, String label) {
		super(entries, label);
	}

	public void setColor(int color) {
		colors = new int[] { color };
	}

	public void setCircleColor(int circleColor) {
		this.circleColor = circleColor;
	}

	public int getCircleColor() {
		return circleColor;
	}

	/** In dp. */
	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	public float getLineWidth() {
		return lineWidth;
	}

	/** The dots' radius in dp. */
	public void setCircleSize(float circleSize) {
		this.circleSize = circleSize;
	}

	public float getCircleSize() {
		return circleSize;
	}

	public void setDrawCircleHole(boolean drawCircleHole) {
		this.drawCircleHole = drawCircleHole;
	}

	public boolean isDrawCircleHole() {
		return drawCircleHole;
	}

	public void setDrawValues(boolean drawValues) {
		this.drawValues = drawValues;
	}
}
