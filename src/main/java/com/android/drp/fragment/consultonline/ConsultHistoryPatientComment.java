/*
 * Lists three fixed patient comment strings through an ArrayAdapter. newInstance gives an empty
 * bundle, onCreateView inflates consult_patient_comment, and onViewCreated refills the list and
 * binds it to comment_listview.
 */
package com.android.drp.fragment.consultonline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.drp.R;
import com.android.drp.ui.ApplicationController;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ConsultHistoryPatientComment extends Fragment {
	ListView mListView;
	/**
	 * Lives as long as the fragment instance, which can be longer than its view, so it is cleared
	 * before each refill.
	 */
	private List<String> data = new ArrayList<String>();
	public static ConsultHistoryPatientComment newInstance() {
		ConsultHistoryPatientComment fragment = new ConsultHistoryPatientComment();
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
		View view = inflater.inflate(R.layout.consult_patient_comment,
				container, false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e("TESTA", "DoctorIntroductionFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);
		// Clearing keeps the list at exactly three rows when the view is created again on the same
		// instance.
		data.clear();
		data.add("患者很配合治疗");
		data.add("患者很积极配合治疗");
		data.add("患者很喜欢问问题");
		mListView = (ListView) view.findViewById(R.id.comment_listview);
		// comment_listview_item must be a plain TextView layout, since this ArrayAdapter
		// constructor sets each string as that view's text.
		mListView.setAdapter(new ArrayAdapter(getActivity(),
				R.layout.comment_listview_item, data));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Works only while attached to an activity, and only if the application object is an
	 * ApplicationController.
	 */
	public ApplicationController getContext() {
		return ((ApplicationController) getActivity()
				.getApplicationContext());
	}

}
