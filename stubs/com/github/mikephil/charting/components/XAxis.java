/*
 * Stand-in for XAxis of the MPAndroidChart library, which no registry here serves: the chart
 * draws the x labels below its data; the position is kept.
 */
package com.github.mikephil.charting.components;

public class XAxis {

	/**
	 * Only BOTTOM here, unlike the library, which also offers TOP, BOTH_SIDED and the inside
	 * positions.
	 */
	public enum XAxisPosition {
		BOTTOM
	}

	private XAxisPosition position = XAxisPosition.BOTTOM;

	public void setPosition(XAxisPosition position) {
		this.position = position;
	}
}
