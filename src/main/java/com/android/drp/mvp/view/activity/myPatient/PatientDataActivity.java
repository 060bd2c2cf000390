/*
 * Shows a doctor-side record screen for one patient, starting from a ContactBean passed in the
 * launching Intent under "patient_info". initData fills the nickname and signing line from that
 * bean, then asks PatientInfoApi for the patient's full profile. The success callback stores the
 * result in patientInfoBean and fills the avatar, name, sex and age. Every bound panel sends its
 * click through the single onClick switch, which either opens a detail screen (passing the
 * patient's account, contact id or whole bean as extras) or shows a toast. The avatar tap reads
 * the shared patientInfoBean, so it does nothing until the profile request has succeeded.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.chatting.ChattingActivity;
import com.android.drp.im.common.AvatorUtil;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;
import com.android.drp.util.DateUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.titlebar.SubTitleBar;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 诊室-电子档
 */
public class PatientDataActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the most recently initialised instance of this screen; it is set in
     * initWidget and cleared in onDestroy.
     */
    private static PatientDataActivity activityUI;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_head_portrait)
    CircleImageView iv_head_portrait;
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_consult_name)
    TextView tv_consult_name;//用户昵称
    @BindView(R.id.tv_sex)
    TextView tv_sex;//用户性别
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sign_combo_name)
    TextView tv_sign_combo_name;//签约套餐

    @BindView(R.id.layout_btn_agree)
    LinearLayout layout_btn_agree;//同意
    @BindView(R.id.layout_btn_im)
    LinearLayout layout_btn_im;//聊一聊
    @BindView(R.id.layout_blood_sugar)
    LinearLayout layout_blood_sugar;
    @BindView(R.id.layout_blood_pressure)
    LinearLayout layout_blood_pressure;
    @BindView(R.id.layout_blood_uric_acid)
    LinearLayout layout_blood_uric_acid;
    @BindView(R.id.layout_monitor_more)
    LinearLayout layout_monitor_more;
    @BindView(R.id.layout_blood_oxygen_single)
    LinearLayout layout_blood_oxygen_single;
    @BindView(R.id.layout_basis_monitor)
    LinearLayout layout_basis_monitor;
    @BindView(R.id.layout_sleep)
    LinearLayout layout_sleep;
    @BindView(R.id.layout_sport)
    LinearLayout layout_sport;
    @BindView(R.id.layout_base_archives)
    LinearLayout layout_base_archives;
    @BindView(R.id.layout_disease_assessment)
    LinearLayout layout_disease_assessment;
    @BindView(R.id.layout_follow_up)
    LinearLayout layout_follow_up;
    @BindView(R.id.layout_360_view)
    SubTitleBar layout_360_view;
    @BindView(R.id.title_monitor)
    SubTitleBar title_monitor;
    @BindView(R.id.layout_in_hospital)
    LinearLayout layout_in_hospital;
    @BindView(R.id.layout_outpatient_service)
    LinearLayout layout_outpatient_service;
    @BindView(R.id.layout_health_examination)
    LinearLayout layout_health_examination;
    @BindView(R.id.layout_record_more)
    LinearLayout layout_record_more;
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
    @BindView(R.id.layout_access4)
    LinearLayout layout_access4;
    @BindView(R.id.layout_access5)
    LinearLayout layout_access5;
    @BindView(R.id.layout_assess_record)
    LinearLayout layout_assess_record;
    @BindView(R.id.layout_medical_records)
    LinearLayout layout_medical_records;
    @BindView(R.id.layout_check_record)
    LinearLayout layout_check_record;
    @BindView(R.id.layout_diet)
    LinearLayout layout_diet;

    /**
     * Contact record taken from the launching Intent; most click targets read its account or
     * contact id, so it must be present before any click arrives.
     */
    private ContactBean patientInfo;
    /**
     * Full profile returned by the network call; it stays null until a response with code "1"
     * arrives, and the avatar click checks for that.
     */
    UserPatientAndRelationModel patientInfoBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only when it still points at this instance, so a newer
        // instance's reference is not wiped when an older one is destroyed.
        if (activityUI == this) {
            activityUI = null;
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Publishes this instance through the static handle before the views are configured.
        activityUI = this;
        // LAYOUT_FULLSCREEN lets the content draw behind the status bar, and LIGHT_STATUS_BAR asks
        // the system for dark status-bar icons so they stay visible on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        tv_title.setText(R.string.label_patient_info);
        // Each view below must be registered here to reach onClick; a case in the switch whose
        // view is not registered is never triggered from this screen.
        btn_back.setOnClickListener(this);
        layout_btn_agree.setOnClickListener(this);
        layout_btn_im.setOnClickListener(this);
        layout_blood_sugar.setOnClickListener(this);
        layout_blood_pressure.setOnClickListener(this);
        layout_blood_uric_acid.setOnClickListener(this);
        layout_monitor_more.setOnClickListener(this);
        layout_blood_oxygen_single.setOnClickListener(this);
        layout_basis_monitor.setOnClickListener(this);
        layout_sleep.setOnClickListener(this);
        layout_sport.setOnClickListener(this);

        layout_base_archives.setOnClickListener(this);
        layout_disease_assessment.setOnClickListener(this);
        layout_follow_up.setOnClickListener(this);
        layout_360_view.setOnClickListener(this);

        layout_in_hospital.setOnClickListener(this);
        layout_outpatient_service.setOnClickListener(this);
        layout_health_examination.setOnClickListener(this);
        layout_record_more.setOnClickListener(this);
        lv_report_monthy.setOnClickListener(this);
        lv_equipment.setOnClickListener(this);

        iv_head_portrait.setOnClickListener(this);
        layout_access1.setOnClickListener(this);
        layout_access2.setOnClickListener(this);
        layout_access3.setOnClickListener(this);
        layout_access4.setOnClickListener(this);
        layout_access5.setOnClickListener(this);
        layout_assess_record.setOnClickListener(this);
        layout_medical_records.setOnClickListener(this);
        layout_check_record.setOnClickListener(this);
        layout_diet.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Precondition: the caller must put a serializable ContactBean under "patient_info"; the
        // lines below dereference it without a null check.
        patientInfo = (ContactBean) getIntent().getSerializableExtra("patient_info");
        // Shows a provisional name from the contact record right away; the profile callback later
        // replaces it with the name built from the server's fname.
        tv_consult_name.setText(AvatorUtil.getContactNick(patientInfo));
        //加载用户基本信息--头像
        postLoadPatientBasicInfo(patientInfo.getFaccount());

        // The type_p check runs first, so when type_p and fmutual are both "1", only the
        // sign-combo text with the package name is shown.
        if ("1".equals(patientInfo.getType_p())) {
            tv_sign_combo_name.setText(getString(R.string.label_sign_combo_name, patientInfo.getF_sign_combo()));
        } else if ("1".equals(patientInfo.getFmutual())) {
            tv_sign_combo_name.setText(getString(R.string.relation32));
        } else {
            // When neither flag is "1", the label is hidden; the text set on the next line is kept
            // but not displayed unless the view is made visible again.
            tv_sign_combo_name.setVisibility(View.GONE);
            tv_sign_combo_name.setText(getString(R.string.service_consult_state2));
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the clicked view's id; each case builds its own Intent, and ids with no
        // case fall through and do nothing.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_btn_agree:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通", Gravity.CENTER);
                break;
            case R.id.layout_360_view:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_outpatient_service:
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_in_hospital:
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_health_examination:
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_right0:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_right:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_follow_up:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_record_more:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.lv_report_monthy:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.lv_equipment:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.iv_head_portrait:
                // 查看患者基本信息
                if (patientInfoBean != null && patientInfoBean.getUserPatientInfo() != null) {
                    intent = new Intent(this, PatientBasicInfoActivity.class);
                    // Forwards the nested patient-info object from the server response, not the
                    // ContactBean, under the same "patient_info" key.
                    intent.putExtra("patient_info", patientInfoBean.getUserPatientInfo());
                    startActivity(intent);
                }
                break;
            // The five access panels and the assessment-record panel all open the same web page
            // with a GET request. They send the contact id as "userId" and tell the assessments
            // apart only by "ptype"; for example, layout_access3 sends ptype "2" although it is
            // the third panel.
            case R.id.layout_access1://高血压风险评估
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("ptype", "1");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access2://冠心病风险评估
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("ptype", "3");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access3://糖尿病风险评估
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("ptype", "2");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            // Unlike the first three access panels, panels 4 and 5 use the health-assess title
            // string and put userId before url; the extras sent are otherwise of the same form.
            case R.id.layout_access4:
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("ptype", "4");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access5:
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("ptype", "5");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_assess_record://评估记录
                // Sends no "ptype" extra, so the web page receives only the user id and must show
                // the records without an assessment-type filter.
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("userId", patientInfo.getContact_id());
                intent.putExtra("url", "https://www.clinic.example:8804/hospital/toAssessRecord");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_blood_sugar://血糖
                // Every monitor panel opens the same HealthMonitorDataActivity; only the resolved
                // title string and the "type" key (here "BloodGlucose") change, and the whole
                // ContactBean is passed along.
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_glucose)); // 血糖（毫摩/升）
                intent.putExtra("type", "BloodGlucose");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_blood_pressure://血压（毫米汞柱）
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_pressure));
                intent.putExtra("type", "BloodPressure");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_blood_uric_acid://血尿酸
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_uric_acid));    //血尿酸（微摩/升）
                intent.putExtra("type", "BloodUricAcid");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_monitor_more://更多
                // Opens the extended monitor list with the ContactBean so that screen can open
                // further monitor pages for the same patient.
                intent = new Intent(this, MoreMonitoringActivity.class);
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_blood_oxygen_single://血氧
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_oxygen));    //血氧
                intent.putExtra("type", "BloodOxygenSingle");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_basis_monitor://基础生理
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_base_index));
                intent.putExtra("type", "BasicPhysiology");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_sleep://睡眠
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sleep));
                intent.putExtra("type", "Sleep");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_sport://运动
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sport));
                intent.putExtra("type", "Sport");
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;
            case R.id.layout_base_archives://健康档案管理
                intent = new Intent(this, HealthArchivesActivity.class);
                // This screen receives only the patient's account string, not the whole contact
                // record.
                intent.putExtra("patient_account", patientInfo.getFaccount());
                startActivity(intent);
                break;
            case R.id.layout_disease_assessment://疾病风险评估
                intent = new Intent(this, HealthAssessActivity.class);
                intent.putExtra("patient_info", patientInfo);
                startActivity(intent);
                break;

            case R.id.layout_medical_records://医嘱
                intent = new Intent(this, MonitorDietActivity.class);
                // Unlike the HealthMonitorDataActivity cases, "title" is put as an int resource id
                // rather than a resolved string, so the receiving screen must read it as an int.
                // The "is_oneself" extra is false and the contact id is sent as "patient_id".
                intent.putExtra("title", R.string.monitor_index_medication);
                intent.putExtra("type", "Medication");
                intent.putExtra("is_oneself", false);
                intent.putExtra("patient_id", patientInfo.getContact_id());
                startActivity(intent);

                break;
            case R.id.layout_check_record://检验检查
                intent = new Intent(this, MonitorDietActivity.class);
                intent.putExtra("title", R.string.monitor_index_laboratory);
                intent.putExtra("type", "Laboratory");
                intent.putExtra("is_oneself", false);
                intent.putExtra("patient_id", patientInfo.getContact_id());
                startActivity(intent);
                break;
            case R.id.layout_diet://饮食
                intent = new Intent(this, MonitorDietActivity.class);
                intent.putExtra("title", R.string.monitor_index_diet);
                intent.putExtra("type", "Diet");
                intent.putExtra("is_oneself", false);
                intent.putExtra("patient_id", patientInfo.getContact_id());
                startActivity(intent);
                break;
            case R.id.layout_btn_im:
                // Opens a chat with the patient, using the account as recipient and user_name as
                // the displayed contact, and marks it as not a customer-service chat.
                intent = new Intent(this, ChattingActivity.class);
                intent.putExtra("recipients", patientInfo.getFaccount());
                intent.putExtra("contact_user", patientInfo.getUser_name());
                intent.putExtra("is_customer_service", false);
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing ChattingActivity in this task come
                // forward with every activity above it closed, instead of stacking another chat
                // screen on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * 加载用户基本数据
     */
    private void postLoadPatientBasicInfo(final String patientAccount) {
        try {
            // Declared with the raw listener type; the anonymous class supplies the typed
            // onSuccess, and no fault handler is defined here.
            OnSuccessAndFaultListener subscriber = new OnSuccessAndFaultListener<BaseResultBean<UserPatientAndRelationModel>>() {
                @Override
                public void onSuccess(BaseResultBean<UserPatientAndRelationModel> baseResultBean) {
                    // Appending "" turns the code into a string before comparing, so a numeric 1
                    // and a string "1" both match, while a null code becomes "null" and is
                    // ignored. Any code other than "1" leaves the screen unchanged with no
                    // message.
                    if ("1".equals(baseResultBean.code + "")) {
                        // Stored before the nested check so the avatar click can later use the
                        // same response.
                        patientInfoBean = baseResultBean.entity;
                        if (patientInfoBean.getUserPatientInfo() != null) {
                            //患者头像
                            ImageLoaderUtils.loadCircle(PatientDataActivity.this, iv_head_portrait, patientInfoBean.getUserPatientInfo().getFavatar(), R.mipmap.avater_user_p, R.mipmap.avater_user_p);
                            // Replaces the provisional name from initData, combining the account
                            // passed into this method with the server's fname.
                            tv_consult_name.setText(AvatorUtil.getContactNick(patientAccount, patientInfoBean.getUserPatientInfo().getFname()));

                            // Maps the sex code: "1" and "2" each select their own label, and
                            // null, blank or any other value falls to the no-sex label. For
                            // example, a value of "2" skips the first branch and shows
                            // label_patient_prompt_23.
                            if (!StringUtils.isTrimEmpty(patientInfoBean.getUserPatientInfo().getFsex())
                                    && "1".equals(patientInfoBean.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_22);
                            } else if (!StringUtils.isTrimEmpty(patientInfoBean.getUserPatientInfo().getFsex())
                                    && "2".equals(patientInfoBean.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_23);
                            } else {
                                tv_sex.setText(R.string.label_patient_prompt_no_sex);
                            }

                            // Age comes from the birth date via DateUtil.getAge with the unit
                            // suffix appended; a null birth date shows the same placeholder
                            // resource used for missing sex.
                            if (patientInfoBean.getUserPatientInfo().getFbdate() != null) {
                                try {
                                    // If getAge throws, the exception is only printed and tv_age
                                    // keeps whatever text it had before.
                                    tv_age.setText(DateUtil.getAge(patientInfoBean.getUserPatientInfo().getFbdate()) + "岁");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                tv_age.setText(R.string.label_patient_prompt_no_sex);
                            }

                        } else {
                            // Shown when the request succeeded with code "1" but carried no nested
                            // patient info; the avatar, sex and age then keep their initial
                            // values.
                            ToastSimple.show(DRPApplication.getInstance(), "患者信息缺失");
                        }
                    }
                }
            };
            // Sends the logged-in user's account together with the patient's account, so the
            // server returns the patient's profile and relation for this doctor. The subscriber
            // wrapper receives this activity as its context.
            PatientInfoApi.doGetPatientInfoAndRelationByPatientAccount(new OnSuccessAndFaultSub(subscriber,
                    this, false), AppManager.getUserAccount(), patientAccount);
        } catch (Exception e) {
            // This catch covers only exceptions thrown while building and issuing the request; an
            // exception raised in onSuccess after this method has returned is not caught here.
            e.printStackTrace();
        }

    }


}
