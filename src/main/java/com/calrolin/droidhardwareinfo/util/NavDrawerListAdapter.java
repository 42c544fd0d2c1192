/*
 * Adapter that shows the drawer rows in a ListView: each position maps to the NavDrawerItem at the
 * same index of the given list, and the row view gets that item's icon and title.
 */
package com.calrolin.droidhardwareinfo.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrolin.droidhardwareinfo.R;

import java.util.ArrayList;

/**
 * Binds the drawer rows, icon and title, to drawer_list_item views.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Keeps the caller's list by reference, so changes to that list change what the drawer shows.
	 */
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id follows the position, not the item, if the
		// order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when the ListView offers one and inflates drawer_list_item only
		// otherwise; the icon and title are set every time, so a reused row never keeps an old
		// item's content.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drawer_list_item, parent, false);
		}
		ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		icon.setImageResource(navDrawerItems.get(position).getIcon());
		title.setText(navDrawerItems.get(position).getTitle());
		return convertView;
	}
}
