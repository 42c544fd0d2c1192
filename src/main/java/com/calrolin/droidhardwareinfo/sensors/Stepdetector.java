/*
 * Lists the properties of the default step-detector sensor, or shows a "Sensor not available" text
 * when the device has none. onCreateView sets up the list and looks up the sensor, filling rows
 * only when it exists. onStart registers this fragment for the sensor's events and onStop
 * unregisters. Tapping a row opens a detail dialog through StepdetectorItemClickListener.
 */
package com.calrolin.droidhardwareinfo.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Stepdetector  extends Fragment implements SensorEventListener{
	
	private SensorManager sensorManager;
	private Sensor sensor;
	/**
	 * Set only in onCreateView and never cleared here; it gates both list building and listener
	 * registration.
	 */
	public boolean sensorAvailable=false;
	
	/**
	 * Row maps in display order, recreated in each onCreateView; buildInfoList appends seven.
	 */
	private ArrayList items;
	private NoticeAdapter adapter;
    private ListView listView;
    Context activity;
    
    @Override
    public void onStop() {
    super.onStop();
     
     // Pairs with the registration in onStart, so events stop once the fragment stops.
     sensorManager.unregisterListener(this);
   }
	   
	/**
	 * Needs a non-null sensor; writes one row per property, seven in all, from index 0.
	 */
	public ArrayList buildInfoList(){
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("date", sensor.getName());
		map.put("notice", "Name");
		items.add(map); 
		
		
		map = new HashMap<String, String>();
		map.put("date", Float.toString(sensor.getMaximumRange()));
		map.put("notice", "Max Range");
		items.add(map);
		
		
		map = new HashMap<String, String>();
		map.put("date", Float.toString(sensor.getResolution()));
		map.put("notice", "Resolution");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", sensor.getMinDelay()+" microsecond");
		map.put("notice", "Minimum Delay");
		items.add(map);
		
		map = new HashMap<String, String>();
		map.put("date", Float.toString(sensor.getPower()) +" mA");
		map.put("notice", "Power Consumption");
		items.add(map);
		
		
		map = new HashMap<String, String>();
		map.put("date", sensor.getVendor());
		map.put("notice", "Vendor");
		items.add(map);
				
		
		map = new HashMap<String, String>();
		map.put("date", String.valueOf(sensor.getVersion()));
		map.put("notice", "Version");
		items.add(map);
		
		return (items);
	}

	
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                
                View view= inflater.inflate(R.layout.accerlometer_laout, container,false);
     
        		listView = (ListView)view.findViewById( R.id.listView1);

                items =  new ArrayList();


            		activity = this.getActivity();

	                sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
			if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) != null ) {
				sensorAvailable=true;
			}

			TextView txtView = (TextView)view.findViewById(R.id.textView1);

			if(!sensorAvailable){
				txtView.setText("Sensor not available");
				txtView.setVisibility(View.VISIBLE);
			}

			// Null on a device with no step detector; populateList then skips buildInfoList, which
			// reads it.
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);

			populateList();
			listView.setOnItemClickListener(new StepdetectorItemClickListener(this));
           

                return view;
	    }

	    /**
	     * Sets an adapter only when the sensor exists; otherwise the list gets no rows from here.
	     */
	    public void populateList()
	    	{
			if(sensorAvailable){
				adapter = new NoticeAdapter(activity, buildInfoList());
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
			}	
		}

		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
			
			
		}

		@Override
		public void onSensorChanged(SensorEvent arg0) {
			
		}

		@Override
		public void onStart() {
		    super.onStart();
		    // Registers only when a sensor is present, matching the rows being built only then.
		    if(sensorAvailable)
			 sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	
}
