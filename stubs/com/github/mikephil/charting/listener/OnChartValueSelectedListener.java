/*
 * Stand-in for OnChartValueSelectedListener of the MPAndroidChart library, which no registry here
 * serves: told when a touch selects an entry of the chart, or selects none.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;

public interface OnChartValueSelectedListener {

	void onValueSelected(Entry e, int dataSetIndex, Highlight h);

	void onNothingSelected();
}
