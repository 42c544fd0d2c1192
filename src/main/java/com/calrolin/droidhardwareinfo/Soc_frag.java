/*
 * Builds the CPU list from /proc, /sys and Build each time a view is created, and keeps the rows
 * and adapter in static fields that SocRefreshTask reaches through the static accessors. Each
 * onCreateView replaces the shared list. scheduleRefresh posts a SocRefreshTask one second later,
 * and stops posting once refreshCount, which only the accessors change, reaches maxRefreshes.
 */
package com.calrolin.droidhardwareinfo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrolin.droidhardwareinfo.sensors.NoticeAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;

/**
 * Fragment listing the CPU as rows: a header, CPU, Hardware, Cores and Clock Speed, then one row
 * per core, Load Average and Kernel Version. SocRefreshTask renews the core and load rows every
 * second and appends the GPU rows once MainRenderer has stored them.
 */
public class Soc_frag extends Fragment {

	/**
	 * Shared row list, as in System_frag. Each row is a map with the value under "date" and the
	 * label under "notice".
	 */
	private static ArrayList items;
	private static NoticeAdapter adapter;
	/**
	 * Index of the first core row: the header and four rows come before it.
	 */
	private static int baseIndex = 5;
	/**
	 * This count is static, so it is not reset when a new view or fragment is created.
	 */
	private static int refreshCount = 0;
	private int maxRefreshes = 1000000;
	/**
	 * Static, and rewritten from availableProcessors on every onCreateView.
	 */
	static int coreCount;
	boolean gpuAdded;
	ListView listView;
	Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View fragView = inflater.inflate(R.layout.system_fragment, container, false);
		listView = (ListView) fragView.findViewById(R.id.listView1);
		// Starts a fresh list, so the GPU rows have to be appended again.
		items = new ArrayList();
		gpuAdded = false;
		activity = getActivity();
		coreCount = Runtime.getRuntime().availableProcessors();

		// The header row has an empty value and a label starting with #.
		addRow("", "#CPU");
		addRow(getCpuName(), "CPU");
		addRow(Build.HARDWARE, "Hardware");
		addRow(String.valueOf(coreCount), "Cores");
		// Min and max are read from core 0 only; either side shows Unavailable if its file cannot
		// be read.
		addRow(formatFrequency(readFrequency(0, "cpuinfo_min_freq")) + " - "
				+ formatFrequency(readFrequency(0, "cpuinfo_max_freq")), "Clock Speed");
		// With 4 cores the core rows take indices 5 to 8, Load Average takes 9 and Kernel Version
		// 10.
		for (int i = 0; i < coreCount; i++) {
			addRow(formatFrequency(getCoreFrequency(i)), "   Core " + (i + 1));
		}
		addRow(getLoadAverage(this), "Load Average");
		addRow(System.getProperty("os.version"), "Kernel Version");

		adapter = new NoticeAdapter(activity, items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SocItemClickListener(this));
		scheduleRefresh();
		return fragView;
	}

	private static void addRow(String value, String label) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("date", value);
		item.put("notice", label);
		items.add(item);
	}

	/**
	 * The Handler binds to the calling thread's Looper, so this must run on the main thread.
	 */
	public void scheduleRefresh() {
		// Each call posts exactly one task, 1000 ms later; nothing in this method repeats it.
		if (refreshCount < maxRefreshes) {
			Handler h = new Handler();
			h.postDelayed(new SocRefreshTask(Soc_frag.this), 1000);
		}
	}

	/**
	 * The "Processor" line names the CPU on ARM kernels, "model name" on x86 ones.
	 */
	private static String getCpuName() {
		try {
			// The first line whose key matches wins; a split limit of 2 keeps any colons inside
			// the value.
			for (String line : readFile("/proc/cpuinfo").split("\n")) {
				String[] pair = line.split(":", 2);
				if (pair.length == 2 && (pair[0].trim().equals("Processor") || pair[0].trim().equals("model name")))
					return pair[1].trim();
			}
		} catch (Exception e) {
			// Falls through to the unknown name.
		}
		return "Unknown";
	}

	private static String readFile(String path) throws Exception {
		Scanner scanner = new Scanner(new File(path));
		try {
			// The \\A delimiter matches only at the start of input, so next returns the whole file
			// as one token. An empty file throws, and every caller catches that.
			return scanner.useDelimiter("\\A").next();
		} finally {
			scanner.close();
		}
	}

	/**
	 * Reads a cpufreq file of a core, in kHz; -1 when it cannot be read, as for an offline core.
	 */
	private static long readFrequency(int core, String file) {
		try {
			// Core 2 with scaling_cur_freq, for example, reads
			// /sys/devices/system/cpu/cpu2/cpufreq/scaling_cur_freq.
			return Long.parseLong(readFile("/sys/devices/system/cpu/cpu" + core + "/cpufreq/" + file).trim());
		} catch (Exception e) {
			return -1;
		}
	}

	static long getCoreFrequency(int core) {
		return readFrequency(core, "scaling_cur_freq");
	}

	/**
	 * kHz to MHz, e.g. 1497600 gives "1497.6 MHz".
	 */
	static String formatFrequency(long frequency) {
		// A negative value means a failed read, since readFrequency returns -1 then.
		if (frequency < 0)
			return "Unavailable";
		return System_frag.formatDecimal(frequency / 1000.0) + " MHz";
	}

	/**
	 * The 1, 5 and 15 minute averages, the first three fields of /proc/loadavg.
	 */
	static String getLoadAverage(Soc_frag fragment) {
		try {
			String[] fields = readFile("/proc/loadavg").split(" ");
			// A line such as 0.52 0.58 0.59 1/512 12345 gives 0.52 0.58 0.59.
			return fields[0] + " " + fields[1] + " " + fields[2];
		} catch (Exception e) {
			return "Unavailable";
		}
	}

	/**
	 * These accessors return the shared static values whatever fragment is passed.
	 */
	static ArrayList getItems(Soc_frag fragment) {
		return items;
	}

	static int getBaseIndex(Soc_frag fragment) {
		return baseIndex;
	}

	static NoticeAdapter getAdapter(Soc_frag fragment) {
		return adapter;
	}

	/**
	 * The preferences where MainRenderer stores the GPU "vendor", "renderer" and "version".
	 */
	static SharedPreferences getGlPrefs(Soc_frag fragment) {
		// Needs an attached activity, and activity is set only in onCreateView.
		return fragment.activity.getSharedPreferences(fragment.activity.getString(R.string.preference_file_key),
				Context.MODE_PRIVATE);
	}

	static int getRefreshCount(Soc_frag fragment) {
		return refreshCount;
	}

	static void setRefreshCount(Soc_frag fragment, int count) {
		refreshCount = count;
	}

	static Activity getHostActivity(Soc_frag fragment) {
		return fragment.activity;
	}
}
