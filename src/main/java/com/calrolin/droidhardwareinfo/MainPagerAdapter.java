/*
 * Feeds a ten-page pager, creating a new fragment for each index from 0 to 9 in a fixed order,
 * with getCount telling the pager how many pages exist.
 */
package com.calrolin.droidhardwareinfo;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {

            // The case order is the page order; adding a page needs a new case here and a matching
            // rise in getCount.
            switch (index) {
                case 0:
                    return new Soc_frag();
                case 1:
                    return new System_frag();
                case 2:
                    return new Network_frag();
                case 3:
                    return new Battery_frag();
                case 4:
                    return new Sensor_frag();
                case 5:
                    return new Features_frag();
                case 6:
                    return new Camera_frag();
                case 7:
                    return new Tourch_frag();
                case 8:
                    return new Compass_frag();
                case 9:
                    return new magneto_frag();

            }

            // Any index outside 0 to 9 yields null; getCount keeps the pager from asking for such
            // an index.
            return null;
        }

        @Override
        public int getCount() {

            // Must equal the number of cases in getItem, or the pager gets a null page or never
            // shows the last ones.
            return 10;
        }

    }
