/*
 * Builds a list screen of network facts. onCreateView fills six rows of value and label maps from
 * NetworkUtils and TrafficStats: connection state, network type and subtype, an IP placeholder,
 * and zeroed download and upload speeds. It hands these to a NoticeAdapter and then schedules a
 * refresh. The refresh is a NetworkRefreshTask posted one second later on a Handler, and the
 * package-level static accessors at the end expose the fragment's context, speed baselines and
 * adapter. The checkbox mirrors Netspeed_service.running, and its clicks go to
 * NetspeedToggleListener. The static helpers turn byte counts and rates into labelled strings with
 * up to two decimals.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.appbrain.AppBrain;
import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

public class Network_frag extends Fragment
{
	/**
	 * This is static, so the latest onCreateView of any instance sets it, and every instance and
	 * accessor reads that one value.
	 */
	private static Context appContext;
	ListView listView1;
	long mobileTxKb;
	long mobileRxKb;
	private static String connectionStatus="Disconnected";
	private static long lastMobileRx;
	private static long previousTx;
	private static long previousRx;
	private static long previousTotal;
	/**
	 * Also static and replaced on each onCreateView. getListAdapter hands it out.
	 */
	private static NoticeAdapter listAdapter;
	ArrayList rows;
	int refreshCount=0;
	/**
	 * scheduleRefresh posts only while refreshCount is below this value.
	 */
	int refreshLimit=1000000;
	private CheckBox checkBox1;
	private FragmentActivity myContext;
	private View.OnClickListener listener;
	private View.OnClickListener moreListener = new OpenAppwallListener(this);
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		appContext=getActivity();
		listener = new NetspeedToggleListener(this, getActivity().getApplicationContext());
		View v=inflater.inflate(R.layout.network_fragment, container, false);
		 listView1 = (ListView) v.findViewById(R.id.listView1);
			rows= new ArrayList();
			Button moreAppsButton=(Button) v.findViewById(R.id.moreapps);
			moreAppsButton.setOnClickListener(moreListener);
			// The AppBrain setting "more_apps_button" defaults to "hide", and only a different
			// value leaves the button visible.
			if (AppBrain.getSettings().get("more_apps_button", "hide").equalsIgnoreCase("hide")) {
				moreAppsButton.setVisibility(View.GONE);
			}
			checkBox1=(CheckBox)v.findViewById(R.id.checkbox1);
			// The checkbox shows whether the speed service is running at the moment the view is
			// built.
			if(Netspeed_service.running){checkBox1.setChecked(true);}else{checkBox1.setChecked(false);}
			checkBox1.setOnClickListener(listener);
			if(NetworkUtils.isNetworkConnected(appContext))
			{
				connectionStatus="Connected";
			}else
			{
				connectionStatus="Disconnected";
			}
			// Gives whole kilobytes by long division, so 3000 bytes becomes 2.
			mobileTxKb=TrafficStats.getMobileTxBytes()/1024;
			mobileRxKb=TrafficStats.getMobileRxBytes()/1024;
			// Each row map holds the shown value under "date" and its label under "notice".
			HashMap row1 = new HashMap();
			row1.put("date", connectionStatus);
			row1.put("notice", "Data Connection");
			HashMap row2 = new HashMap();
			row2.put("date", NetworkUtils.getNetworkTypeName(appContext));
			row2.put("notice", "Data Type");
			HashMap row3 = new HashMap();
			row3.put("date", NetworkUtils.getNetworkSubtypeName(appContext));
			row3.put("notice", "Network");
			HashMap row4 = new HashMap();
			row4.put("date", "0.0.0.0");
			row4.put("notice", "IP adress");
			HashMap row5 = new HashMap();
			row5.put("date", formatBytes(TrafficStats.getTotalRxBytes()+TrafficStats.getTotalTxBytes()));
			row5.put("notice", "Data Usages");
			// Rows enter the list in this order: connection, type, network, IP, then download and
			// upload speed.
			rows.add(row1);
			rows.add(row2);
			rows.add(row3);
			rows.add(row4);
			HashMap row6=new HashMap();
			row6.put("date", formatBytesPerSecond(0));
			row6.put("notice", "Download Speed");
			HashMap row7=new HashMap();
			row7.put("date", formatBytesPerSecond(0));
			row7.put("notice", "Upload Speed");
		    rows.add(row6);
		    rows.add(row7);
		  listAdapter = new NoticeAdapter(appContext, rows);
			// Assign adapter to List
			listView1.clearChoices();
			listView1.setAdapter(listAdapter);
			listView1.setOnItemClickListener(new NoticeItemClickListener(this));
			
			// Starts the one-second refresh only after the rows and adapter exist.
			scheduleRefresh();
		return v;
	}
	public static String formatNumber(double num)
	{
	DecimalFormat format = new DecimalFormat("#.##");
	return format.format(num);
	}


	/**
	 * Uses double division so fractions survive: 1536 gives 1.5 and "1.5 KB/s", and 1048576 gives
	 * "1 MB/s". Values below 1024, negatives included, print as B/s.
	 */
	public static String formatBytesPerSecond(long speed)
	{
	if (speed < 1024) {
	return formatNumber(speed) + " " + "B/s";
	}
	if (speed >= 1024&&speed<1024*1024) {
	return formatNumber(speed / 1024.0) + " " + "KB/s";
	}
	if (speed >= 1024*1024&&speed<1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0) + " " + "MB/s";
	}
	if (speed >= 1024*1024*1024&&speed<1024L*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0) + " " + "GB/s";
	}
	if (speed >= 1024L*1024*1024*1024&&speed<1024L*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0) + " " + "TB/s";
	}
	if (speed >= 1024L*1024*1024*1024*1024&&speed<1024L*1024*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "PB/s";
	}
	if (speed >= 1024L*1024*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "EB/s";
	}
	return "0";
	}
	

	/**
	 * Converts bytes to bits first, then scales by 1024: 200 bytes per second gives 1600 bits, and
	 * 1600 / 1024.0 = 1.5625 prints as "1.56 Kbps".
	 */
	public static String formatBitsPerSecond(long speed)
	{
	speed=speed*8;
	if (speed < 1024) {
	return formatNumber(speed) + " " + "bps";
	}
	if (speed >= 1024&&speed<1024*1024 ) {
	return formatNumber(speed / 1024.0) + " " + "Kbps";
	}
	if (speed >= 1024*1024&&speed<1024*1024*1024 ) {
	return formatNumber(speed / 1024.0/1024.0) + " " + "Mbps";
	}
	if (speed >= 1024*1024*1024&&speed<1024L*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0) + " " + "Gbps";
	}
	if (speed >= 1024L*1024*1024*1024&&speed<1024L*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0) + " " + "Tbps";
	}
	if (speed >= 1024L*1024*1024*1024*1024&&speed<1024L*1024*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "Pbps";
	}
	if (speed >= 1024L*1024*1024*1024*1024*1024) {
	return formatNumber(speed / 1024.0/1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "Ebps";
	}
	

	
	return "0";
	}
	/**
	 * Uses the same double scaling as formatBytesPerSecond with size units, so 5 * 1024 * 1024 *
	 * 1024 gives "5 GB".
	 */
	public static String formatBytes(long bytes)
	{
	if (bytes < 1024) {
	return formatNumber(bytes) + " " + "byte";
	}
	if (bytes >= 1024&&bytes<1024*1024 ) {
	return formatNumber(bytes / 1024.0) + " " + "KB";
	}
	if (bytes >= 1024*1024&&bytes<1024*1024*1024 ) {
	return formatNumber(bytes / 1024.0/1024.0) + " " + "MB";
	}
	if (bytes >= 1024*1024*1024&&bytes<1024L*1024*1024*1024) {
	return formatNumber(bytes / 1024.0/1024.0/1024.0) + " " + "GB";
	}
	if (bytes >= 1024L*1024*1024*1024&&bytes<1024L*1024*1024*1024*1024) {
	return formatNumber(bytes / 1024.0/1024.0/1024.0/1024.0) + " " + "TB";
	}
	if (bytes >= 1024L*1024*1024*1024*1024&&bytes<1024L*1024*1024*1024*1024*1024) {
	return formatNumber(bytes / 1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "PB";
	}
	if (bytes >= 1024L*1024*1024*1024*1024*1024) {
	return formatNumber(bytes / 1024.0/1024.0/1024.0/1024.0/1024.0/1024.0) + " " + "EB";
	}
	
	return "0";
	}
	public void scheduleRefresh()
	{
	 if (refreshCount<refreshLimit)
	 {
		  // A Handler built without a Looper argument uses the current thread's Looper. The task
		  // therefore runs on the calling thread, which is the UI thread when onCreateView calls
		  // this.
		  Handler networkHandler = new Handler();
			networkHandler.postDelayed(new NetworkRefreshTask(this, getActivity()), 1000);
	}
	}
	/**
	 * Walks every interface and address and returns the first non-loopback address of the wanted
	 * family, as upper-case text. With useIPv4 false, a scoped address such as "FE80::1%WLAN0"
	 * loses everything from '%' on. When no address matches or the lookup throws, the result is an
	 * empty string.
	 */
	public static String getIpAddress( boolean useIPv4 ) {
    try {
        List<NetworkInterface> interfaces = Collections.list(
            NetworkInterface.getNetworkInterfaces() );
        for( NetworkInterface intf : interfaces )
        {
            List<InetAddress> addrs =
                Collections.list( intf.getInetAddresses() );
            for( InetAddress addr : addrs )
            {
                if( !addr.isLoopbackAddress() )
                {
                    String sAddr = addr.getHostAddress().toUpperCase();
                    boolean isIPv4 = InetAddressUtils.isIPv4Address( sAddr );
                    
                    if( useIPv4 )
                    {
                        if( isIPv4 )
                            return sAddr;
                    }
                    else
                    {
                        if( !isIPv4 )
                        {
                            int delim=sAddr.indexOf('%');  // drop IPv6 zone suffix
                            // A delim of -1 (no suffix) or 0 keeps the whole string.
                            return delim<=0 ? sAddr : sAddr.substring(0, delim);
                        }
                    }
                }
            }
        }
        
    } catch (Exception ex) { } // exceptions are ignored
    return "";
}

	/**
	 * These accessors read or write only the static fields, whatever fragment is passed, so the
	 * values are shared by all instances.
	 */
	static Context getAppContext(Network_frag fragment) {
		return appContext;
	}

	static long getPreviousRx(Network_frag fragment) {
		return previousRx;
	}

	static void setPreviousRx(Network_frag fragment, long value) {
		previousRx = value;
	}

	static long getPreviousTx(Network_frag fragment) {
		return previousTx;
	}

	static void setPreviousTx(Network_frag fragment, long value) {
		previousTx = value;
	}

	static NoticeAdapter getListAdapter(Network_frag fragment) {
		return listAdapter;
	}
}
