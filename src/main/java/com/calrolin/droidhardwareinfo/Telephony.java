/*
 * Shows phone and SIM details in a ListView and wires an ad offer-wall button. onCreateView stores
 * the application context in a static field, initialises AppBrain and attaches its offer-wall
 * handler to the moreapps button, then reads each value from TelephonyManager into "date"/"notice"
 * rows. The rows go in a fixed display order into a NoticeAdapter, and item clicks go to
 * TelephonyItemClickListener. The two static accessors give other classes the shared context and
 * this instance's host activity.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.appbrain.AdService;
import com.appbrain.AppBrain;
import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.util.ArrayList;

public class Telephony extends Fragment {
	/**
	 * Static, so it holds the context from the latest onCreateView for every instance.
	 */
	private static Context appContext;
	ListView listView;
	int retries = 0;
	int maxRetries = 1000000;
	/**
	 * Left unchanged when getPhoneType is not GSM, CDMA or SIP, such as PHONE_TYPE_NONE, so on a
	 * new instance the Phone Type row then holds null.
	 */
	private String phoneTypeName;
	private NoticeAdapter adapter;
	ArrayList items;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Storing the application context means the static field keeps no reference to the
		// activity.
		appContext=getActivity().getApplicationContext();
		// Inflated from battery_fragment, which must contain listView1 and moreapps.
		View fragView=inflater.inflate(R.layout.battery_fragment, container,false);
		listView=(ListView)fragView.findViewById(R.id.listView1);
		items=new ArrayList();
		///////// Ads ////////////
		AppBrain.init(appContext);
		 // AppBrain.init comes before getAds and setOfferWallClickListener.
		 AdService adService = AppBrain.getAds();
		 Button button = (Button) fragView.findViewById(R.id.moreapps);
		 adService. setOfferWallClickListener(appContext, button);
        
		TelephonyManager telephonyManager = (TelephonyManager)appContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		// getSystemService may return null here; then no rows are built and the list gets no
		// adapter.
		if (telephonyManager != null) {
                
                //phoneType 000
			    int phoneType = telephonyManager.getPhoneType();
                   
                    if (phoneType == TelephonyManager.PHONE_TYPE_GSM) {
                    	 phoneTypeName =("GSM");
                    } else if(phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                    	 phoneTypeName =("CDMA");
                    } else if(phoneType == TelephonyManager.PHONE_TYPE_SIP) {
                    	 phoneTypeName =("SIP");
                    } 
                    
                    java.util.HashMap<String, String> item1;
                    item1 = new java.util.HashMap<String, String>();
                    item1.put( "date", phoneTypeName);
                    item1.put( "notice", "Phone Type");
                    
                    
                 //Network Operator 001
                    java.util.HashMap<String, String> item2;
                    item2 = new java.util.HashMap<String, String>();
                    // These getters can return empty strings or null when no SIM or network is
                    // present, and the value is stored in the row as is.
                    item2.put( "date", telephonyManager.getNetworkOperatorName());
                    item2.put( "notice", "Network Operator"); 
                    
                 //SIM Operator 002
                    java.util.HashMap<String, String> item3;
                    item3 = new java.util.HashMap<String, String>();
                    item3.put( "date", telephonyManager.getSimOperatorName());
                    item3.put( "notice", "SIM Operator");
                    
                 //Network Country 003
                    java.util.HashMap<String, String> item4;
                    item4 = new java.util.HashMap<String, String>();
                    item4.put( "date", telephonyManager.getNetworkCountryIso());
                    item4.put( "notice", "Network Country");
                    
                    
                 //Roaming 004
                    java.util.HashMap<String, String> item5;
                    item5 = new java.util.HashMap<String, String>();
                    // String.valueOf turns the boolean into "true" or "false".
                    item5.put( "date", (String.valueOf(telephonyManager.isNetworkRoaming())));
                    item5.put( "notice", "Roaming");
                    
             
                 //Sim Provider code 005
                    java.util.HashMap<String, String> item6;
                    item6 = new java.util.HashMap<String, String>();
                    item6.put( "date", telephonyManager.getSimOperator());
                    item6.put( "notice", "SIM provider code");
                    
                  //Sim Serial No.006
                    java.util.HashMap<String, String> item7;
                    item7 = new java.util.HashMap<String, String>();
                    // getSimSerialNumber, getSubscriberId and getDeviceId need the phone-state
                    // permission; without it they throw a SecurityException.
                    item7.put( "date", telephonyManager.getSimSerialNumber());
                    item7.put( "notice", "SIM Serial");
                    
                   //IMSI(Subscriber ID) 007
                    java.util.HashMap<String, String> item8;
                    item8 = new java.util.HashMap<String, String>();
                    item8.put( "date", telephonyManager.getSubscriberId());
                    item8.put( "notice", "Subscriber ID");
                    
                   //IMEI(Device id) 008
                    java.util.HashMap<String, String> item9;
                    item9 = new java.util.HashMap<String, String>();
                    item9.put( "date", telephonyManager.getDeviceId());
                    item9.put( "notice", "IMEI");
                   //special space
                    java.util.HashMap<String, String> item10;
                    item10 = new java.util.HashMap<String, String>();
                    item10.put( "date", "");
                    item10.put( "notice", "");
     
		// Display order differs from build order: SIM provider code follows the network operator
		// and roaming comes last.
		items.add(item1);  //Phone type
		items.add(item2);  //Network operator
		items.add(item6);  //sim provider code
		items.add(item3);  //sim operator
		items.add(item4);  //network country
		items.add(item7);  //SIM serial
		items.add(item8);  //IMSI no.
		items.add(item9);  //IMEI no.
		items.add(item5);  //roaming status
		 adapter = new NoticeAdapter(appContext, items);
         // Clears any checked rows before the new adapter is set.
         listView.clearChoices();
         listView.setAdapter(adapter);
         listView.setOnItemClickListener(new TelephonyItemClickListener(Telephony.this));
                              
		}
	
        return fragView;
        
	}

	static Context getAppContext(Telephony telephony) {
		// Ignores its argument and returns the context from the most recent onCreateView of any
		// instance, or null if none has run.
		return appContext;
	}

	static FragmentActivity getHostActivity(Telephony telephony) {
		// Returns null while the fragment is not attached to an activity.
		return telephony.getActivity();
	}

}
