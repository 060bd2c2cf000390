/*
 * Shows two child pages in a ViewPager under a sliding tab strip and a circle indicator, and keeps
 * all three in step. onCreateView only inflates the layout. onViewCreated then finds the widgets,
 * builds an adapter over the child fragment manager and attaches it to the pager. It also wires
 * tab clicks and page changes so the strip and the indicator both move to the chosen position.
 */
package com.android.drp;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.expandablebuttonmenu.ExpandableMenuOverlay;
import com.android.drp.widget.pageview.CirclePageIndicator;

@SuppressLint("NewApi")
public class SqwsDietFragment extends Fragment {

	/**
	 * Page the pager opens on; nothing here changes it, so the first tab shows after creation.
	 */
	private int currentData = 0;
	public ViewPager content_pager;
	private FragmentPagerAdapter mConsultAdapter;
	private PagerSlidingTabStrip tabStrip;
	
	private ExpandableMenuOverlay menuOverlay;

	public static SqwsDietFragment newInstance() {
		SqwsDietFragment f = new SqwsDietFragment();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.sqws_diet_fragment, null);
		return contentView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// This array drives both the page count and the tab labels, so a new page needs a title
		// here and a matching case in getItem.
		final String[] tabs = new String[]{"每日一荐", "食疗药膳"};
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.diet_tabs);
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);
		content_pager = (ViewPager) view.findViewById(R.id.diet_content_pager);
		final CirclePageIndicator mIndicator = (CirclePageIndicator) view.findViewById(R.id.diet_indicator);
		
		// Uses the child fragment manager because the pages are fragments nested inside this
		// fragment.
		mConsultAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return SqwsDietAdviceFragment.newInstance(); 
				case 1:
					return SqwsDietDrugFragment.newInstance();
				default:
					return null;
				}
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE marks every page as stale on notifyDataSetChanged, so the pager
				// rebuilds pages instead of reusing existing ones.
				return POSITION_NONE;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return tabs[position];
			}

			@Override
			public void destroyItem(View container, int position, Object object) {
				super.destroyItem(container, position, object);
			}
		};
		// A limit equal to the page count means both pages are created up front and kept alive
		// while the user swipes between them.
		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);
		content_pager.setCurrentItem(currentData);
		mIndicator.setViewPager(content_pager);
		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			
			@Override
			public void onClickTab(View view, int postion) {
				// A tapped tab scrolls the strip to that tab and moves the indicator to the same
				// position.
				tabStrip.scrollToChild(postion, 0);
				mIndicator.setCurrentItem(postion);
			}
		});
		tabStrip.setViewPager(content_pager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.e("TESTA", "tabStrip onPageSelected position = "+position);
				// A page change from swiping keeps the strip and the indicator on the same
				// position as the pager.
				tabStrip.scrollToChild(position, 0);
				mIndicator.setCurrentItem(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Casts the application context to ApplicationController; the fragment must be attached, since
	 * getActivity returns null otherwise.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
