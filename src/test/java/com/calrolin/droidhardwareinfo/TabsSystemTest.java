/*
 * Checks the System tab, the pager's second tab, against memory figures put into the shadow
 * ActivityManager: it reads the rows once, changes the figures, moves the clock on and expects the
 * same rows with new values, then taps a row for its explaining dialog. The second test adds a
 * display row by hand, as the fragment would for a named screen, and checks that every row below
 * it moves down one across refreshes. The fragment's static displayName is shared by both tests,
 * so it is reset after each.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.TabsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class TabsSystemTest {

	/**
	 * Later getMemoryInfo calls answer these byte counts, so each refresh picks up the latest
	 * figures.
	 */
	private static void setMemory(long total, long available) {
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.totalMem = total;
		memory.availMem = available;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setMemoryInfo(memory);
	}

	/**
	 * displayName is static, so a value one test set would still be there for the next; each test
	 * ends with it set back.
	 */
	@After
	public void noDisplayName() {
		ReflectionHelpers.setStaticField(System_frag.class, "displayName", "");
	}

	@Test
	public void systemTabRenewsTheMemoryRowsAndExplainsARow() {
		// 4 GiB in all and 1 GiB free, shown below as "4 GB" and "1 GB ( 25% )".
		setMemory(4L << 30, 1L << 30);
		MainActivity activity = start();
		showTab(activity, 1);
		ListView list = list(fragment(activity, System_frag.class));

		// The 24 rows, by position: SYSTEM header 0, manufacturer 1, OS header 11, build time 17,
		// MEMORY header 19, total RAM 20, free RAM 21, free internal storage 23.
		assertEquals(24, list.getCount());
		assertEquals("SYSTEM", label(list, 0));
		assertEquals(Build.MANUFACTURER, value(list, 1));
		assertEquals("OS", label(list, 11));
		assertEquals("MEMORY", label(list, 19));
		assertEquals("4 GB", value(list, 20));
		assertEquals("1 GB ( 25% )", value(list, 21));

		// 3L << 29 is 1.5 GiB, and 1.5 of 4 is 37.5%; one refresh replaces the rows in place,
		// since the count stays 24.
		setMemory(4L << 30, 3L << 29);
		idle(1);
		assertEquals(24, list.getCount());
		assertEquals("Total RAM", label(list, 20));
		assertEquals("1.5 GB ( 37.5% )", value(list, 21));
		assertEquals("Free Internal Storage", label(list, 23));

		// Row 17 is the build time: its dialog is titled with the row's own value and explains it
		// with the BuildTime string.
		AlertDialog dialog = tap(list, 17);
		assertEquals("Build Time : " + value(list, 17), shadowOf(dialog).getTitle());
		assertEquals(string(R.string.BuildTime), shadowOf(dialog).getMessage());
		assertTrue(pressOk(dialog));
	}

	@Test
	public void aDisplayRowMovesTheMemoryRowsDownOne() {
		MainActivity activity = start();
		showTab(activity, 1);
		System_frag system = fragment(activity, System_frag.class);
		// What onCreateView shows on a device whose screen has a name.
		ReflectionHelpers.setStaticField(System_frag.class, "displayName", "5 inch");
		// Inserting at 8 moves every later row down one: MEMORY 19 to 20, total 20 to 21, free 21
		// to 22, storage 23 to 24, 25 rows in all.
		HashMap<String, String> display = new HashMap<String, String>();
		display.put("date", "5 inch");
		display.put("notice", "Display");
		System_frag.getItems(system).add(8, display);

		// 1L << 31 is 2 GiB of 4, so 50%; after two refreshes the test expects the display row
		// still at 8.
		setMemory(4L << 30, 1L << 31);
		idle(2);
		ListView list = list(system);
		assertEquals(25, list.getCount());
		assertEquals("Display", label(list, 8));
		assertEquals("MEMORY", label(list, 20));
		assertEquals("Total RAM", label(list, 21));
		assertEquals("2 GB ( 50% )", value(list, 22));
		assertEquals("Free Internal Storage", label(list, 24));
	}
}
