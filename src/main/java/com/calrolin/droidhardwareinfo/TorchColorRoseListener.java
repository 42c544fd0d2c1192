package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorRoseListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorRoseListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // Sets the colour string first, since applyColor reads color.
        torchFragment.color = "#FF0033";
        torchFragment.applyColor();

    }
}
