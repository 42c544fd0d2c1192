/*
 * On click, stores "#FF0000" in the Tourch_frag's color field, then calls applyColor on that
 * fragment.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class TorchColorRedListener implements View.OnClickListener {
    final Tourch_frag torchFragment;

    TorchColorRedListener(Tourch_frag torchFragment) {
        this.torchFragment = torchFragment;
    }

    @Override
    public void onClick(View view) {
        // Assigns color before applyColor, which draws with it.
        torchFragment.color = "#FF0000";
        // TorchLaunchListener passes this same field on as the "m1" extra.
        torchFragment.applyColor();

    }
}
