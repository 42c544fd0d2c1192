/*
 * Stand-in for the data set base of the MPAndroidChart library, which no registry here serves:
 * the entries of one series, its label and its colours.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public abstract class DataSet<T extends Entry> {

	private final List<T> entries;
	private final String label;
	/**
	 * Starts as plain blue; the library's default is a light blue.
	 */
	protected int[] colors = { Color.BLUE };

	protected DataSet(List<T> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public List<T> getEntries() {
		return entries;
	}

	public int[] getColors() {
		return colors;
	}

	/** The names the legend shows, one a colour. */
	public String[] getLegendLabels() {
		return new String[] { label };
	}
}
