/*
 * Stand-in for CandleEntry of the MPAndroidChart library, which no registry here serves: an entry
 * whose value is its high.
 */
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {

	private final float high;

	/**
	 * Takes only the high, which is also the entry's value, unlike the library's CandleEntry,
	 * which takes high, low, open and close.
	 */
	public CandleEntry(int xIndex, float high) {
		super(high, xIndex);
		this.high = high;
	}

	public float getHigh() {
		return high;
	}
}
