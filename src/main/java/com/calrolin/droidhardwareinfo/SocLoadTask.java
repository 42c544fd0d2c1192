/*
 * An AsyncTask that holds a Soc_frag reference. Its pre-execute and background steps do no work,
 * and the background step yields null.
 */
package com.calrolin.droidhardwareinfo;

import android.os.AsyncTask;

public class SocLoadTask extends AsyncTask
{
    final Soc_frag socFragment;

    protected SocLoadTask(Soc_frag socFragment) {
        this.socFragment = socFragment;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... uri) {
        return null;
    }


}
