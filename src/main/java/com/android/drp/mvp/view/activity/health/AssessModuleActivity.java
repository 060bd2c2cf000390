/*
 * Shows a menu of three assessment entries and opens each one in SingleWebHtmlActivity, passing a
 * title, a URL, the userId and a send_type of "get" as intent extras. initData reads the optional
 * userId extra into other_user_id, which is forwarded unchanged to every page; for the two
 * questionnaire entries it also decides which URL is used. initWidget makes this activity the
 * single click listener of the four bound layouts, and onClick dispatches on the view id, so a new
 * entry needs both a binding and a case.
 */
package com.android.drp.mvp.view.activity.health;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.blankj.utilcode.util.StringUtils;

/**
 * 评估活动模块Activity
 *
 */
public class AssessModuleActivity extends BaseActivity implements View.OnClickListener{


	@BindView(R.id.layout_back)
	LinearLayout layout_back;   // 返回按钮

	@BindView(R.id.layout_access5)
	LinearLayout layout_access5;   // 健康状况评估问卷

	@BindView(R.id.layout_access4)
	LinearLayout layout_access4;  // 生活自理能力评估表

	@BindView(R.id.layout_assess_record)
	LinearLayout layout_assess_record;  // 评估记录

	private String other_user_id;  // 用来传递给评估记录界面

	@Override
	protected int getContentView() {
		return R.layout.activity_assess_module;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		AppManager.addActivityBase(this);
		layout_back.setOnClickListener(this);
		layout_access4.setOnClickListener(this);
		layout_access5.setOnClickListener(this);
		layout_assess_record.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		super.initData();
		// Null when the caller passes no userId; isTrimEmpty below treats null, empty and
		// whitespace-only ids alike.
		other_user_id = getIntent().getStringExtra("userId");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_back:
				finish();
				break;

			case R.id.layout_access5: // 老年人健康状况评估问卷
				Intent intent5 = new Intent(this, SingleWebHtmlActivity.class);
				intent5.putExtra("title", getResources().getString(R.string.health_label_health_assess));
				// Without another user's id the detail URL is opened; with one, the same record
				// URL that the record entry opens.
				if(StringUtils.isTrimEmpty(other_user_id)){
					intent5.putExtra("url", "https://www.health-service.example:8804/hospital/toAssessDetail");
				}else {
					intent5.putExtra("url", "https://www.health-service.example:8804/hospital/toAssessRecord");
				}
				intent5.putExtra("userId", other_user_id);
				// ptype is the only extra that differs between this entry and the layout_access4
				// entry: "5" here, "4" there.
				intent5.putExtra("ptype", "5");
				intent5.putExtra("send_type", "get");
				startActivity(intent5);
				break;

			case R.id.layout_access4: // 老年人生活自理能力评估表
				Intent intent4 = new Intent(this, SingleWebHtmlActivity.class);
				intent4.putExtra("title", getResources().getString(R.string.health_label_health_assess));
				if(StringUtils.isTrimEmpty(other_user_id)){
					intent4.putExtra("url", "https://www.health-service.example:8804/hospital/toAssessDetail");
				}else {
					intent4.putExtra("url", "https://www.health-service.example:8804/hospital/toAssessRecord");
				}
				intent4.putExtra("userId", other_user_id);
				intent4.putExtra("ptype", "4");
				intent4.putExtra("send_type", "get");
				startActivity(intent4);
				break;

			case R.id.layout_assess_record:  // 存放评估记录
				// Unlike the two questionnaire entries, this one always opens the record URL,
				// sends no ptype and uses its own title string.
				Intent intent_record = new Intent(this, SingleWebHtmlActivity.class);
				intent_record.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
				intent_record.putExtra("userId", other_user_id);
				intent_record.putExtra("url", "https://www.health-service.example:8804/hospital/toAssessRecord");
				intent_record.putExtra("send_type", "get");
				startActivity(intent_record);
				break;
		}
	}
}
