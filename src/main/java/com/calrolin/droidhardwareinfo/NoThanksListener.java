/*
 * Records a "No Thanks" conversion event with the AppBrain advertiser service when a dialog button
 * is clicked, and nothing more.
 */
package com.calrolin.droidhardwareinfo;

import android.content.DialogInterface;

import com.appbrain.AppBrain;

class NoThanksListener implements DialogInterface.OnClickListener{

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppBrain.getAdvertiserService().sendConversionEvent("No Thanks", 1);
    }
}
