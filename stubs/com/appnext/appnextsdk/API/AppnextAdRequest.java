/*
 * Stand-in for an Appnext ad request, which no registry here serves: the categories asked for
 * and how many ads at most.
 */
package com.appnext.appnextsdk.API;

import java.util.ArrayList;
import java.util.List;

public class AppnextAdRequest {

	private final List<String> categories = new ArrayList<String>();
	private int count = 1;

	public AppnextAdRequest setCategoty(String category) {
		categories.add(category);
		return this;
	}

	public AppnextAdRequest setCount(int count) {
		this.count = count;
		return this;
	}

	public int getCount() {
		return count;
	}
}
