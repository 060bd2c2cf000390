package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.drp.R;
import com.android.drp.adapter.ConsultHistoryAdapter;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.ui.ApplicationController;
import com.android.drp.widget.PinnedHeaderExpandableListView;

@SuppressLint("NewApi")
public class SqwsConsultHistoryFragment extends Fragment {

	public static SqwsConsultHistoryFragment newInstance() {
		SqwsConsultHistoryFragment fragment = new SqwsConsultHistoryFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}

	private PinnedHeaderExpandableListView CQListView ;

	private ConsultHistoryAdapter mAdapter;

	private AsyncHttpClient asyncHttpClient;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onCreate ");
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onCreateView ");
	    View view = inflater.inflate(R.layout.consult_history_view, container, false);
	    return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e("TESTA", "SqwsOnlineDoctorFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public ApplicationController getContext() {
		return ((ApplicationController) getActivity().getApplicationContext());
	}



}
