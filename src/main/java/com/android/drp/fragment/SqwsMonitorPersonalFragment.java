/*
 * Hosts five profile tabs in a ViewPager, each page a separate child fragment, and keeps a tab
 * strip and a circle indicator in step with the current page. The tab shown first comes from a
 * static field that newInstance(int) sets and onViewCreated reads. Activity results that arrive
 * through onTabActivityResult are passed on only to the child showing the data tab.
 */
package com.android.drp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.fragment.personal.DoctorProsonalUserDataFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserBalanceFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserDeviceFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserEvaluationFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserIntegralFragment;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.pageview.CirclePageIndicator;

import java.util.List;

public class SqwsMonitorPersonalFragment extends Fragment implements OnTabActivityResultListener {

	public static SqwsMonitorPersonalFragment newInstance() {
		SqwsMonitorPersonalFragment fragment = new SqwsMonitorPersonalFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	
	/**
	 * The tab index goes into a static field rather than the bundle. It therefore applies to every
	 * later instance, including those made by newInstance(), until another call changes it.
	 */
	public static SqwsMonitorPersonalFragment newInstance(int _tab) {
		SqwsMonitorPersonalFragment fragment = new SqwsMonitorPersonalFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		currentData = _tab;
		
		return fragment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_personal_info, container, false);
		return view;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Tab titles in page order; the length of this array sets both the page count and the
		// off-screen limit.
		final String[] tabs = { "资料", "积分", "设备","余额", "评价" };
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0,0);
		
		content_pager = (ViewPager) view.findViewById(R.id.content_pager);
		final CirclePageIndicator mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
		// Built on the child fragment manager, so the pages belong to this fragment rather than to
		// the activity.
		mConsultAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return tabs.length;
			}
			
			// Returning POSITION_NONE makes the pager treat every page as changed whenever the
			// adapter reports a data change.
			@Override  
			public int getItemPosition(Object object) {  
			    return POSITION_NONE;  
			} 

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}

			@Override
			public Fragment getItem(int position) {
				// Positions 0 to 4 match the titles; any other position returns null, but getCount
				// keeps the pager within five pages.
				Fragment curFragment = null;
				switch (position) {
					case 0:
						curFragment = DoctorProsonalUserDataFragment.newInstance();
						break;
					case 1:
						curFragment = SqwsProsonalUserIntegralFragment.newInstance();
						break;
					case 2:
						curFragment = SqwsProsonalUserDeviceFragment.newInstance();
						break;
					case 3:
						curFragment = SqwsProsonalUserBalanceFragment.newInstance();
						break;
					case 4:
						curFragment = SqwsProsonalUserEvaluationFragment.newInstance();
						break;	
				}
				return curFragment;
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}
		};
		// An off-screen limit equal to the tab count keeps all five pages alive once they are
		// created, so switching tabs does not rebuild them.
		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);
		// Opens the tab chosen through newInstance(int), or tab 0 if that was never called.
		content_pager.setCurrentItem(currentData);//设置打开默认tab
		mIndicator.setViewPager(content_pager);
		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			@Override
			public void onClickTab(View tab, int pos) {
				// A tap scrolls the strip to the tapped tab and moves the indicator to match.
				tabStrip.scrollToChild(pos,0);
				mIndicator.setCurrentItem(pos);
			}
		});

		tabStrip.setViewPager(content_pager);
		// After a swipe, the strip scrolls to the selected tab and the indicator moves to match.
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				tabStrip.scrollToChild(position,0);
				mIndicator.setCurrentItem(position);
			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageScrollStateChanged(int state) {}
		});
		
		super.onViewCreated(view, savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	private FragmentPagerAdapter mConsultAdapter;
	private PagerSlidingTabStrip tabStrip;
	private ViewPager content_pager;
	private static int currentData = 0;
	
	/**
	 * The cast only succeeds when the application object is an ApplicationController.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Only DoctorProsonalUserDataFragment children receive the result, so that class must
		// implement OnTabActivityResultListener for the cast to succeed.
		List<Fragment> fragmentList = getChildFragmentManager().getFragments();
		for (Fragment f : fragmentList) {
			if (f instanceof DoctorProsonalUserDataFragment) {
				OnTabActivityResultListener subFragment = (OnTabActivityResultListener) f;
				subFragment.onTabActivityResult(requestCode, resultCode, data);
			}
		}	
	}
}
