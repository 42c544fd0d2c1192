/*
 * Takes a Sensor_frag but keeps no reference to it, and ignores every click.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class SensorClickListener implements View.OnClickListener{

    SensorClickListener(Sensor_frag sensorFragment) {
    }

    @Override
    public void onClick(View v)
    {

    }
}
