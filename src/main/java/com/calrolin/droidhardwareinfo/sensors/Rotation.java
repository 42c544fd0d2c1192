/*
 * Lists fixed rotation-sensor properties plus the display's current rotation, and attaches a click
 * listener to the rows. onCreateView inflates the layout and creates the row list. It then reads
 * the default display's rotation into orientationLabel and only afterwards fills the list, because
 * buildInfoList reads that label. Each row is a map: its "notice" key holds the label and its
 * "date" key holds the shown value.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.calrolin.droidhardwareinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Rotation extends Fragment{

	/**
	 * Recreated in each onCreateView. buildInfoList appends to it, so calling populateList twice
	 * shows every row twice.
	 */
	private ArrayList items;
	private NoticeAdapter adapter;
    private ListView listView;
    Context activity;
    private String orientationLabel = "Natural";
    
    @Override
    public void onStop() {
    super.onStop();

   }
	   
	/**
	 * Appends eight rows. Every value is fixed text except the rotation label and the build
	 * manufacturer.
	 */
	public ArrayList buildInfoList(){
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("date", "Rotation Sensor");
		map.put("notice", "Name");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", "360\u00b0");
		map.put("notice", "Max Range");
		items.add(map);
				
		map = new HashMap<String, String>();
		map.put("date", orientationLabel);
		map.put("notice", "Rotation");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", "90\u00b0");
		map.put("notice", "Resolution");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", "On Trigger");
		map.put("notice", "Minimum Delay");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", "0 mA");
		map.put("notice", "Power Consumption");
		items.add(map);
		
		
		map = new HashMap<String, String>();
		map.put("date", android.os.Build.MANUFACTURER);
		map.put("notice", "Vendor");
		items.add(map);
			
		
		map = new HashMap<String, String>();
		map.put("date", "1");
		map.put("notice", "Version");
		items.add(map);
		
		return (items);
	}
	    
	    @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            
                View view= inflater.inflate(R.layout.rotation_layout, container,false);
		
                listView = (ListView)view.findViewById( R.id.listView1);
                
                items =  new ArrayList();
		
	        activity = this.getActivity();
	        
	        WindowManager window = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
	    	int rotationvalue =  window.getDefaultDisplay().getRotation();
	    	
	    	// Reset so a display at ROTATION_0, which matches no branch below, shows "Natural".
	    	orientationLabel = "Natural";
	    	
	    	if(rotationvalue == Surface.ROTATION_90 ){
	    		orientationLabel ="90\u00b0 Counter Clockwise" ;
	    	} else if(rotationvalue == Surface.ROTATION_180 ){
	    		orientationLabel ="180\u00b0 Clockwise" ;
	    	}else if(rotationvalue == Surface.ROTATION_270 ){
	    		// Example: a display reporting ROTATION_270 gets the label "90° Clockwise".
	    		orientationLabel ="90\u00b0 Clockwise" ;
	    	}
	        
	        

	        populateList();
			
			listView.setOnItemClickListener(new RotationItemListener(this));
		        
		return view;
		        
		
	    }
	    
	    
	    /**
	     * Needs activity, listView and items already set, so it must run after those steps in
	     * onCreateView.
	     */
	    public void populateList()
		{

			adapter = new NoticeAdapter(activity, buildInfoList());
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);

		}



		@Override
		public void onStart() {
		    super.onStart();
		    
		}
	
}
