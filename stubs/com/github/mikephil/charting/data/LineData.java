/*
 * Stand-in for LineData of the MPAndroidChart library, which no registry here serves: the data of
 * a line chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {

	public LineData(List<String> xVals, List<LineDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
