/*
 * Holds a drawer row's title text and its drawable resource id, both set once in the constructor
 * and read by NavDrawerListAdapter.
 */
package com.calrolin.droidhardwareinfo.util;

/**
 * One drawer row: the page title and its icon.
 */
public class NavDrawerItem {

	private String title;
	private int icon;

	public NavDrawerItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
