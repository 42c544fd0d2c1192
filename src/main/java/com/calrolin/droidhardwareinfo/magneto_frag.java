/*
 * Fragment that shows a magnetometer readout. It inflates magnet_layout, sets the digital.ttf font
 * on the value text, and hands the internal image and the value text to a CompassSensor. The
 * sensor listener is registered in onStart and removed in onStop. The keep-screen-on flag is added
 * when the view is created and cleared when the view is destroyed.
 */
package com.calrolin.droidhardwareinfo;

import android.graphics.Typeface;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class magneto_frag extends Fragment {

    int mode = 1;
    private ImageView internal;
    private RelativeLayout backg;
    private CompassSensor compassSensor;
    private TextView value;
    /**
     * Passed to CompassSensor as its starting degree, which is 0 at construction.
     */
    private float currentDegree = 0f;
    private static final String APPURL= "https://play.google.com/store/apps/details?id=com.example.fieldmeter";
    private static final int REQUEST_CODE = 0;  

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.magnet_layout, container, false);
        // The keep-screen-on flag is added to the activity's window and cleared with this view.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        backg = (RelativeLayout)rootview.findViewById(R.id.full);
        internal = (ImageView)rootview.findViewById(R.id.internal);
        value = (TextView)rootview.findViewById(R.id.value);
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "digital.ttf");
        value.setTypeface(font);
        // Created here, and onStart depends on it; the fragment lifecycle runs onCreateView before
        // onStart.
        compassSensor = new CompassSensor(getActivity(), currentDegree, internal, value);

        return rootview;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop must unregister this same listener object.
        compassSensor.getSensorManager().registerListener(compassSensor ,compassSensor.getMagnetometer(), SensorManager.SENSOR_DELAY_GAME);         
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener in onStop ends sensor updates while the fragment is not started,
        // pairing with the registration in onStart.
        compassSensor.getSensorManager().unregisterListener(compassSensor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the flag added in onCreateView, so the screen can sleep again once this view is
        // gone.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    
}
