package com.android.drp.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;

import com.android.drp.R;
import com.android.drp.fragment.mypatient.DoctorMainPageOfMyPatientFragment;
import com.android.drp.sdk.BadgeView;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.sdk.StringUtils;
import com.android.drp.widget.MsgTools;
import com.igexin.sdk.PushManager;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.android.drp.util.DoubleClickExitHelper;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.storage.IMessageSqlManager;
import com.yuntongxun.ecdemo.ui.LauncherActivity;
import com.android.drp.im.ui.SDKCoreHelper;
import com.yuntongxun.ecsdk.ECInitParams;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi") 
public class NewMainTabHost extends Activity {

	public static final String APPKEY = "YOUR_APP_KEY";
	
	public static final String APPTOKEN = "YOUR_APP_TOKEN";
	
	Context context = null;
	
	LocalActivityManager manager = null;
	
	TabHost tabHost = null;
	
	private ViewPager pager = null;
	
    private Button btn_nth_myhome;
    
    private Button btn_nth_myfriend;
    
    private Button btn_nth_my_patient;
    
    List<View> listViews;
    
    public ImageView tbImg;
    
    DoubleClickExitHelper doubleClick = new DoubleClickExitHelper(this);
    
    private BadgeView myFriendmessagePoint = null;
    
    private BadgeView myPatientmessagePoint = null;
    
    /**
     * 我的好友聊天信息显示
     */
    public void showMyFriendRedPoint() {
    	int messageCnt = IMessageSqlManager.qureyAllSessionUnreadCountByIsConsult();
			
		if(messageCnt + ContactSqlManager.queryRequestNoticeNum("1") > 0){
			myFriendmessagePoint.show();
		}else{
			myFriendmessagePoint.hide();
		}
    }
    /**
     * 我的患者聊天信息显示
     */
    public void showMyPatientRedPoint() {
    	int messageCnt = 0;
    	messageCnt = IMessageSqlManager.qureyAllSessionUnreadCountByIsConsult(1);
		
		if(messageCnt > 0){
			myPatientmessagePoint.show();
		}else{
			myPatientmessagePoint.hide();
		}
		
	}
    
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.new_tabhost_home);
		initView();
		
		Intent intent = getIntent();
		
		context = this;
		ClientUser cu = new ClientUser(getContext().getUserBean().getFACCOUNT());
 		cu.setAppKey(APPKEY);
 		cu.setAppToken(APPTOKEN);
 		cu.setLoginAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
 		
 		CCPAppManager.setClientUser(cu);
 		SDKCoreHelper.init(this, ECInitParams.LoginMode.FORCE_LOGIN);
		
		PushManager.getInstance().initialize(getApplicationContext());
		
		pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		listViews = new ArrayList<View>();
		manager = new LocalActivityManager(NewMainTabHost.this, true);
		manager.dispatchCreate(savedInstanceState);// 调用dispatchCreate方法使LocalActivityManager可以很好的管理管理每个Activity的不同状态。这个类用于模拟Activity窗口与管理Activity生命周期。它允许一些Activity嵌入到其他活动窗口显示一个标签页窗口系统。如果什么与该对象相关联的Activity已被保存在过去保存的Activity实例状态只调用该方法，否则换成只需传递一个null。这将创建上次保存的状态。
		manager.dispatchResume();// 调用manager的dispatchResume方法
		manager.dispatchPause(true);// 调用manager的dispatchPause方法
		// activity切换
		Intent intentA = new Intent(context, NewMainActivity.class);
		intentA.putExtra("source", getIntent().getStringExtra("source"));
		listViews.add(getView("A", intentA));
		// 切换activty 引用
		Intent intentB = new Intent(context, LauncherActivity.class);
		listViews.add(getView("B", intentB));
		Intent intentC = new Intent(context, NewMyPatient.class);
		listViews.add(getView("C", intentC));
		
		tabHost = (TabHost) findViewById(R.id.tabhost);
		tabHost.setup(manager);
		
		
		btn_nth_myhome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pager.setCurrentItem(0);
				btn_nth_myhome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_home_light), null, null);
				btn_nth_myfriend.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_friend), null, null);
				btn_nth_my_patient.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_doctor), null, null);
				
				btn_nth_myhome.setTextColor(getResources().getColor(R.color.tabhost_highlight));
				btn_nth_myfriend.setTextColor(getResources().getColor(R.color.tabhost));
				btn_nth_my_patient.setTextColor(getResources().getColor(R.color.tabhost));
				
			}
		});
		btn_nth_myfriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(1);
				btn_nth_myhome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_home), null, null);
				btn_nth_myfriend.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_friend_light), null, null);
				btn_nth_my_patient.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_doctor), null, null);
				
				btn_nth_myhome.setTextColor(getResources().getColor(R.color.tabhost));
				btn_nth_myfriend.setTextColor(getResources().getColor(R.color.tabhost_highlight));
				btn_nth_my_patient.setTextColor(getResources().getColor(R.color.tabhost));
				
			}
		});
		//我的好友聊天信息显示
		myFriendmessagePoint = new BadgeView(NewMainTabHost.this, btn_nth_myfriend);
		myFriendmessagePoint.setBackgroundResource(R.drawable.to_read_tips_onbackbtn);
		myFriendmessagePoint.setBadgePosition(2);
		myFriendmessagePoint.setTextSize(5);
		showMyFriendRedPoint();
		
		btn_nth_my_patient.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				pager.setCurrentItem(2);
				btn_nth_myhome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_home), null, null);
				btn_nth_myfriend.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_friend), null, null);
				btn_nth_my_patient.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_doctor_light), null, null);
				
				btn_nth_myhome.setTextColor(getResources().getColor(R.color.tabhost));
				btn_nth_myfriend.setTextColor(getResources().getColor(R.color.tabhost));
				btn_nth_my_patient.setTextColor(getResources().getColor(R.color.tabhost_highlight));
				
				NewMyPatient cActivity = (NewMyPatient) manager.getActivity("C");
				cActivity.initView();
			}
			
		});
		//我的患者聊天信息显示
		myPatientmessagePoint = new BadgeView(NewMainTabHost.this, btn_nth_my_patient);
		myPatientmessagePoint.setBackgroundResource(R.drawable.to_read_tips_onbackbtn);
		myPatientmessagePoint.setBadgePosition(2);
		myPatientmessagePoint.setTextSize(5);
		showMyPatientRedPoint();
		pager.setAdapter(new MyPageAdapter(listViews));
		switchTab(intent);
		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			public void onTabChanged(String tabId) {
				if ("A".equals(tabId)) {
					pager.setCurrentItem(0);
				}
				if ("B".equals(tabId)) {
					pager.setCurrentItem(1);
				}
				if ("C".equals(tabId)) {
					pager.setCurrentItem(2);
				}
			}
		});
		
		showMessage();
	}

	
	
	
	@Override
	protected void onResume() {
		
		// 首页Activity
		Activity mActivity_A = manager.getActivity("A");
		if(mActivity_A != null && mActivity_A instanceof NewMainActivity) {
			NewMainActivity aActivity = (NewMainActivity) mActivity_A;
			aActivity.onResume();
		}
		// 咨询Activity
		Activity mActivity = manager.getActivity("B");
		if(mActivity != null && mActivity instanceof LauncherActivity) {
			LauncherActivity launActivity = (LauncherActivity) mActivity;
			launActivity.onResume();
		}
		// 我的患者Activity
		Activity mActivity_C = manager.getActivity("C");
		if(mActivity_C != null && mActivity_C instanceof NewMyPatient) {
			NewMyPatient myPatientActivity = (NewMyPatient) mActivity_C;
			myPatientActivity.onResume();
		}
		showMyFriendRedPoint();
		
		//我的患者聊天信息显示
		showMyPatientRedPoint();
		super.onResume();
		
		SharedPreferences sp = context.getSharedPreferences("notifyStatus", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        String fflag = sp.getString("fflag", ""); 
		// 推送消息类型为好友聊天信息
        if("2".equals(fflag)){
			btn_nth_myfriend.callOnClick();

			if(mActivity != null && mActivity instanceof LauncherActivity) {
				LauncherActivity launActivity = (LauncherActivity) mActivity;
				launActivity.ctrlViewTab(1);
			}

		}
		//患者推送
		else if("22".equals(fflag)){
			btn_nth_my_patient.callOnClick();
			if(mActivity_C != null && mActivity_C instanceof NewMyPatient) {
				NewMyPatient myPatientActivity = (NewMyPatient) mActivity_C;
				DoctorMainPageOfMyPatientFragment doctorMainPageOfMyPatientFragment = myPatientActivity.getDoctorMainPageOfMyPatientFragment();
				if (doctorMainPageOfMyPatientFragment != null){
					doctorMainPageOfMyPatientFragment.ctrlViewTab(2);
				}
			}
		}else if ("11".equals(fflag)){
			Intent aIntent = new Intent(this, SingleFragmentActivity.class);
			aIntent.putExtra("action", "consultOnline");
			aIntent.putExtra("currentIndex", 0);
			startActivity(aIntent);
		}
		else if ("13".equals(fflag)){
			Intent aIntent = new Intent(this, SingleFragmentActivity.class);
			aIntent.putExtra("action", "consultOnline");
			aIntent.putExtra("currentIndex", 1);
			startActivity(aIntent);
		}
        
        edit.putString("fflag", "");
        edit.commit();
        
	}

	protected void onNewIntent (Intent intent) {
		switchTab(intent);
	}
	
	
	private void switchTab(Intent intent) {
		
		String s = intent.getStringExtra("nofification_type");
        if (!StringUtils.isNullOrEmpty(s)){
            boolean isConsult = intent.getBooleanExtra("isConsult",false);
            if ("pushcontent_notification".equals(s) && pager != null) {
                //咨询
                if (!isConsult) {
                    pager.setCurrentItem(1);
                    btn_nth_myhome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_home), null, null);
                    btn_nth_myfriend.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_friend_light), null, null);
                    btn_nth_my_patient.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_doctor), null, null);
                    
                    btn_nth_myhome.setTextColor(getResources().getColor(R.color.tabhost));
                    btn_nth_myfriend.setTextColor(getResources().getColor(R.color.tabhost_highlight));
                    btn_nth_my_patient.setTextColor(getResources().getColor(R.color.tabhost));
                    
                }
                //患者
                else{
                    pager.setCurrentItem(2);
                    btn_nth_myhome.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_home), null, null);
                    btn_nth_myfriend.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_friend), null, null);
                    btn_nth_my_patient.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.n_doctor_light), null, null);
                    
                    btn_nth_myhome.setTextColor(getResources().getColor(R.color.tabhost));
                    btn_nth_myfriend.setTextColor(getResources().getColor(R.color.tabhost));
                    btn_nth_my_patient.setTextColor(getResources().getColor(R.color.tabhost_highlight));
                }
            }
        }
	}

	
	@Override
	protected void onPause() {
		
		Activity mActivity = manager.getActivity("B");
		if (mActivity != null && mActivity instanceof LauncherActivity) {
			LauncherActivity launActivity = (LauncherActivity) mActivity;
			launActivity.onPause();
		}	
		super.onPause();
		
	}
	
	private class MyPageAdapter extends PagerAdapter {

		private List<View> list;

		private MyPageAdapter(List<View> list) {
			this.list = list;
		}

		public void destroyItem(View view, int position, Object object) {
			((ViewPager) view).removeView(list.get(position));
		}

		public void finishUpdate(View container) {
		}

		public int getCount() {
			return list.size();
		}

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(list.get(position));
			return list.get(position);
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		public Parcelable saveState() {
			return null;
		}

		public void startUpdate(View container) {
		}
	}

	private View getView(String id, Intent intent) {
		return manager.startActivity(id, intent).getDecorView();
	}

	private void initView() {
		btn_nth_myhome = (Button) findViewById(R.id.btn_nth_myhome);
		btn_nth_myfriend=(Button)findViewById(R.id.btn_nth_myfriend);
		btn_nth_my_patient=(Button)findViewById(R.id.btn_nth_my_patient);
	}
	@SuppressLint("NewApi") @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK){
			return doubleClick.onKeyDown(keyCode, event);
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	public ApplicationController getContext(){
		return (ApplicationController) getApplicationContext();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(1 == requestCode) {
			NewMyPatient subActivity =  (NewMyPatient) manager.getActivity("C");
			subActivity.initView();
			showMyFriendRedPoint();
		}
		
		if(13 == requestCode) {
			
			LauncherActivity subActivity =  (LauncherActivity) manager.getActivity("B");
			subActivity.onActivityResult(requestCode, resultCode, data);
			
		}else{
			Activity subActivity = ((Activity)manager.getActivity("A"));
			if( subActivity instanceof  OnTabActivityResultListener){
				OnTabActivityResultListener listener = (OnTabActivityResultListener)subActivity;
				listener.onTabActivityResult(requestCode, resultCode, data);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	public void  showMessage(){
		String msgId = this.getIntent().getStringExtra("messageId");
		String msg = this.getIntent().getStringExtra("message");
		if("3".equals(msgId)){
			String frandom = this.getIntent().getStringExtra("frandom");
			Intent notificationIntent = new Intent(context, ShowModifyPasswordDialog.class);
			notificationIntent.putExtra("frandom", frandom);
			this.startActivity(notificationIntent);
		}else if(!StringUtils.isEmpty(msg)){
			MsgTools.toast(this,msg, 7000);
		}
	}
	
}
