/*
 * Stand-in for BarChart of the MPAndroidChart library, which no registry here serves: stacked
 * bars, positive parts up from 0 and negative ones down, in the data set's colours. Values are
 * not written on the bars; where they would go is kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends Chart<BarData> {

	private boolean drawValueAboveBar = true;

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawValueAboveBar(boolean drawValueAboveBar) {
		this.drawValueAboveBar = drawValueAboveBar;
	}

	/** A bar reaches down to the sum of its negative parts and up to that of its positive ones. */
	@Override
	protected float[] ends(Entry entry) {
		float[] ends = new float[2];
		for (float val : ((BarEntry) entry).getVals()) {
			ends[val < 0 ? 0 : 1] += val;
		}
		return ends;
	}

	@Override
	protected void drawData(Canvas canvas) {
		float half = slotWidth() * 0.35f;
		for (BarDataSet set : getData().getDataSets()) {
			int[] colors = set.getColors();
			for (BarEntry entry : set.getEntries()) {
				float x = xPosition(entry.getXIndex());
				// How far the stack has got below and above 0.
				float[] reached = new float[2];
				float[] vals = entry.getVals();
				for (int k = 0; k < vals.length; k++) {
					int side = vals[k] < 0 ? 0 : 1;
					float from = reached[side];
					reached[side] += vals[k];
					paint.setColor(colors[k % colors.length]);
					canvas.drawRect(x - half, yPosition(Math.max(from, reached[side])), x + half,
							yPosition(Math.min(from, reached[side])), paint);
				}
			}
		}
	}
}
