/*
 * Counts the main screen's starts and checks when a feedback prompt appears and where its buttons
 * lead; setup() makes the first start and each comeBack adds one. With no answer yet, the prompt
 * first shows on the fifth start. Its positive button opens Suggestion, whose submit sends the
 * typed text as a plain-text ACTION_SEND and finishes. Cancelling makes the prompt wait until the
 * tenth start, while the negative button stops it for all the later starts the test makes.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainFeedbackTest {

	/** Leaves the main screen and comes back, as after a trip to another app; returns the prompt if one showed. */
	private static AlertDialog comeBack(ActivityController<MainActivity> main) {
		// Reset first, so a dialog from an earlier start is not mistaken for a new one.
		ShadowAlertDialog.reset();
		// The full pause-to-resume cycle counts as one more start, and idling lets the prompt show
		// before it is read.
		main.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		return prompt != null && prompt.isShowing() ? prompt : null;
	}

	@Test
	public void feedbackButtonOpensSuggestionWhichSendsTheText() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// start numbers the activity's starts, with setup() having made the first; starts 2 to 4
		// show nothing.
		for (int start = 2; start < 5; start++)
			assertNull(comeBack(main));
		AlertDialog prompt = comeBack(main);
		assertEquals("Feedback", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent form = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Suggestion.class.getName(), form.getComponent().getClassName());

		Suggestion suggestion = Robolectric.buildActivity(Suggestion.class, form).setup().get();
		((EditText) suggestion.findViewById(R.id.etSuggestion)).setText("Show the GPU clock");
		suggestion.findViewById(R.id.btnSubmit).performClick();
		Intent send = shadowOf(suggestion).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Show the GPU clock", send.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(suggestion.isFinishing());
	}

	@Test
	public void cancelPutsPromptOffFiveStartsWhileAnAnswerEndsIt() {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		for (int start = 2; start < 5; start++)
			comeBack(main);
		// Cancelling the fifth-start prompt instead of pressing a button delays it: starts 6 to 9
		// show nothing and start 10 shows it again.
		comeBack(main).cancel();
		shadowOf(Looper.getMainLooper()).idle();
		for (int start = 6; start < 10; start++)
			assertNull(comeBack(main));
		AlertDialog prompt = comeBack(main);
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(prompt.isShowing());
		// After the negative answer, no prompt shows for starts 11 to 19.
		for (int start = 11; start < 20; start++)
			assertNull(comeBack(main));
	}
}
