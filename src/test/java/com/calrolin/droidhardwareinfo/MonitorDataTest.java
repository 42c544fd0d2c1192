/*
 * Seeds the preference_data store with cumulative traffic totals and checks Datamonitor's summary
 * line and the bar heights in its rendered chart. Native graphics mode makes the chart draw real
 * pixels, which bars() scans for one colour and turns into column heights. Bars are compared by
 * ratio, because the absolute scale depends on the chart's size. Each bar is the increase over the
 * previous stored total, the first measured from the downalarmset or upalarmset baseline, and the
 * summary adds both directions.
 */
package com.calrolin.droidhardwareinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.utils.ColorTemplate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MonitorDataTest {

	/**
	 * Totals are stored in bytes, while the helpers take megabytes.
	 */
	private static final long MB = 1024 * 1024;
	/**
	 * Pixel colours that bars() matches exactly for the two traffic series.
	 */
	private static final int DOWNLOAD = 0xff2d499d;
	private static final int UPLOAD = 0xffdd0000;
	private static final String[] MONTHS = { "January", "February", "March", "April", "May",
			"June", "July", "August", "September", "October", "November", "December" };

	private final Calendar today = Calendar.getInstance();
	private final SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences(
			RuntimeEnvironment.getApplication().getString(R.string.preference_data), 0);
	private Datamonitor monitor;

	/** Cumulative totals as CPUXSchedulingService stores them, after the alarm's offsets. */
	private void store(String[] keys, long[] downMb, long[] upMb, String down, String up) {
		// Baselines of 10 MB down and 1 MB up are what the first stored totals are measured from.
		SharedPreferences.Editor editor = store.edit().putLong("downalarmset", 10 * MB)
				.putLong("upalarmset", MB);
		for (int i = 0; i < keys.length; i++) {
			// Each key gets a down and an up total under the given suffixes, for example
			// 1/18hourdown.
			editor.putLong(keys[i] + down, downMb[i] * MB).putLong(keys[i] + up, upMb[i] * MB);
		}
		editor.commit();
	}

	private void open() {
		monitor = Robolectric.buildActivity(Datamonitor.class).setup().get();
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			monitor.findViewById(id).performClick();
		}
		idle();
	}

	private String summary() {
		return ((TextView) monitor.findViewById(R.id.textView1)).getText().toString();
	}

	/** The heights in px of the column runs drawn in the colour, left to right. */
	private List<Integer> bars(int color) {
		View chart = monitor.findViewById(R.id.chart1);
		Bitmap bitmap = Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888);
		chart.draw(new Canvas(bitmap));
		List<Integer> runs = new ArrayList<Integer>();
		int tallest = 0;
		// x runs one past the last column with no pixels read, so a run touching the right edge is
		// still closed and recorded.
		for (int x = 0; x <= bitmap.getWidth(); x++) {
			int height = 0;
			for (int y = 0; x < bitmap.getWidth() && y < bitmap.getHeight(); y++) {
				height += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
			if (height > 0) {
				// A run's value is the largest count of matching pixels found in any of its
				// columns.
				tallest = Math.max(tallest, height);
			} else if (tallest > 0) {
				runs.add(tallest);
				tallest = 0;
			}
		}
		return runs;
	}

	private static void assertRatios(List<Integer> runs, int... parts) {
		// The first run is the legend's form; the bars follow.
		assertEquals(runs.toString(), parts.length + 1, runs.size());
		// The first bar fixes the unit: with parts 2, 3, 1 and a first bar of 100 px, the others
		// must be 150 and 50 px, each within 2 px.
		float unit = runs.get(1) / (float) parts[0];
		for (int i = 0; i < parts.length; i++) {
			assertEquals(runs.toString(), parts[i] * unit, runs.get(i + 1), 2f);
		}
	}

	@Test
	public void hourlyViewStacksEachHoursTrafficAndSumsTheDay() {
		// Hours 18 to 20 of day 1: downloads of 12, 15 and 16 MB less the 10 MB baseline give
		// steps of 2, 3 and 1. Uploads of 2, 2 and 3 MB less 1 give 1, 0 and 1, and the zero hour
		// draws no bar. The day sums to 6 + 2 = 8 MB.
		store(new String[] { "1/18", "1/19", "1/20" }, new long[] { 12, 15, 16 },
				new long[] { 2, 2, 3 }, "hourdown", "hourup");
		open();
		// Forty steps back is more than any month holds, so navigation must stop at day 1.
		click(R.id.button2, 40);

		assertEquals("1 " + MONTHS[today.get(Calendar.MONTH)] + "  (8 MB)", summary());
		assertRatios(bars(DOWNLOAD), 2, 3, 1);
		assertRatios(bars(UPLOAD), 1, 1);
		click(R.id.button1, 40);
		// Forty steps forward must return to today.
		assertTrue(summary(), summary().startsWith(today.get(Calendar.DAY_OF_MONTH) + " "));
	}

	@Test
	public void dailyViewStacksEachDaysTrafficAndSumsTheMonth() {
		// Days 20 and 21 of month 0: downloads of 11 and 14 less 10 give 1 and 3, uploads of 1 and
		// 2 less 1 give 0 and 1, so January sums to 5 MB.
		store(new String[] { "0/20", "0/21" }, new long[] { 11, 14 }, new long[] { 1, 2 }, "daydown",
				"dayup");
		open();
		// Navigation item 1 switches to the daily view, and twelve steps back reach January from
		// any month.
		monitor.getActionBar().setSelectedNavigationItem(1);
		click(R.id.button2, 12);

		assertEquals("January  (5 MB)", summary());
		assertRatios(bars(ColorTemplate.COLORFUL_COLORS[3]), 1, 3);
		click(R.id.button1, 12);
		assertEquals(MONTHS[today.get(Calendar.MONTH)], summary().substring(0, summary().indexOf(' ')));
	}

	@Test
	public void resetClearsTheStoreOnlyWhenConfirmed() {
		String hour = today.get(Calendar.DAY_OF_MONTH) + "/";
		// Hours 1 and 2 of today: downloads give 1 and 2 MB and uploads give 0, so today shows 3
		// MB.
		store(new String[] { hour + 1, hour + 2 }, new long[] { 11, 13 }, new long[] { 1, 1 },
				"hourdown", "hourup");
		open();
		String shown = summary();
		assertTrue(shown, shown.endsWith("(3 MB)"));

		shadowOf(monitor).clickMenuItem(R.id.clear);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to reset data", shadowOf(dialog).getMessage().toString());
		// Declining must leave both the summary and the stored keys unchanged.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(shown, summary());
		assertTrue(store.contains(hour + "1hourdown"));

		shadowOf(monitor).clickMenuItem(R.id.clear);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming empties the store, so the summary falls to 0 byte.
		assertTrue(store.getAll().isEmpty());
		assertTrue(summary(), summary().endsWith("(0 byte)"));
	}
}
