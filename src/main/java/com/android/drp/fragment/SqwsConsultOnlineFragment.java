package com.android.drp.fragment;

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
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.android.drp.widget.RedPointView;
import com.android.drp.widget.expandablebuttonmenu.ExpandableMenuOverlay;
import com.android.drp.widget.pageview.CirclePageIndicator;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

@SuppressLint("NewApi")
public class SqwsConsultOnlineFragment extends Fragment implements OnTabActivityResultListener {

	private static int currentData=0;
	
	public static SqwsConsultOnlineFragment newInstance() {
		SqwsConsultOnlineFragment fragment = new SqwsConsultOnlineFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	public static SqwsConsultOnlineFragment newInstance(int i) {
		currentData = i;
		SqwsConsultOnlineFragment fragment = new SqwsConsultOnlineFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	private FragmentPagerAdapter mConsultAdapter;

	public ViewPager content_pager;

	private PagerSlidingTabStrip tabStrip;
	

	private ExpandableMenuOverlay menuOverlay;
	
	
	private TextView consultTV=null;
	private TextView signTV=null;
    private RedPointView signPoint=null;
    private RedPointView consultPoint=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.sqws_online_consult_fragment, null);
		
		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		final String tabs[] = new String[] { "咨询请求","签约请求"};

		tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
        
		
		
		consultTV = (TextView) view.findViewById(R.id.redpoint);
		signTV = (TextView) view.findViewById(R.id.signredpoint);
		consultPoint = new RedPointView(getActivity(), consultTV);
		consultPoint.setSizeContent(10);
		consultPoint.setColorContent(0xffffffff);
		consultPoint.setColorBg(0xffff0000);
		
		consultPoint.setPosition(5, 48);
		consultPoint.hide();
		
		
		signPoint = new RedPointView(getActivity(), signTV);
		signPoint.setSizeContent(10);
		signPoint.setColorContent(0xffffffff);
		signPoint.setColorBg(0xffff0000);
		
		signPoint.setPosition(5, 48);
		signPoint.hide();
		
		getConsultAndSignNum();
    
		
		
		tabStrip.selectedTab(0);
		tabStrip.scrollToChild(0, 0);
		
		
		
	
		content_pager = (ViewPager) view.findViewById(R.id.content_pager);
		final CirclePageIndicator mIndicator = (CirclePageIndicator)view.findViewById(R.id.indicator);
		mConsultAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

			@Override
			public Fragment getItem(int position) {
				Fragment fragment = null;
				switch (position) {
				case 0:
					fragment = SqwsConsultQuestFragment.newInstance();
					break;
				case 1:
					fragment = SqwsSignQuestFragment.newInstance();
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

		content_pager.setOffscreenPageLimit(tabs.length);
		content_pager.setAdapter(mConsultAdapter);
		content_pager.setCurrentItem(currentData);

	
		mIndicator.setViewPager(content_pager);
		
		tabStrip.setOnClickTabListener(new PagerSlidingTabStrip.OnClickTabListener() {

			@Override
			public void onClickTab(View tab, int index) {
				tabStrip.scrollToChild(index, 0);
				mIndicator.setCurrentItem(index);
				
				getConsultAndSignNum();
			}
		});
		tabStrip.setViewPager(content_pager);
		tabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				Log.e("TESTA", "tabStrip onPageSelected position = " + position);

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

	public ApplicationController getContext() {
		return ((ApplicationController) getActivity().getApplicationContext());
	}


	

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		List<Fragment> fragmentList = getChildFragmentManager().getFragments();

		for (Fragment f : fragmentList) {
			if (f instanceof OnTabActivityResultListener) {
				OnTabActivityResultListener subFragment = (OnTabActivityResultListener) f;
				subFragment.onTabActivityResult(requestCode, resultCode, data);
				
				getConsultAndSignNum();
			}
		}	
	}

	private void getConsultAndSignNum() {
		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();

		rp.put("faccount", getContext().getUserBean().getFACCOUNT());
		
		asyncHttpClient.post(getActivity(), "http://www.clinic-portal.example/drp/doctor/queryMessageNums", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {

				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String content = new String(responseBody);

				try {

					
					int intConsultNum = Integer.parseInt(JSONUtil.getString(content, "fconsultnum"));
					int intSignNum = Integer.parseInt(JSONUtil.getString(content, "fsignnum"));
					
					
					
					if(intConsultNum==0){
						consultPoint.hide();
					}else{
						consultPoint.setContent(intConsultNum);
						consultPoint.show();
					}
					
					if(intSignNum==0){
						signPoint.hide();
					}else{
						signPoint.setContent(intSignNum);
						signPoint.show();
					}
					

				} catch (Exception e) {
					e.printStackTrace();
					if (getActivity() == null) {
						return;
					}
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				}
				
			

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (getActivity() == null) {
					return;
				}

				if (error instanceof UnknownHostException)
					MsgTools.toast(getActivity(), getString(R.string.request_network_error), 3000);
				else if (error instanceof HttpResponseException)
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				else if (error instanceof SocketTimeoutException)
					MsgTools.toast(getActivity(), getString(R.string.request_timeout), 3000);
				else
					MsgTools.toast(getActivity(), getString(R.string.request_error), 3000);
				
			}
		});
		
	
	}

	
}
