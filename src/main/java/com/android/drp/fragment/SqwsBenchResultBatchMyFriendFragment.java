/*
 * Inflates a layout with a ViewPager and a tab strip. The pager gets a two-page
 * FragmentPagerAdapter, with friends at position 0 and contacts at any other position, and the
 * strip is bound to it so it shows the titles. ctrlViewTab lets the host switch tabs once the view
 * exists.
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
 * The friends page: the doctor's friends and the phone's contacts, one tab each.
 */
public class SqwsBenchResultBatchMyFriendFragment extends Fragment {
    private static final String[] TITLES = {"我的好友", "手机联系人"};
    /**
     * Null until onCreateView runs.
     */
    private ViewPager pager;

    public static SqwsBenchResultBatchMyFriendFragment newInstance() {
        return new SqwsBenchResultBatchMyFriendFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sqws_myfriend_batch, container, false);
        pager = (ViewPager) view.findViewById(R.id.content_pager);
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only the first time a page is needed and then
                // reuses the fragment it keeps.
                return position == 0 ? MyFriendFragment.newInstance() : ContactsFragment.newInstance();
            }

            @Override
            public int getCount() {
                // The page count comes from TITLES, so adding a title also requires a page in
                // getItem.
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

    public void ctrlViewTab(int index) {
        // Before the view exists the call does nothing. An index above the last tab is clamped, so
        // 5 becomes 1, while negative values are passed on unchanged.
        if (pager != null) pager.setCurrentItem(Math.min(index, TITLES.length - 1));
    }
}
