package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorHotPinkListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorHotPinkListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // colorValue must be set before applyColor runs, because it reads it.
        torchFragment.colorValue = "#FF0066";
        torchFragment.applyColor();

    }
}
