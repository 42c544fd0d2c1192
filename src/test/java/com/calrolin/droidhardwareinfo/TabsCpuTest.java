/*
 * Checks the CPU tab, Soc_frag. Its rows come from Build, the runtime core count, per-core
 * frequency files under /sys, the load average and the kernel version, and periodic refreshes
 * update them in place. Once GL strings are saved in the preferences, a later refresh appends a
 * GPU block. Row positions depend on the core count, so every index is written relative to cores.
 */
package com.calrolin.droidhardwareinfo;

import static com.calrolin.droidhardwareinfo.TabsScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TabsCpuTest {

	@Test
	public void cpuTabShowsTheProcessorAndExplainsARow() {
		ListView list = list(fragment(start(), Soc_frag.class));
		int cores = Runtime.getRuntime().availableProcessors();

		// Seven fixed rows plus one per core. With 4 cores that is 11 rows: the cores at 5 to 8,
		// Load Average at 9 and Kernel Version at 10.
		assertEquals(7 + cores, list.getCount());
		assertEquals("CPU", label(list, 0));
		assertEquals("CPU", label(list, 1));
		assertEquals(Build.HARDWARE, value(list, 2));
		assertEquals(String.valueOf(cores), value(list, 3));
		assertEquals("Clock Speed", label(list, 4));
		for (int i = 0; i < cores; i++) {
			assertEquals("   Core " + (i + 1), label(list, 5 + i));
			// A core whose frequency file cannot be read says so.
			boolean readable = new File("/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq").canRead();
			assertTrue(value(list, 5 + i), readable ? value(list, 5 + i).endsWith(" MHz")
					: value(list, 5 + i).equals("Unavailable"));
		}
		assertEquals("Load Average", label(list, 5 + cores));
		// The load average shows three figures separated by spaces.
		assertEquals(3, value(list, 5 + cores).split(" ").length);
		assertEquals("Kernel Version", label(list, 6 + cores));
		assertEquals(System.getProperty("os.version"), value(list, 6 + cores));

		AlertDialog dialog = tap(list, 2);
		assertEquals("Hardware : " + Build.HARDWARE, shadowOf(dialog).getTitle());
		assertEquals(string(R.string.Hardware), shadowOf(dialog).getMessage());
		assertTrue(pressOk(dialog));
	}

	@Test
	public void refreshesKeepTheRowsInPlaceAndAddTheGpuOnce() {
		MainActivity activity = start();
		ListView list = list(fragment(activity, Soc_frag.class));
		int cores = Runtime.getRuntime().availableProcessors();

		// Two refreshes only change values; the count stays the same and no row moves.
		idle(2);
		assertEquals(7 + cores, list.getCount());
		assertEquals("   Core " + cores, label(list, 4 + cores));
		assertEquals("Load Average", label(list, 5 + cores));
		assertEquals("Kernel Version", label(list, 6 + cores));

		// The GPU strings are read from the preference_file_key file under vendor, renderer and
		// version.
		activity.getSharedPreferences(activity.getString(R.string.preference_file_key), Context.MODE_PRIVATE).edit()
				.putString("vendor", "Acme").putString("renderer", "Acme GL").putString("version", "OpenGL ES 3.2")
				.commit();
		idle(3);
		// Five more rows: an unlabelled one at 7 + cores, the GPU heading at 8 + cores, and
		// vendor, renderer and version below it. With 4 cores that is 16 rows.
		assertEquals(12 + cores, list.getCount());
		assertEquals("   Core 1", label(list, 5));
		assertEquals("Load Average", label(list, 5 + cores));
		assertEquals("Kernel Version", label(list, 6 + cores));
		assertEquals("GPU", label(list, 8 + cores));
		assertEquals("Acme", value(list, 9 + cores));
		assertEquals("Acme GL", value(list, 10 + cores));
		assertEquals("OpenGL ES 3.2", value(list, 11 + cores));
		// A row with no label opens nothing.
		assertNull(tap(list, 7 + cores));
	}
}
