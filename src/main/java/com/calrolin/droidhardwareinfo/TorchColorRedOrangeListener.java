/*
 * On click, sets the Tourch_frag's color field to "#FF3300", then calls the fragment's applyColor.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorRedOrangeListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorRedOrangeListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        torchFragment.color = "#FF3300";
        torchFragment.applyColor();

    }
}
