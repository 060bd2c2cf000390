/*
 * Feeds a ViewPager one fragment per entry of the fragment list. Page titles are read at the same
 * index from the title list, so a non-null title list needs at least as many entries as there are
 * fragments.
 */
package com.android.drp.mvp.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页适配器：第 i 页是 fragments 的第 i 个，标题是 titles 的第 i 个（titles 可为 null，此时没有标题）
 */
public class MyTabFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<Fragment> fragments;

    public MyTabFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list gives every page a null title.
        return titles == null ? null : titles.get(position);
    }
}
