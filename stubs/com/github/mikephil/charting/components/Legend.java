/*
 * Stand-in for Legend of the MPAndroidChart library, which no registry here serves: a row of
 * colour forms and names below the chart, from its left; the position is kept. Sizes are in dp.
 */
package com.github.mikephil.charting.components;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Legend {

	public enum LegendPosition {
		BELOW_CHART_RIGHT
	}

	/** Without a form set, each colour shows as a square. */
	public enum LegendForm {
		LINE
	}

	private LegendPosition position = LegendPosition.BELOW_CHART_RIGHT;
	private LegendForm form;
	private float formSize = 8f;
	private float formToTextSpace = 5f;
	private float xEntrySpace = 6f;

	public void setPosition(LegendPosition position) {
		this.position = position;
	}

	public void setForm(LegendForm form) {
		this.form = form;
	}

	public void setFormSize(float formSize) {
		this.formSize = formSize;
	}

	public void setFormToTextSpace(float formToTextSpace) {
		this.formToTextSpace = formToTextSpace;
	}

	public void setXEntrySpace(float xEntrySpace) {
		this.xEntrySpace = xEntrySpace;
	}

	/** Draws the n-th label after a form in the n-th colour, from x on the text baseline y. */
	public void draw(Canvas canvas, float x, float y, String[] labels, int[] colors, Paint paint,
			float density) {
		float size = formSize * density;
		float middle = y - (paint.getTextSize() - paint.descent()) / 2;
		for (int i = 0; i < labels.length; i++) {
			paint.setColor(colors[i % colors.length]);
			if (form == LegendForm.LINE) {
				canvas.drawRect(x, middle - density, x + size, middle + density, paint);
			} else {
				canvas.drawRect(x, middle - size / 2, x + size, middle + size / 2, paint);
			}
			x += size + formToTextSpace * density;
			paint.setColor(Color.DKGRAY);
			canvas.drawText(labels[i], x, y, paint);
			x += paint.measureText(labels[i]) + xEntrySpace * density;
		}
	}
}
