/*
 * Lists the properties of the default ambient-temperature sensor, with values in °C, and keeps a
 * live temperature row in that list. onCreateView checks for the sensor and shows a "Sensor not
 * available" text when it is absent; it builds seven property rows only when the sensor is
 * present. onStart registers for readings and onStop unregisters. Each reading replaces the row at
 * index 2 and tells the adapter to redraw.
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

public class Temperature extends Fragment implements SensorEventListener {

	private SensorManager sensorManager;
	private Sensor sensor;
	/**
	 * Set only in onCreateView and never cleared here; it gates both list building and listener
	 * registration.
	 */
	public boolean sensorAvailable = false;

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
	 * Needs a non-null sensor. Range and resolution get a °C suffix, the delay is given in
	 * microseconds and power in mA.
	 */
	public ArrayList buildInfoList(){
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("date", sensor.getName());
		map.put("notice", "Name");
		items.add(map);
			
		map = new HashMap<String, String>();
		map.put("date", Float.toString(sensor.getMaximumRange()) + " \u00B0C");
		map.put("notice", "Max Range");
		items.add(map);
		
			
		map = new HashMap<String, String>();
		map.put("date", Float.toString(sensor.getResolution()) + " \u00B0C");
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
                
                View view= inflater.inflate(R.layout.temperature_layout, container,false);
		
                listView = (ListView)view.findViewById( R.id.listView1);
                
                items =  new ArrayList();

        		activity = this.getActivity();
            
            sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	           
                sensorManager.getSensorList(Sensor.TYPE_ALL);
                
    		// Only TYPE_AMBIENT_TEMPERATURE is checked here, so a device with just
    		// TYPE_TEMPERATURE counts as unavailable.
    		if (sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE) != null ) {
    			sensorAvailable=true;
    		}
    		
    		

    		TextView txtView = (TextView)view.findViewById(R.id.textView1);

    		if(!sensorAvailable){
    			txtView.setText("Sensor not available");
    			txtView.setVisibility(View.VISIBLE);
    		}

    		// Null when the sensor is absent; populateList then skips buildInfoList, which reads
    		// it.
    		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);
    		
    		

    		populateList();
    		
    		listView.setOnItemClickListener(new TemperatureItemClickListener(this));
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
		public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_AMBIENT_TEMPERATURE){
                float temperature = event.values[0];
                // The live reading is kept at position 2 of the list
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("date", Float.toString(temperature) + " \u00B0C");
                map.put("notice","Temperature");
                // Example: the seven property rows give size 7, so the first reading, say 23.5, is
                // inserted as "23.5 °C" at index 2 with no removal. Resolution moves to index 3.
                // Later readings see size 8 and replace the old reading.
                if (items.size() > 7) {
                        items.remove(2);                            
                        }
                items.add(2, map);
                        adapter.notifyDataSetChanged();
                        }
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
