/*
 * Stand-in for OnChartGestureListener of the MPAndroidChart library, which no registry here
 * serves: the chart's gestures. This chart neither zooms nor pans, so it reports only taps.
 */
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

public interface OnChartGestureListener {

	void onChartLongPressed(MotionEvent me);

	void onChartDoubleTapped(MotionEvent me);

	void onChartSingleTapped(MotionEvent me);

	void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

	void onChartScale(MotionEvent me, float scaleX, float scaleY);

	void onChartTranslate(MotionEvent me, float dX, float dY);
}
