/*
 * Robolectric tests for two screens. The widget help activity is checked by the opening words of
 * two of its texts. In the Sett_ings preference activity, turning the notificationswitch switch on
 * is expected to leave soundswitch false in the default shared preferences.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The widget help screen and the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class FeatureSettingsTest {

	@Test
	public void widgetHelpShowsItsTopics() {
		WidgetoptionActivity help = Robolectric.buildActivity(WidgetoptionActivity.class).setup().get();
		assertTrue(((TextView) help.findViewById(R.id.textView1)).getText().toString()
				.startsWith("Add Widget to home screen to quick access."));
		assertTrue(((TextView) help.findViewById(R.id.textView4)).getText().toString()
				.startsWith("* On touching Refresh button"));
	}

	@Test
	public void switchingBitsTurnsSoundOff() {
		Sett_ings settings = Robolectric.buildActivity(Sett_ings.class).setup().get();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
		// soundswitch starts as true, so the test can see it change to false.
		prefs.edit().putBoolean("soundswitch", true).commit();
		SwitchPreference bits = (SwitchPreference) settings.findPreference("notificationswitch");
		// setChecked writes the new value to the preferences, and the test then expects
		// soundswitch to have been written as false.
		bits.setChecked(true);
		assertTrue(prefs.getBoolean("notificationswitch", false));
		assertFalse(prefs.getBoolean("soundswitch", true));
	}
}
