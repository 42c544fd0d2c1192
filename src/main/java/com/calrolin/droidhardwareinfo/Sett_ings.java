/*
 * Shows the preference screen loaded from settingpref and, while the activity is in the
 * foreground, watches its shared preferences. Whenever the notificationswitch key changes to any
 * value, soundswitch in the default preferences is set to false.
 */
package com.calrolin.droidhardwareinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Sett_ings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settingpref);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so changes are handled only while the activity
		// is resumed.
		getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

		if (key.equals("notificationswitch"))

		{
			SharedPreferences defaultPreferences = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = defaultPreferences.edit();
			editor.putBoolean("soundswitch", false);
			// commit writes to storage synchronously before returning.
			editor.commit();
		}

	}
}
