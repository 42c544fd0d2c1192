/*
 * Stand-in for ColorTemplate of the MPAndroidChart library, which no registry here serves: two
 * ready palettes of distinct colours (our own picks).
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {

	public static final int[] COLORFUL_COLORS = { Color.rgb(230, 126, 34), Color.rgb(39, 174, 96),
			Color.rgb(142, 68, 173), Color.rgb(41, 128, 185), Color.rgb(192, 57, 43) };

	public static final int[] JOYFUL_COLORS = { Color.rgb(241, 196, 15), Color.rgb(231, 76, 60),
			Color.rgb(26, 188, 156), Color.rgb(52, 73, 94), Color.rgb(155, 89, 182) };
}
