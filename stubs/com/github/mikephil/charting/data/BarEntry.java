/*
 * Stand-in for BarEntry of the MPAndroidChart library, which no registry here serves: a stacked
 * bar, its parts drawn one above the other; its value is their sum.
 */
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	private final float[] vals;

	public BarEntry(float[] vals, int xIndex) {
		super(sum(vals), xIndex);
		this.vals = vals;
	}

	public float[] getVals() {
		return vals;
	}

	private static float sum(float[] vals) {
		float sum = 0;
		for (float val : vals) {
			sum += val;
		}
		return sum;
	}
}
