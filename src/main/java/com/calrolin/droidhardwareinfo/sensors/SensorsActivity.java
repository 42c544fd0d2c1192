/*
 * Shows a swipeable pager of sensor pages with one action-bar tab per page. It opens on the page
 * matching the sensor type passed in the launching intent. Selecting a tab moves the pager, and
 * page changes go to SensorsPageChangeListener. onCreate must give the pager its adapter before
 * adding tabs, because tab selection calls pager.setCurrentItem.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.hardware.Sensor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calrolin.droidhardwareinfo.R;

public class SensorsActivity extends FragmentActivity implements
		ActionBar.TabListener {

	
	private ViewPager pager;
	private ActionBar actionBar;
	
	private SensorPagerAdapter pagerAdapter;
	
	
	/**
	 * Index i here labels page i of SensorPagerAdapter, so these fourteen entries must keep its
	 * order.
	 */
	private String[] tabTitles = {"Acceleration","Orientation","Magnetic","Proximity","Light","Rotation","Gyroscope", "Gravity","Temperature", "Pressure","Humidity","Game Rotation","Step Detector", "Step Counter"};
	
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensorsactivity);
		
		
		
		Bundle bundle = getIntent().getExtras();
        // Android sensor type constants start at 1, so the default 0 matches no case below.
        int sensorType = bundle.getInt("m1", 0);
        
        
        // Pick the tab to open from the "m1" extra
        int selectedtab = 0;
		
		// Several types share a tab: accelerometer and linear acceleration give tab 0, and both
		// temperatures give tab 8. Unlisted types, and a missing extra, keep tab 0.
		switch(sensorType){
		
		case Sensor.TYPE_ACCELEROMETER:
			selectedtab = 0;
			break;
		case Sensor.TYPE_MAGNETIC_FIELD:
			selectedtab = 2;
			break;
		case Sensor.TYPE_ORIENTATION:
			selectedtab = 1;
			break;
		// Example: TYPE_GYROSCOPE gives 6, the Gyroscope position in SensorPagerAdapter.
		case Sensor.TYPE_GYROSCOPE:
			selectedtab = 6; 
			break;	
		case Sensor.TYPE_LIGHT:
			selectedtab = 4;
			break;	
		case Sensor.TYPE_PRESSURE:
			selectedtab = 9;
			break;	
		case Sensor.TYPE_TEMPERATURE:
			selectedtab = 8;
			break;	
		
		case Sensor.TYPE_PROXIMITY:
			selectedtab = 3;
			break;	
		case Sensor.TYPE_GRAVITY:
			selectedtab = 7;
			break;	
		case Sensor.TYPE_LINEAR_ACCELERATION:
			selectedtab = 0;
			break;	
		case Sensor.TYPE_ROTATION_VECTOR:
			selectedtab = 5;
			break;	
		case Sensor.TYPE_RELATIVE_HUMIDITY:
			selectedtab = 10;
			break;
			
		case Sensor.TYPE_AMBIENT_TEMPERATURE:
			selectedtab = 8;
			break;

		case Sensor.TYPE_GAME_ROTATION_VECTOR:
			selectedtab = 11;
			break;
		case Sensor.TYPE_STEP_DETECTOR:
			selectedtab = 12;
			break;
		case Sensor.TYPE_STEP_COUNTER:
			selectedtab = 13;
			break;
		
				
		}		
		
		
        pager = (ViewPager) findViewById(R.id.pager);
		
		actionBar = getActionBar();
		
		
		pagerAdapter= new SensorPagerAdapter(getSupportFragmentManager());
		
		// Done before any tab is added, since adding the first tab selects it, which calls
		// onTabSelected and so pager.setCurrentItem.
		pager.setAdapter(pagerAdapter);
		
		actionBar.setHomeButtonEnabled(true);
				
		// Tabs appear in the action bar only in tab navigation mode, so this is set before they
		// are added.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		for(String Tabtitle:tabTitles)
			actionBar.addTab(actionBar.newTab().setText(Tabtitle).setTabListener(this));
		
		
		/**
		 * Set the correct tab to be selected
		 */
		
		actionBar.setSelectedNavigationItem(selectedtab);
		pager.setCurrentItem(selectedtab);
		
		

		/**
		 * On swiping the viewpager make respective tab selected
		 * */
		pager.setOnPageChangeListener(new SensorsPageChangeListener(this));
				
		
	}

	@Override
	public void onTabReselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
		
		
	}

	/**
	 * Moves the pager to the tab's position, which equals the page position.
	 */
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction arg1) {
		
		/**
		 * On selecting tab display the corresponding fragment in viewpager
		 **/
		pager.setCurrentItem(tab.getPosition());
		
		
	}

	
	@Override
	public void onTabUnselected(ActionBar.Tab arg0, FragmentTransaction arg1) {
	
	}
	
	
	/**
	 * Returns the action bar of the given activity.
	 */
	static ActionBar getSharedActionBar(SensorsActivity activity){
		return activity.actionBar;
	}
	
	
	
	

	

}
