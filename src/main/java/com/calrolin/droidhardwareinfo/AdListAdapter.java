/*
 * Adapts a list of Appnext ads to rows inflated from ad_row, with one extra header row in front.
 * Row 0 shows a motive text read from AppBrain settings, falling back to a default string,
 * together with the motive image. Row n shows the ad at index n-1.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appnext.appnextsdk.API.AppnextAd;

import java.util.ArrayList;

public class AdListAdapter extends BaseAdapter {
 
    private Activity activity;
    private ArrayList ads;
    /**
     * Static, so each new adapter overwrites the inflater that all instances share.
     */
    private static LayoutInflater inflater=null;
	
    public AdListAdapter (Activity activity, ArrayList ads) {
        this.activity = activity;
        this.ads=ads;
        inflater = (LayoutInflater)activity.getSystemService("layout_inflater");
    }
 
    public int getCount() {
        // One more than the ad count, to make room for the header row, so an empty list still
        // yields one row.
        return ads.size() + 1;
    }
 
    public Object getItem(int position) {
        // Returns the position itself, not the ad, so the ad has to be read from the list.
        return position;
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if(convertView == null) {
            vi = inflater.inflate(R.layout.ad_row, null);
        }
        TextView title = (TextView)vi.findViewById(R.id.title);
        TextView desc = (TextView)vi.findViewById(R.id.desc);
        ImageView imageView = (ImageView)vi.findViewById(R.id.icon);
        ImageView arrow = (ImageView)vi.findViewById(R.id.arrow);
        ImageView motive = (ImageView)vi.findViewById(R.id.motive);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
 
        // Each branch sets the visibility of desc, icon, arrow and motive, because a recycled view
        // may last have shown the other kind of row.
        if(position==0){
        	// First row is a header; ads start at position 1
        	title.setText(AppBrain.getSettings().get("motive_text", "Download a free app"));
        	desc.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.motive);
            imageView.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            motive.setVisibility(View.VISIBLE);
        }
        else{
        	// Subtracts one for the header: position 3 reads ads.get(2).
        	AppnextAd ad = (AppnextAd) ads.get(position-1);
            title.setText(ad.getAdTitle());
            desc.setText(ad.getAdDescription());
            desc.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
            motive.setVisibility(View.GONE);
        }
        
        return vi;
    }
}
