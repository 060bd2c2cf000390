package com.android.drp.ui;

import com.android.drp.app.AppManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.fragment.mypatient.DoctorMainPageOfMyPatientFragment;
import com.yuntongxun.ecdemo.common.base.OverflowAdapter;
import com.yuntongxun.ecdemo.common.base.OverflowHelper;

import java.util.List;

public class NewMyPatient extends FragmentActivity {
	
	private TextView titleTv;
	
	private ImageView moreBtn;
	
	private OverflowHelper mOverflowHelper;
	
	private FragmentManager mFragmentManager;
	
	private OverflowAdapter.OverflowItem[] mItems = new OverflowAdapter.OverflowItem[1];
	
	private DoctorMainPageOfMyPatientFragment doctorMainPageOfMyPatientFragment;

	public DoctorMainPageOfMyPatientFragment getDoctorMainPageOfMyPatientFragment() {
		return doctorMainPageOfMyPatientFragment;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP 
				&& mOverflowHelper != null && mOverflowHelper.isOverflowShowing()) {
			mOverflowHelper.dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_patient_content_frame);
		AppManager.getAppManager().addActivity(this);
		mOverflowHelper = new OverflowHelper(this);
		titleTv = (TextView) findViewById(R.id.btn_middle);
		titleTv.setText("我的患者");
		moreBtn = (ImageView) findViewById(R.id.btn_plus);
		moreBtn.setVisibility(View.GONE);
		moreBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(DoctorMainPageOfMyPatientFragment.currentData == 2){
					mItems[0] = new OverflowAdapter.OverflowItem("新增患者");
					controlPlusSubMenu();
				}
				
			}
		});
		addFragmentContent(DoctorMainPageOfMyPatientFragment.newInstance(moreBtn));
	}
	
	private final AdapterView.OnItemClickListener mOverflowItemCliclListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			controlPlusSubMenu();
			if(position == 0){
				Intent cIntent = new Intent(NewMyPatient.this, SingleFragmentActivity.class);
				cIntent.putExtra("action", "add_new_patient");
				startActivity(cIntent);
			}

		}
	};
	private void controlPlusSubMenu() {
		if(mOverflowHelper == null) {
			return;
		}
		if(mOverflowHelper.isOverflowShowing()) {
			mOverflowHelper.dismiss();
		}else {
			mOverflowHelper.setOverflowItems(mItems);
			mOverflowHelper.setOnOverflowItemClickListener(mOverflowItemCliclListener);
			mOverflowHelper.showAsDropDown(findViewById(R.id.btn_plus));
		}
	}
	
	private void addFragmentContent(Fragment fragment) {
		
		if (null == mFragmentManager) {
			mFragmentManager = getSupportFragmentManager();
		}
		
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			
			fragmentTransaction.replace(R.id.container, fragment);
			if (mFragmentManager.findFragmentById(R.id.container) != null) {
				fragmentTransaction.addToBackStack(null);
			}
			fragmentTransaction.commit();
			
	}
	
	private void removeFragment() {
		
		if (null == mFragmentManager) {
			mFragmentManager = getSupportFragmentManager();
		}
		
		mFragmentManager.popBackStack();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(mFragmentManager != null ) {  
			// 宿主直接调用本方法，需手动通知其中的Fragment
			List<Fragment> list = mFragmentManager.getFragments();
			for (Fragment f : list) {
				if (f instanceof DoctorMainPageOfMyPatientFragment) {
					f.onResume();
				}
			}
		}
	}
	
	public void initView() {
		
		List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
		for (Fragment f : fragmentList) {
			if (f instanceof DoctorMainPageOfMyPatientFragment) {
				DoctorMainPageOfMyPatientFragment myPatientFragment = (DoctorMainPageOfMyPatientFragment) f;
				doctorMainPageOfMyPatientFragment = myPatientFragment;
				doctorMainPageOfMyPatientFragment.showRedPoint();
			}
		}
	}
	
	
}
