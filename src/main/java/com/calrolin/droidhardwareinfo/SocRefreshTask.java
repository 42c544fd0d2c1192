/*
 * Rebuilds the live CPU rows of a Soc_frag list on each run. It removes the per-core frequency
 * rows and the load-average row at the fragment's base index, then re-inserts fresh values in the
 * same slots. On the first run that finds "vendor" in the GL preferences, it appends a GPU
 * section. It then notifies the adapter, raises the refresh count and calls scheduleRefresh, so
 * each run queues the next.
 */
package com.calrolin.droidhardwareinfo;

import java.util.HashMap;

class SocRefreshTask implements Runnable {
    final Soc_frag socFragment;

    SocRefreshTask(Soc_frag socFragment) {
        this.socFragment = socFragment;
    }

    @Override
    public void run()
    {

        // The load-average row goes first, at baseIndex + coreCount, because removing the cores
        // first would shift it. Each later removal at baseIndex pulls the next core into that
        // slot. With base 5 and 4 cores: remove 9, then 5 four times. At least coreCount + 1 rows
        // must already sit from the base index.
        Soc_frag.getItems(this.socFragment).remove(Soc_frag.getBaseIndex(this.socFragment) + Soc_frag.coreCount);
        for (int i = 0; i < Soc_frag.coreCount; i++)
        {
            Soc_frag.getItems(this.socFragment).remove(Soc_frag.getBaseIndex(this.socFragment));
        }

        for (int i = 0; i < Soc_frag.coreCount; i++)
        {
            HashMap<String, String> items = new HashMap<String, String>();
            items.put("date", Soc_frag.formatFrequency(Soc_frag.getCoreFrequency(i)));
            // Numbering starts at 1, so core i = 0 is labelled "   Core 1".
            items.put("notice", "   Core " + String.valueOf(i + 1));

            Soc_frag.getItems(this.socFragment).add(Soc_frag.getBaseIndex(this.socFragment) + i, items);
        }

        HashMap<String, String> items = new HashMap<String, String>();
        items.put("date", Soc_frag.getLoadAverage(this.socFragment));
        items.put("notice", "Load Average");

        // Putting load average right after the last core restores the layout that the removals
        // above expect on the next run.
        Soc_frag.getItems(this.socFragment).add(Soc_frag.getBaseIndex(this.socFragment) + Soc_frag.coreCount, items);


        // gpuAdded keeps the GPU section from being appended twice. It stays false while the
        // preferences lack "vendor", so later runs try again.
        if (!this.socFragment.gpuAdded)
        {
            if (Soc_frag.getGlPrefs(this.socFragment).contains("vendor"))
            {
                items = new HashMap<String, String>();
                items.put("date", "");
                items.put("notice", "");
                // A blank row, then a "#GPU" row: the "#" form is the one SensorListAdapter draws
                // as a bold red heading.
                Soc_frag.getItems(this.socFragment).add(items);

                items = new HashMap<String, String>();
                items.put("date", "");
                items.put("notice", "#GPU");
                Soc_frag.getItems(this.socFragment).add(items);

                items = new HashMap<String, String>();
                // The null default means a missing key stores a null value in the row.
                items.put("date", Soc_frag.getGlPrefs(this.socFragment).getString("vendor", null));
                items.put("notice", "Vendor");

                HashMap<String, String> items1 = new HashMap<String, String>();
                items1.put("date", Soc_frag.getGlPrefs(this.socFragment).getString("renderer", null));
                items1.put("notice", "Renderer");

                HashMap<String, String> items2 = new HashMap<String, String>();
                items2.put("date", Soc_frag.getGlPrefs(this.socFragment).getString("version", null));
                items2.put("notice", "Version");

                // These are appended at the list's end, so they follow every row already present.
                Soc_frag.getItems(this.socFragment).add(items);
                Soc_frag.getItems(this.socFragment).add(items1);
                Soc_frag.getItems(this.socFragment).add(items2);
                this.socFragment.gpuAdded = true;
            }
        }

        Soc_frag.getAdapter(this.socFragment).notifyDataSetChanged();
        Soc_frag.setRefreshCount(this.socFragment, Soc_frag.getRefreshCount(this.socFragment) + 1);
        // Called on every run, so the refresh repeats until something stops it in scheduleRefresh
        // or elsewhere.
        this.socFragment.scheduleRefresh();

    }
}
