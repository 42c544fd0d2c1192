/*
 * Helpers the tab tests call in order: start builds MainActivity through Robolectric, showTab
 * picks a tab, fragment and list find that tab's ListView, and label, value and tap read or click
 * one row. Every step that can post work ends with idle, so the main looper's queued tasks have
 * run before the test reads the screen. tap and the dialog checks share Robolectric's static
 * record of the latest AlertDialog, which tap clears first so that an old dialog is never mistaken
 * for a new one.
 */
package com.calrolin.droidhardwareinfo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** What the tab tests see: MainActivity, a tab's list, its rows and the dialog a tap opens. */
final class TabsScreen {

	private TabsScreen() {
	}

	/** Like a device, the app always has a sticky battery broadcast; a test may send its own first. */
	static MainActivity start(Intent intent) {
		// registerReceiver with a null receiver registers nothing and only returns the current
		// sticky intent, so a battery broadcast a test sent before start is found and left alone;
		// only when there is none is one sent, carrying just a scale of 100.
		Context app = RuntimeEnvironment.getApplication();
		if (app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)) == null)
			app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_SCALE, 100));
		// setup drives the activity through create, start and resume; idle(0) then runs what those
		// steps posted to the main looper.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		idle(0);
		return activity;
	}

	static MainActivity start() {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	/** Runs what is due now, then the given number of one-second refreshes. */
	static void idle(int seconds) {
		// idleFor moves the clock on and runs tasks as they fall due, so idle(2) runs a task that
		// reposts itself every second twice.
		shadowOf(Looper.getMainLooper()).idle();
		if (seconds > 0)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/** Shows the tab through the action bar, as a tap on it does. */
	static void showTab(MainActivity activity, int position) {
		// The selection reaches the app's tab listener; idle(0) lets the pager's posted work run
		// so the tab's fragment exists afterwards.
		activity.getActionBar().setSelectedNavigationItem(position);
		idle(0);
	}

	/**
	 * Returns the first added fragment of the type; the AssertionError fails the test by class
	 * name when none has been added.
	 */
	static <T extends Fragment> T fragment(MainActivity activity, Class<T> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError(type.getSimpleName() + " is not in the pager");
	}

	static ListView list(Fragment fragment) {
		// getView is null before the fragment's onCreateView, so calling this too early throws.
		return (ListView) fragment.getView().findViewById(R.id.listView1);
	}

	static View row(ListView list, int position) {
		// A null convertView makes the adapter build a fresh row from its data now, so rows that
		// are not laid out on screen can be read too.
		return list.getAdapter().getView(position, null, list);
	}

	static String label(ListView list, int position) {
		// The label sits in the TextView with id notice and the value in the one with id date,
		// matching the "notice" and "date" keys of a list item.
		return ((TextView) row(list, position).findViewById(R.id.notice)).getText().toString();
	}

	static String value(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.date)).getText().toString();
	}

	/** Taps the row and returns the dialog it opened, or null. */
	static AlertDialog tap(ListView list, int position) {
		// Cleared first so that a row opening no dialog returns null rather than the dialog of an
		// earlier tap.
		ShadowAlertDialog.reset();
		list.performItemClick(row(list, position), position, position);
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses the dialog's OK and tells whether that closed it. */
	static boolean pressOk(AlertDialog dialog) {
		// The dialog must already be shown, or there is no positive button to press; idle(0) lets
		// a dismiss posted by the click run before isShowing is read.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		return !dialog.isShowing();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
