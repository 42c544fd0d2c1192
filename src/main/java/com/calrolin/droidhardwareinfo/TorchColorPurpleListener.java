/*
 * On click, stores "#CC00FF" in the Tourch_frag's color field, then calls applyColor on that
 * fragment.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorPurpleListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorPurpleListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // Sets color before applyColor, because applyColor reads it.
        torchFragment.color = "#CC00FF";
        // The stored value also reaches Blankactivity through TorchLaunchListener.
        torchFragment.applyColor();

    }
}
