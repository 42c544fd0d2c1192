/*
 * On a dialog button click, records a "Feedback" conversion event with the AppBrain advertiser
 * service and then starts the Suggestion activity from the stored context.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.appbrain.AppBrain;

class FeedbackListener implements DialogInterface.OnClickListener{
    private final Context context;

    FeedbackListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppBrain.getAdvertiserService().sendConversionEvent("Feedback", 1);
        Intent myIntent = new Intent(context, Suggestion.class);
        // The context must be able to start activities; it is held for the listener's whole life.
        context.startActivity(myIntent);

    }
}
