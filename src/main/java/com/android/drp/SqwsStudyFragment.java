/*
 * Shows two child pages in a ViewPager with a sliding tab strip and a circle indicator kept in
 * step, and also acts as a click listener that opens SingleFragmentActivity. onCreateView only
 * inflates the layout. onViewCreated wires the widgets to the pager and builds the adapter over
 * the child fragment manager. It also registers listeners so a tab click or a page change moves
 * the strip and the indicator to the same position.
 */
package com.android.drp;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.expandablebuttonmenu.ExpandableMenuOverlay;
import com.android.drp.widget.pageview.CirclePageIndicator;

@SuppressLint("NewApi")
public class SqwsStudyFragment extends Fragment implements View.OnClickListener {

	/**
	 * Index of the page shown first; it stays 0 here, so the first tab opens after creation.
	 */
	private int currentData = 0;
	public ViewPager content_pager;
	private FragmentPagerAdapter mConsultAdapter;
	private PagerSlidingTabStrip tabStrip;
	
	private ExpandableMenuOverlay menuOverlay;

	public static SqwsStudyFragment newInstance() {
		SqwsStudyFragment f = new SqwsStudyFragment();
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
		View contentView = inflater.inflate(R.layout.sdy_fragment, null);
		return contentView;

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Page count and tab labels both come from this array, so adding a page means adding a
		// title here and a case in getItem.
		final String[] tabs = new String[]{"在线会议室", "医学资讯"};
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.diet_tabs);
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);
		content_pager = (ViewPager) view.findViewById(R.id.diet_content_pager);
		final CirclePageIndicator mIndicator = (CirclePageIndicator) view.findViewById(R.id.diet_indicator);
		
		// The child fragment manager owns the pages because they are fragments nested inside this
		// one.
		mConsultAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				switch (position) {
				case 0:
					return SDYConferenceOnlineFragment.newInstance(); 
				case 1:
					return SDYMedicalAdvisoryFragment.newInstance();
				default:
					// Positions past the two known pages get no fragment.
					return null;
				}
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public int getItemPosition(Object object) {
				// Returning POSITION_NONE makes the pager treat every page as changed on
				// notifyDataSetChanged and recreate it.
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
		// With the limit set to the page count, both pages are built at once and not destroyed
		// while swiping.
		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);
		content_pager.setCurrentItem(currentData);
		mIndicator.setViewPager(content_pager);
		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			
			@Override
			public void onClickTab(View view, int postion) {
				// A tab tap scrolls the strip to that tab and moves the indicator along with it.
				tabStrip.scrollToChild(postion, 0);
				mIndicator.setCurrentItem(postion);
			}
		});
		tabStrip.setViewPager(content_pager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.e("TESTA", "tabStrip onPageSelected position = "+position);
				// Swiping to a page moves the strip and the indicator to the same position as the
				// pager.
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
	 * Returns the application context cast to ApplicationController; it needs the fragment to be
	 * attached, because getActivity is null otherwise.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}

	@Override
	public void onClick(View view) {
		// Opens SingleFragmentActivity and passes the string diet_search under the key action.
		Intent cIntent = new Intent(getActivity(), SingleFragmentActivity.class);
		cIntent.putExtra("action", "diet_search");
		startActivity(cIntent);
		
	}
}
