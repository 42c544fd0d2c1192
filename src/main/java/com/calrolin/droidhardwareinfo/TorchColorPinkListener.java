/*
 * On click, stores "#FF0099" in the Tourch_frag's color field, then calls applyColor on that
 * fragment.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorPinkListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorPinkListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // Updates color before calling applyColor, which reads it.
        torchFragment.color = "#FF0099";
        // A later TorchLaunchListener click passes this stored string on as its "m1" extra.
        torchFragment.applyColor();

    }
}
