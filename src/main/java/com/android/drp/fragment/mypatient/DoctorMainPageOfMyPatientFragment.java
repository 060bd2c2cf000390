/*
 * Hosts the three "my patients" pages in a tabbed pager and shows the host's add button only on
 * the third page. The static currentData records the showing page, so a new instance opens where
 * the last one was. showPage updates currentData and the button on each page change, and
 * ctrlViewTab and showRedPoint let the host drive the pager once the view exists.
 */
package com.android.drp.fragment.mypatient;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.drp.R;
import com.android.drp.fragment.mydoctor.MyDoctorFragment;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

/**
 * The "my patients" tab: patients' warnings, the doctors, and the patients in their groups, one page
 * each. The host's "+" (adding a patient) shows on the patients' page only.
 */
public class DoctorMainPageOfMyPatientFragment extends Fragment {
    private static final String[] TITLES = {"患者预警", "我的医生", "我的患者"};
    /** The page showing. */
    public static int currentData = 0;
    private ImageView moreBtn;
    private ViewPager pager;

    public static DoctorMainPageOfMyPatientFragment newInstance(ImageView moreBtn) {
        DoctorMainPageOfMyPatientFragment fragment = new DoctorMainPageOfMyPatientFragment();
        // The button is held in a plain field, not in the arguments, so an instance made without
        // newInstance has none; showPage checks for null.
        fragment.moreBtn = moreBtn;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.doctor_main_page_of_my_patient, container, false);
        pager = (ViewPager) view.findViewById(R.id.content_pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? MyPatientTipFragment.newInstance()
                        : position == 1 ? MyDoctorFragment.newInstance() : MyPatientListFragment.newInstance();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // A limit of 3 with 3 pages keeps every page alive once created, so swiping back does not
        // rebuild a page.
        pager.setOffscreenPageLimit(TITLES.length);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        tabs.setViewPager(pager);
        tabs.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Called directly so the button matches the opening page even when no page change is
        // reported, as when the pager opens on page 0.
        showPage(currentData);
        pager.setCurrentItem(currentData);
        return view;
    }

    private void showPage(int position) {
        currentData = position;
        if (moreBtn != null) moreBtn.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
    }

    /** Shows a page, as a patient's push asks. */
    public void ctrlViewTab(int position) {
        // Before onCreateView the pager is null, and the call does nothing.
        if (pager != null) pager.setCurrentItem(position);
    }

    /** Marks the warnings page when patients have warnings waiting. */
    public void showRedPoint() {
        if (pager != null) pager.getAdapter().notifyDataSetChanged();
    }
}
