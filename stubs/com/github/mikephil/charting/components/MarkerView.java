/*
 * Stand-in for MarkerView of the MPAndroidChart library, which no registry here serves: a view
 * from a layout that the chart fills, through refreshContent, with the touched entry and draws
 * at that entry, moved by the offsets.
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;

public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	public abstract void refreshContent(Entry e, int dataSetIndex);

	public abstract int getXOffset();

	public abstract int getYOffset();

	/** Lays the marker out at the size its content wants and draws it for the point (x, y). */
	public void drawAt(Canvas canvas, float x, float y) {
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		measure(unspecified, unspecified);
		layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
		canvas.save();
		canvas.translate(x + getXOffset(), y + getYOffset());
		draw(canvas);
		canvas.restore();
	}
}
