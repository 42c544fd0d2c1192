/*
 * Runs one refresh of the Network_frag list. It reads the total traffic counters, turns the
 * difference from the stored previous counts into download and upload speeds, writes six values
 * into the existing rows, redraws the list and schedules the next run.
 */
package com.calrolin.droidhardwareinfo;

import android.content.Context;
import android.net.TrafficStats;
import android.support.v4.app.FragmentActivity;

import java.util.HashMap;

class NetworkRefreshTask implements Runnable {
	final Network_frag networkFragment;

	/**
	 * The activity is not kept: a detached fragment passes null, as after a rotation, so the
	 * rows read the context of the latest view instead.
	 */
	NetworkRefreshTask(Network_frag networkFragment, FragmentActivity activity) {
		this.networkFragment = networkFragment;
	}

	@Override
	public void run() {
		Context context = Network_frag.getAppContext(networkFragment);
		long rx = TrafficStats.getTotalRxBytes();
		long tx = TrafficStats.getTotalTxBytes();
		// Bytes moved since the previous run, one second ago. With no earlier count (0) the
		// speed shows as 0.
		long download = Network_frag.getPreviousRx(networkFragment) == 0 ? 0 : rx - Network_frag.getPreviousRx(networkFragment);
		// Upload follows the same rule: a previous 4,000 and a current 6,500 give 2,500.
		long upload = Network_frag.getPreviousTx(networkFragment) == 0 ? 0 : tx - Network_frag.getPreviousTx(networkFragment);
		// The new totals are stored before formatting, so the next run measures only the bytes
		// counted after this one.
		Network_frag.setPreviousRx(networkFragment, rx);
		Network_frag.setPreviousTx(networkFragment, tx);

		// Values for rows 0 to 5, in the order onCreateView added them; the labels stay.
		String[] values = { NetworkUtils.isNetworkConnected(context) ? "Connected" : "Disconnected",
				NetworkUtils.getNetworkTypeName(context), NetworkUtils.getNetworkSubtypeName(context),
				Network_frag.getIpAddress(true), Network_frag.formatBytesPerSecond(download),
				Network_frag.formatBytesPerSecond(upload) };
		for (int i = 0; i < values.length; i++) {
			((HashMap) networkFragment.rows.get(i)).put("date", values[i]);
		}

		// The rows were changed in place, so the adapter is told to redraw them.
		Network_frag.getListAdapter(networkFragment).notifyDataSetChanged();
		networkFragment.refreshCount++;
		// Each run schedules the next one.
		networkFragment.scheduleRefresh();
	}
}
