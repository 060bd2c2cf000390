/*
 * Shows a menu of eight device-setting entries and opens each one in a SingleFragmentActivity.
 * onCreateView inflates the layout, looks up the eight TextViews and registers this fragment as
 * the click listener on each of them. onClick then maps the clicked view's id to a fixed "action"
 * string extra and starts the activity with it. The started intents differ only in that string.
 */
package com.android.drp.fragment.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.ui.SingleFragmentActivity;

/**
 * Implementing View.OnClickListener lets one onClick method serve all eight entries, distinguished
 * by view id.
 */
public class SqwsDeviceSettingFragment extends Fragment implements
		View.OnClickListener{
	/**
	 * Set in onCreateView and used only there to attach the listener; the TextViews act as
	 * buttons.
	 */
	private TextView btnSettingClock,btnSettingSport,btnSettingContinue,btnSettingSleep,btnSettingSit;
	private TextView btnSettingSteps,btnSettingRank,btnSettingUpdate;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sqws_device_setting, container, false);
		
		btnSettingClock=(TextView) view.findViewById(R.id.btnSettingClock);
		btnSettingSport=(TextView) view.findViewById(R.id.btnSettingSport);
		btnSettingContinue=(TextView) view.findViewById(R.id.btnSettingContinue);
		btnSettingSleep=(TextView) view.findViewById(R.id.btnSettingSleep);
		btnSettingSit=(TextView) view.findViewById(R.id.btnSettingSit);
		btnSettingSteps=(TextView) view.findViewById(R.id.btnSettingSteps);
		btnSettingRank=(TextView) view.findViewById(R.id.btnSettingRank);
		btnSettingUpdate=(TextView) view.findViewById(R.id.btnSettingUpdate);
		
		// Every entry must be registered here or its tap never reaches onClick.
		btnSettingClock.setOnClickListener(this);
		btnSettingSport.setOnClickListener(this);
		btnSettingContinue.setOnClickListener(this);
		btnSettingSleep.setOnClickListener(this);
		btnSettingSit.setOnClickListener(this);
		btnSettingSteps.setOnClickListener(this);
		btnSettingRank.setOnClickListener(this);
		btnSettingUpdate.setOnClickListener(this);
		return view;
	}
	/**
	 * Attaches an empty Bundle, so getArguments() returns a non-null bundle even though nothing is
	 * read from it.
	 */
	public static SqwsDeviceSettingFragment newInstance(){
		SqwsDeviceSettingFragment fragment = new SqwsDeviceSettingFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		Intent intent;
		// A view id not among the eight cases matches no branch and the click does nothing.
		switch (id) {
		case R.id.btnSettingClock:
			// getActivity() returns null once the fragment is detached, so this relies on clicks
			// arriving only while it is attached.
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_clock");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingSport:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_sport");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingContinue:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_continue");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingSleep:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_sleep");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingSit:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_sit");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingSteps:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_steps");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingRank:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_rank");
			getActivity().startActivity(intent);
			break;
			
		case R.id.btnSettingUpdate:
			intent=new Intent(getActivity(),SingleFragmentActivity.class);
			intent.putExtra("action", "device_setting_update");
			getActivity().startActivity(intent);
			break;
		}
	}
}
