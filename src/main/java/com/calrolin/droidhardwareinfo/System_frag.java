/*
 * Builds a device information list of system, OS and memory rows and shows it in a ListView, then
 * schedules a SystemRefreshTask one second later. onCreateView reads the Android ID, RAM, storage
 * and an optional display name into static fields, creates the shared static items list and calls
 * refresh. refresh appends system rows, then OS rows, then memory rows to that one list, hands it
 * to a new NoticeAdapter and calls scheduleRefresh. The static accessors at the end let other
 * classes read and replace the shared readings, retry count, list and adapter.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class System_frag extends Fragment{
	
	  /**
	   * Static, so every instance shares it; each row is a HashMap whose "date" key holds the
	   * value and "notice" key the label, and onCreateView replaces it with a new empty list.
	   */
	  private static ArrayList items;
	  /**
	   * Rebuilt on every refresh and read back through getAdapter.
	   */
	  private static NoticeAdapter adapter;
	  ListView listView;
	  /**
	   * Host activity set in onCreateView; getSystemItems uses it, so it must be set before
	   * refresh runs.
	   */
	  Context activity;
	  private String androidId;
	  /**
	   * Empty unless a string resource named after the device's maker and model exists; the
	   * Display row is added only when this is not the empty literal.
	   */
	  private static String displayName = ""; 
	  private static long totalRam;
	  private static long freeRam;
	  /**
	   * Fraction from 0 to 1 of free over total RAM, multiplied by 100 when shown.
	   */
	  private static float freeRamRatio;
	  private static long totalStorage;
	  private static long freeStorage;
	  private static float freeStorageRatio;
	  private static String timeZone;
	  private static String locale;
	  /**
	   * Static, so the count outlives a re-created view; in this class only setRetryCount writes
	   * it, and scheduleRefresh stops posting once it reaches maxRetries.
	   */
	  private static int retryCount = 0;
	  /**
	   * At one refresh per second, 1000000 refreshes span about 11.5 days.
	   */
	  private int maxRetries = 1000000;
	  
	  /**
	   * Keeps at most two fraction digits, drops trailing zeros and uses half-even rounding and
	   * the default locale's separator: 3.0 gives "3", 4.768 gives "4.77", 0.125 gives "0.12".
	   */
	  public static String formatDecimal(double x)
	    {
	        return new DecimalFormat("#.##").format(x);
	    }
	  
	  /**
	   * Picks the largest 1024-based unit the value reaches (0x100000 is 1024 * 1024), divides and
	   * formats with formatDecimal: 1536 gives "1.5 KB", 5000000 / 1048576 = 4.768 gives "4.77
	   * MB". Values below 1024, negatives included, print whole with " byte".
	   */
	  public static String formatBytes(long bytes)
	    {
	        if (bytes < 1024)
	            return String.valueOf(bytes)+" byte";
	        else if (bytes >= 1024 && bytes < 0x100000)
	            return formatDecimal((double) bytes/1024) + " KB";
	        else if (bytes >= 0x100000 && bytes < 1024L*1024L*1024L)
	            return formatDecimal((double)bytes/1024/1024) + " MB";
	        else if (bytes >= 1024L*1024L*1024 && bytes <  1024L*1024L*1024*1024)
	            return formatDecimal((double)bytes/1024/1024/1024) + " GB";
	        else if (bytes >= 1024L*1024L*1024*1024 && bytes < 1024L*1024L*1024*1024*1024)
	            return formatDecimal((double)bytes/1024/1024/1024/1024) + " TB";
	        else if (bytes >= 1024L*1024L*1024*1024*1024 && bytes < 1024L*1024L*1024*1024*1024*1024 )
	            return formatDecimal((double)bytes/1024/1024/1024/1024/1024) + " PB";
	        else if (bytes >= 1024L*1024L*1024*1024*1024*1024 )
	            return formatDecimal((double)bytes/1024/1024/1024/1024/1024/1024) + " EB";
	        else
	            return "0";
	    }
	  
	  /**
	   * Appends a spacer row, an "#OS" heading row and six OS rows to the shared items list and
	   * returns that same list rather than a new one.
	   */
	  public ArrayList getOsItems()
	  {
		  
		    // Both fields empty, so this row shows as a blank spacer.
		    java.util.HashMap<String, String> item;
		    item = new java.util.HashMap<String, String>();
		    item.put( "date", "");
		    item.put( "notice", "");
		    
		    java.util.HashMap<String, String> item2;
		    item2 = new java.util.HashMap<String, String>();
		    item2.put( "date", "");
		    item2.put( "notice", "#OS");

	        java.util.HashMap<String, String> item1;
	        item1 = new java.util.HashMap<String, String>();
	        item1.put( "date", android.os.Build.VERSION.RELEASE);
	        item1.put( "notice", "Version");

	        java.util.HashMap<String, String> item2a;
	        item2a = new java.util.HashMap<String, String>();
	        // getVersionName maps SDK_INT to a code name; levels past its table show
	        // UNKNOWN_VERSION.
	        item2a.put( "date", getVersionName());
	        item2a.put( "notice", "Version Name");
	  // API LEVEL
	        java.util.HashMap<String, String> item2b;
	        item2b = new java.util.HashMap<String, String>();
	        item2b.put( "date", String.valueOf(android.os.Build.VERSION.SDK_INT));
	        item2b.put( "notice", "API Level");
	    // FINGERPRINT
	        java.util.HashMap<String, String> item3;
	        item3 = new java.util.HashMap<String, String>();
	        item3.put( "date", android.os.Build.FINGERPRINT);
	        item3.put( "notice", "Fingerprint");
	  // BUILDID
	        java.util.HashMap<String, String> item4;
	        item4 = new java.util.HashMap<String, String>();
	        item4.put( "date", android.os.Build.ID);
	        item4.put( "notice", "Build ID");

	  // BUILDTIME
	        java.util.HashMap<String, String> item5;
	        item5 = new java.util.HashMap<String, String>();
	        // Build.TIME is milliseconds since the epoch; formatDate renders it in the device's
	        // default time zone.
	        item5.put( "date", formatDate(android.os.Build.TIME));
	        item5.put( "notice", "Build Time");
	        
	        items.add(item); //space 
	        items.add(item2); //os
	        items.add(item1);  //version 
	        items.add(item2a);  //version name
	        items.add(item2b);  //api
	        items.add(item3); //Fingerprint
	        items.add(item4);  //buildid
	        items.add(item5);   //buildtime
	      
	         return items;
	  }
	  
	  
	  /**
	   * Appends a spacer, a "#MEMORY" heading and four rows built from the static RAM and storage
	   * fields, so those must be filled by onCreateView or the static setters first; returns the
	   * shared list.
	   */
	  public ArrayList getMemoryItems()
	  {
 
		    java.util.HashMap<String, String> item;
	        item = new java.util.HashMap<String, String>();
	        item.put( "date", "");
	        item.put( "notice", "");
		  
		    java.util.HashMap<String, String> item1;
	        item1 = new java.util.HashMap<String, String>();
	        item1.put( "date", "");
	        item1.put( "notice", "#MEMORY");
	        //Total RAM
	        java.util.HashMap<String, String> item2;
	        item2 = new java.util.HashMap<String, String>();
	        item2.put( "date", formatBytes(totalRam) );
	        item2.put( "notice", "Total RAM");
	       //Free ram
	        java.util.HashMap<String, String> item3;
	        item3  = new java.util.HashMap<String, String>();
	        // Example: 1.5 GB free with freeRamRatio 0.5 gives "1.5 GB ( 50% )".
	        item3 .put( "date", formatBytes(freeRam) +" ( "+ formatDecimal(freeRamRatio * 100) + "% )");
	        item3 .put( "notice", "Free RAM");
	        //total storage
	        java.util.HashMap<String, String> item4;
	        item4 = new java.util.HashMap<String, String>();
	        item4.put( "date", formatBytes(totalStorage));
	        item4.put( "notice", "Total Internal Storage");
	        //free storage  
	        java.util.HashMap<String, String> item5;
	        item5  = new java.util.HashMap<String, String>();
	        item5 .put( "date", formatBytes(freeStorage) +" ( "+ formatDecimal(freeStorageRatio * 100) + "% )");
	        item5 .put( "notice", "Free Internal Storage");  

	        items.add(item); //space 
	        items.add(item1);  //memory
	        items.add(item2);  //total ram
	        items.add(item3);	//Free ram
	        items.add(item4); 	//total storage 
	        items.add(item5);	//free storage
	      

	         return items;
	  }



	  /**
	   * Row order follows the call order: system, then OS, then memory, all on the one shared
	   * list; the adapter gets the list getMemoryItems returns, which is that same list holding
	   * all three groups.
	   */
	  public void refresh(){
	        getSystemItems(); //display/screen info
	        getOsItems(); //OS info

	        // adapter attaching to listview
	        adapter = new NoticeAdapter(activity, getMemoryItems());
	        // A new adapter is set each time, so the ListView redraws from the current list.
	        listView.setAdapter(adapter);

	        // Chains the next run; each refresh posts one more while retryCount is below
	        // maxRetries.
	        scheduleRefresh();

	    }


	    /**
	     * Indexes SDK_INT - 1 into a 23-entry table: API 1 gives "ANDROID BASE", API 23 gives
	     * index 22 "Marshmallow", API 24 gives index 23, not below 23, so "UNKNOWN_VERSION".
	     * SDK_INT is at least 1, so the index is never negative.
	     */
	    public String getVersionName() {
	    	String[] versionNames={"ANDROID BASE","ANDROID BASE 1.1","CUPCAKE","DONUT","ECLAIR","ECLAIR_0_1","ECLAIR_MR1","FROYO","GINGERBREAD",
	    			"GINGERBREAD_MR1","HONEYCOMB","HONEYCOMB_MR1","HONEYCOMB_MR2","ICE_CREAM_SANDWICH","ICE_CREAM_SANDWICH_MR1","JELLY_BEAN",
	    			"JELLY_BEAN_MR1","JELLY_BEAN_MR2","KITKAT","KITKAT_WATCH","LOLLIPOP","LOLLIPOP_MR1","Marshmallow"};
	    	int  versionIndex = android.os.Build.VERSION.SDK_INT - 1;
	    	if( versionIndex < versionNames.length){
	    		return versionNames[versionIndex] ;
	    	} else
	    		return "UNKNOWN_VERSION";
	    }
	    


	/**
	 * new Handler() binds to the calling thread's Looper, so this needs a thread that has one,
	 * such as the main thread that runs onCreateView; the task holds this fragment and runs 1000
	 * ms later.
	 */
	public void scheduleRefresh() {
	        if (retryCount < maxRetries) {
	            Handler h = new Handler();          
	            h.postDelayed(new SystemRefreshTask(System_frag.this), 1000);
	        }
	    }
	  
	  /**
	   * Fills the static readings before calling refresh because the row builders read them; items
	   * and activity are set first too, since refresh appends to items and getSystemItems uses
	   * activity.
	   */
	  @Override
	  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	        View fragView=inflater.inflate(R.layout.system_fragment, container,false);
	        listView=(ListView)fragView.findViewById(R.id.listView1);
	        items = new ArrayList();
	       
			activity = super.getActivity();
	         androidId = Settings.Secure.getString(
	        		 activity.getContentResolver(), Settings.Secure.ANDROID_ID);
	         
	         locale = java.util.Locale.getDefault().getDisplayName();
	    
	   //Time zone
	     timeZone = TimeZone.getDefault().getDisplayName()+ " ( "+TimeZone.getDefault().getID()+" )";
	     
	    //memory
		  	  ActivityManager actManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		  	  ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		  	  // totalMem and availMem are in bytes; availMem is what the system reports as
		  	  // available and is shown as Free RAM.
		  	  actManager.getMemoryInfo(memInfo);
		  	  totalRam= memInfo.totalMem;
		  	  freeRam= memInfo.availMem;
		  	  // Float division: 1.5 GB free of 3 GB gives 0.5.
		  	  freeRamRatio = (float)freeRam / (float)totalRam;
		  //Storage
		  	  freeStorage = new File(activity.getFilesDir().getAbsoluteFile().toString()).getFreeSpace();
		  	  totalStorage = new File(activity.getFilesDir().getAbsoluteFile().toString()).getTotalSpace();
		  	  freeStorageRatio = (float)freeStorage / (float)totalStorage;
		  	  
		  //Display Name	  
		  	 String resourceName = (Build.MANUFACTURER+"_"+Build.MODEL+"_screen").replaceAll("\\s","").replaceAll("-","").toLowerCase();  //find screen value that matches this name in strings.xml 
		  	  
		  	 displayName = "";
		  	 // The name joins maker, model and "_screen", strips whitespace and hyphens and
		  	 // lowercases it, so "Maker" and "Model A-1" give "maker_modela1_screen";
		  	 // getIdentifier returns 0 when no string resource has that name.
		  	 int resId = getResources().getIdentifier(resourceName, "string", activity.getPackageName());
		  	 if(resId != 0)
		  		 displayName = getResources().getString(resId);
		  	 else
		  		 displayName = "";
		  		 
		  	 // Builds the first list now that every reading is in place.
		  	 refresh();
		     // Item clicks go to a SystemItemClickListener holding this fragment.
		     listView.setOnItemClickListener(new SystemItemClickListener(System_frag.this));
		    
	        return fragView;
	     
	 }

	  /**
	   * Reads screen size and density, then appends a "#SYSTEM" heading with identity and display
	   * rows to the shared list and returns it; needs activity to be set.
	   */
	  public ArrayList getSystemItems()
	  {
		  
//Getting Display metric	
		    
		    WindowManager windowManager;
		    windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		    Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            // These first values may leave out system decoration; the two version checks below
            // replace them with the full display size where they can.
            display.getMetrics(outMetrics);

            float density  = outMetrics.densityDpi;
            float x_scrpixel  = outMetrics.widthPixels;
            float y_scrpixel = outMetrics.heightPixels;
            
            Point size = new Point();
            // getRealSize exists from API 17 only.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) display.getRealSize(size);
            // API 14 to 16: getRawWidth and getRawHeight are reached by reflection because they
            // are not public API; any failure keeps the values from getMetrics.
            if((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH )&&(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1)){ 
                 try {
                    Method mGetRawW = Display.class.getMethod("getRawWidth");
                    // invoke returns a boxed Integer, unboxed and widened to float.
                    x_scrpixel = (Integer) mGetRawW.invoke(display);
                    Method mGetRawH = Display.class.getMethod("getRawHeight");
                    y_scrpixel = (Integer) mGetRawH.invoke(display);
                  }
                catch (Exception e) {
                        //Do nothing   
                  }
            }

            // API 17 and up: getRealMetrics gives the full display size and density and replaces
            // all three values; on failure the earlier values stay.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                try {
                    DisplayMetrics realSize = new DisplayMetrics();
                    display.getRealMetrics(realSize);
                    x_scrpixel = realSize.widthPixels;
                    y_scrpixel = realSize.heightPixels;
                    density = realSize.densityDpi;
                  }
                catch (Exception e) {
                    //Do nothing 
                }
            }
		    
	  //System header         
		    java.util.HashMap<String, String> item;
	        item = new java.util.HashMap<String, String>();
	        item.put( "date", "");
	        item.put( "notice", "#SYSTEM");
	   
        //Manufacturer
	        java.util.HashMap<String, String> item1;
	        item1 = new java.util.HashMap<String, String>();
	        item1.put( "date",Build.MANUFACTURER);
	        item1.put( "notice", "Manufacturer");
	  //Model	
	        java.util.HashMap<String, String> item2;
	        item2 = new java.util.HashMap<String, String>();
	        item2.put( "date", Build.MODEL);
	        item2.put( "notice", "Model");
	 //Board  
	        java.util.HashMap<String, String> item3;
	        item3  = new java.util.HashMap<String, String>();
	        item3.put( "date", Build.BOARD);
	        item3.put( "notice", "Board");
	 //Hardware       
	        java.util.HashMap<String, String> item4;
	        item4 = new java.util.HashMap<String, String>();
	        item4.put( "date", Build.HARDWARE);
	        item4.put( "notice", "Hardware");    
	 //Serial
	        java.util.HashMap<String, String> item6;
	        item6 = new java.util.HashMap<String, String>();
	        item6.put( "date", Build.SERIAL);
	        item6.put( "notice", "Serial"); 
	  //android id     
	        java.util.HashMap<String, String> item7;
	        item7 = new java.util.HashMap<String, String>();
	        item7.put( "date", androidId);
	        item7.put( "notice", "Android ID");
	    
	   //resolution 
	        java.util.HashMap<String, String> item8;
	        item8 = new java.util.HashMap<String, String>();
	        // The casts drop the fraction, so 1080.0 and 1920.0 print as "1080 x 1920 pixels".
	        item8.put( "date", ((long)x_scrpixel)+" x "+ ((long)y_scrpixel)+" pixels");
	        item8.put( "notice", "Screen Resolution"); 
	    //Density    
	        java.util.HashMap<String, String> item9;
	        item9 = new java.util.HashMap<String, String>();
	        // Float.toString keeps a fraction digit, so 480 dpi prints as "480.0 dpi".
	        item9.put( "date", Float.toString(density)+" dpi");
	        item9.put( "notice", "Screen Density");  
	        
	//BRAND 
	        java.util.HashMap<String, String> item10;
	        item10  = new java.util.HashMap<String, String>();
	        item10 .put( "date", Build.BRAND);
	        item10 .put( "notice", "Brand");
	 //Display       
	        java.util.HashMap<String, String> item11;
	        item11 = new java.util.HashMap<String, String>();
	        item11.put( "date", displayName);
	        item11.put( "notice", "Display"); 
	        
	        
	        items.add(item); //header
            items.add(item1); //manufacturer
            items.add(item10); //brand
	        items.add(item2);  //model 
	        items.add(item3); //board
	        items.add(item4); //hardware	
	        items.add(item6); //Serial
	        items.add(item7); //android id	        
	        // Compares by reference with the empty literal assigned in onCreateView; when no
	        // resource matched, displayName is that literal and the Display row is skipped.
	        if(displayName != "")items.add(item11); //Display inch name   
	        items.add(item8); //Screen Resolution
	        items.add(item9); //Density  
	        
            return items;

	  }
	  
	  /**
	   * Uses the default time zone and locale: timestamp 0 in UTC gives "01-01-1970 00:00:00". A
	   * new SimpleDateFormat per call means no instance of that non-thread-safe class is shared.
	   */
	  public String formatDate(long timeStamp)
	     {
	    	Date date = new Date(timeStamp);
	 
	      //format of the date
	      SimpleDateFormat jdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
	      String javaDate = jdf.format(date);
	      return javaDate;
	     }

	  // Static accessors used by the refresh task and the item click listener
	  static long getFreeRam(System_frag fragment) {
		  // Each accessor ignores its fragment argument and works on the static field, so all
		  // instances share one set of values.
		  return freeRam;
	  }

	  static void setFreeRamRatio(System_frag fragment, float ratio) {
		  freeRamRatio = ratio;
	  }

	  /**
	   * Sets the counter that scheduleRefresh compares with maxRetries.
	   */
	  static void setRetryCount(System_frag fragment, int count) {
		  retryCount = count;
	  }

	  static void setTotalRam(System_frag fragment, long value) {
		  totalRam = value;
	  }

	  static long getTotalRam(System_frag fragment) {
		  return totalRam;
	  }

	  static void setFreeStorageRatio(System_frag fragment, float ratio) {
		  freeStorageRatio = ratio;
	  }

	  static void setFreeRam(System_frag fragment, long value) {
		  freeRam = value;
	  }

	  static long getFreeStorage(System_frag fragment) {
		  return freeStorage;
	  }

	  static void setFreeStorage(System_frag fragment, long value) {
		  freeStorage = value;
	  }

	  static long getTotalStorage(System_frag fragment) {
		  return totalStorage;
	  }

	  static void setTotalStorage(System_frag fragment, long value) {
		  totalStorage = value;
	  }

	  static String getDisplayName(System_frag fragment) {
		  return displayName;
	  }

	  static ArrayList getItems(System_frag fragment) {
		  // Returns the shared list itself, so changes through it reach the list that refresh
		  // appends to.
		  return items;
	  }

	  static float getFreeRamRatio(System_frag fragment) {
		  return freeRamRatio;
	  }

	  static float getFreeStorageRatio(System_frag fragment) {
		  return freeStorageRatio;
	  }

	  static NoticeAdapter getAdapter(System_frag fragment) {
		  return adapter;
	  }

	  static int getRetryCount(System_frag fragment) {
		  return retryCount;
	  }
	  
}
