/*
 * Refreshes the four memory and storage rows of a System_frag list. It reads total and available
 * RAM from ActivityManager, and free and total space of the partition holding the app's files
 * directory. It stores these and their free ratios on the fragment, then swaps the four old rows
 * for new ones. Afterwards it notifies the adapter, raises the retry count and calls
 * scheduleRefresh, so each run queues the next.
 */
package com.calrolin.droidhardwareinfo;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.util.HashMap;

class SystemRefreshTask implements Runnable {
    final System_frag systemFragment;

    SystemRefreshTask(System_frag systemFragment) {
        this.systemFragment = systemFragment;
    }

    @Override
    public void run()
    {
        ActivityManager activityManager = (ActivityManager) systemFragment.activity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills mi in place, and totalMem and availMem are in bytes.
        activityManager.getMemoryInfo(mi);
        System_frag.setTotalRam(this.systemFragment, mi.totalMem);
        System_frag.setFreeRam(this.systemFragment, mi.availMem);
        // The cast makes this float division; long division would give 0 for any partly free
        // memory. With 1,500,000,000 free of 3,000,000,000 the ratio is 0.5. A zero total gives
        // NaN or infinity, not an exception.
        System_frag.setFreeRamRatio(this.systemFragment, (float) System_frag.getFreeRam(this.systemFragment)
                / System_frag.getTotalRam(this.systemFragment));
        // File.getFreeSpace and getTotalSpace report on the partition holding the path, and return
        // 0 when the path names no partition.
        System_frag.setFreeStorage(this.systemFragment, new File(
                this.systemFragment.activity.getFilesDir().getAbsoluteFile().toString()).getFreeSpace());
        System_frag.setTotalStorage(this.systemFragment, new File(
                this.systemFragment.activity.getFilesDir().getAbsoluteFile().toString()).getTotalSpace());
        System_frag.setFreeStorageRatio(this.systemFragment, (float) System_frag.getFreeStorage(this.systemFragment)
                / System_frag.getTotalStorage(this.systemFragment));
        // When a display name is shown, the four memory rows start at index 21; otherwise they
        // start at 20, one row earlier.
        if (System_frag.getDisplayName(this.systemFragment) != "")
        {
            // Removing index 21 four times takes out rows 21 to 24, since each removal shifts the
            // next row down. The list must hold at least 25 rows.
            System_frag.getItems(this.systemFragment).remove(21);
            System_frag.getItems(this.systemFragment).remove(21);
            System_frag.getItems(this.systemFragment).remove(21);
            System_frag.getItems(this.systemFragment).remove(21);


            HashMap<String, String> items = new HashMap<String, String>();
            items.put("date", System_frag.formatBytes(System_frag.getTotalRam(this.systemFragment)));
            items.put("notice", "Total RAM");

            HashMap<String, String> items2 = new HashMap<String, String>();
            // The ratio times 100 goes to formatDecimal, so 0.5 shows as the freed bytes followed
            // by a bracketed 50 and a percent sign.
            items2.put("date", System_frag.formatBytes(System_frag.getFreeRam(this.systemFragment)) + " ( "
                    + System_frag.formatDecimal(System_frag.getFreeRamRatio(this.systemFragment) * 100) + "% )");
            items2.put("notice", "Free RAM");

            HashMap<String, String> items3 = new HashMap<String, String>();
            items3.put("date", System_frag.formatBytes(System_frag.getTotalStorage(this.systemFragment)));
            items3.put("notice", "Total Internal Storage");

            HashMap<String, String> items4 = new HashMap<String, String>();
            items4.put("date", System_frag.formatBytes(System_frag.getFreeStorage(this.systemFragment)) + " ( "
                    + System_frag.formatDecimal(System_frag.getFreeStorageRatio(this.systemFragment) * 100) + "% )");
            items4.put("notice", "Free Internal Storage");


            // add appends, so the new rows return to indices 21 to 24 only when the removed four
            // were the list's last rows.
            System_frag.getItems(this.systemFragment).add(items);
            System_frag.getItems(this.systemFragment).add(items2);
            System_frag.getItems(this.systemFragment).add(items3);
            System_frag.getItems(this.systemFragment).add(items4);


        }
        else
        {
            // Same as above, one slot earlier: four removals at 20 take out rows 20 to 23, so at
            // least 24 rows must exist.
            System_frag.getItems(this.systemFragment).remove(20);
            System_frag.getItems(this.systemFragment).remove(20);
            System_frag.getItems(this.systemFragment).remove(20);
            System_frag.getItems(this.systemFragment).remove(20);


            HashMap<String, String> items = new HashMap<String, String>();
            items.put("date", System_frag.formatBytes(System_frag.getTotalRam(this.systemFragment)));
            items.put("notice", "Total RAM");

            HashMap<String, String> items2 = new HashMap<String, String>();
            items2.put(
                    "date",
                    System_frag.formatBytes(System_frag.getFreeRam(this.systemFragment)) + " ( "
                            + System_frag.formatDecimal(System_frag.getFreeRamRatio(this.systemFragment) * 100) + "% )");
            items2.put("notice", "Free RAM");

            HashMap<String, String> items3 = new HashMap<String, String>();
            items3.put("date", System_frag.formatBytes(System_frag.getTotalStorage(this.systemFragment)));
            items3.put("notice", "Total Internal Storage");

            HashMap<String, String> items4 = new HashMap<String, String>();
            items4.put(
                    "date",
                    System_frag.formatBytes(System_frag.getFreeStorage(this.systemFragment)) + " ( "
                            + System_frag.formatDecimal(System_frag.getFreeStorageRatio(this.systemFragment) * 100) + "% )");
            items4.put("notice", "Free Internal Storage");
            // Appended at the end, these again become the last four rows, matching what the next
            // run removes.
            System_frag.getItems(this.systemFragment).add(items);
            System_frag.getItems(this.systemFragment).add(items2);
            System_frag.getItems(this.systemFragment).add(items3);
            System_frag.getItems(this.systemFragment).add(items4);
        }
        // The adapter must be notified after the list changes, or the view keeps showing the old
        // rows.
        System_frag.getAdapter(this.systemFragment).notifyDataSetChanged();
        System_frag.setRetryCount(this.systemFragment, System_frag.getRetryCount(this.systemFragment) + 1);
        // Called on every run, so the refresh keeps repeating.
        this.systemFragment.scheduleRefresh();

    }
}
