/*
 * Chart marker that shows the highlighted entry as a whole number in its label, using the high
 * value for candle entries and the plain value for all others. The offsets place it centred above
 * the touched point, so a 100×40 marker gets x offset −50 and y offset −40. The two refreshContent
 * overloads do the same work for different callback signatures.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class MyMarkerView extends MarkerView {

    private TextView label;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        // The layout passed to the constructor must contain tvMarker, because both refreshContent
        // methods write to this label.
        label = (TextView) findViewById(R.id.tvMarker);
    }

    @Override
    public void refreshContent(Entry e, int dataSetIndex) {

        if (e instanceof CandleEntry) {

                CandleEntry ce = (CandleEntry) e;

                label.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            label.setText(Utils.formatNumber(e.getVal(), 0, true));
        }
    }

    @Override
    public int getXOffset() {
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }

    public void refreshContent(Entry entry, Highlight highlight) {
        if (entry instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) entry;

            label.setText(Utils.formatNumber(ce.getHigh(), 0, true));
        } else {

            label.setText(Utils.formatNumber(entry.getVal(), 0, true));
        }

    }
}
