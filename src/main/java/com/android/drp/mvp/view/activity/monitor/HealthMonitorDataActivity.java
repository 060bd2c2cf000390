/*
 * Shows two pages of data for one kind of health reading, chosen by the "type" extra. initWidget
 * reads the title, type, patient and account extras and packs them into one Bundle. For each
 * recognised type it creates two fragments, adds them to fragments in a fixed order and gives
 * them, with their tab titles, to a ViewPager tied to a PagerSlidingTabStrip. The layout_right
 * case opens InputMonitorDataActivity with the type. When a result arrives, onActivityResult
 * reloads both pages for blood pressure, glucose and uric acid, finding them by casting fragments
 * back by position.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBasicPhysiologyChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBasicPhysiologyRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodGlucoseChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodGlucoseRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodOxygenContinuousRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodOxygenSingleRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodPressureChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodPressureRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodUricAcidChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataBloodUricAcidRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataSleepChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataSleepRecordFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataSportChartFragment;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorDataSportRecordFragment;
import com.android.drp.mvp.view.adapter.MyTabFragmentPagerAdapter;
import com.android.drp.widget.PagerSliding.PagerSlidingTabStrip;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;

/**
 * 健康监测指数历史数据、数据分析
 */
public class HealthMonitorDataActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.r_layout_title)
    RelativeLayout r_layout_title;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.layout_right)
    LinearLayout layout_right;
    @BindView(R.id.iv_back_icon)
    ImageView iv_back_icon;
    @BindView(R.id.iv_right_icon)
    ImageView iv_right_icon;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Index 0 holds the record page and index 1 the chart or continuous-oxygen page;
     * onActivityResult casts by these positions, so the add order below must stay.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Set from the "type" extra; it picks the fragments, the request code and which pages reload.
     */
    private String type;
    private boolean is_input_data;

    @Override
    protected int getContentView() {
        return R.layout.activity_health_archives;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppManager.addActivityBase(this);

        // Default tab labels, history then trend, used by every type except single blood oxygen.
        ArrayList<String> titles = new ArrayList<>();
        titles.add(getString(R.string.label_monitor_history));
        titles.add(getString(R.string.label_monitor_tendency));

        // Colours the title bar in the app's main colour and shows a white back icon.
        r_layout_title.setBackgroundColor(getResources().getColor(R.color.app_main_color));
        iv_back_icon.setImageResource(R.mipmap.btn_back_white);

        // 页面数据
        Intent intent = getIntent();
        tv_title.setText(intent.getStringExtra("title"));
        tv_title.setTextColor(getResources().getColor(R.color.white));
        type = intent.getStringExtra("type");
        // Defaults to false when the caller sends no such extra.
        boolean is_oneself = intent.getBooleanExtra("is_oneself", false);
        // Null when the caller sends no patient_info; the account then comes from the plain extra
        // below.
        ContactBean patientInfo = (ContactBean) intent.getSerializableExtra("patient_info");
        is_input_data = intent.getBooleanExtra("is_input_data", false);

        // One Bundle carries is_oneself, patient_info and patient_account into every fragment
        // created below; only title, and isLoading for oxygen, is changed between the two
        // getInstance calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_oneself", is_oneself);
        bundle.putSerializable("patient_info", patientInfo);
        // patient_account is the contact's account, or else the account the caller sent (PatientHealthArchivesActivity).
        if (patientInfo !=null && !StringUtils.isTrimEmpty(patientInfo.getFaccount()))
            bundle.putSerializable("patient_account", patientInfo.getFaccount());
        else
            bundle.putString("patient_account", intent.getStringExtra("patient_account"));
        // This is a plain if rather than part of the chain below, so a BloodPressure type then
        // runs through that chain without matching any branch.
        if ("BloodPressure".equals(type)) {
            bundle.putString("title", titles.get(0));
            fragments.add(MonitorDataBloodPressureRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataBloodPressureChartFragment.getInstance(bundle));
        }
        // Starts a separate chain; each filled branch adds the record fragment first and the chart
        // fragment second.
        if ("BloodGlucose".equals(type)) {
            bundle.putString("title", titles.get(0));
            bundle.putSerializable("patient_info", patientInfo);
            fragments.add(MonitorDataBloodGlucoseRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataBloodGlucoseChartFragment.getInstance(bundle));
        }else if ("BloodUricAcid".equals(type)) {
            bundle.putString("title", titles.get(0));
            bundle.putSerializable("patient_info", patientInfo);
            fragments.add(MonitorDataBloodUricAcidRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataBloodUricAcidChartFragment.getInstance(bundle));
        }else if ("BloodFat".equals(type)) {
        }else if ("BloodOxygenSingle".equals(type)) {
            // Single blood oxygen gets its own pair of labels, single then continuous, in place of
            // history and trend.
            titles = new ArrayList<>();
            titles.add(getString(R.string.monitor_index_blood_oxygen_single));
            titles.add(getString(R.string.monitor_index_blood_oxygen_continuous));
            bundle.putString("title", titles.get(0));
            // Set before both oxygen fragments are created, so the bundle passed to each contains
            // isLoading true.
            bundle.putBoolean("isLoading",true);
            fragments.add(MonitorDataBloodOxygenSingleRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataBloodOxygenContinuousRecordFragment.getInstance(bundle));
        }else if ("BloodOxygenContinuous".equals(type)) {
        }else if ("BasicPhysiology".equals(type)) {
            bundle.putString("title", titles.get(0));
            fragments.add(MonitorDataBasicPhysiologyRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataBasicPhysiologyChartFragment.getInstance(bundle));
        }else if ("Sleep".equals(type)) {
            bundle.putString("title", titles.get(0));
            fragments.add(MonitorDataSleepRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataSleepChartFragment.getInstance(bundle));
        }else if ("Sport".equals(type)) {
            bundle.putString("title", titles.get(0));
            fragments.add(MonitorDataSportRecordFragment.getInstance(bundle));
            bundle.putString("title", titles.get(1));
            fragments.add(MonitorDataSportChartFragment.getInstance(bundle));
        }

        // ViewPager
        pager.setAdapter(new MyTabFragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        // Types with an empty branch, or with no branch above, reach this point with no fragments
        // in the adapter.
        tabs.setViewPager(pager);
        // Opens on the second page: the trend chart, or the continuous-oxygen page for
        // BloodOxygenSingle.
        pager.setCurrentItem(1);

        // Only the back button gets this listener here.
        btn_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                // 返回按钮
                finish();
                break;
            case R.id.layout_right:
                // Defaults to 1: BloodGlucose gets 2, BloodUricAcid 3, and every other type keeps
                // 1.
                int request_code = 1;
                Intent intents = new Intent(this, InputMonitorDataActivity.class);
                intents.putExtra("type", type);
                if ("BloodPressure".equals(type)) {
                    request_code = 1;
                } else if ("BloodGlucose".equals(type)) {
                    request_code = 2;
                }else if ("BloodUricAcid".equals     (type)) {
                    request_code = 3;
                }
                // The result comes back to onActivityResult, which does not check the request
                // code.
                startActivityForResult(intents, request_code);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever the requestCode or resultCode, so even a cancelled input screen
        // refreshes the pages; the casts depend on the index order set in initWidget.
        if ("BloodPressure".equals(type)) {
            MonitorDataBloodPressureRecordFragment recordFragment = (MonitorDataBloodPressureRecordFragment) fragments.get(0);
            recordFragment.reloadDate();
            MonitorDataBloodPressureChartFragment chartFragment = (MonitorDataBloodPressureChartFragment) fragments.get(1);
            chartFragment.reloadDate();
        }
        // A separate if again, so a BloodPressure type passes through the branches below without
        // matching any.
        if ("BloodGlucose".equals(type)) {
            MonitorDataBloodGlucoseRecordFragment recordFragment = (MonitorDataBloodGlucoseRecordFragment) fragments.get(0);
            recordFragment.reloadDate();
            MonitorDataBloodGlucoseChartFragment chartFragment = (MonitorDataBloodGlucoseChartFragment) fragments.get(1);
            chartFragment.reloadDate();
        }else if ("BloodUricAcid".equals     (type)) {
            MonitorDataBloodUricAcidRecordFragment recordFragment = (MonitorDataBloodUricAcidRecordFragment) fragments.get(0);
            recordFragment.reloadDate();
            MonitorDataBloodUricAcidChartFragment chartFragment = (MonitorDataBloodUricAcidChartFragment) fragments.get(1);
            chartFragment.reloadDate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
