package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorOrangeListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorOrangeListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // Sets color before applyColor so the new colour takes effect.
        torchFragment.color = "#FF6600";
        torchFragment.applyColor();

    }
}
