package com.calrolin.droidhardwareinfo.sensors;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.calrolin.droidhardwareinfo.R;

/**
 * Shows one action-bar tab per sensor page and keeps the selected tab and the ViewPager page in
 * step in both directions.
 */
public class SensorsActivity extends FragmentActivity implements
		ActionBar.TabListener {

	
	private ViewPager pager;
	private ActionBar actionBar;
	
	private SensorPagerAdapter pagerAdapter;
	
	
	/**
	 * The order must match SensorPagerAdapter.getItem positions 0 to 13, and the count must equal
	 * its getCount of 14.
	 */
	private String[] tabTitles = {"Acceleration","Orientation","Magnetic","Proximity","Light","Rotation","Gyroscope", "Gravity","Temperature", "Pressure","Humidity","Game Rotation","Step Detector", "Step Counter"};
	
	

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sensorsactivity);
		
		
		
		Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras, because getExtras returns null without them. A
        // missing "m1" gives 0.
        int sensorType = bundle.getInt("m1", 0);
        
        
        // Pick the tab to open from the "m1" extra
        int selectedtab = 0;
		
		// Several codes share a tab: 1 and 10 give tab 0, and 7 and 13 give tab 8. Unlisted
		// codes such as 0, 14, 16, 17 or above 19 keep tab 0.
		switch(sensorType){
		
		case 1:
			selectedtab = 0;
			break;
		case 2:
			selectedtab = 2;
			break;
		case 3:
			selectedtab = 1;
			break;
		case 4:
			selectedtab = 6; 
			break;	
		case 5:
			selectedtab = 4;
			break;	
		case 6:
			selectedtab = 9;
			break;	
		case 7:
			selectedtab = 8;
			break;	
		
		case 8:
			selectedtab = 3;
			break;	
		case 9:
			selectedtab = 7;
			break;	
		case 10:
			selectedtab = 0;
			break;	
		case 11:
			selectedtab = 5;
			break;	
		case 12:
			selectedtab = 10;
			break;
			
		case 13:
			selectedtab = 8;
			break;

		case 15:
			selectedtab = 11;
			break;
		case 18:
			selectedtab = 12;
			break;
		case 19:
			selectedtab = 13;
			break;
		
				
		}		
		
		
        pager = (ViewPager) findViewById(R.id.pager);
		
		actionBar = getActionBar();
		
		
		pagerAdapter= new SensorPagerAdapter(getSupportFragmentManager());
		
		// The adapter is set before tabs are added, because adding the first tab selects it and
		// onTabSelected then moves the pager.
		pager.setAdapter(pagerAdapter);
		
		actionBar.setHomeButtonEnabled(true);
				
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
		// Tabs are added in array order, so a tab's position equals its page index.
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
