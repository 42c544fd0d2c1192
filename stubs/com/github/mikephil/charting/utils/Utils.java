/*
 * Stand-in for Utils of the MPAndroidChart library, which no registry here serves: number
 * formatting for labels and markers.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class Utils {

	/**
	 * The number rounded to digitCount fraction digits, with thousands separated when asked: 1234.5
	 * with 0 digits and separators gives "1,235" in an English locale.
	 */
	public static String formatNumber(float number, int digitCount, boolean separateThousands) {
		StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
		for (int i = 0; i < digitCount; i++) {
			pattern.append(i == 0 ? ".0" : "0");
		}
		return new DecimalFormat(pattern.toString()).format(number);
	}
}
