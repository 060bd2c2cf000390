/*
 * Shows the history of each measure in a swipeable pager with a tab strip, one child fragment per
 * title. The page count and titles come from TITLES, and getItem maps each position to a history
 * fragment in the same order.
 */
package com.android.drp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

/**
 * The history of every measure, one tab each.
 */
public class SqwsMonitorRecordFragment extends Fragment {
    private static final String[] TITLES = {"血压", "血糖", "心率", "体温", "运动"};

    public static SqwsMonitorRecordFragment newInstance() {
        return new SqwsMonitorRecordFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sqws_myfriend_batch, container, false);
        ViewPager pager = (ViewPager) view.findViewById(R.id.content_pager);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0: return SqwsMonitorBloodPressureHistoryFragment.newInstance();
                    case 1: return SqwsMonitorBloodSugarHistoryFragment.newInstance();
                    case 2: return SqwsMonitorHeartRateHistoryFragment.newInstance();
                    case 3: return SqwsMonitorTemperatureHistoryFragment.newInstance();
                    // Position 4, the last title, lands here, as would any position past it.
                    default: return SqwsMonitorSportHistoryFragment.newInstance();
                }
            }

            @Override
            public int getCount() {
                // Adding a title needs a matching case in getItem, or the new position falls to
                // the default page.
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((PagerSlidingTabStrip) view.findViewById(R.id.tabs)).setViewPager(pager);
        return view;
    }
}
