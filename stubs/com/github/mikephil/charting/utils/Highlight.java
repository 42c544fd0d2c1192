/*
 * Stand-in for Highlight of the MPAndroidChart library, which no registry here serves: which
 * entry a touch selected.
 */
package com.github.mikephil.charting.utils;

public class Highlight {

	private final int xIndex;
	private final int dataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		this.xIndex = xIndex;
		this.dataSetIndex = dataSetIndex;
	}

	public int getXIndex() {
		return xIndex;
	}

	public int getDataSetIndex() {
		return dataSetIndex;
	}
}
