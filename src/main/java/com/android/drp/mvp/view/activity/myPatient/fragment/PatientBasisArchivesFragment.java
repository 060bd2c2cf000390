/*
 * Builds the patient's basic file as four tabbed pages: sign info, personal data, previous history
 * and family history. Each page is a child fragment that gets its tab title in its arguments. A
 * PagerSlidingTabStrip follows the ViewPager.
 */
package com.android.drp.mvp.view.activity.myPatient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * Patient's basic file
 */
public class PatientBasisArchivesFragment extends BaseFragment
    implements View.OnClickListener {

  @BindView(R.id.pager) ViewPager pager;

  @BindView(R.id.tabs)  PagerSlidingTabStrip tabs;

  public static Fragment getInstance(Bundle bundle) {
    Fragment fragment = new PatientBasisArchivesFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_health_basis_archives;
  }

  /**
   * Titles and fragments are added in matching order, so index i of both lists describes the same
   * tab in the adapter.
   */
  @Override protected void initWidget(View root) {
    super.initWidget(root);
    ArrayList<String> titles = new ArrayList<>();
    titles.add(getString(R.string.health_label_patient_sign_info));
    titles.add(getString(R.string.personal_data_label_0));
    titles.add(getString(R.string.archives_label_previous_history));
    titles.add(getString(R.string.archives_label_family_history));
    ArrayList<Fragment> fragments = new ArrayList<>();
    // A fresh Bundle is made for every page so that no two fragments share one arguments object
    // under the "title" key.
    Bundle bundle = new Bundle();
    bundle.putString("title", titles.get(0));
    fragments.add(PatientSignInfoFragment.getInstance(bundle));
    bundle = new Bundle();
    bundle.putString("title", titles.get(1));
    fragments.add(PatientBasisInfoFragment.getInstance(bundle));
    bundle = new Bundle();
    bundle.putString("title", titles.get(2));
    fragments.add(PatientPreviousHistoryFragment.getInstance(bundle));
    bundle = new Bundle();
    bundle.putString("title", titles.get(3));
    fragments.add(PatientfamilyHistoryFragment.getInstance(bundle));

    // The child fragment manager is used because the pages live inside this fragment, not directly
    // in the activity.
    pager.setAdapter(new MyTabFragmentPagerAdapter(getChildFragmentManager(), titles, fragments));
    // Give the PagerSlidingTabStrip the ViewPager
    tabs.setViewPager(pager);
    // Opens on index 1, the personal data tab, instead of the first tab.
    pager.setCurrentItem(1);
  }

  @Override protected void initData() {
    super.initData();
  }

  @Override public void onClick(View v) {

  }
}
