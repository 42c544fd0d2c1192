/*
 * Stand-in for the AppBrain ad SDK, which no registry here serves. It shows and sends nothing:
 * settings answer their default unless a test set a value, conversion events go nowhere and
 * the ad service offers no offer wall.
 */
package com.appbrain;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class AppBrain {

	private static final Settings settings = new Settings();
	private static final AdvertiserService advertiserService = new AdvertiserService();
	private static final AdService ads = new AdService();

	private AppBrain() {
	}

	public static void init(Context context) {
	}

	public static Settings getSettings() {
		return settings;
	}

	public static AdvertiserService getAdvertiserService() {
		return advertiserService;
	}

	public static AdService getAds() {
		return ads;
	}

	/** Remote settings: none are fetched here, so only a test's own set changes an answer. */
	public static final class Settings {
		private final Map<String, String> values = new HashMap<String, String>();

		public String get(String key, String defaultValue) {
			String value = values.get(key);
			return value == null ? defaultValue : value;
		}

		public void set(String key, String value) {
			values.put(key, value);
		}
	}

	/** Conversion reporting: sends nothing. */
	public static final class AdvertiserService {
		public void sendConversionEvent(String event, int count) {
		}
	}
}
