/*
 * Shows five tappable rows and, on a tap, opens SingleFragmentActivity with an "action" extra that
 * names the chosen column. onCreateView inflates the layout, finds each row and registers the
 * fragment itself as the click listener for all of them. onClick then maps the tapped view's id to
 * the extra.
 */
package com.android.drp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.drp.R;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;

public class SqwsMonitorPersonalColumnFragment extends Fragment implements View.OnClickListener {
	
	public static SqwsMonitorPersonalColumnFragment newInstance () {
		SqwsMonitorPersonalColumnFragment fragment = new SqwsMonitorPersonalColumnFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.sqws_personal_info_column, container, false);
		
		// The rows are looked up and wired here, before the view is returned, so all five must
		// exist in the layout or the next calls throw.
		tv_personal_column1 = (LinearLayout) mView.findViewById(R.id.tv_personal_column1);
		tv_personal_column2 = (LinearLayout) mView.findViewById(R.id.tv_personal_column2);
		tv_personal_column3 = (LinearLayout) mView.findViewById(R.id.tv_personal_column3);
		tv_personal_column4 = (LinearLayout) mView.findViewById(R.id.tv_personal_column4);
		tv_personal_column5 = (LinearLayout) mView.findViewById(R.id.tv_personal_column5);
		
		tv_personal_column1.setOnClickListener(this);
		tv_personal_column2.setOnClickListener(this);
		tv_personal_column3.setOnClickListener(this);
		tv_personal_column4.setOnClickListener(this);
		tv_personal_column5.setOnClickListener(this);

		return mView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * The cast only succeeds when the application object is an ApplicationController.
	 */
	public ApplicationController getContext() {
		return (ApplicationController) getActivity().getApplicationContext();
	}
	/**
	 * Row layouts found in onCreateView; the id of each one chooses the action string in onClick.
	 */
	private LinearLayout tv_personal_column1;
	private LinearLayout tv_personal_column2;
	private LinearLayout tv_personal_column3;
	private LinearLayout tv_personal_column4;
	private LinearLayout tv_personal_column5;
	
	@Override
	public void onClick(View v) {
		Intent columnIntent = new Intent(getActivity(), SingleFragmentActivity.class);
		// Each row id maps to one of personal_column1 to personal_column5. Any other view falls
		// back to personal_column1, so the started activity always receives an action.
		switch (v.getId()) {
			case R.id.tv_personal_column1:
				columnIntent.putExtra("action", "personal_column1");
				break;
			case R.id.tv_personal_column2:
				columnIntent.putExtra("action", "personal_column2");
				break;
			case R.id.tv_personal_column3:
				columnIntent.putExtra("action", "personal_column3");
				break;
			case R.id.tv_personal_column4:
				columnIntent.putExtra("action", "personal_column4");
				break;
			case R.id.tv_personal_column5:
				columnIntent.putExtra("action", "personal_column5");
				break;
			default:
				columnIntent.putExtra("action", "personal_column1");
				break;
		}
		// Started through the host activity, so a tap only works while the fragment is attached.
		getActivity().startActivity(columnIntent);
	}
}
