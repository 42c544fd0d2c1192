/*
 * Opens SensorsActivity for the tapped row of a Sensor_frag list. It reads the sensor type from
 * that row's entry and passes it as an intent extra.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calrolin.droidhardwareinfo.sensors.SensorsActivity;

import java.util.HashMap;

class SensorItemClickListener implements AdapterView.OnItemClickListener {
    final Sensor_frag sensorFragment;

    SensorItemClickListener(Sensor_frag sensorFragment) {
        this.sensorFragment = sensorFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view,int position, long id)
    {
        HashMap<String, String> entry;
        // The position indexes the fragment's entry list directly, so rows and entries must stay
        // in the same order, with no header row before them.
        entry = (HashMap<String, String>) Sensor_frag.getSensorEntries(sensorFragment).get(position);
        // The "date" key carries the sensor type as decimal text here. parseInt throws
        // NumberFormatException if it is null or not numeric.
        int  sensorType =  Integer.parseInt(entry.get("date"));
        Intent myIntent = new Intent(sensorFragment.context, SensorsActivity.class);
        // The receiving activity must read the same "m1" key.
        myIntent.putExtra("m1", sensorType);

        sensorFragment.startActivity(myIntent);

    }
}
