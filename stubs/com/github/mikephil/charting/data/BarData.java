/*
 * Stand-in for BarData of the MPAndroidChart library, which no registry here serves: the data of
 * a bar chart.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {

	public BarData(List<String> xVals, List<BarDataSet> dataSets) {
		super(xVals, dataSets);
	}
}
