/*
 * Stand-in for LineChart of the MPAndroidChart library, which no registry here serves: a line
 * through each data set's entries in its colour and width, with a dot on each entry.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineChart extends Chart<LineData> {

	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
	}

	@Override
	protected void drawData(Canvas canvas) {
		// The last x index an animation along x has reached.
		float last = (getData().getXVals().size() - 1) * phaseX;
		for (LineDataSet set : getData().getDataSets()) {
			Path path = new Path();
			List<float[]> points = new ArrayList<float[]>();
			for (Entry entry : set.getEntries()) {
				if (entry.getXIndex() <= last) {
					float[] point = { xPosition(entry.getXIndex()), yPosition(entry.getVal()) };
					if (points.isEmpty()) {
						path.moveTo(point[0], point[1]);
					} else {
						path.lineTo(point[0], point[1]);
					}
					points.add(point);
				}
			}
			linePaint.setColor(set.getColors()[0]);
			linePaint.setStrokeWidth(set.getLineWidth() * density);
			canvas.drawPath(path, linePaint);
			float radius = set.getCircleSize() * density;
			for (float[] point : points) {
				paint.setColor(set.getCircleColor());
				canvas.drawCircle(point[0], point[1], radius, paint);
				if (set.isDrawCircleHole()) {
					paint.setColor(Color.WHITE);
					canvas.drawCircle(point[0], point[1], radius / 2, paint);
				}
			}
		}
	}
}
