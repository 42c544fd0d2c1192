/*
 * Shows a full-screen window filled with the colour passed in the intent extra "m1", at full
 * brightness and with the screen kept on.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class Blankactivity extends Activity {
     private String color;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		color=getIntent().getExtras().getString("m1");
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		WindowManager.LayoutParams lp = getWindow().getAttributes(); 
        lp.screenBrightness = 1.0f; 
        getWindow().setAttributes(lp);
		// Must run before setContentView, so the title is removed here.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.blankscreen);
        LinearLayout screen=(LinearLayout)findViewById(R.id.blankscrn);	
		// parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for an
		// unknown value.
		screen.setBackgroundColor(Color.parseColor(color));
	}
}
