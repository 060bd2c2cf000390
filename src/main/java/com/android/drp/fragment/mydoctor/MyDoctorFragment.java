/*
 * Lists the user's doctors. A non-selectable header row shows a count and a segmented radio group.
 * MyDoctorAdapter is wrapped in a swing-in animation adapter. Tapping a row opens
 * SingleFragmentActivity with that row's MyDoctorBean and the action "doctor_info". A floating
 * action menu bound to the list's scrolling is built hidden, then shown or hidden as the fragment
 * becomes visible to the user. postLoad posts to the patient service and reports a "0" reply or a
 * transport failure with a toast.
 */
package com.android.drp.fragment.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.adapter.MyDoctorAdapter;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.MsgTools;
import com.android.drp.widget.floatingmenu.FloatingActionItem;
import com.android.drp.widget.floatingmenu.FloatingActionMenu;
import com.android.drp.widget.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.android.drp.widget.radiogroup.SegmentedRadioGroup;
import com.google.gson.Gson;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;

public class MyDoctorFragment extends Fragment {
	private String TAG = "MyDoctorFragment";
	private ListView listView;
	private SegmentedRadioGroup radioGroup;
	private View headerView;
	private TextView amountTv;
	private FloatingActionMenu mFloatingMenu;
	private MyDoctorAdapter myDoctorAdapter;
	private AsyncHttpClient asyncHttpClient;
	
	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them;
	 * newInstance builds on it.
	 */
	public MyDoctorFragment(){
	}

	public static MyDoctorFragment newInstance() {
		MyDoctorFragment fragment = new MyDoctorFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The header is inflated with no parent because addHeaderView attaches it later; layout
		// params on the XML root are therefore not applied.
		headerView = inflater.inflate(R.layout.my_doctor_header_row, null);
		View view = inflater.inflate(R.layout.function_frame, container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The count and the radio group are looked up in the header, not in the fragment's own
		// view.
		amountTv = (TextView)headerView.findViewById(R.id.amountTv);
		radioGroup = (SegmentedRadioGroup)headerView.findViewById(R.id.my_doctor_radio_group);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
			}
		});

		listView = (ListView) view.findViewById(R.id.listView);
		// Passing false makes the header non-selectable, so header taps do not reach
		// onItemClickListener; it is added before setAdapter, which older platform versions
		// require.
		listView.addHeaderView(headerView, null, false);
		myDoctorAdapter = new MyDoctorAdapter(getActivity());
		// The animation wrapper needs setAbsListView to know which list it animates; rows then
		// swing in from the bottom, the first one after a 500 ms delay.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(myDoctorAdapter);
		swingBottomInAnimationAdapter.setInitialDelayMillis(500);
		swingBottomInAnimationAdapter.setAbsListView(listView);
		listView.setAdapter(swingBottomInAnimationAdapter);
		listView.setOnItemClickListener(onItemClickListener );
		
		// The count is read once, while the view is built, from the adapter as constructed.
		amountTv.setText("共" + myDoctorAdapter.getCount()  + "位");
		
		// The item padding is converted from a dimension resource to pixels before the item is
		// built.
		int action_item_padding = getResources().getDimensionPixelSize(R.dimen.float_action_item_padding);

		FloatingActionItem item = new FloatingActionItem.Builder(0)
				.withResId(R.drawable.ic_tab_search_selected).withDelay(0)
				.withPadding(action_item_padding).build();

		// The menu is built hidden; the scroll delegate lets it react to scrolling of listView,
		// and it only appears through setUserVisibleHint below.
		mFloatingMenu = new FloatingActionMenu.Builder(getActivity())
				.addItem(item)
				.withScrollDelegate(
						new FloatingActionMenu.AbsListViewScrollDelegate(
								listView))
				.withThreshold(R.dimen.float_action_threshold)
				.withGap(R.dimen.float_action_item_gap)
				.withVerticalPadding(R.dimen.float_action_v_padding)
				.withGravity(10)
				.withDirection(FloatingActionMenu.Direction.Vertical)
				.animationDuration(300)
				.animationInterpolator(new OvershootInterpolator())
				.visible(false).build();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// The menu's visibility is stored under "floating-menu-visible" so it outlives recreation
		// of the fragment.
		outState.putBoolean("floating-menu-visible",
				mFloatingMenu.getVisible());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint can run before onViewCreated builds the menu, for example when a
		// ViewPager sets it up, so the null check skips that early call.
		if (mFloatingMenu != null) {

			if (isVisibleToUser) {
				mFloatingMenu.show(true, true);
			} else {
				mFloatingMenu.hide(true, true);
			}
		}
	}
	
	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// position counts the header, but getItemAtPosition goes through the list's
			// header-wrapping adapter, so it still returns the bean of the tapped row.
			MyDoctorBean myDoctorBean = (MyDoctorBean) parent.getItemAtPosition(position);
			Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
			// The bean travels as a Serializable extra; DoctorInfoFragment later receives a bean
			// under the same "myDoctorBean" key through its arguments.
			intent.putExtra("myDoctorBean", myDoctorBean);
			intent.putExtra("action", "doctor_info");
			startActivity(intent);
		}
	};
	
	private void postLoad(final boolean isFirstLoad) {
		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		// A new client is created for each call, and the request carries an empty parameter set.
		asyncHttpClient.post(getActivity(), "http://drp-service.example/drp/patient/queryDataGluList", rp, new AsyncHttpResponseHandler() {
			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFinish() {
				super.onFinish();
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					byte[] responseBody) {
				String content = new String(responseBody);
				try {
					// A body of exactly "0" is the server's error reply; any other body takes the
					// first branch.
					if (!"0".equals(content)) {
						new Gson();
					} else {
						MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_error), 3000);
					}
				} catch (Exception e) {
					e.printStackTrace();
					MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_error), 3000);
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					byte[] responseBody, Throwable error) {
				// Failures map to toasts the same way as in DoctorIntroductionFragment: unknown
				// host to a network error, a timeout to a timeout message, everything else to a
				// request error.
				if (error instanceof UnknownHostException) {
					MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_network_error), 3000);
				} else if (error instanceof HttpResponseException) {
					MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_error), 3000);
				} else if (error instanceof SocketTimeoutException) {
					MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_timeout), 3000);
				} else {
					MsgTools.toast(MyDoctorFragment.this.getActivity(), getString(R.string.request_error), 3000);
				}
			}
		});
	}
}
