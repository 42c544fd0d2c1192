/*
 * Stand-in for the chart data base of the MPAndroidChart library, which no registry here serves:
 * the x labels and the data sets drawn against them.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {

	private final List<String> xVals;
	private final List<T> dataSets;

	/**
	 * Nothing is checked here, unlike the library, which throws IllegalArgumentException when a
	 * data set has more entries than there are x labels.
	 */
	protected ChartData(List<String> xVals, List<T> dataSets) {
		this.xVals = xVals;
		this.dataSets = dataSets;
	}

	public List<String> getXVals() {
		return xVals;
	}

	public List<T> getDataSets() {
		return dataSets;
	}
}
