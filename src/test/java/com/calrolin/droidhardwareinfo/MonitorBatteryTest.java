/*
 * Fills the preference_battery store with hourly readings for today and checks Batterymonitor's
 * chart, day navigation and reset. Keys have the form weekday/hour plus level or temp. weekday is
 * the Calendar day number taken when the test object is built, and levels are fractions drawn as
 * one circle per stored hour. The chart is drawn onto a fresh bitmap canvas, and its ShadowCanvas
 * history is read back for circles and text.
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MonitorBatteryTest {

	private final int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
	private final SharedPreferences store = RuntimeEnvironment.getApplication().getSharedPreferences(
			RuntimeEnvironment.getApplication().getString(R.string.preference_battery), 0);
	private Batterymonitor monitor;

	private void open() {
		monitor = Robolectric.buildActivity(Batterymonitor.class).setup().get();
		idle();
	}

	private void idle() {
		// Advancing the looper clock by two seconds also runs delayed tasks, not just those
		// already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private void click(int id, int times) {
		for (int i = 0; i < times; i++) {
			monitor.findViewById(id).performClick();
		}
		idle();
	}

	private String dayLabel() {
		return ((TextView) monitor.findViewById(R.id.textView1)).getText().toString();
	}

	/** What the chart draws now, as Robolectric records it. */
	private ShadowCanvas draw() {
		View chart = monitor.findViewById(R.id.chart);
		// The chart must already be laid out, since its size sets the bitmap's and a zero size is
		// rejected.
		Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(),
				Bitmap.Config.ARGB_8888));
		chart.draw(canvas);
		return shadowOf(canvas);
	}

	private static List<String> texts(ShadowCanvas canvas) {
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < canvas.getTextHistoryCount(); i++) {
			texts.add(canvas.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	private void touch(View view, int action, float x, float y) {
		// Times and meta state are zero; only the action and the coordinates reach the chart.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void plotsTodaysHourlyLevelsAndShowsTheTouchedOneInTheMarker() {
		// Hours 2 and 5 hold levels 0.5 and 0.87, so two circles are drawn, and the later, fuller
		// hour lies to the right and higher up.
		store.edit().putFloat(weekday + "/2level", 0.5f).putFloat(weekday + "/5level", 0.87f)
				.putInt(weekday + "/5temp", 315).commit();
		open();
		assertEquals("Today", dayLabel());
		ShadowCanvas plot = draw();
		assertEquals(2, plot.getCirclePaintHistoryCount());
		ShadowCanvas.CirclePaintHistoryEvent first = plot.getDrawnCircle(0);
		ShadowCanvas.CirclePaintHistoryEvent second = plot.getDrawnCircle(1);
		assertTrue(second.centerX > first.centerX && second.centerY < first.centerY);

		View chart = monitor.findViewById(R.id.chart);
		// A down and an up on the second circle select it, and the marker then shows its level
		// 0.87 as 87.
		touch(chart, MotionEvent.ACTION_DOWN, second.centerX, second.centerY);
		touch(chart, MotionEvent.ACTION_UP, second.centerX, second.centerY);
		assertTrue(texts(draw()).toString(), texts(draw()).contains("87"));
	}

	@Test
	public void stepsBackToSundayAndForwardToTodayOnly() {
		open();
		click(R.id.button1, 1);
		assertEquals("Today", dayLabel());
		// Eight steps back is more than a week, so navigation must stop at Sunday; the label names
		// that day relative to today.
		click(R.id.button2, 8);
		// Calendar's week starts on Sunday, the first day that can be shown.
		String sunday = weekday == Calendar.SUNDAY ? "Today"
				: weekday == Calendar.MONDAY ? "Yesterday" : "Sunday";
		assertEquals(sunday, dayLabel());
		// Eight steps forward likewise stop at today.
		click(R.id.button1, 8);
		assertEquals("Today", dayLabel());
	}

	@Test
	public void resetClearsTheBatteryStoreAndTheChart() {
		store.edit().putFloat(weekday + "/3level", 0.6f).commit();
		open();
		assertEquals(1, draw().getCirclePaintHistoryCount());

		shadowOf(monitor).clickMenuItem(R.id.clear);
		// Confirming the reset must empty the whole store, leave no circles and draw the no-data
		// text.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(store.getAll().isEmpty());
		ShadowCanvas empty = draw();
		assertEquals(0, empty.getCirclePaintHistoryCount());
		assertTrue(texts(empty).contains("Not enough Data."));
	}
}
