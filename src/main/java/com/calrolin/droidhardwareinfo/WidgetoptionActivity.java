/*
 * Shows a help screen for the home-screen widgets by inflating widgetoption_layout and filling its
 * four text views with fixed explanatory text.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class WidgetoptionActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widgetoption_layout);
		// The layout must define textView1 to textView4, or findViewById returns null and setText
		// throws.
		TextView topic1 = (TextView )findViewById(R.id.textView1);
		TextView topic2 = (TextView )findViewById(R.id.textView2);
		TextView topic3 = (TextView )findViewById(R.id.textView3);
		TextView topic4 = (TextView )findViewById(R.id.textView4);
        
		topic1.setText("Add Widget to home screen to quick acess apps contents.\nWidgets are an essential aspect of home screen customization. You can imagine them as at-a-glance views of an app's most important data and functionality that is accessible right from the user's home screen.");
		topic2.setText("App has two widgets , one is flashlight widget and other is system's importent info\n(1) Title\nYou can touch the title to open the app,");
		topic3.setText("(2) Info display\nIt shows information about some important data.\nData updates after every 1 minute");
		topic4.setText("(3) Refresh Button\nOn touching Refresh button , widget displays current data values\n\n");
		
		// Setting the same four views again replaces the text above, so these strings are the ones
		// shown; change this block to change the screen.
		topic1.setText("Add Widget to home screen to quick access.\nWidgets are an essential aspect of home screen customization.");
		topic2.setText("Droid Hardware Information App has two widgets , one is system's important info widget and other is flashlight.\nWidget at glance\n* You can touch the title to open the app,");
		topic3.setText("* It shows information about some important data.\nData updates after every 1 minute");
		topic4.setText("* On touching Refresh button , widget displays current data values\n\n");
		    
		
	}

}
