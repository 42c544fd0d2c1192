/*
 * Static helpers that read the active network from ConnectivityManager. They report whether it is
 * connected, whether it is connected over Wi-Fi, and its type and subtype names.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
	
	public static NetworkInfo getNetworkInfo(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // Returns null when no network is active, and each helper below checks for that before
	    // using the result.
	    return cm.getActiveNetworkInfo();
	}
	
	public static boolean isNetworkConnected(Context context){
		NetworkInfo info = getNetworkInfo(context);
	    return (info != null && info.isConnected());
	}
		
	public static boolean isWifiConnected(Context context){
		NetworkInfo info = getNetworkInfo(context);
		return (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI);
	}
	
	public static String getNetworkTypeName(Context context){
		NetworkInfo info = getNetworkInfo(context);
		// Without an active network, both name helpers return a fixed message instead of null.
		return (info != null) ? info.getTypeName() : "Network unavaiable"; 
	}
	
	public static String getNetworkSubtypeName(Context context){
		NetworkInfo info = getNetworkInfo(context);
		return (info != null) ? info.getSubtypeName() : "Network unavaiable"; 
	}
}
