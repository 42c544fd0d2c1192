/*
 * On click, starts Blankactivity from the Tourch_frag's activity, passing the fragment's current
 * color string under the "m1" extra, so the colour last set by a TorchColor listener carries over.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.view.View;

class TorchLaunchListener implements View.OnClickListener{
    final Tourch_frag torchFragment;

    TorchLaunchListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        Intent myIntent = new Intent(torchFragment.getActivity(), Blankactivity.class);
        myIntent.putExtra("m1", torchFragment.color);
        torchFragment.startActivity(myIntent);

    }
}
