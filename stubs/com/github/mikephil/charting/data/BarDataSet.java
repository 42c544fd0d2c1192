/*
 * Stand-in for BarDataSet of the MPAndroidChart library, which no registry here serves: stacked
 * bars, the n-th part of each bar in the n-th colour and named by the n-th stack label.
 */
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {

	private String[] stackLabels;

	public BarDataSet(List<BarEntry> entries, String label) {
		super(entries, label);
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setStackLabels(String[] stackLabels) {
		this.stackLabels = stackLabels;
	}

	@Override
	public String[] getLegendLabels() {
		return stackLabels != null ? stackLabels : super.getLegendLabels();
	}
}
