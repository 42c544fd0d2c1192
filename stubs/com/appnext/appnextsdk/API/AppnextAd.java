/*
 * Stand-in for an Appnext ad, which no registry here serves: a title and a description.
 */
package com.appnext.appnextsdk.API;

public class AppnextAd {

	private final String adTitle;
	private final String adDescription;

	public AppnextAd(String adTitle, String adDescription) {
		this.adTitle = adTitle;
		this.adDescription = adDescription;
	}

	public String getAdTitle() {
		return adTitle;
	}

	public String getAdDescription() {
		return adDescription;
	}
}
