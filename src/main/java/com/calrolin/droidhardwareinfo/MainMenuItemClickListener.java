/*
 * Maps each Options popup item to either a new activity or a fragment added over the main content,
 * and reports true once it has acted.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.widget.PopupMenu;

/**
 * The Options popup: opens the screens that nothing else opens.
 */
class MainMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
	final MainActivity activity;

	MainMenuItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.popup_settings:
			return open(Sett_ings.class);
		case R.id.popup_widgets:
			return open(WidgetoptionActivity.class);
		case R.id.popup_gpu:
			return open(GpuActivity.class);
		case R.id.popup_data_usage:
			return open(SIMinfo.class);
		case R.id.popup_cpu_usage:
			return open(ProcessActivity.class);
		case R.id.popup_compass:
			return open(CompassActivity.class);
		case R.id.popup_feedback:
			return open(Suggestion.class);
		case R.id.popup_telephony:
			return show(new Telephony());
		case R.id.popup_apps:
			return show(new Ads_fragment());
		}
		// An unknown id reports false, so the menu treats the click as unhandled.
		return false;
	}

	private boolean open(Class<?> screen) {
		// Each screen starts as its own activity on top of MainActivity, which is not finished
		// here.
		activity.startActivity(new Intent(activity, screen));
		return true;
	}

	/**
	 * Shows the fragment over the main screen; Back takes it away again.
	 */
	private boolean show(Fragment fragment) {
		// The fragment is added, not replaced, so the views already in android.R.id.content stay
		// beneath it.
		activity.getSupportFragmentManager().beginTransaction()
				.add(android.R.id.content, fragment).addToBackStack(null).commit();
		return true;
	}
}
