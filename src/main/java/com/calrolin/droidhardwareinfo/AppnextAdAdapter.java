/*
 * Hides the parent adapter's first row by reducing the count by one and shifting every position by
 * one.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * AdListAdapter without its header row: row n shows ad n.
 */
public class AppnextAdAdapter extends AdListAdapter {

    public AppnextAdAdapter(Activity activity, ArrayList ads) {
        super(activity, ads);
    }

    /**
     * With 6 rows in the parent this reports 5, and row 0 here is drawn as parent position 1.
     */
    public int getCount() {
        return super.getCount() - 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position + 1, convertView, parent);
    }
}
