/*
 * Passes a click on its view to submit on the stored Suggestion and does nothing else.
 */
package com.calrolin.droidhardwareinfo;

import android.view.View;

class SuggestionSubmitListener implements View.OnClickListener {
    final Suggestion suggestion;

    SuggestionSubmitListener(Suggestion suggestion) {
        this.suggestion = suggestion;
    }


    @Override
    public void onClick(View v) {
        suggestion.submit();
    }
}
