/*
 * Hosts two competition pages in a ViewPager under a sliding tab strip whose titles come from the
 * tabs array. The adapter creates each page's fragment by position. The strip is bound to the
 * pager after the adapter is set, and both tab clicks and page changes call scrollToChild with the
 * new index.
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
import com.android.drp.fragment.competition.SqwsDabiaoCompetitionFragment;
import com.android.drp.fragment.competition.SqwsYundongCompetitionFragment;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;

@SuppressWarnings("deprecation")
public class SqwsHealthyCompetitionFragment extends Fragment {
	private ViewPager content_pager;
	private PagerSlidingTabStrip tabStrip;
	private FragmentPagerAdapter mConsultAdapter;

	/**
	 * This is the page selected when the view is built; nothing in the class changes it from 0.
	 */
	private int currentData = 0;

	public static SqwsHealthyCompetitionFragment newInstance() {
		SqwsHealthyCompetitionFragment fragment = new SqwsHealthyCompetitionFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The array length sets the page count and the offscreen limit, and its entries are the
		// page titles. A new tab therefore needs both a title here and a case in getItem.
		final String[] tabs = { "达标竞赛", "运动竞赛" };

		// tabs
		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);

		content_pager = (ViewPager) view.findViewById(R.id.content_pager);
		mConsultAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				// Only positions 0 and 1 have cases. Any other position would return null, but
				// getCount keeps it from being reached.
				switch (position) {
				case 0:
					fragment = SqwsDabiaoCompetitionFragment.newInstance();
					break;
				case 1:
					fragment = SqwsYundongCompetitionFragment.newInstance();
					break;
				default:
					break;
				}
				return fragment;
			}

			@Override
			public int getCount() {
				return tabs.length;
			}

			@Override
			public int getItemPosition(Object object) {
				// Returning POSITION_NONE makes the pager rebuild its pages on every
				// notifyDataSetChanged instead of keeping the existing fragments.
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
		// A limit equal to the tab count keeps both pages alive, so switching tabs does not
		// recreate them.
		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);
		content_pager.setCurrentItem(currentData);

		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {
			@Override
			public void onClickTab(View tab, int index) {
				tabStrip.scrollToChild(index, 0);
			}
		});

		tabStrip.setViewPager(content_pager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int index) {

				tabStrip.scrollToChild(index, 0);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = (View) inflater.inflate(R.layout.sqws_competition,
				container, false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
}
