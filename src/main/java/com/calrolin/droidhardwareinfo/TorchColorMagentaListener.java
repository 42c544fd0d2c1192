/*
 * On click, sets the Tourch_frag's color field to "#FF00FF" and then calls the fragment's
 * applyColor.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorMagentaListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorMagentaListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        torchFragment.color = "#FF00FF";
        torchFragment.applyColor();

    }
}
