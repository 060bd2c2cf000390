/*
 * Hub screen that routes taps on its tiles to monitoring, record, device and assessment screens.
 * initWidget needs the @BindView fields to be bound before it runs, because it calls methods on
 * them. It publishes this instance in the static activityUI, sets the full-screen light status bar
 * and registers with AppManager. It then makes this activity the click listener of each tile and
 * of the title bar's right-hand areas. onClick picks the destination from the tapped view's id and
 * fills in the intent extras the target screen reads, such as type, title and is_oneself.
 * onDestroy clears the static reference only when it still names the instance being destroyed.
 */
package com.android.drp.mvp.view.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorData.MonitorSleepActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;
import com.android.drp.mvp.view.activity.myPatient.HealthArchivesActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.titlebar.SubTitleBar;

/**
 * 个人监测
 */
public class SelfMonitoringActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initWidget and cleared in onDestroy. It holds whichever instance ran initWidget most
     * recently.
     */
    public static SelfMonitoringActivity activityUI;

    @BindView(R.id.btn_back)
    LinearLayout btn_back;//返回键
    @BindView(R.id.iv_more)
    TextView iv_more;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.title_monitor)
    SubTitleBar title_monitor;
    @BindView(R.id.layout_blood_sugar)
    LinearLayout layout_blood_sugar;
    @BindView(R.id.layout_blood_pressure)
    LinearLayout layout_blood_pressure;
    @BindView(R.id.layout_blood_uric_acid)
    LinearLayout layout_blood_uric_acid;
    @BindView(R.id.layout_blood_oxygen_single)
    LinearLayout layout_blood_oxygen_single;
    @BindView(R.id.layout_basis_monitor)
    LinearLayout layout_basis_monitor;
    @BindView(R.id.layout_sleep)
    LinearLayout layout_sleep;
    @BindView(R.id.layout_sport)
    LinearLayout layout_sport;
    @BindView(R.id.layout_monitor_more)
    LinearLayout layout_monitor_more;
    @BindView(R.id.lv_report_monthy)
    LinearLayout lv_report_monthy;
    @BindView(R.id.lv_equipment)
    LinearLayout lv_equipment;

    @BindView(R.id.layout_access1)
    LinearLayout layout_access1;
    @BindView(R.id.layout_access2)
    LinearLayout layout_access2;
    @BindView(R.id.layout_access3)
    LinearLayout layout_access3;
    @BindView(R.id.layout_access5)
    LinearLayout layout_access5;
    @BindView(R.id.layout_access4)
    LinearLayout layout_access4;
    @BindView(R.id.layout_assess_record)
    LinearLayout layout_assess_record;

    @BindView(R.id.layout_base_archives)
    LinearLayout layout_base_archives;
    @BindView(R.id.layout_medical_records)
    LinearLayout layout_medical_records;
    @BindView(R.id.layout_check_record)
    LinearLayout layout_check_record;
    @BindView(R.id.layout_diet)
    LinearLayout layout_diet;
    @BindView(R.id.layout_in_hospital)
    LinearLayout layout_in_hospital;
    @BindView(R.id.layout_outpatient_service)
    LinearLayout layout_outpatient_service;
    @BindView(R.id.layout_health_examination)
    LinearLayout layout_health_examination;
    @BindView(R.id.layout_record_more)
    LinearLayout layout_record_more;
    @BindView(R.id.layout_360_view)
    SubTitleBar layout_360_view;

    @Override
    protected int getContentView() {
        return R.layout.activity_self_monitoring_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Points at the current instance until that instance is destroyed.
        activityUI = this;

        //全屏布局，状态栏使用浅色模式
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);

        // Every listener set below is this activity, so all taps land in the one onClick switch
        // keyed by view id; a tile that gets no listener here never reaches onClick, even if the
        // switch has a case for it.
        btn_back.setOnClickListener(this);

        tv_title.setText(R.string.home_label_hospital_0);

        layout_blood_sugar.setOnClickListener(this);
        layout_blood_pressure.setOnClickListener(this);
        layout_blood_uric_acid.setOnClickListener(this);
        layout_monitor_more.setOnClickListener(this);

        layout_blood_oxygen_single.setOnClickListener(this);
        layout_basis_monitor.setOnClickListener(this);
        layout_sleep.setOnClickListener(this);
        layout_sport.setOnClickListener(this);
        
        layout_base_archives.setOnClickListener(this);
        layout_medical_records.setOnClickListener(this);
        layout_check_record.setOnClickListener(this);
        layout_diet.setOnClickListener(this);
        layout_in_hospital.setOnClickListener(this);
        layout_outpatient_service.setOnClickListener(this);
        layout_health_examination.setOnClickListener(this);
        layout_record_more.setOnClickListener(this);

        // layout_360_view is a SubTitleBar but takes the plain View listener, so its tap arrives
        // with id layout_360_view and hits the toast case.
        layout_360_view.setOnClickListener(this);

        // The title bar's two right-hand areas get this listener through SubTitleBar's own
        // setters; onClick acts on them only if their view ids match one of its cases, otherwise
        // the tap is ignored.
        title_monitor.setRightLayoutOnClickListener(this);
        title_monitor.setRightLayoutFirstOnClickListener(this);
        lv_report_monthy.setOnClickListener(this);
        lv_equipment.setOnClickListener(this);

        // These are registered 1 to 5 although access5 was bound before access4; the order makes
        // no difference because dispatch goes by id.
        layout_access1.setOnClickListener(this);
        layout_access2.setOnClickListener(this);
        layout_access3.setOnClickListener(this);
        layout_access4.setOnClickListener(this);
        layout_access5.setOnClickListener(this);
        layout_assess_record.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This local shadows the static field of the same name, so every intent below is built
        // from the instance that received the click, not from whatever the static holds.
        SelfMonitoringActivity activityUI = this;
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_360_view:
                // This tile and the in-hospital, outpatient, examination, record-more,
                // monitor-more and monthly-report tiles only show a short toast, using the
                // application instance as context, and open no screen.
                ToastSimple.show(DRPApplication.getInstance(),"该服务暂未开通");
                break;
            // The Intent declared in this case is reused by assignment in later cases; a switch
            // body is one scope in Java, so later cases must not redeclare it.
            case R.id.layout_base_archives:
                Intent intent = new Intent(activityUI, HealthArchivesActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_medical_records:
                intent = new Intent(activityUI, MonitorDietActivity.class);
                // Here title is put as the int string-resource id, while the monitoring tiles
                // below put resolved text from getString, so the receiving screen gets an int
                // extra on these three paths.
                intent.putExtra("title", R.string.monitor_index_medication);
                intent.putExtra("type", "Medication");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_check_record:
                // The medication, laboratory and diet tiles all open MonitorDietActivity and
                // differ only in title and type.
                intent = new Intent(activityUI, MonitorDietActivity.class);
                intent.putExtra("title", R.string.monitor_index_laboratory);
                intent.putExtra("type", "Laboratory");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_diet:
                intent = new Intent(activityUI, MonitorDietActivity.class);
                intent.putExtra("title", R.string.monitor_index_diet);
                intent.putExtra("type", "Diet");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_in_hospital:
                ToastSimple.show(DRPApplication.getInstance(),"开发中。。。");
                break;
            case R.id.layout_outpatient_service:
                ToastSimple.show(DRPApplication.getInstance(),"开发中。。。");
                break;
            case R.id.layout_health_examination:
                ToastSimple.show(DRPApplication.getInstance(),"开发中。。。");
                break;
            case R.id.layout_record_more:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            // Blood sugar, blood pressure and uric acid open HealthMonitorDataActivity with
            // is_input_data true; the basic-physiology and sport tiles open the same screen
            // without that extra, so the receiver finds it absent.
            case R.id.layout_blood_sugar:
                intent = new Intent(activityUI, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_glucose));
                intent.putExtra("type", "BloodGlucose");
                intent.putExtra("is_oneself", true);
                intent.putExtra("is_input_data", true);
                startActivity(intent);
                break;
            case R.id.layout_blood_pressure:
                intent = new Intent(activityUI, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_pressure));
                intent.putExtra("type", "BloodPressure");
                intent.putExtra("is_oneself", true);
                intent.putExtra("is_input_data", true);
                startActivity(intent);
                break;
            case R.id.layout_blood_uric_acid:
                intent = new Intent(activityUI, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_uric_acid));
                intent.putExtra("type", "BloodUricAcid");
                intent.putExtra("is_oneself", true);
                intent.putExtra("is_input_data", true);
                startActivity(intent);
                break;
            case R.id.layout_monitor_more:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            // Sleep and single blood oxygen both open MonitorSleepActivity and differ by type and
            // by dataType, which is the string "2" for sleep and "1" for blood oxygen.
            case R.id.layout_sleep:
                intent = new Intent(activityUI, MonitorSleepActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sleep));
                intent.putExtra("type", "Sleep");
                intent.putExtra("dataType", "2");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_blood_oxygen_single:
                intent = new Intent(activityUI, MonitorSleepActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_oxygen_continuous));
                intent.putExtra("type", "BloodOxygenSingle");
                intent.putExtra("dataType", "1");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_basis_monitor:
                intent = new Intent(activityUI, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_base_index));
                intent.putExtra("type", "BasicPhysiology");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.layout_sport:
                intent = new Intent(activityUI, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sport));
                intent.putExtra("type", "Sport");
                intent.putExtra("is_oneself", true);
                startActivity(intent);
                break;
            case R.id.lv_report_monthy:
                ToastSimple.show(DRPApplication.getInstance(),"开发中。。。");
                break;
            // The device screen gets a scan_no extra and none of the title, type or is_oneself
            // extras used by the other tiles.
            case R.id.lv_equipment:
                intent = new Intent(activityUI, EquipmentManageActivity.class);
                intent.putExtra("scan_no", "");
                startActivity(intent);
                break;
            // Assessment tiles 1 to 5 all open SingleWebHtmlActivity on the same assessment-detail
            // address with send_type get and differ only in ptype and title: tile 1 sends ptype
            // "1", tile 2 sends "3", tile 3 sends "2", and tiles 4 and 5 send "4" and "5".
            case R.id.layout_access1:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessDetail");
                intent.putExtra("ptype", "1");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access2:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessDetail");
                intent.putExtra("ptype", "3");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access3:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessDetail");
                intent.putExtra("ptype", "2");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;

            // Tiles 4 and 5 use the health_label_health_assess title instead of
            // home_label_hospital_7.
            case R.id.layout_access4:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessDetail");
                intent.putExtra("ptype", "4");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access5:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessDetail");
                intent.putExtra("ptype", "5");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            // The record tile uses a different path on the same host and sends no ptype.
            case R.id.layout_assess_record:
                intent = new Intent(activityUI, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
        }
    }

    /**
     * The identity check matters when a second instance has run initWidget before this one is
     * destroyed. For example, with A shown, opening B sets activityUI to B; destroying A then
     * leaves B in place, and destroying B sets it to null.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityUI == this) {
            activityUI = null;
        }
    }

}
