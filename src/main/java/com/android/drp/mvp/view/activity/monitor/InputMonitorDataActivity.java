/*
 * Lets a user record one health reading by hand (blood glucose, blood pressure or blood uric acid)
 * and upload it. initWidget wires the clicks, the segmented switcher that sets dataType and shows
 * one panel, the date picker and the glucose type radios. initData can then lock the screen to a
 * single type, chosen by the intent's "type" extra. On save, onClick checks the input for the
 * current dataType and fills an UpEquData with the reading plus user, account, time and type code.
 * saveUpLoadEquData then posts it as a map and keeps the save button off until a reply or error
 * arrives. dataType and blood_glucose_type are the state the listeners share with the save step.
 */
package com.android.drp.mvp.view.activity.monitor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.MonitorBean.UpEquData;
import com.android.drp.mvp.model.SpinnerItem;
import com.android.drp.mvp.presenter.api.MonitorServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.MapBeanConvertUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.RulerView.RulerView;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.mutilradiogroup.MyRadioGroup;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.android.drp.widget.titlebar.TitleBar;
import com.blankj.utilcode.util.StringUtils;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 手动输入健康数据页面
 */
public class InputMonitorDataActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.nav_title_bar)
    TitleBar titleBar;
    @BindView(R.id.radio_group)
    SegmentedGroup radio_group;
    @BindView(R.id.layout_blood_glucose)
    LinearLayout layout_blood_glucose;
    @BindView(R.id.layout_blood_pressure)
    LinearLayout layout_blood_pressure;
    @BindView(R.id.layout_blood_uric_acid)
    LinearLayout layout_blood_uric_acid;
    @BindView(R.id.layout_blood_oxygen)
    LinearLayout layout_blood_oxygen;
    @BindView(R.id.selectTime) RelativeLayout layout_select_time;
    @BindView(R.id.tv_record_time) TextView tv_record_time;   //日期控件
    /** 血糖评测 **/
    @BindView(R.id.spinner_blood_glucose_type)  NiceSpinner spinner_blood_glucose_type;
    @BindView(R.id.radio_group_blood_glucose) MyRadioGroup radio_group_blood_glucose;
    @BindView(R.id.scale_blood_glucose) RulerView scale_blood_glucose;
    /** 血压测评  **/
    @BindView(R.id.ruler_systolic_pressure)RulerView ruler_systolic_pressure;  //收缩压
    @BindView(R.id.ruler_diastolic_blood_pressure)RulerView ruler_diastolic_blood_pressure;  //舒张压
    @BindView(R.id.et_heart_rate) EditText et_heart_rate; //心率
    /** 尿酸测评  **/
    @BindView(R.id.ruler_blood_uric_acid)RulerView ruler_blood_uric_acid;
    /** 提交按钮  **/
    @BindView(R.id.btn_save)
    Button btn_save;
    /** 变量区  **/
    //初始化类型-当前血糖评测
    private String dataType = "02";
    //评测类型
    private String blood_glucose_type;
    private List<SpinnerItem> lt_type_blood_glucose = null;  //评测类型字典
    /**
     * Built once in initWidget and reopened on every tap of the time row.
     */
    private CustomDatePicker customDatePicker;

    @Override
    protected int getContentView() {
        return R.layout.activity_input_monitor_data;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleBar.setLeftIconOnClickListener(this);
        layout_select_time.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        // Each segment writes its type code to dataType and shows only its own panel. onClick
        // reads dataType at save time, so the code set here decides both which checks run and
        // which type the server receives. An id that matches no branch leaves both dataType and
        // the panels unchanged.
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.button_0) {
                    dataType = "02";
                    layout_blood_glucose.setVisibility(View.VISIBLE);
                    layout_blood_pressure.setVisibility(View.GONE);
                    layout_blood_uric_acid.setVisibility(View.GONE);
                    layout_blood_oxygen.setVisibility(View.GONE);
                } else if (checkedId == R.id.button_1) {
                    dataType = "01";
                    layout_blood_glucose.setVisibility(View.GONE);
                    layout_blood_pressure.setVisibility(View.VISIBLE);
                    layout_blood_uric_acid.setVisibility(View.GONE);
                    layout_blood_oxygen.setVisibility(View.GONE);
                } else if (checkedId == R.id.button_2) {
                    dataType = "05";
                    layout_blood_glucose.setVisibility(View.GONE);
                    layout_blood_pressure.setVisibility(View.GONE);
                    layout_blood_uric_acid.setVisibility(View.VISIBLE);
                    layout_blood_oxygen.setVisibility(View.GONE);
                } else if (checkedId == R.id.button_3) {
                    // The oxygen segment sets "03", which matches none of the save branches in
                    // onClick.
                    dataType = "03";
                    layout_blood_glucose.setVisibility(View.GONE);
                    layout_blood_pressure.setVisibility(View.GONE);
                    layout_blood_uric_acid.setVisibility(View.GONE);
                    layout_blood_oxygen.setVisibility(View.VISIBLE);
                }

            }
        });
        //日期控件
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        // The same formatted now is both the first text shown and the picker's latest selectable
        // time, so a time later than when the screen opened cannot be picked. The pattern also
        // gives the exact text that onClick sends as the record date.
        String now = sdf.format(new Date());
        tv_record_time.setText(now);
        // The handler writes the chosen time into tv_record_time, which is the only place the save
        // step reads the record time from.
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                tv_record_time.setText(time);
            }
        }, "2010-01-01 00:00", now);
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        //评测类型
        radio_group_blood_glucose.setOnCheckedChangeListener(new MyRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyRadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_blood_glucose_type_1) {
                    blood_glucose_type = "0";
                }else if (checkedId == R.id.radio_blood_glucose_type_2){
                    blood_glucose_type = "4";
                }else if (checkedId == R.id.radio_blood_glucose_type_3){
                    blood_glucose_type = "1";
                }else if (checkedId == R.id.radio_blood_glucose_type_4){
                    blood_glucose_type = "2";
                }else if (checkedId == R.id.radio_blood_glucose_type_5){
                    blood_glucose_type = "3";
                }

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With no "type" extra the switcher stays, so the user can choose. A known value hides the
        // switcher and fixes dataType and the visible panel to that one type, using the same codes
        // as the switcher.
        String data_type = getIntent().getStringExtra("type");
        if (data_type == null) {  //未指定类型时保留类型切换
            return;
        }
        // Any other string matches no case, so nothing changes and the switcher stays usable.
        switch (data_type) {
            case "BloodGlucose":  //血糖
                radio_group.setVisibility(View.GONE);
                dataType = "02";
                layout_blood_glucose.setVisibility(View.VISIBLE);
                layout_blood_pressure.setVisibility(View.GONE);
                layout_blood_uric_acid.setVisibility(View.GONE);
                layout_blood_oxygen.setVisibility(View.GONE);
                break;
            case "BloodPressure":  //血压
                radio_group.setVisibility(View.GONE);
                dataType = "01";
                layout_blood_glucose.setVisibility(View.GONE);
                layout_blood_pressure.setVisibility(View.VISIBLE);
                layout_blood_uric_acid.setVisibility(View.GONE);
                layout_blood_oxygen.setVisibility(View.GONE);
                break;
            case "BloodUricAcid":  //血尿酸
                radio_group.setVisibility(View.GONE);
                dataType = "05";
                layout_blood_glucose.setVisibility(View.GONE);
                layout_blood_pressure.setVisibility(View.GONE);
                layout_blood_uric_acid.setVisibility(View.VISIBLE);
                layout_blood_oxygen.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.selectTime:
                // The picker opens at the time currently shown, so reopening it starts from the
                // last choice.
                customDatePicker.show(tv_record_time.getText().toString());
                break;
            case R.id.btn_save:
                // obj is filled per type below. A branch that returns early shows its prompt and
                // sends nothing.
                UpEquData obj = new UpEquData();
                if (dataType.equals("02")) {  //血糖
                    // isEmpty is true for null as well, which is the state before any glucose
                    // radio has been checked.
                    if (StringUtils.isEmpty(blood_glucose_type)){
                        ToastSimple.show(this, R.string.label_prompt_input_blood_glucose);
                        return;
                    }
                    obj.setfGluType(blood_glucose_type);
                    obj.setfGluValue(scale_blood_glucose.currentScale);
                } else if (dataType.equals("01")) { //血压
                    // Only the typed heart rate is checked for being empty, and it is sent as the
                    // raw text.
                    if (StringUtils.isEmpty(et_heart_rate.getText().toString())){
                        ToastSimple.show(this, R.string.label_prompt_input_bp_number);
                        return;
                    }
                    // The (int) casts on the rulers truncate toward zero, so a scale of 120.8 is
                    // sent as 120. The glucose value above is passed without a cast.
                    obj.setFssy((int) ruler_systolic_pressure.currentScale);
                    obj.setFszy((int) ruler_diastolic_blood_pressure.currentScale);
                    obj.setFxl(et_heart_rate.getText().toString());
                } else if (dataType.equals("05")) {  //尿酸
                    // Uric acid has no input check; the ruler value is sent after the same int
                    // cast.
                    obj.setfBuaValue((int) ruler_blood_uric_acid.currentScale);
                } else {    //血氧等其他类型不提交
                    return;
                }
                // These shared fields are set only after a type branch has filled obj and passed
                // its check. Every record sent therefore carries user id, account, the shown time
                // text and the type code.
                obj.setFuserid(AppManager.getUserId());
                obj.setFaccount(AppManager.getUserAccount());
                obj.setFdate(tv_record_time.getText().toString());
                obj.setDataType(dataType);
                saveUpLoadEquData(obj);
                break;
        }
    }

    /**
     * @Explain：新增测试数据
     **/
    private void saveUpLoadEquData(UpEquData obj){
        // java2Map turns the bean into the request map handed to MonitorServiceApi. Any exception
        // thrown while building or sending is only printed.
        try {
            // The button stays disabled while the request is in flight, so repeated taps cannot
            // send duplicate records. The reply or a failed request turns it back on.
            btn_save.setEnabled(false);  //禁用按钮
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // code is joined with an empty string so it is compared as text. Only a code
                    // of "1" counts as saved: it shows a success toast and closes the screen. Any
                    // other code shows a failure toast and keeps the screen open for another try.
                    if ("1".equals(resultBean.code+"")) {
                        ToastSimple.show(InputMonitorDataActivity.this, R.string.save_success);
                        finish();
                    } else {
                        ToastSimple.show(InputMonitorDataActivity.this, R.string.save_failure);
                    }
                    btn_save.setEnabled(true);
                }
            };
            MonitorServiceApi.doUpLoadEquData(new OnSuccessAndFaultSub(mListener, this) {
                @Override
                public void onError(Throwable e) {
                    // super.onError runs first so OnSuccessAndFaultSub still does its own error
                    // work. The button is then re-enabled so the user can retry.
                    super.onError(e);
                    btn_save.setEnabled(true);
                }
            }, MapBeanConvertUtil.java2Map(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
