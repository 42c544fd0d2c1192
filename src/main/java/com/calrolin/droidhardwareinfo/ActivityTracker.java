/*
 * Keeps a start counter and a due mark in one private preferences file, and shows a feedback
 * dialog from onActivityResume once the counter has caught up with the mark.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the app's starts. The feedback prompt is due once the count reaches "prompt_at" (first
 * at the fifth start); answering it with a button ends the prompts, while cancelling it puts it
 * off by another five starts.
 */
class ActivityTracker {

	private static final int INTERVAL = 5;

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(
				context.getString(R.string.preference_tracker), Context.MODE_PRIVATE);
	}

	static void onActivityStart(Activity activity) {
		SharedPreferences prefs = getPrefs(activity);
		// commit writes synchronously, so the incremented count is stored before onActivityResume
		// reads it.
		prefs.edit().putInt("starts", prefs.getInt("starts", 0) + 1).commit();
	}

	static void onActivityResume(Activity activity) {
		SharedPreferences prefs = getPrefs(activity);
		if (prefs.getInt("starts", 0) < prefs.getInt("prompt_at", INTERVAL))
			return;
		// The mark goes to Integer.MAX_VALUE before the dialog opens, so a resume while the dialog
		// is still showing never opens a second one.
		prefs.edit().putInt("prompt_at", Integer.MAX_VALUE).commit();
		new AlertDialog.Builder(activity).setTitle(R.string.feedback_title)
				.setMessage(R.string.feedback_message)
				.setPositiveButton(R.string.feedback_yes, new FeedbackListener(activity))
				.setNegativeButton(R.string.feedback_no, new NoThanksListener())
				.setNeutralButton(R.string.feedback_close, new NoThanksFeedbackListener())
				.setOnCancelListener(new CancelDismissListener(activity)).show();
	}

	static void handleCancel(Context context) {
		SharedPreferences prefs = getPrefs(context);
		// The new mark counts from the current starts, not from the old mark: at 7 starts it
		// becomes 12.
		prefs.edit().putInt("prompt_at", prefs.getInt("starts", 0) + INTERVAL).commit();
	}
}
