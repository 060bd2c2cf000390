/*
 * Shows a list of doctors in a ListView backed by a ConsultQuestAdapter and opens a detail screen
 * for the doctor tapped. onCreateView only inflates the layout; onViewCreated then finds the
 * views, builds the adapter and attaches the click listener. The adapter receives the count
 * TextView as well as the activity, so it can change the header text. A tap passes that row's
 * MyDoctorBean and the "doctor_info" action to SingleFragmentActivity.
 */
package com.android.drp.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.adapter.ConsultQuestAdapter;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.ui.ApplicationController;
import com.android.drp.ui.SingleFragmentActivity;

@SuppressLint("NewApi")
public class SqwsOnlineDoctorFragment extends Fragment {
	
	private ConsultQuestAdapter mAdapter;
	
	private ListView docListView;
	
	private AsyncHttpClient asyncHttpClient;
	
	private TextView docNumTextView;
	
	public static SqwsOnlineDoctorFragment newInstance()
	{
		SqwsOnlineDoctorFragment myFragment=new SqwsOnlineDoctorFragment();
		Bundle bundle=new Bundle();
		myFragment.setArguments(bundle);
		return myFragment;
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.e("TESTA","SqwsOnlineDoctorFragment onCreate ");
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		Log.e("TESTA","SqwsOnlineDoctorFragment onCreateView ");
		View view=inflater.inflate(R.layout.consult_doctor_online_view,container,false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState) {
		Log.e("TESTA","SqwsOnlineDoctorFragment onViewCreated ");
		super.onViewCreated(view, savedInstanceState);
		
		docListView = (ListView) view.findViewById(R.id.online_doctor_listview);
		
		docNumTextView = (TextView) view.findViewById(R.id.online_doctor_number_textview);
		// Placeholder text meaning "waiting for data"; the fragment never sets this view's text
		// again.
		docNumTextView.setText("等待数据");
		
		// Handing the header view to the adapter lets it update the count text.
		mAdapter = new ConsultQuestAdapter(getActivity(), docNumTextView);
		
		docListView.setAdapter(mAdapter);
		
		docListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The cast requires every item the adapter returns to be a MyDoctorBean.
				MyDoctorBean model = (MyDoctorBean) mAdapter.getItem(position);
				Intent intent = new Intent(getActivity(),
						SingleFragmentActivity.class);
				// The extra keys "myDoctorBean" and "action" must match the keys the receiving
				// activity reads.
				intent.putExtra("myDoctorBean", model);
				intent.putExtra("action", "doctor_info");
				startActivity(intent);
			}
			
		});
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
	
	/**
	 * getActivity() is null once the fragment is detached, so this may only be called while it is
	 * attached.
	 */
	public ApplicationController getContext(){
		return (ApplicationController)getActivity().getApplicationContext();
	}
}
