/*
 * Shows a fixed, built-in chat history as a list, with each message held as a map whose "time" and
 * "info" values fill the two text views of a row. The data flows in one pass: newInstance makes
 * the fragment with an empty argument bundle, onCreateView inflates the layout, and onViewCreated
 * rebuilds the message list and binds it through a SimpleAdapter.
 */
package com.android.drp.fragment.consultonline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.android.drp.R;
import com.android.drp.ui.ApplicationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class ConsultHistoryChatRecord extends Fragment {
	ListView mListView;
	/**
	 * Belongs to the fragment instance, not to the view, so it outlives a view that is destroyed
	 * and rebuilt while the fragment is kept.
	 */
	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	public static ConsultHistoryChatRecord newInstance() {
		ConsultHistoryChatRecord fragment = new ConsultHistoryChatRecord();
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
		View view = inflater.inflate(R.layout.consult_chat_record, container,
				false);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Log.e("TESTA", "DoctorIntroductionFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);
		// Emptying first means a second onViewCreated on the same instance still shows five rows
		// rather than ten.
		data.clear();
		// Rows are added newest first, so the list reads top to bottom from 7:35 down to 7:10; the
		// "time" value carries both the sender label and the clock time.
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("time", "我 7:35");
		map1.put("info", "已经到家了");
		data.add(map1);
		Map<String, Object> map2 = new HashMap<String, Object>();
		map2.put("time", "刘患者 7:30");
		map2.put("info", "你到家了吗？");
		data.add(map2);
		Map<String, Object> map3 = new HashMap<String, Object>();
		map3.put("time", "我 7:28");
		map3.put("info", "是的哦。");
		data.add(map3);
		Map<String, Object> map4 = new HashMap<String, Object>();
		map4.put("time", "刘患者 7:26");
		map4.put("info", "你自己回家做饭？");
		data.add(map4);
		Map<String, Object> map5 = new HashMap<String, Object>();
		map5.put("time", "我 7:10");
		map5.put("info", "准备回家了");
		data.add(map5);

		mListView = (ListView) view.findViewById(R.id.comment_listview);
		// The key and id arrays pair by index, so "time" goes to text1 and "info" goes to text2 in
		// each chat_record_listview_item row.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.chat_record_listview_item,
				new String[] { "time", "info" }, new int[] { R.id.text1,
						R.id.text2 });
		mListView.setAdapter(adapter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Only valid while attached, because getActivity is needed, and the cast requires the
	 * application object to be an ApplicationController.
	 */
	public ApplicationController getContext() {
		return ((ApplicationController) getActivity()
				.getApplicationContext());
	}

}
