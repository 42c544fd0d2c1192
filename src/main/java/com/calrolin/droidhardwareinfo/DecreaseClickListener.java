/*
 * Moves the battery chart back one day for the current metric. It sets the left axis maximum for
 * that metric and redraws the chart. The click is ignored when the selected day is already 1.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;

class DecreaseClickListener implements View.OnClickListener {

    final Batterymonitor monitor;

    DecreaseClickListener(Batterymonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onClick(View view) {
        YAxis axis = Batterymonitor.getChart(monitor).getAxisLeft();
        // Step one day back, but not before the first day of the week
        if(Batterymonitor.getMetricIndex(monitor) == 0){
            // With day 3 selected the chart moves to day 2, while at day 1 nothing changes, so the
            // value never drops below 1.
            if(Batterymonitor.getSelectedDay(monitor) > 1){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) - 1);
                axis.setAxisMaxValue(100);
                Batterymonitor.refreshChart(monitor, 24, 100);
            }
        }else if(Batterymonitor.getMetricIndex(monitor) == 1){
            if(Batterymonitor.getSelectedDay(monitor) > 1){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) - 1);
                axis.setAxisMaxValue(80);
                Batterymonitor.refreshChart(monitor, 24, 100);
            }
        }else if(Batterymonitor.getMetricIndex(monitor) == 2){
            if(Batterymonitor.getSelectedDay(monitor) > 1){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) - 1);
                axis.setAxisMaxValue(5000);
                Batterymonitor.refreshChart(monitor, 24, 5000);
            }
        }
    }
}
