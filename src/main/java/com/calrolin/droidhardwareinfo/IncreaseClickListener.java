/*
 * Moves the battery chart forward one day for the current metric. It sets the left axis maximum
 * for that metric and redraws the chart. It never moves past today's day of the week.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

import com.github.mikephil.charting.components.YAxis;

import java.util.Calendar;

class IncreaseClickListener implements View.OnClickListener {
    final Batterymonitor monitor;

    IncreaseClickListener(Batterymonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onClick(View view) {
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), and today's value is the
        // upper bound for the selected day.
        Calendar rightNow = Calendar.getInstance();
        YAxis axis = Batterymonitor.getChart(monitor).getAxisLeft();
        // Step one day forward, but not past today
        if(Batterymonitor.getMetricIndex(monitor) == 0){
            // On a Wednesday (4), with day 3 selected, a click moves to day 4; with day 4 selected
            // it does nothing.
            if(Batterymonitor.getSelectedDay(monitor) < rightNow.get(Calendar.DAY_OF_WEEK)){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) + 1);
                axis.setAxisMaxValue(100);
                Batterymonitor.refreshChart(monitor, 24, 100);
            }
        }else if(Batterymonitor.getMetricIndex(monitor) == 1){
            if(Batterymonitor.getSelectedDay(monitor) < rightNow.get(Calendar.DAY_OF_WEEK)){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) + 1);
                axis.setAxisMaxValue(80);
                Batterymonitor.refreshChart(monitor, 24, 100);
            }
        }else if(Batterymonitor.getMetricIndex(monitor) == 2){
            if(Batterymonitor.getSelectedDay(monitor) < rightNow.get(Calendar.DAY_OF_WEEK)){
                Batterymonitor.setSelectedDay(monitor, Batterymonitor.getSelectedDay(monitor) + 1);
                axis.setAxisMaxValue(5000);
                Batterymonitor.refreshChart(monitor, 24, 5000);
            }
        }
    }
}
