/*
 * Shows the user's friends in a list with an animated entry effect, a header counting them and a
 * floating action button. onCreateView inflates both the page and the header, and onViewCreated
 * joins them. The header goes onto the list, MyFriendAdapter is wrapped in a swing-in animation
 * adapter, and a data observer keeps the count current. The floating menu follows list scrolling
 * and is shown or hidden as the page's visibility hint changes. Tapping a friend opens
 * SingleFragmentActivity with the friend bean and the action "friend_info".
 */
package com.android.drp.fragment;

import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.adapter.MyFriendAdapter;
import com.android.drp.bean.MyFriendBean;
import com.android.drp.ui.SingleFragmentActivity;
import com.android.drp.widget.floatingmenu.FloatingActionItem;
import com.android.drp.widget.floatingmenu.FloatingActionMenu;
import com.android.drp.widget.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;

public class MyFriendFragment extends Fragment {

	private String TAG = "MyDoctorFragment";

	private TextView amountTv;
	private ListView listView;
	private MyFriendAdapter myFriendAdapter;
	private FloatingActionMenu mFloatingMenu;
	private View headerView;


	public static MyFriendFragment newInstance() {
		MyFriendFragment fragment = new MyFriendFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with no parent so it stays detached and can be added to the list as a header in
		// onViewCreated.
		headerView = inflater.inflate(R.layout.my_doctor_header_row, null);
		return inflater.inflate(R.layout.function_frame, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		amountTv = (TextView) headerView.findViewById(R.id.amountTv);
		listView = (ListView) view.findViewById(R.id.listView);
		// Added before setAdapter, which older platform versions require; passing false makes the
		// header unselectable, so taps on it never reach the item listener.
		listView.addHeaderView(headerView, null, false);

		myFriendAdapter = new MyFriendAdapter(getActivity());
		// The list sees the wrapping adapter, while the count and the observer below use
		// myFriendAdapter directly, so getCount excludes the header.
		SwingBottomInAnimationAdapter swingBottomInAnimationAdapter = new SwingBottomInAnimationAdapter(myFriendAdapter);
		swingBottomInAnimationAdapter.setInitialDelayMillis(500);
		swingBottomInAnimationAdapter.setAbsListView(listView);
		listView.setAdapter(swingBottomInAnimationAdapter);
		listView.setOnItemClickListener(onItemClickListener);
		// The friend list arrives later, so the count is written again whenever the adapter changes.
		amountTv.setText("共" + myFriendAdapter.getCount() + "位");
		// Each data change rewrites the label; for example, five friends give 共5位.
		myFriendAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				amountTv.setText("共" + myFriendAdapter.getCount() + "位");
			}
		});

		// Create the main item
		int action_item_padding = getResources().getDimensionPixelSize(R.dimen.float_action_item_padding);
		FloatingActionItem item = new FloatingActionItem.Builder(0)
				.withResId(R.drawable.ic_tab_search_selected)
				.withDelay(0)
				.withPadding(action_item_padding)
				.build();

		// Built matching the current visibility hint; setUserVisibleHint shows or hides it as
		// the page gains or loses visibility.
		mFloatingMenu = new FloatingActionMenu.Builder(getActivity())
				.addItem(item)
				.withScrollDelegate(new FloatingActionMenu.AbsListViewScrollDelegate(listView))
				.withThreshold(R.dimen.float_action_threshold)
				.withGap(R.dimen.float_action_item_gap)
				.withVerticalPadding(R.dimen.float_action_v_padding)
				.withGravity(10)
				.withDirection(FloatingActionMenu.Direction.Vertical)
				.animationDuration(300)
				.animationInterpolator(new OvershootInterpolator())
				.visible(getUserVisibleHint())
				.build();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.i(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		outState.putBoolean("floating-menu-visible", mFloatingMenu.getVisible());
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The pager may call this before onViewCreated has built the menu. The null check skips
		// that case, and the builder's visible(getUserVisibleHint()) applies the hint once the
		// menu is built.
		if(mFloatingMenu != null) {
			if (isVisibleToUser) {
				mFloatingMenu.show(true, true);
			} else {
				mFloatingMenu.hide(true, true);
			}
		}
	}

	AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// getItemAtPosition goes through the list's header-aware adapter, so position 1 is the
			// first friend and no manual offset is needed.
			MyFriendBean myFriendBean = (MyFriendBean) adapterView.getItemAtPosition(position);

			Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
			intent.putExtra("myFriendBean", myFriendBean);
			intent.putExtra("action", "friend_info");
			startActivity(intent);
		}
	};
}
