/*
 * Shows a patient's monitoring data under five tabs (blood pressure, blood sugar, heart rate,
 * temperature and sport) using one ViewPager whose adapter is swapped when a tab is clicked.
 * onViewCreated builds all five adapters up front. Each adapter serves exactly two child pages, a
 * map page at position 0 and a history page at position 1, both created from mAccount. All
 * adapters use the child fragment manager, and only the adapter currently set on content_pager
 * supplies pages. A floating expandable button menu sits over the pager, and its middle button
 * starts SingleFragmentActivity with the action extra monitor_record.
 */
package com.android.drp.fragment.mypatient;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.fragment.SqwsMonitorBloodPressureHistoryFragment;
import com.android.drp.fragment.SqwsMonitorBloodPressureMapFragment;
import com.android.drp.fragment.SqwsMonitorBloodSugarHistoryFragment;
import com.android.drp.fragment.SqwsMonitorBloodSugarMapFragment;
import com.android.drp.fragment.SqwsMonitorHeartRateHistoryFragment;
import com.android.drp.fragment.SqwsMonitorHeartRateMapFragment;
import com.android.drp.fragment.SqwsMonitorSportHistoryFragment;
import com.android.drp.fragment.SqwsMonitorSportMapFragment;
import com.android.drp.fragment.SqwsMonitorTemperatureHistoryFragment;
import com.android.drp.fragment.SqwsMonitorTemperatureMapFragment;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.expandablebuttonmenu.ExpandableButtonMenu;
import com.android.drp.widget.expandablebuttonmenu.ExpandableMenuOverlay;
import com.android.drp.widget.pageview.CirclePageIndicator;

/**
 * 血压、血糖
 */
@SuppressLint("NewApi")
public class PatientMonitorBatchFragment extends Fragment {
	/**
	 * One adapter per tab, all created in onViewCreated; the tab click listener puts exactly one
	 * of them on content_pager at a time.
	 */
	private FragmentStatePagerAdapter bloodPressureAdapter;
	private FragmentStatePagerAdapter bloodSugarAdapter;
	private FragmentStatePagerAdapter sportAdapter;
	private FragmentStatePagerAdapter heartRateAdapter;
	private FragmentStatePagerAdapter temperatureAdapter;

	private PagerSlidingTabStrip tabStrip;
	public ViewPager content_pager;
	/**
	 * Page index shown after each adapter switch; nothing in this class changes it, so every tab
	 * opens on page 0, the map page.
	 */
	private int currentData = 0;
	/**
	 * The patient's account, given to newInstance and handed to every child page.
	 */
	private String mAccount;
	private ExpandableMenuOverlay menuOverlay;

	/**
	 * The attached Bundle stays empty; the account is held only in the mAccount field of this
	 * instance.
	 */
	public static PatientMonitorBatchFragment newInstance(String account) {
		PatientMonitorBatchFragment fragment = new PatientMonitorBatchFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		fragment.mAccount = account;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Inflates with no parent, so the root view comes back unattached and the fragment
		// framework adds it to the container itself.
		View contentView = inflater.inflate(R.layout.patient_monitor_result_batch_fragment, null);

		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// This order must match the index cases in the tab click listener: index 2 is heart rate
		// and index 4 is sport, even though the sport adapter is declared before the heart rate
		// one.
		final String[] tabs = { "血压监测" ,"血糖监测","心率监测","体温监测","运动数据"};
		tabStrip = (PagerSlidingTabStrip)view.findViewById(R.id.tabs);
		tabStrip.setTabs(tabs);
		// Marks the first tab as selected so it matches the blood pressure adapter that is set on
		// the pager below.
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0,0);
		
		content_pager = (ViewPager)view.findViewById(R.id.content_pager);
		CirclePageIndicator mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
		
		bloodPressureAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
			// Overrides the older View-based destroyItem overload and only delegates to the
			// superclass.
			public void destroyItem(View container, int position, Object object) {
				
				super.destroyItem(container, position, object);
			};
			@Override
			public int getItemPosition(Object object) {
				// Returning POSITION_NONE makes the pager drop and rebuild every page whenever
				// notifyDataSetChanged is called, instead of keeping the existing fragments.
				return POSITION_NONE;
			}
			@Override
			public Fragment getItem(int position) {

				Fragment fragment = null;
				// getCount returns 2, so the pager only asks for positions 0 and 1; any other
				// position would return null.
				switch (position) {
				case 0:
					fragment = SqwsMonitorBloodPressureMapFragment.newInstance(mAccount);
					break;
				case 1:
					fragment = SqwsMonitorBloodPressureHistoryFragment.newInstance(mAccount);
					break;
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}
		};
		bloodSugarAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			};
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
			@Override
			public Fragment getItem(int position) {

				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorBloodSugarMapFragment.newInstance(mAccount);
					break;
				case 1:
					fragment = SqwsMonitorBloodSugarHistoryFragment.newInstance(mAccount);
					break;
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}
		};
		
		// Unlike the first two adapters, this one and the heart rate and temperature adapters keep
		// the default getItemPosition, so their existing pages are kept when a data change is
		// notified.
		sportAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
			
			@Override
			public Fragment getItem(int position) {

				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorSportMapFragment.newInstance(mAccount);
					break;
				case 1:
					fragment = SqwsMonitorSportHistoryFragment.newInstance(mAccount);
					break;
				 
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}
 
		};
		heartRateAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
			
			@Override
			public Fragment getItem(int position) {

				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorHeartRateMapFragment.newInstance(mAccount);
					break;
				case 1:
					fragment = SqwsMonitorHeartRateHistoryFragment.newInstance(mAccount);
					break;
				 
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}
 
		};
		temperatureAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
			
			@Override
			public Fragment getItem(int position) {

				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorTemperatureMapFragment.newInstance(mAccount);
					break;
				case 1:
					fragment = SqwsMonitorTemperatureHistoryFragment.newInstance(mAccount);
					break;
				 
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return 2;
			}
 
		};
		// tabs.length is 5, more than the two pages any adapter has, so both pages of the current
		// adapter stay alive while swiping.
		content_pager.setOffscreenPageLimit(tabs.length);
		// Blood pressure is the starting adapter, matching tab 0, which was selected above.
		content_pager.setAdapter(bloodPressureAdapter);
		content_pager.setCurrentItem(currentData);
		mIndicator.setViewPager(content_pager);
		
		// Each click reselects and scrolls the tab strip, then replaces the pager's adapter.
		// Setting a new adapter makes the pager destroy the pages of the previous adapter and ask
		// the new one for its pages from scratch.
		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			@Override
			public void onClickTab(View tab, int index) {
				tabStrip.selectedTab(index);
				tabStrip.scrollToChild(index,0);
				switch (index) {
				case 0:
					content_pager.setAdapter(bloodPressureAdapter);
					content_pager.setCurrentItem(currentData);
					break;
				case 1:
					content_pager.setAdapter(bloodSugarAdapter);
					content_pager.setCurrentItem(currentData);
					break;
					
				case 2:
					content_pager.setAdapter(heartRateAdapter);
					content_pager.setCurrentItem(currentData);
					break;
					
				case 3:
					content_pager.setAdapter(temperatureAdapter);
					content_pager.setCurrentItem(currentData);
					break;
					
				case 4:
					content_pager.setAdapter(sportAdapter);
					content_pager.setCurrentItem(currentData);
					break;
					
				// An index outside 0 to 4 leaves the current adapter in place.
				default:
					break;
				}
			}
		});

		menuOverlay = (ExpandableMenuOverlay)view.findViewById(R.id.button_menu);
		menuOverlay.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
			@Override
			public void onClick(ExpandableButtonMenu.MenuButton action) {
				// Every handled button collapses the menu first; only MID then goes on to start
				// another activity.
				switch (action) {
				case MID:
					menuOverlay.getButtonMenu().toggle();
					Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
					// The Intent carries only the action extra; the patient account is not added
					// to it.
					mIntent.putExtra("action", "monitor_record" );
					startActivity(mIntent);
					break;
				case LEFT:
					menuOverlay.getButtonMenu().toggle();
					break;
				case RIGHT:
					menuOverlay.getButtonMenu().toggle();
					break;
				default:
					break;
				}
			   
			}
		});
		
		// super.onViewCreated runs last, after all views and listeners have been wired.
		super.onViewCreated(view, savedInstanceState);
	}
 
 
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
 

	/**
	 * Returns the application context cast to ApplicationController. getActivity() must not be
	 * null here, so call this only while the fragment is attached.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	 
}
