/*
 * Shows one patient's health archive page to the current user and sends each tap to a monitoring,
 * assessment, record, chat or follow screen. initData reads the patient account and id from the
 * intent extras and requests the patient's profile and relation from the server. The success
 * callback fills the header views and decides whether the follow button or a relation label is
 * visible. A single onClick handles every registered view by id, building intents that carry the
 * patient id, the account or a freshly built ContactBean, while following goes through a
 * confirmation dialog, a server call and a local contact-table update.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.PatientInfoBean.UserPatientAndRelationModel;
import com.android.drp.mvp.model.greendao.ContactBean;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.storage.ContactSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.common.SingleWebHtmlActivity;
import com.android.drp.mvp.view.activity.monitor.HealthMonitorDataActivity;
import com.android.drp.mvp.view.activity.monitor.MonitorDietActivity;
import com.android.drp.util.DateUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.util.imageLoader.ImageLoaderUtils;
import com.android.drp.widget.titlebar.SubTitleBar;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.blankj.utilcode.util.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The activity is its own click listener, so every view registered in initWidget is handled by the
 * shared switch in onClick.
 */
public class PatientHealthArchivesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the live instance; it is set in initWidget and cleared in onDestroy only
     * while it still points at this instance.
     */
    private static PatientHealthArchivesActivity activityUI;


    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.title_monitor)
    SubTitleBar title_monitor;

    @BindView(R.id.iv_head_portrait)
    CircleImageView iv_head_portrait;

    @BindView(R.id.tv_patient_name)
    TextView tv_patient_name;

    @BindView(R.id.tv_sex)
    TextView tv_sex;

    @BindView(R.id.tv_age)
    TextView tv_age;

    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.btn_focus)
    Button btn_focus;

    @BindView(R.id.layout_btn_im)
    LinearLayout layout_btn_im;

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

    @BindView(R.id.layout_base_archives)
    LinearLayout layout_base_archives;
    @BindView(R.id.layout_disease_assessment)
    LinearLayout layout_disease_assessment;

    @BindView(R.id.layout_follow_up)
    LinearLayout layout_follow_up;

    @BindView(R.id.layout_360_view)
    SubTitleBar layout_360_view;

    @BindView(R.id.layout_in_hospital)
    LinearLayout layout_in_hospital;

    @BindView(R.id.layout_outpatient_service)
    LinearLayout layout_outpatient_service;

    @BindView(R.id.layout_health_examination)
    LinearLayout layout_health_examination;


    @BindView(R.id.layout_blood_pressure)
    LinearLayout layout_blood_pressure;

    @BindView(R.id.layout_blood_sugar)
    LinearLayout layout_blood_sugar;

    @BindView(R.id.layout_blood_uric_acid)
    LinearLayout layout_blood_uric_acid;

    @BindView(R.id.layout_blood_oxygen_single)
    LinearLayout layout_blood_oxygen_single;

    @BindView(R.id.layout_basis_monitor)
    LinearLayout layout_basis_monitor;
    @BindView(R.id.layout_monitor_more)
    LinearLayout layout_monitor_more;
    @BindView(R.id.layout_record_more)
    LinearLayout layout_record_more;
    @BindView(R.id.layout_sport)
    LinearLayout layout_sport;
    @BindView(R.id.layout_sleep)
    LinearLayout layout_sleep;

    /**
     * Patient id from the "patient_id" extra, or null if that extra is absent. It is sent as
     * userId to the web pages and as the contact id to the monitoring screens.
     */
    private String fpatient_id;
    /**
     * Patient account from the "patient_account" extra. It is used for the server lookup, as the
     * chat target and as the key for the local contact lookup.
     */
    private String fpatient_account;

    /**
     * Set only by a successful profile response and null until then, which is why the
     * head-portrait tap checks it before use.
     */
    private UserPatientAndRelationModel patientInfo;//当前患者信息（关系）

    //alertview
    private AlertView mAlertView;

    @BindView(R.id.layout_medical_records)
    LinearLayout layout_medical_records;
    @BindView(R.id.layout_check_record)
    LinearLayout layout_check_record;
    @BindView(R.id.layout_diet)
    LinearLayout layout_diet;

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_health_info;
    }

    @Override
    protected void onDestroy() {
        // The identity check matters when a newer instance has already replaced the static handle:
        // destroying the older instance must not clear the newer reference.
        if (activityUI == this) {
            activityUI = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Publishes this instance through the static handle before any listener is wired.
        activityUI = this;
        // Lets the layout draw under the status bar and asks for dark status-bar icons, so the
        // page content has to leave room at the top itself.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        AppManager.addActivityBase(this);

        tv_title.setText(R.string.label_patient_info);
        btn_back.setOnClickListener(this);
        iv_head_portrait.setOnClickListener(this);
        btn_focus.setOnClickListener(this);

        layout_blood_pressure.setOnClickListener(this);
        layout_blood_sugar.setOnClickListener(this);
        layout_blood_uric_acid.setOnClickListener(this);
        layout_blood_oxygen_single.setOnClickListener(this);
        layout_basis_monitor.setOnClickListener(this);
        layout_sport.setOnClickListener(this);
        layout_sleep.setOnClickListener(this);
        layout_monitor_more.setOnClickListener(this);

        // Taps on the title bar's right-side areas reach onClick like every other view; any id the
        // switch does not list falls through to default.
        title_monitor.setRightLayoutOnClickListener(this);
        title_monitor.setRightLayoutFirstOnClickListener(this);
        layout_btn_im.setOnClickListener(this);
        layout_access1.setOnClickListener(this);
        layout_access2.setOnClickListener(this);
        layout_access3.setOnClickListener(this);
        layout_access4.setOnClickListener(this);
        layout_access5.setOnClickListener(this);
        layout_assess_record.setOnClickListener(this);
        layout_base_archives.setOnClickListener(this);

        layout_disease_assessment.setOnClickListener(this);
        layout_follow_up.setOnClickListener(this);
        // Here the whole SubTitleBar is the click target, unlike title_monitor, where only its
        // right-side areas are wired.
        layout_360_view.setOnClickListener(this);
        layout_in_hospital.setOnClickListener(this);
        layout_outpatient_service.setOnClickListener(this);
        layout_health_examination.setOnClickListener(this);
        layout_record_more.setOnClickListener(this);

        layout_medical_records.setOnClickListener(this);
        layout_check_record .setOnClickListener(this);
        layout_diet .setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras must be read before the request is issued, because the callback and all
        // later clicks use these fields. If "patient_account" is missing, the request is issued
        // with a null account.
        fpatient_account = getIntent().getStringExtra("patient_account");
        fpatient_id = getIntent().getStringExtra("patient_id");
        postLoadPatientBasicInfo(fpatient_account);
    }


    @Override
    public void onClick(View v) {
        // Most cases reuse this one Intent variable, while a few declare their own local instead.
        Intent intent;
        // Each case keys on the id of the tapped view. Cases that only show a toast mark entries
        // that have no screen behind them.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_focus:
                // The dialog has a cancel button plus exactly one item in the others array, so
                // that confirm item arrives as position 0.
                mAlertView =
                        new AlertView(getString(R.string.label_prompt),
                                getString(R.string.join_attention),
                                getString(R.string.cancle),
                                new String[]{getString(R.string.commit)},
                                null,
                                this,
                                AlertView.Style.Alert,
                                new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        // Only position 0, the single confirm item, triggers the
                                        // follow request; any other position does nothing.
                                        if (position == 0) {
                                            // Follows by the faccountId of the loaded profile, so
                                            // this expects patientInfo and its UserPatientInfo to
                                            // have been set by an earlier successful profile load.
                                            doEachAttention(patientInfo.getUserPatientInfo().getFaccountId());
                                        }
                                    }
                                });
                mAlertView.show();
                break;
            case R.id.iv_head_portrait: //查看基本信息
                // Opens the basic-info screen only after the profile has loaded; before that, the
                // tap is ignored.
                if (patientInfo != null && patientInfo.getUserPatientInfo() != null) {
                    intent = new Intent(this, PatientBasicInfoActivity.class);
                    // Passes the loaded UserPatientInfo object itself under "patient_info".
                    intent.putExtra("patient_info", patientInfo.getUserPatientInfo());
                    startActivity(intent);
                }
                break;
            case R.id.layout_360_view:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            // The assessment-record entries all open the same web page with userId set to the
            // patient id and send_type "get". They differ only in title and "ptype": access1 sends
            // "1", access2 "3", access3 "2", access4 "4" and access5 "5".
            case R.id.layout_access1:
                intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", fpatient_id);
                intent.putExtra("ptype", "1");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access2:
                 intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", fpatient_id);
                intent.putExtra("ptype", "3");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access3:
                 intent = new Intent(this, SingleWebHtmlActivity.class);
                intent.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intent.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intent.putExtra("userId", fpatient_id);
                intent.putExtra("ptype", "2");
                intent.putExtra("send_type", "get");
                startActivity(intent);
                break;
            case R.id.layout_access4:
                Intent  intents = new Intent(this, SingleWebHtmlActivity.class);
                intents.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intents.putExtra("userId", fpatient_id);
                intents.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intents.putExtra("ptype", "4");
                intents.putExtra("send_type", "get");
                startActivity(intents);
                break;
            case R.id.layout_access5:
                Intent  intents5 = new Intent(this, SingleWebHtmlActivity.class);
                intents5.putExtra("title", getResources().getString(R.string.health_label_health_assess));
                intents5.putExtra("userId",  fpatient_id);
                intents5.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intents5.putExtra("ptype", "5");
                intents5.putExtra("send_type", "get");
                startActivity(intents5);
                break;
            // Opens the same page but adds no "ptype" extra, so this entry carries no type at all.
            case R.id.layout_assess_record:
                Intent  intents6 = new Intent(this, SingleWebHtmlActivity.class);
                intents6.putExtra("title", getResources().getString(R.string.home_label_hospital_7));
                intents6.putExtra("userId",  fpatient_id);
                intents6.putExtra("url", "https://health-portal.example:8804/hospital/toAssessRecord");
                intents6.putExtra("send_type", "get");
                startActivity(intents6);
                break;
            // Passes only the patient account; the archives screen receives nothing else from
            // here.
            case R.id.layout_base_archives:
                Intent  intents3 = new Intent(this, HealthArchivesActivity.class);
                intents3.putExtra("patient_account", fpatient_account);
                startActivity(intents3);
                break;
            // Starts the assessment screen with no patient extras.
            case R.id.layout_disease_assessment:
                Intent  intents2 = new Intent(this, HealthAssessActivity.class);
                startActivity(intents2);
                break;
            case R.id.layout_in_hospital:
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_follow_up:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            // Wraps only the patient id in a new ContactBean; unlike patientContact(), this leaves
            // the account unset.
            case R.id.layout_monitor_more:
                intent = new Intent(this, MoreMonitoringActivity.class);
                ContactBean contactInfo = new ContactBean();
                contactInfo.setContact_id(fpatient_id);
                intent.putExtra("patient_info", contactInfo);
                startActivity(intent);
                break;
            // The monitoring cases all share one shape: a resolved title string, a "type" key
            // naming the measurement series, and a fresh contact from patientContact().
            case R.id.layout_basis_monitor:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_base_index));
                intent.putExtra("type", "BasicPhysiology");//其他体征
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            case R.id.layout_blood_oxygen_single:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_oxygen));
                intent.putExtra("type", "BloodOxygenSingle");
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            case R.id.layout_blood_pressure:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_pressure));
                intent.putExtra("type", "BloodPressure");//血压
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            case R.id.layout_blood_sugar:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_glucose));
                intent.putExtra("type", "BloodGlucose");//血糖
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            case R.id.layout_blood_uric_acid:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_blood_uric_acid));
                intent.putExtra("type", "BloodUricAcid");//尿酸
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            // These two ids, like the 360 view, follow-up and record-more entries, only show a
            // toast and open nothing.
            case R.id.layout_right:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_right0:
                ToastSimple.show(DRPApplication.getInstance(), "该服务暂未开通");
                break;
            case R.id.layout_outpatient_service: //门诊信息
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_health_examination://体检信息
                ToastSimple.show(DRPApplication.getInstance(), "等待院内信息接入");
                break;
            case R.id.layout_record_more:
                ToastSimple.show(DRPApplication.getInstance(), "开发中。。。");
                break;
            case R.id.layout_btn_im:
                // Looks up the locally stored contact of the current user for this patient to get
                // a display name. If no contact is stored, the chat title falls back to the raw
                // patient account.
                ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), fpatient_account);
                AppManager.startChattingAction(this, fpatient_account, contactBean != null ? contactBean.getUser_name() : fpatient_account);
                break;


            case R.id.layout_medical_records:
                intent = new Intent(this, MonitorDietActivity.class);
                // The medication, laboratory and diet entries put "title" as a string resource id,
                // an int, instead of resolved text. The medication and laboratory entries also
                // send the patient account under "patient_info" as a plain string.
                intent.putExtra("title", R.string.monitor_index_medication);
                intent.putExtra("type", "Medication");
                intent.putExtra("patient_info", fpatient_account);
                intent.putExtra("patient_id", fpatient_id);
                startActivity(intent);
                break;


            case R.id.layout_check_record:
                intent = new Intent(this, MonitorDietActivity.class);
                intent.putExtra("title", R.string.monitor_index_laboratory);
                intent.putExtra("type", "Laboratory");
                intent.putExtra("patient_info", fpatient_account);
                intent.putExtra("patient_id", fpatient_id);
                startActivity(intent);
                break;

            case R.id.layout_diet:
                Intent  intent2 = new Intent(this, MonitorDietActivity.class);
                intent2.putExtra("title", R.string.monitor_index_diet);
                intent2.putExtra("type", "Diet");
                // The diet entry sends is_oneself false and the patient id, but no patient
                // account.
                intent2.putExtra("is_oneself", false);
                intent2.putExtra("patient_id", fpatient_id);
                startActivity(intent2);
                break;

            // Sport and sleep reuse the monitoring screen, with the type keys "Sport" and "Sleep".
            case R.id.layout_sport:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sport));
                intent.putExtra("type", "Sport");//运动
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            case R.id.layout_sleep:
                intent = new Intent(this, HealthMonitorDataActivity.class);
                intent.putExtra("title", getString(R.string.monitor_index_sleep));
                intent.putExtra("type", "Sleep");
                intent.putExtra("patient_info", patientContact());
                startActivity(intent);
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }

    }

    /** 监测页按 "patient_info"（联系人）取患者 */
    private ContactBean patientContact() {
        // Builds a new contact on every call, carrying both the patient id and the account, for
        // the monitoring screens that read "patient_info".
        ContactBean contact = new ContactBean();
        contact.setContact_id(fpatient_id);
        contact.setFaccount(fpatient_account);
        return contact;
    }

    //获取患者基本信息及关系
    private void postLoadPatientBasicInfo(String patientAccount) {
        // Any exception thrown while building the listener or issuing the request is printed and
        // swallowed.
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<UserPatientAndRelationModel>>() {
                @Override
                public void onSuccess(BaseResultBean<UserPatientAndRelationModel> baseResultBean) {
                    // Prefixing with "" turns code into a string whatever its declared type, so a
                    // code of 1 becomes "1" and passes, while a null code becomes "null" and
                    // fails. Responses that fail this check are ignored with no message.
                    if ("1".equals("" + baseResultBean.code)) {//请求成功
                        // Stored before any view is updated, so that later taps on the head
                        // portrait or the follow confirmation can use it.
                        patientInfo = baseResultBean.entity;
                        // The follow state is evaluated only when there is no sign relation and
                        // the consult relation is blank. Otherwise the follow button and the state
                        // label keep whatever state the layout gives them.
                        if (patientInfo.getSignRelation() == null && StringUtils.isTrimEmpty(patientInfo.getConsultRelation())) {
                            if (!StringUtils.isTrimEmpty(patientInfo.getAttentionRelation())) {
                                // Attention "1" shows the follow button and hides the state label,
                                // though the label text is still set. Attention "2" hides the
                                // button and shows relation312, "3" shows relation32, and any
                                // other non-blank value changes nothing.
                                if ("1".equals(patientInfo.getAttentionRelation())) {
                                    btn_focus.setVisibility(View.VISIBLE);
                                    tv_state.setVisibility(View.GONE);
                                    tv_state.setText(R.string.focus_doctor);
                                } else if ("2".equals(patientInfo.getAttentionRelation())) {
                                    btn_focus.setVisibility(View.GONE);
                                    tv_state.setVisibility(View.VISIBLE);
                                    tv_state.setText(R.string.relation312);
                                } else if ("3".equals(patientInfo.getAttentionRelation())) {
                                    btn_focus.setVisibility(View.GONE);
                                    tv_state.setVisibility(View.VISIBLE);
                                    tv_state.setText(R.string.relation32);
                                }
                            }
                        }

                        // If the response has no nested profile, a toast reports the missing data
                        // and the header fields are not filled.
                        if (patientInfo.getUserPatientInfo() != null) {
                            // Loads the avatar into the circular view, using the same default
                            // image both as the placeholder and for the error case.
                            ImageLoaderUtils.loadCircle(PatientHealthArchivesActivity.this,
                                    iv_head_portrait,
                                    patientInfo.getUserPatientInfo().getFavatar(),
                                    R.mipmap.avater_user_p,
                                    R.mipmap.avater_user_p);
                            tv_patient_name.setText(patientInfo.getUserPatientInfo().getFname());
                            // Sex code "1" or "2" selects one of the two sex labels, and a blank,
                            // null or other code shows the unknown-sex label. For example, " 2 "
                            // is non-empty after trimming but fails equals("2"), so it also shows
                            // the unknown label.
                            if (!StringUtils.isTrimEmpty(patientInfo.getUserPatientInfo().getFsex()) && "1".equals(patientInfo.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_22);
                            } else if (!StringUtils.isTrimEmpty(patientInfo.getUserPatientInfo().getFsex()) && "2".equals(patientInfo.getUserPatientInfo().getFsex())) {
                                tv_sex.setText(R.string.label_patient_prompt_23);
                            } else {
                                tv_sex.setText(R.string.label_patient_prompt_no_sex);
                            }
                            // A null birth date, or one that DateUtil.getAge throws on, shows the
                            // same placeholder resource as unknown sex instead of an age.
                            if (patientInfo.getUserPatientInfo().getFbdate() != null) {
                                try {
                                    // The computed age is followed by the "岁" suffix, so an age of
                                    // 42 displays as "42岁".
                                    tv_age.setText(DateUtil.getAge(patientInfo.getUserPatientInfo().getFbdate()) + "岁");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tv_age.setText(R.string.label_patient_prompt_no_sex);
                                }

                            } else {
                                tv_age.setText(R.string.label_patient_prompt_no_sex);
                            }
                        } else {
                            ToastSimple.show(DRPApplication.getInstance(), "患者信息缺失");
                        }


                    }
                }
            };
            // Passes the current user's account together with the patient account. The third
            // argument to OnSuccessAndFaultSub differs from the two-argument form used for
            // following.
            PatientInfoApi.doGetPatientInfoAndRelationByPatientAccount(new OnSuccessAndFaultSub(listener, this, false), AppManager.getUserAccount(), patientAccount);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }



    //加关注
    private void doEachAttention(String patient_id) {
        try {
            // Although the parameter is named patient_id, onClick passes the patient's faccountId
            // here.
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // Uses the same string-conversion success check as the profile load; on
                    // failure, the server's desc text is shown instead.
                    if ("1".equals("" + resultBean.code)) {
                        //关注成功，保存到本地数据库
                        ContactBean contactBean = ContactSqlManager.getContact(AppManager.getUserAccount(), fpatient_account);
                        if (contactBean != null) {
                            // Sets the stored contact's fmutual to "1" and writes it back with
                            // insertOrReplaceContact, so the updated bean replaces the stored row.
                            contactBean.setFmutual("1");
                            ContactSqlManager.insertOrReplaceContact(contactBean);
                        }
                        ToastSimple.show(DRPApplication.getInstance(), "关注成功");
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), resultBean.desc);
                    }
                }
            };
            // Sends the given id together with the current user's id, so the relation is recorded
            // between these two.
            MyServiceApi.doEachAttention(new OnSuccessAndFaultSub(mListener, this), patient_id, AppManager.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
