/*
 * Hosts one fragment at a time in R.id.container under a custom top bar. In onCreate it reads the
 * intent's "action" extra and chooses the fragment, the title and what the bar buttons do. Every
 * fragment goes through addFragmentContent, which replaces the container and pushes a back-stack
 * entry; the back button pops entries with removeFragment until only the first remains, then
 * finishes. When a patient view arrives without a serialized PatientBean, postLoadPatient or
 * postLoadPatientFocus fetches the record over HTTP and adds the fragment from the callback.
 * onActivityResult forwards results to fragments implementing OnTabActivityResultListener.
 */
package com.android.drp.ui;

import com.android.drp.app.AppManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.drp.Diet2LevelPageFragment;
import com.android.drp.DietSearchFragment;
import com.android.drp.R;
import com.android.drp.SDYCFCommunicateFragment;
import com.android.drp.SDYConferenceIntroFragment;
import com.android.drp.SDYMedicalAContentFragment;
import com.android.drp.SDYMedicalAFinalFragment;
import com.android.drp.SqwsStudyFragment;
import com.android.drp.bean.ConsultQuestBean;
import com.android.drp.bean.MyDoctorBean;
import com.android.drp.bean.MyFriendBean;
import com.android.drp.bean.PatientBean;
import com.android.drp.bean.consultBean;
import com.android.drp.fragment.ContactsFragment;
import com.android.drp.fragment.MyFriendInfoFragment;
import com.android.drp.fragment.SettingsFragment;
import com.android.drp.fragment.SqwsConsultHistoryFragment;
import com.android.drp.fragment.SqwsConsultOnlineFragment;
import com.android.drp.fragment.SqwsHealthyCompetitionFragment;
import com.android.drp.fragment.SqwsMonitorBatchFragment;
import com.android.drp.fragment.SqwsMonitorBmiInfoFragment;
import com.android.drp.fragment.SqwsMonitorPersonalColumnFragment;
import com.android.drp.fragment.SqwsMonitorRecordFragment;
import com.android.drp.fragment.SqwsNewFriendApplyFragment;
import com.android.drp.fragment.biblio.BiblioFragment;
import com.android.drp.fragment.consultonline.ConsultHistoryInfoFragment;
import com.android.drp.fragment.consultonline.ConsultQuestInfoFragment;
import com.android.drp.fragment.consultonline.SignQuestInfoFragment;
import com.android.drp.fragment.doctorinfo.DoctorInfoFragment;
import com.android.drp.fragment.mypatient.AddNewPatientFragment;
import com.android.drp.fragment.mypatient.PatientFocusInfoFragment;
import com.android.drp.fragment.mypatient.PatientInfoFragment;
import com.android.drp.fragment.mypatient.PatientMonitorBatchFragment;
import com.android.drp.fragment.mypatient.SqwsProsonalUserDataFragment;
import com.android.drp.fragment.personal.DoctorProsonalUserDataFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserBalanceFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserDeviceFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserEvaluationFragment;
import com.android.drp.fragment.personal.SqwsProsonalUserIntegralFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingClockFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingContinueFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingRankFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingSitFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingSleepFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingSportFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingStepsFragment;
import com.android.drp.fragment.setting.SqwsDeviceSettingUpdateFragment;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.sdk.FinalFragmentActivity;
import com.android.drp.sdk.OnTabActivityResultListener;
import com.android.drp.widget.MsgTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.android.drp.im.chatting.ChattingActivity;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.json.JSONObject;

/**
 * 单页面的Activity
 * 
 */
public class SingleFragmentActivity extends FinalFragmentActivity {

	// view
	private ImageButton backBtn;
	private TextView titleTv;
	private ImageButton moreBtn;
	private ImageButton infoBtn;
	private RelativeLayout mActionBar;
	/**
	 * Stays null until the first addFragmentContent or removeFragment call fetches the support
	 * manager; the back handlers treat null as nothing shown and finish.
	 */
	private FragmentManager mFragmentManager = null;
	/**
	 * Holds the last PatientBean parsed by either HTTP loader; it is written on a successful
	 * response and passed straight into the new fragment.
	 */
	private PatientBean patientBean;

	// http
	private AsyncHttpClient asyncHttpClient;

	/**
	 * Each branch compares with equals called on the literal, so a missing action matches nothing.
	 * In that case no fragment is added, mFragmentManager stays null, and the back button simply
	 * finishes.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Dropping the support library's saved fragment state before super.onCreate stops the
		// FragmentManager from re-creating the old fragments after a process restart. The branch
		// below then builds its fragment afresh from the intent instead of adding it on top of a
		// restored copy.
		if (savedInstanceState != null) {
			String FRAGMENTS_TAG = "android:support:fragments";
			savedInstanceState.remove(FRAGMENTS_TAG);
		}
		super.onCreate(savedInstanceState);

		setContentView(R.layout.content_frame);

		// Registers this instance with AppManager; onBackPressed later passes the same instance to
		// AppManager.finishActivity.
		AppManager.getAppManager().addActivity(this);
		// 获取相应的view
		backBtn = (ImageButton) findViewById(R.id.backBtn);
		titleTv = (TextView) findViewById(R.id.titleTv);
		moreBtn = (ImageButton) findViewById(R.id.moreBtn);
		infoBtn = (ImageButton) findViewById(R.id.infoBtn);
		// Hidden by default. Only the monitor branch with a name shows it, and removeFragment
		// shows it again on every pop.
		infoBtn.setVisibility(View.INVISIBLE);

		mActionBar = (RelativeLayout) findViewById(R.id.actionBar);

		// The first fragment is itself on the back stack, so a count of 1 means only the root is
		// shown and popping it would leave the container empty. With 1, or with no manager, the
		// activity finishes; with 2 or more the top entry is popped. Several branches below
		// replace this listener so they can also reset the title.
		backBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mFragmentManager != null
						&& mFragmentManager.getBackStackEntryCount() > 1) {
					removeFragment();
				} else {
					finish();
				}

			}
		});

		// 设置ActionBar
		String actionStr = getIntent().getStringExtra("action");

		if ("settings".equals(actionStr)) { // 设置
			titleTv.setText("设置");

			addFragmentContent(SettingsFragment.newInstance());
		}else if ("add_contact".equals(actionStr)) { // 添加联系人
			// Only sets the title; no fragment is added, so the container stays empty and back
			// finishes the activity.
			titleTv.setText("添加联系人");
		}else if ("friend_info".equals(actionStr)) { // 朋友信息
			titleTv.setVisibility(View.GONE);
			MyFriendBean myFriendBean = (MyFriendBean) getIntent().getSerializableExtra("myFriendBean") ;
			addFragmentContent(MyFriendInfoFragment.newInstance(myFriendBean));
			
			// Share button: sends fixed plain-text subject, text and title through the system
			// chooser. None of the friend's data goes into the intent.
			moreBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(Intent.ACTION_SEND);  
		            intent.setType("text/plain"); // 纯文本  
		            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");  
		            intent.putExtra(Intent.EXTRA_TEXT, "你好 ");  
		            intent.putExtra(Intent.EXTRA_TITLE, "我是标题");  
		            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		            startActivity(Intent.createChooser(intent, "请选择")); 
				}
			});
		} else if ("monitor".equals(actionStr)) { // 自我监测
			// A non-null name switches to the patient view: the name becomes the title and infoBtn
			// opens PatientInfoFragment. Otherwise the bar shows the self-monitoring title and a
			// rules page behind moreBtn. Separately, a non-blank account turns moreBtn into a chat
			// launcher and shows that account's batch fragment.
			moreBtn.setImageResource(R.drawable.talk1);
			infoBtn.setImageResource(R.drawable.personalinfo);
			infoBtn.setVisibility(View.VISIBLE);
			final String account = getIntent().getStringExtra("account");
			final String name = getIntent().getStringExtra("name");
			if(name != null){
				titleTv.setText(name);
				infoBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {						
						// The bean is read from the intent on each click, and without one the
						// click does nothing. Pushing PatientInfoFragment hides infoBtn;
						// removeFragment makes it visible again on pop.
						final PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(
								"myPatientBean");
						if (myPatientBean != null) {
							infoBtn.setVisibility(View.INVISIBLE);
							titleTv.setText("基本信息");
							addFragmentContent(PatientInfoFragment.newInstance(myPatientBean));
						}
					}
				});
				// Replaces the default back listener so the title returns to the patient's name
				// before the pop, undoing the "基本信息" title set by infoBtn.
				backBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						titleTv.setText(name);
						if (mFragmentManager != null
								&& mFragmentManager.getBackStackEntryCount() > 1) {// Fragment不只是一个
							removeFragment();
						} else {
							finish();
						}
					}
				});
			} else {
				titleTv.setText("自我监测");
				infoBtn.setVisibility(View.GONE);
				moreBtn.setImageResource(R.drawable.nav_more);
				moreBtn.setVisibility(View.VISIBLE);
				moreBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Intent paper = new Intent(SingleFragmentActivity.this,AgreementActivity.class);
						paper.putExtra("ftype", "MonitorRule");
						startActivity(paper);
					}
				});
			}
			Log.e("fs", "monitor");
			// A null, empty or all-whitespace account keeps whatever moreBtn listener was set
			// above. Otherwise this chat listener replaces it, since a view keeps only the last
			// click listener set.
			if(account != null && account.trim().length() != 0){
				Log.e("fs", "monitor patient");
				moreBtn.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Rejects the literal string "null" as well as empty text and a real null,
						// the same test the other chat buttons use.
						if (account != null && !"".equals(account) && !"null".equals(account)) {
							Intent intent = new Intent(SingleFragmentActivity.this,ChattingActivity.class);
							intent.putExtra("recipients", account);
							intent.putExtra("contact_user", name);
							intent.putExtra("is_consult", true);
							
							PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(  "myPatientBean");
							// A non-empty FNAME overrides the name put just above. The "".equals
							// test cannot throw on a null FNAME, and the null check then sends
							// that case to the masked account.
							if(myPatientBean != null && !"".equals(myPatientBean.getFNAME()) && myPatientBean.getFNAME()!= null){
								intent.putExtra("contact_user", myPatientBean.getFNAME());
							} else {
								// Masks the middle of the account by keeping characters 0 to 2,
								// adding four asterisks and keeping everything from index 7 on.
								// For example, "abcdefghijk" becomes "abc****hijk"; this needs an
								// account of at least 7 characters.
								String faccount = account.substring(0, 3) + "****" +account.substring(7, account.length());
								intent.putExtra("contact_user", faccount );
							}
							
							intent.putExtra("myPatientBean", myPatientBean);
							startActivity(intent);
						}
					}
				});
				// With an account, the batch fragment for that account is shown; otherwise the
				// current user's own batch fragment is shown.
				addFragmentContent(PatientMonitorBatchFragment.newInstance(account));
			} else {
				addFragmentContent(SqwsMonitorBatchFragment.newInstance());
			}
		} else if ("patient_base_info".equals(actionStr)) { // 病患基本信息
			moreBtn.setVisibility(View.GONE);
			infoBtn.setVisibility(View.GONE);
			final String name = getIntent().getStringExtra("name");
			titleTv.setText(name);
			final PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(
					"myPatientBean");
			addFragmentContent(SqwsProsonalUserDataFragment.newInstance(myPatientBean));
		} else if ("patient_base_info_focus".equals(actionStr)) { // 病患预览基本信息
			moreBtn.setImageResource(R.drawable.talk1);
			moreBtn.setVisibility(View.VISIBLE);
			infoBtn.setVisibility(View.GONE);
			final String name = getIntent().getStringExtra("name");
			titleTv.setText(name);
			final PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(
					"myPatientBean");
			final String mRecipients = getIntent().getStringExtra("mRecipients");
			
			// A missing bean triggers a fetch keyed by the mRecipients extra. The fragment is
			// added from the HTTP callback, so the container stays empty until the response
			// arrives.
			if (myPatientBean == null) {
				postLoadPatientFocus(mRecipients);
			} else {
				addFragmentContent(PatientFocusInfoFragment.newInstance(myPatientBean));
			}
			
			final String account = getIntent().getStringExtra("account");
			// Hides the chat button for a null, empty or "null" account. The click handler repeats
			// the test, so it never opens a chat for such an account.
			if (account == null || "".equals(account) || "null".equals(account)) {
				moreBtn.setVisibility(View.GONE);
			}
			moreBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (account != null && !"".equals(account) && !"null".equals(account)) {
						// Unlike the monitor and patient_info chat launches, this one also sets
						// group_id to "HideIM" and passes no patient bean.
						Intent intent = new Intent(SingleFragmentActivity.this,
								ChattingActivity.class);
						intent.putExtra("recipients",
								account);
						intent.putExtra("contact_user", name);
						intent.putExtra("group_id", "HideIM");
						intent.putExtra("is_consult", true);
						startActivity(intent);
					}
				}
			});
		} else if (("bmi_info").equals(actionStr)) { // bmi信息
			titleTv.setText("BMI测量结果");
			addFragmentContent(SqwsMonitorBmiInfoFragment.newInstance());
		} else if (("monitor_record").equals(actionStr)) { // 历史数据
			titleTv.setText("历史数据");
			addFragmentContent(SqwsMonitorRecordFragment.newInstance());
		}else if (("competition").equals(actionStr)) { // 健康竞赛主页
			titleTv.setText("健康竞赛");
			moreBtn.setVisibility(View.VISIBLE);
			moreBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent paper = new Intent(SingleFragmentActivity.this,AgreementActivity.class);
					paper.putExtra("ftype", "HealthRule");
					startActivity(paper);
				}
			});
			addFragmentContent(SqwsHealthyCompetitionFragment.newInstance());
		}else if (("personal").equals(actionStr)) { // 个人中心主页
			titleTv.setText("个人中心");
			addFragmentContent(SqwsMonitorPersonalColumnFragment.newInstance());
			moreBtn.setVisibility(View.INVISIBLE);
		}else if (("study_online").equals(actionStr)) { // 在线学习主页
			titleTv.setText("在线学习");
			addFragmentContent(SqwsStudyFragment.newInstance());
			moreBtn.setVisibility(View.INVISIBLE);
		}else if (("consultOnline").equals(actionStr)) { // 在线咨询主页
			titleTv.setText(getString(R.string.consult_online));
			// Passed unchanged to SqwsConsultOnlineFragment.newInstance, defaulting to 0 when the
			// extra is absent.
			int index = getIntent().getIntExtra("currentIndex", 0);
			addFragmentContent(SqwsConsultOnlineFragment.newInstance(index));
			moreBtn.setVisibility(View.INVISIBLE);
			// The button is invisible in this branch, and invisible views get no clicks, so this
			// push runs only if the button is shown again later.
			moreBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					titleTv.setText("咨询记录");
					addFragmentContent((SqwsConsultHistoryFragment.newInstance()));
				}
			});
			// Restores the consult title on back, since the history fragment pushed by moreBtn
			// changed it to "咨询记录".
			backBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					titleTv.setText(getString(R.string.consult_online));
					if (mFragmentManager.getBackStackEntryCount() > 1) {// Fragment不只是一个
						removeFragment();
					} else {
						finish();
					}
				}
			});
		}else if (("consultQuest_info").equals(actionStr)) { // 在线咨询信息界面
			titleTv.setText("咨询请求");

			consultBean person = (consultBean) getIntent().getSerializableExtra("ConsultBean");
	    	addFragmentContent(ConsultQuestInfoFragment.newInstance(person));
		}else if (("signQuest_info").equals(actionStr)) { // 签约信息界面
			titleTv.setText("签约请求");
			consultBean person = (consultBean) getIntent().getSerializableExtra("ConsultBean");
	    	addFragmentContent(SignQuestInfoFragment.newInstance(person));
		}else if (("consultHistoy_info").equals(actionStr)) { // 咨询记录-对应的咨询请求界面
			titleTv.setText("咨询记录");
			ConsultQuestBean person = (ConsultQuestBean) getIntent().getSerializableExtra("ConsultQuestBean");
	    	addFragmentContent(ConsultHistoryInfoFragment.newInstance(person));
		}else if (("doctor_info").equals(actionStr)) { // 医生信息
			titleTv.setText(getString(R.string.app_name));
			MyDoctorBean doctor = (MyDoctorBean) getIntent().getSerializableExtra("myDoctorBean");
	    	addFragmentContent(DoctorInfoFragment.newInstance(doctor));
		}else if (("diet_search").equals(actionStr)) { // 饮食搜索
			titleTv.setText("搜索");
			addFragmentContent(DietSearchFragment.newInstance());
		}else if (("diet_two_leve").equals(actionStr)) { // 饮食二级界面
			titleTv.setText("饮食二级界面");
			addFragmentContent(Diet2LevelPageFragment.newInstance());
		}
		else if (("sdy_conference_intr").equals(actionStr)) { // 学术论文会议介绍
			titleTv.setText(getIntent().getStringExtra("sdy_title"));
			addFragmentContent(SDYConferenceIntroFragment.newInstance());
		}else if (("sdy_ma_content").equals(actionStr)) { // 医学人文内容界面
			titleTv.setText(getIntent().getStringExtra("sdy_title"));
			// Single line, 9 ems wide, with an END ellipsis, so a long title is cut and ends in an
			// ellipsis instead of wrapping in the bar.
			titleTv.setSingleLine(true);
			titleTv.setEms(9);
			titleTv.setEllipsize(TextUtils.TruncateAt.END);
			addFragmentContent(SDYMedicalAContentFragment.newInstance());
		}else if (("sdy_ma_final").equals(actionStr)) { // 医学人文最后一页
			titleTv.setText(getIntent().getStringExtra("sdy_title"));
			titleTv.setSingleLine(true);
			titleTv.setEms(9);
			titleTv.setEllipsize(TextUtils.TruncateAt.END);
			titleTv.setText(getIntent().getStringExtra("sdy_title"));
			addFragmentContent(SDYMedicalAFinalFragment.newInstance());
		}else if (("sdy_cf_communicate").equals(actionStr)) { // 学术论文-->>交流-->>病例分析-->>交流界面
			titleTv.setText(getIntent().getStringExtra("sdy_title"));
			addFragmentContent(SDYCFCommunicateFragment.newInstance());
		}
		else if (("biblio").equals(actionStr)) { // 号源搜索
			titleTv.setText(this.getResources().getString(R.string.biblio_title));
			addFragmentContent(BiblioFragment.newInstance());
			moreBtn.setVisibility(View.INVISIBLE);
		}else if (("device").equals(actionStr)) { // 手环设备列表
			titleTv.setText("我的设备");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsProsonalUserDeviceFragment.newInstance());
		}
		else if (("add_new_patient").equals(actionStr)) { // 添加新的患者
			titleTv.setText("签约患者");
			addFragmentContent(AddNewPatientFragment.newInstance());
			moreBtn.setVisibility(View.INVISIBLE);
		}else if (("patient_info").equals(actionStr)) { // 添加新的  个人中心-我的签约-查看签约患者信息
			moreBtn.setImageResource(R.drawable.talk1);
			final PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(
					"myPatientBean");
			titleTv.setText("患者信息");
			final String account = getIntent().getStringExtra("account");
			final String name = getIntent().getStringExtra("name");
			moreBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (account != null && !"".equals(account) && !"null".equals(account)) {
						Intent intent = new Intent(SingleFragmentActivity.this,
								ChattingActivity.class);
						intent.putExtra("recipients",account);
						intent.putExtra("contact_user", name);
						intent.putExtra("is_consult", true);
						startActivity(intent);
					}
				}
			});
			Log.e("fs", "patient_info");

			// Without a bean, no fragment is added here and the container stays empty.
			// patient_info_nochat below fetches the record in that case instead.
			if (myPatientBean != null) {
				addFragmentContent(PatientInfoFragment.newInstance(myPatientBean));
			}
		}else if (("patient_info_nochat").equals(actionStr)) { // 新朋添加后跳转联系人信息
			moreBtn.setImageResource(R.drawable.talk1);
			final PatientBean myPatientBean = (PatientBean) getIntent().getSerializableExtra(
					"myPatientBean");
			// mRecipients is the account sent as faccount to fetch the record when no bean was
			// passed.
			String mRecipients = getIntent().getStringExtra("mRecipients");
			titleTv.setText("患者信息");
			moreBtn.setVisibility(View.INVISIBLE);
			Log.e("fs", "patient_info_nochat");
			if (myPatientBean == null) {
			  	postLoadPatient(mRecipients);
			} else {
				addFragmentContent(PatientInfoFragment.newInstance(myPatientBean));
			}
		}else if (("newfriend_list").equals(actionStr)) { // 新朋友列表
			titleTv.setText("新的朋友");
			addFragmentContent(SqwsNewFriendApplyFragment.newInstance());
		}else if (("device_setting").equals(actionStr)) { // 设备设置
			titleTv.setText("参数设置");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingFragment.newInstance());
		}else if (("device_setting_clock").equals(actionStr)) { // 设备设置-提醒设置
			titleTv.setText("提醒设置");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingClockFragment.newInstance());
		}else if (("device_setting_steps").equals(actionStr)) { // 设备设置-计步设置
			titleTv.setText("计步设置");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingStepsFragment.newInstance());
		}else if (("device_setting_sport").equals(actionStr)) { // 设备设置-轨迹定位
			titleTv.setText("轨迹定位");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingSportFragment.newInstance());
		}else if (("device_setting_continue").equals(actionStr)) { // 设备设置-心率体温
			titleTv.setText("心率体温");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingContinueFragment.newInstance());
		}else if (("device_setting_sleep").equals(actionStr)) { // 设备设置-睡眠监测
			titleTv.setText("睡眠监测");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingSleepFragment.newInstance());
		}else if (("device_setting_sit").equals(actionStr)) { // 设备设置-久坐设置
			titleTv.setText("久坐设置");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingSitFragment.newInstance());
		}else if (("device_setting_rank").equals(actionStr)) { // 设备设置-计步器灵敏度
			titleTv.setText("计步器灵敏度");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingRankFragment.newInstance());
		}else if (("device_setting_update").equals(actionStr)) { // 设备设置-腕表升级
			titleTv.setText("腕表升级");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsDeviceSettingUpdateFragment.newInstance());
		}else if (("linkman_listview").equals(actionStr)) { // 手机联系人列表
			titleTv.setText("手机联系人");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(ContactsFragment.newInstance());
		}
		else if (("personal_column1").equals(actionStr)) { // 个人中心-我的资料
			titleTv.setText("我的资料");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(DoctorProsonalUserDataFragment.newInstance());
		}
		else if (("personal_column2").equals(actionStr)) { // 个人中心-我的积分
			titleTv.setText("我的积分");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsProsonalUserIntegralFragment.newInstance());
		}
		else if (("personal_column3").equals(actionStr)) { // 个人中心-我的余额
			titleTv.setText("我的余额");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsProsonalUserBalanceFragment.newInstance());
		}
		else if (("personal_column4").equals(actionStr)) { // 个人中心-我的设备
			titleTv.setText("我的设备");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsProsonalUserDeviceFragment.newInstance());
		}
		else if (("personal_column5").equals(actionStr)) { // 个人中心-我的评价
			titleTv.setText("我的评价");
			moreBtn.setVisibility(View.INVISIBLE);
			addFragmentContent(SqwsProsonalUserEvaluationFragment.newInstance());
		}
		
	}
	
	/**
	 * Posts the account as faccount to the patient-record endpoint. If the body is anything other
	 * than "0", it parses the "patient" JSON field with Gson and shows PatientInfoFragment. Each
	 * call creates a new client and stores it in asyncHttpClient, replacing any earlier one.
	 */
	private void postLoadPatient(String faccount) {

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);

		asyncHttpClient.post(this, "https://www.clinic-records.example/drp/user/getPatientRecord", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						// The body is decoded with the platform default charset. A body of exactly
						// "0" is treated as a failed request and only raises the request-error
						// toast.
						String content = new String(responseBody);
						try {
							if (!content.equals("0")) {
								// A body that is not JSON or lacks a "patient" key throws inside
								// the try. It then ends in the same toast as the "0" case, after
								// the stack trace is printed.
								JSONObject jObj = new JSONObject(content);
								Gson gson = new Gson();
								patientBean = gson.fromJson(jObj.getString("patient"),
										new TypeToken<PatientBean>() {
								}.getType());
								// Added from the response callback, which can run after the
								// activity saved its state; addFragmentContent commits allowing
								// state loss for that reason.
								addFragmentContent(PatientInfoFragment.newInstance(patientBean));
							} else {
								MsgTools.toast(SingleFragmentActivity.this,
										getString(R.string.request_error),
										3000);
							}
						} catch (Exception e) {
							Log.e("SingleFragmentActivity",
									"P T onSuccess  e ");
							e.printStackTrace();
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						// Failures are sorted by cause. Unknown host gets the network-error
						// message and a socket timeout gets the timeout message. An HTTP error
						// status, or any other cause, gets the generic request-error message.
						if (error instanceof UnknownHostException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  0 ");

							MsgTools.toast(
									SingleFragmentActivity.this,
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  1 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						} else if (error instanceof SocketTimeoutException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  2 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_timeout),
									3000);
						} else {
							Log.e("SingleFragmentActivity",
									"P T onFailure  3 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						}

					}
				});

	}
	
	/**
	 * Same request, parsing and error handling as postLoadPatient; the two differ only in showing
	 * the parsed bean in PatientFocusInfoFragment.
	 */
	private void postLoadPatientFocus(String faccount) {

		asyncHttpClient = new AsyncHttpClient();
		RequestParams rp = new RequestParams();
		rp.put("faccount", faccount);

		asyncHttpClient.post(this, "https://www.clinic-records.example/drp/user/getPatientRecord", rp,
				new AsyncHttpResponseHandler() {
					@Override
					public void onStart() {
						super.onStart();
					}

					@Override
					public void onFinish() {
						super.onFinish();

					}

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						String content = new String(responseBody);
						try {
							if (!content.equals("0")) {
								JSONObject jObj = new JSONObject(content);
								Gson gson = new Gson();
								patientBean = gson.fromJson(jObj.getString("patient"),
										new TypeToken<PatientBean>() {
								}.getType());
								// This becomes the first back-stack entry, because the focus
								// branch added no fragment while the request was in flight.
								addFragmentContent(PatientFocusInfoFragment.newInstance(patientBean));
							} else {
								MsgTools.toast(SingleFragmentActivity.this,
										getString(R.string.request_error),
										3000);
							}
						} catch (Exception e) {
							Log.e("SingleFragmentActivity",
									"P T onSuccess  e ");
							e.printStackTrace();
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						}

					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {

						if (error instanceof UnknownHostException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  0 ");

							MsgTools.toast(
									SingleFragmentActivity.this,
									getString(R.string.request_network_error),
									3000);
						} else if (error instanceof HttpResponseException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  1 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						} else if (error instanceof SocketTimeoutException) {
							Log.e("SingleFragmentActivity",
									"P T onFailure  2 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_timeout),
									3000);
						} else {
							Log.e("SingleFragmentActivity",
									"P T onFailure  3 ");
							MsgTools.toast(SingleFragmentActivity.this,
									getString(R.string.request_error),
									3000);
						}

					}
				});

	}
	
	/**
	 * 添加Fragment
	 * @param fragment
	 */
	private void addFragmentContent(Fragment fragment) {

		// Fetched lazily here, so the back handlers can read a null manager as meaning nothing has
		// been added yet.
		if (mFragmentManager == null) {
			mFragmentManager = getSupportFragmentManager();
		}
		FragmentTransaction fragmentTransaction = mFragmentManager
				.beginTransaction();
		// replace removes whatever fragment is in the container, and addToBackStack records the
		// step so popBackStack restores the previous fragment. With one entry per push, the count
		// equals the number of fragments pushed: root plus history gives 2, so back pops to the
		// root.
		fragmentTransaction.replace(R.id.container, fragment);
		fragmentTransaction.addToBackStack(null);
		// commitAllowingStateLoss does not throw when called after onSaveInstanceState, as can
		// happen from the HTTP callbacks. The cost is that such a transaction may be missing if
		// the activity is later restored.
		fragmentTransaction.commitAllowingStateLoss();
	}
	/**
	 * 移除Fragment
	 */
	private void removeFragment() {
		if (mFragmentManager == null) {
			mFragmentManager = getSupportFragmentManager();
		}
		// Shows infoBtn on every pop. The monitor flow relies on this to bring the button back
		// after PatientInfoFragment hid it.
		infoBtn.setVisibility(View.VISIBLE);
		// popBackStack is asynchronous: the previous fragment reappears when the manager next runs
		// its pending operations, not before this method returns.
		mFragmentManager.popBackStack();
	}

	@Override
	public void onBackPressed() {
		// Does not call super, so the system back key skips the fragment back-stack pop that
		// backBtn performs. Instead it hands this instance to AppManager.finishActivity.
		AppManager.getAppManager().finishActivity(this);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		
		// Each fragment listed by the support manager that implements OnTabActivityResultListener
		// gets the request code, result code and data unchanged. Other fragments receive nothing
		// from here.
		List<Fragment> fragmentList =getSupportFragmentManager().getFragments();  
		for (Fragment f : fragmentList) {  
		  if (f instanceof OnTabActivityResultListener) {  
		    OnTabActivityResultListener subFragment = (OnTabActivityResultListener)f;  
		    subFragment.onTabActivityResult(requestCode, resultCode, data);  
		  }  
		}  
	}
	
}
