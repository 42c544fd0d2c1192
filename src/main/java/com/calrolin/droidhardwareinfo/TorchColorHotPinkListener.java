package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorHotPinkListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorHotPinkListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // color must be set before applyColor runs, because it reads it.
        torchFragment.color = "#FF0066";
        torchFragment.applyColor();

    }
}
