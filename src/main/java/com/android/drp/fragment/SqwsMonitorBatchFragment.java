/*
 * Shows five measurement tabs over one ViewPager. Clicking a tab swaps in that measurement's own
 * FragmentStatePagerAdapter, and each adapter serves three child pages: a map fragment, a history
 * fragment and an input fragment. After every swap the pager returns to page currentData. A
 * CirclePageIndicator follows the pager, and an expandable button menu's middle button opens
 * SingleFragmentActivity with the action "monitor_record".
 */
package com.android.drp.fragment;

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
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.expandablebuttonmenu.ExpandableButtonMenu;
import com.android.drp.widget.expandablebuttonmenu.ExpandableMenuOverlay;
import com.android.drp.widget.pageview.CirclePageIndicator;

@SuppressLint("NewApi")
public class SqwsMonitorBatchFragment extends Fragment {
	public ViewPager content_pager;
	private PagerSlidingTabStrip tabStrip;

	private FragmentStatePagerAdapter bloodPressureAdapter;
	private FragmentStatePagerAdapter heartRateAdapter;
	private FragmentStatePagerAdapter temperatureAdapter;
	private FragmentStatePagerAdapter bloodSugarAdapter;
	private FragmentStatePagerAdapter BMIAdapter;

	private ExpandableMenuOverlay menuOverlay;
	/**
	 * Page shown after each adapter swap; nothing in this class assigns it, so every tab opens on
	 * page 0, the map page.
	 */
	private int currentData=0;
	public SqwsMonitorBatchFragment() {
		// Required empty public constructor
	}

	public static SqwsMonitorBatchFragment newInstance() {
		SqwsMonitorBatchFragment fragment = new SqwsMonitorBatchFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.sqws_monitor_result_batch_fragment, null);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Its three entries set every adapter's page count, and the page titles where getPageTitle
		// is overridden; it is separate from the five strip labels below.
		final String[] tabs = { "血压监测", "血糖监测", "BMI测量"};
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		// The strip labels run in the same order as the cases in onClickTab: blood pressure, blood
		// sugar, heart rate, temperature, BMI.
		tabStrip.setTabs(new String[] { "血压监测", "血糖监测", "心率监测", "体温监测", "BMI测量" });
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);
		content_pager = (ViewPager) view.findViewById(R.id.content_pager);
		CirclePageIndicator mIndicator = (CirclePageIndicator) view.findViewById(R.id.indicator);

		// 初始化血压监测适配器
		bloodPressureAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				// Positions beyond 0–2 would return null, but getCount keeps the pager within
				// range.
				switch (position) {
					case 0:
						fragment = SqwsMonitorBloodPressureMapFragment.newInstance();
						break;
					case 1:
						fragment = SqwsMonitorBloodPressureHistoryFragment.newInstance();
						break;
					case 2:
						fragment = SqwsMonitorBloodPressureInputFragment.newInstance();
						break;
				}
				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}

			@Override
			public int getItemPosition(Object object) {
				// Returning POSITION_NONE makes the pager treat every existing page as removed
				// when the data set changes, so the pages are rebuilt instead of reused.
				return POSITION_NONE;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}
		};
		// Overrides only the count and the pages, so page titles and item positions use the
		// adapter defaults.
		heartRateAdapter=new FragmentStatePagerAdapter(getChildFragmentManager()){
			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorHeartRateMapFragment.newInstance();
					break;
				case 1:
					fragment = SqwsMonitorHeartRateHistoryFragment.newInstance();
					break;
				case 2:
					fragment = SqwsMonitorHeartRateInputFragment.newInstance();
					break;

				}
				return fragment;
			}
		};
		// Like the heart-rate adapter, it relies on the default page titles and item positions.
		temperatureAdapter=new FragmentStatePagerAdapter(getChildFragmentManager()){
			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsMonitorTemperatureMapFragment.newInstance();
					break;
				case 1:
					fragment = SqwsMonitorTemperatureHistoryFragment.newInstance();
					break;
				case 2:
					fragment = SqwsMonitorTemperatureInputFragment.newInstance();
					break;
				}
				return fragment;
			}
		};
		// Same structure as the blood pressure adapter, serving the blood sugar map, history and
		// input pages.
		bloodSugarAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
					case 0:
						fragment = SqwsMonitorBloodSugarMapFragment.newInstance();
						break;
					case 1:
						fragment = SqwsMonitorBloodSugarHistoryFragment.newInstance();
						break;
					case 2:
						fragment = SqwsMonitorBloodSugarInputFragment.newInstance();
						break;
				}
				return fragment;
			}
			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}
			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}
		};
		
		// Serves the BMI map, history and input pages, again with POSITION_NONE and titles from
		// tabs.
		BMIAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
					case 0:
						// The no-argument factory leaves the account null, so this chart queries
						// the logged-in user's account.
						fragment = SqwsMonitorBMIMapFragment.newInstance();
						break;
					case 1:
						fragment = SqwsMonitorBMIHistoryFragment.newInstance();
						break;
					case 2:
						fragment = SqwsMonitorBMIInputFragment.newInstance();
						break;

				}
				return fragment;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}

			@Override
			public int getItemPosition(Object object) {
				return POSITION_NONE;
			}
			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}

		};
		// A limit of 3 on each side covers all three pages, so swiping between them does not
		// destroy any page.
		content_pager.setOffscreenPageLimit(tabs.length);
		// Starts on the blood pressure adapter to match the strip's initial selection of tab 0.
		content_pager.setAdapter(bloodPressureAdapter);// 设置ViewPager适配器
		content_pager.setCurrentItem(currentData);
		// Bound after the adapter is set so the indicator can count the three pages.
		mIndicator.setViewPager(content_pager);

		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {

			@Override
			public void onClickTab(View tab, int position) {
				// The strip's highlight and scroll position are updated by hand here before the
				// adapter is swapped.
				tabStrip.selectedTab(position);
				tabStrip.scrollToChild(position, 0);
				switch (position) {
					case 0:
						// Each case replaces the whole adapter, so the previous measurement's
						// pages are dropped, and then the pager jumps back to page currentData.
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
						content_pager.setAdapter(BMIAdapter);
						content_pager.setCurrentItem(currentData);	
						break;

				}
			}
		});
		menuOverlay = (ExpandableMenuOverlay) view.findViewById(R.id.button_menu);
		menuOverlay.setOnMenuButtonClickListener(new ExpandableButtonMenu.OnMenuButtonClick() {
			@Override
			public void onClick(ExpandableButtonMenu.MenuButton action) {
				// LEFT and RIGHT only collapse the menu; MID also collapses it before opening the
				// record screen.
				switch (action) {
					case LEFT:
						menuOverlay.getButtonMenu().toggle();
						break;
					case MID:
					{
						menuOverlay.getButtonMenu().toggle();
						Intent mIntent = new Intent(getActivity(), SingleFragmentActivity.class);
						mIntent.putExtra("action", "monitor_record");
						startActivity(mIntent);
						break;
					}
					case RIGHT:
						menuOverlay.getButtonMenu().toggle();
					    break;
				}
			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Same cast as in the map fragment: valid only while attached and when the application object
	 * is an ApplicationController.
	 */
	public ApplicationController getContext(){
		 return(ApplicationController) getActivity().getApplicationContext();
	}

}
