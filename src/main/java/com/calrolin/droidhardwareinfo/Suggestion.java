/*
 * Activity that reads a suggestion from a text field and hands it to any app that accepts a
 * text/plain send intent.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

/**
 * The feedback form: the written suggestion goes out through a send intent.
 */
public class Suggestion extends Activity {

	private EditText suggestionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestion);
		suggestionText = (EditText) findViewById(R.id.etSuggestion);
		findViewById(R.id.btnSubmit).setOnClickListener(new SuggestionSubmitListener(this));
	}

	void submit() {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, suggestionText.getText().toString());
		startActivity(send);
		// finish closes the form once the send app is launched, so Back does not return to the
		// filled-in text.
		finish();
	}
}
