/*
 * Records a "No Thanks feedback" conversion event with the AppBrain advertiser service when a
 * dialog button is clicked, and does nothing else.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

import com.appbrain.AppBrain;

class NoThanksFeedbackListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppBrain.getAdvertiserService().sendConversionEvent("No Thanks feedback", 1);
    }
}
