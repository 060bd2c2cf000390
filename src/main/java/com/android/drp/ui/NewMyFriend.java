package com.android.drp.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.android.drp.R;
import com.android.drp.fragment.SqwsBenchResultBatchMyFriendFragment;

/**
 * 我的好友会话列表主页
 */
public class NewMyFriend extends FragmentActivity {
	
	private FragmentManager mFragmentManager = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sqws_myfriend_frame);
		addFragmentContent(SqwsBenchResultBatchMyFriendFragment.newInstance(), "index");
	}

	@Override  
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	
	private void addFragmentContent(Fragment fragment, String tag) {
		
		if (null == mFragmentManager) {
			mFragmentManager = getSupportFragmentManager();
		}
		
		if (null == mFragmentManager.findFragmentByTag(tag)) {
			
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			
			//根据不同的Fragment来确定是否使用动画效果
			if(!"index".equals(tag)){
				fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_bottom, R.anim.anim_slide_out_bottom, R.anim.anim_slide_in_bottom_linear, R.anim.anim_slide_out_bottom);
			}
			
			fragmentTransaction.add(R.id.container, fragment, tag);
			fragmentTransaction.commit();
			
		}
	}
	
	private void removeFragment(){
		
		if (null == mFragmentManager) {
			mFragmentManager = getSupportFragmentManager();
		}
		
		mFragmentManager.popBackStack();
	}
}
