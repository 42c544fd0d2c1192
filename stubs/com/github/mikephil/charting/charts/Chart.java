/*
 * Stand-in for the chart base of the MPAndroidChart library, which no registry here serves: a
 * view, usable from layout XML, that draws its data scaled to the left axis's range over one slot
 * per x label, with the axis labels and the legend. A touch selects the entry in the touched slot,
 * tells the listener and shows the marker there. Zoom, drag and the description are kept, not
 * done.
 */
package com.github.mikephil.charting.charts;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends DataSet<? extends Entry>>> extends View {

	protected final float density;
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint gridPaint = new Paint();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis();
	/**
	 * Only kept: this right axis is never drawn, while MPAndroidChart draws a right axis beside
	 * the left one unless it is disabled.
	 */
	private final YAxis axisRight = new YAxis();
	private final Legend legend = new Legend();
	private T data;
	private String description = "";
	private String noDataTextDescription;
	private boolean touchEnabled = true;
	private boolean dragEnabled = true;
	private boolean scaleEnabled = true;
	private boolean pinchZoom;
	private boolean highlightPerDragEnabled = true;
	private boolean drawGridBackground = true;
	private OnChartValueSelectedListener valueSelectedListener;
	private OnChartGestureListener gestureListener;
	private MarkerView markerView;
	private Highlight highlight;
	private Entry highlighted;
	/** How much, 0 to 1, of the x range and of the values an animation has built up. */
	protected float phaseX = 1f;
	private float phaseY = 1f;
	/** The data area and the left axis's range, set by onDraw. */
	private final RectF content = new RectF();
	private float yMin;
	private float yMax = 1f;

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		textPaint.setTextSize(10 * density);
		textPaint.setColor(Color.DKGRAY);
		gridPaint.setStyle(Paint.Style.STROKE);
		gridPaint.setColor(Color.LTGRAY);
	}

	public void setData(T data) {
		this.data = data;
		highlight = null;
	}

	protected T getData() {
		return data;
	}

	public XAxis getXAxis() {
		return xAxis;
	}

	public YAxis getAxisLeft() {
		return axisLeft;
	}

	public YAxis getAxisRight() {
		return axisRight;
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** Shown in place of the chart while it has no entries. */
	public void setNoDataTextDescription(String noDataTextDescription) {
		this.noDataTextDescription = noDataTextDescription;
	}

	public void setTouchEnabled(boolean touchEnabled) {
		this.touchEnabled = touchEnabled;
	}

	public void setDragEnabled(boolean dragEnabled) {
		this.dragEnabled = dragEnabled;
	}

	public void setScaleEnabled(boolean scaleEnabled) {
		this.scaleEnabled = scaleEnabled;
	}

	public void setPinchZoom(boolean pinchZoom) {
		this.pinchZoom = pinchZoom;
	}

	/** Whether moving a finger over the chart keeps selecting the entry under it. */
	public void setHighlightPerDragEnabled(boolean highlightPerDragEnabled) {
		this.highlightPerDragEnabled = highlightPerDragEnabled;
	}

	public void setDrawGridBackground(boolean drawGridBackground) {
		this.drawGridBackground = drawGridBackground;
	}

	public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
		valueSelectedListener = listener;
	}

	public void setOnChartGestureListener(OnChartGestureListener listener) {
		gestureListener = listener;
	}

	public void setMarkerView(MarkerView markerView) {
		this.markerView = markerView;
	}

	public void animateY(int durationMillis) {
		buildUp(false, durationMillis, null);
	}

	public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingOption easingX,
			Easing.EasingOption easingY) {
		buildUp(true, durationMillisX, Easing.curve(easingX));
		buildUp(false, durationMillisY, Easing.curve(easingY));
	}

	/** Grows the drawing along x or y from nothing to all over the duration. */
	private void buildUp(final boolean alongX, int durationMillis, TimeInterpolator curve) {
		ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
		animator.setDuration(durationMillis);
		if (curve != null) {
			animator.setInterpolator(curve);
		}
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float phase = (Float) animation.getAnimatedValue();
				if (alongX) {
					phaseX = phase;
				} else {
					phaseY = phase;
				}
				invalidate();
			}
		});
		animator.start();
	}

	/** Draws the data sets in the data area, placed through xPosition and yPosition. */
	protected abstract void drawData(Canvas canvas);

	/** The lowest and the highest value the entry reaches. */
	protected float[] ends(Entry entry) {
		return new float[] { entry.getVal(), entry.getVal() };
	}

	protected float slotWidth() {
		return content.width() / Math.max(1, data.getXVals().size());
	}

	/** The middle of the slot of the x label at xIndex. */
	protected float xPosition(int xIndex) {
		return content.left + (xIndex + 0.5f) * slotWidth();
	}

	/** Where val is drawn on the axis, as far as the animation has grown it from 0. */
	protected float yPosition(float val) {
		float base = Math.max(yMin, Math.min(0f, yMax));
		float shown = base + (val - base) * phaseY;
		return content.bottom - (shown - yMin) / (yMax - yMin) * content.height();
	}

	private boolean hasEntries() {
		if (data != null) {
			for (DataSet<? extends Entry> set : data.getDataSets()) {
				if (!set.getEntries().isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}

	/** Sets the axis range and the data area for the data and the size; answers the y labels. */
	private String[] measureContent() {
		float dataMin = Float.MAX_VALUE;
		float dataMax = -Float.MAX_VALUE;
		for (DataSet<? extends Entry> set : data.getDataSets()) {
			for (Entry entry : set.getEntries()) {
				float[] ends = ends(entry);
				dataMin = Math.min(dataMin, ends[0]);
				dataMax = Math.max(dataMax, ends[1]);
			}
		}
		float[] range = axisLeft.range(dataMin, dataMax);
		yMin = range[0];
		yMax = range[1];
		float pad = 8 * density;
		int digits = yMax - yMin < 1 ? 2 : yMax - yMin < 10 ? 1 : 0;
		String[] yLabels = new String[5];
		float labelWidth = 0;
		for (int k = 0; k < yLabels.length; k++) {
			yLabels[k] = Utils.formatNumber(yMin + (yMax - yMin) * k / 4, digits, true);
			labelWidth = Math.max(labelWidth, textPaint.measureText(yLabels[k]));
		}
		content.set(pad + (axisLeft.isEnabled() ? labelWidth + pad / 2 : 0), pad, getWidth() - pad,
				getHeight() - pad - 2 * textPaint.getFontSpacing());
		return yLabels;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!hasEntries()) {
			// With no description set nothing is drawn here, unlike MPAndroidChart, which still
			// writes its own no-data text.
			if (noDataTextDescription != null) {
				textPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, textPaint);
			}
			return;
		}
		String[] yLabels = measureContent();
		float pad = 8 * density;
		float line = textPaint.getFontSpacing();
		List<String> names = new ArrayList<String>();
		List<Integer> colors = new ArrayList<Integer>();
		for (DataSet<? extends Entry> set : data.getDataSets()) {
			String[] labels = set.getLegendLabels();
			for (int k = 0; k < labels.length; k++) {
				names.add(labels[k]);
				colors.add(set.getColors()[k % set.getColors().length]);
			}
		}
		if (drawGridBackground) {
			paint.setColor(Color.rgb(240, 240, 240));
			canvas.drawRect(content, paint);
		}
		if (axisLeft.isEnabled()) {
			boolean grid = axisLeft.setUpGridPaint(gridPaint);
			textPaint.setTextAlign(Paint.Align.RIGHT);
			for (int k = 0; k < yLabels.length; k++) {
				float y = content.bottom - content.height() * k / 4;
				if (grid) {
					canvas.drawLine(content.left, y, content.right, y, gridPaint);
				}
				canvas.drawText(yLabels[k], content.left - pad / 2, y + line / 3, textPaint);
			}
		}
		// Every step-th x label, so that neighbours do not overlap.
		List<String> xVals = data.getXVals();
		float widest = 0;
		for (String xVal : xVals) {
			widest = Math.max(widest, textPaint.measureText(xVal));
		}
		int step = Math.max(1, (int) Math.ceil((widest + pad / 2) / slotWidth()));
		textPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < xVals.size(); i += step) {
			canvas.drawText(xVals.get(i), xPosition(i), content.bottom + line, textPaint);
		}
		drawData(canvas);
		textPaint.setTextAlign(Paint.Align.LEFT);
		int[] legendColors = new int[colors.size()];
		for (int i = 0; i < legendColors.length; i++) {
			legendColors[i] = colors.get(i);
		}
		legend.draw(canvas, content.left, getHeight() - pad, names.toArray(new String[0]),
				legendColors, textPaint, density);
		if (highlight != null && markerView != null) {
			markerView.drawAt(canvas, xPosition(highlight.getXIndex()), yPosition(ends(highlighted)[1]));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || !hasEntries()) {
			return false;
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			select(event.getX());
			if (gestureListener != null) {
				gestureListener.onChartSingleTapped(event);
			}
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && highlightPerDragEnabled) {
			select(event.getX());
		}
		return true;
	}

	/** Selects the entry in the slot under x, of the first data set with one there, as drawn now. */
	private void select(float x) {
		measureContent();
		int xIndex = (int) Math.floor((x - content.left) / slotWidth());
		highlight = null;
		List<? extends DataSet<? extends Entry>> sets = data.getDataSets();
		for (int i = 0; i < sets.size() && highlight == null; i++) {
			for (Entry entry : sets.get(i).getEntries()) {
				if (entry.getXIndex() == xIndex) {
					highlight = new Highlight(xIndex, i);
					highlighted = entry;
					if (markerView != null) {
						markerView.refreshContent(entry, i);
					}
					if (valueSelectedListener != null) {
						valueSelectedListener.onValueSelected(entry, i, highlight);
					}
					break;
				}
			}
		}
		if (highlight == null && valueSelectedListener != null) {
			valueSelectedListener.onNothingSelected();
		}
		invalidate();
	}
}
