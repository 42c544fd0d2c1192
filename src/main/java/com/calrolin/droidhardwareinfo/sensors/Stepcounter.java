/*
 * Lists the properties of the default step-counter sensor and inserts the live step count into
 * that list. onCreateView checks for the sensor and shows a "Sensor not available" text when it is
 * absent; it builds rows only when the sensor is present. onStart registers for readings and
 * onStop unregisters. Each reading replaces one row and asks the adapter to redraw, so rows and
 * adapter must exist before events arrive.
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

public class Stepcounter extends Fragment implements SensorEventListener{
	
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
     
     // Pairs with the registration in onStart, so readings stop once the fragment stops.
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
			if (sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null ) {
				sensorAvailable=true;
			}

			TextView txtView = (TextView)view.findViewById(R.id.textView1);

			if(!sensorAvailable){
				txtView.setText("Sensor not available");
				txtView.setVisibility(View.VISIBLE);
			}

			// Null on a device with no step counter; populateList then skips buildInfoList, which
			// reads it.
			sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

			populateList();
			listView.setOnItemClickListener(new StepcounterItemListener(this));

                return view;
	    }

	    public void populateList()
		{
			if(sensorAvailable){
				adapter = new NoticeAdapter(activity, buildInfoList());
				listView.setAdapter(adapter);
				listView.setVisibility(View.VISIBLE);
			}	
		}
		
		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER){
			float  steps = event.values[0];
			// The live reading is kept at position 2 of the list
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("date", Float.toString(steps) +" Step");
			map.put("notice","Steps");
			// Example: the seven property rows give size 7, so the first reading is inserted at
			// index 2 with no removal, making 8. Each later reading sees size 8, removes the old
			// reading at index 2 and inserts the new one there.
			if (items.size() > 7) {
				items.remove(2);  
				}
			items.add(2, map);
			adapter.notifyDataSetChanged();
			}
		}

		@Override
		public void onAccuracyChanged(Sensor s, int accuracy) {
			
			
		}
		
		@Override
		public void onStart() {
		    super.onStart();
		    // Only when the sensor exists, since the rows and adapter that onSensorChanged uses
		    // are built only then.
		    if(sensorAvailable)
			 sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	
}
