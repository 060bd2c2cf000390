/*
 * Collects a patient's details, optional relative and signing data and device identifiers on one
 * form, and posts them to the server as a patient record. initWidget wires click handlers, fills
 * both spinners from paired id/label string arrays, sets both date fields to today and attaches
 * text watchers. initData can then overwrite the fields from a UserPatientInfo and a device
 * binding list passed in the intent. Typing a valid mobile number triggers a server lookup that
 * refills the form, a valid ID-card number fills the birth date, and a scanned QR code fills the
 * first device field. Saving validates the input, copies the fields into the shared model,
 * converts it to a map and sends it; a success result schedules a contact resync.
 */
package com.android.drp.mvp.view.activity.myPatient;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.AddSignPatientModel;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.SpinnerItem;
import com.android.drp.mvp.model.UserEquipmentBind;
import com.android.drp.mvp.model.UserPatientInfo;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.api.PatientInfoApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.service.HttpRequestUtil;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.MapBeanConvertUtil;
import com.android.drp.util.MyCountDownTimer;
import com.android.drp.util.NumUtil;
import com.android.drp.util.SelfDefinedUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.datepicker.CustomDatePicker;
import com.android.drp.widget.spinner.nicespinner.NiceSpinner;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.zxing.activity.CaptureActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 新增病患
 */
public class AddPatientActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_scan)
    LinearLayout layout_scan;

    @BindView(R.id.patient_phone_number)
    EditText patient_phone_number;
    @BindView(R.id.patient_name)
    EditText patient_name;
    @BindView(R.id.man)
    RadioButton r_man;
    @BindView(R.id.woman)
    RadioButton r_woman;
    @BindView(R.id.sex_choice)
    RadioGroup sex_choice;
    @BindView(R.id.patient_id_number)
    EditText patient_id_number;
    @BindView(R.id.patient_age)
    TextView patient_age;
    @BindView(R.id.patient_addr)
    EditText patient_addr;
    @BindView(R.id.patient_qinshu_name)
    EditText patient_qinshu_name;
    @BindView(R.id.patient_qinshu_phone_number)
    EditText patient_qinshu_phone_number;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.health_card_number)
    EditText health_card_number;

    @BindView(R.id.patient_device_number)
    EditText patient_device_number;
    @BindView(R.id.patient_device_number2)
    EditText patient_device_number2;
    @BindView(R.id.patient_device_number3)
    EditText patient_device_number3;
    @BindView(R.id.patient_start_time)
    TextView patient_start_time;
    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.btn_getRondom)
    Button btn_getRondom;
    @BindView(R.id.et_setRondom)
    EditText et_setRondom;

    @BindView(R.id.patient_qinshu_rela)
    NiceSpinner patient_qinshu_rela;

    @BindView(R.id.patient_group)
    NiceSpinner patient_group;

    @BindView(R.id.layout_start_date)
    LinearLayout layout_start_date;

    @BindView(R.id.layout_qinshu)
    LinearLayout layout_qinshu;
    @BindView(R.id.layout_rondom)
    LinearLayout layout_rondom;
    @BindView(R.id.layout_sign)
    LinearLayout layout_sign;

    /**
     * Reused for both spinner lists: it first holds the group entries, then is replaced by the
     * relation entries, so after initWidget it refers to the relation list.
     */
    private List<SpinnerItem> lt_type_qinshu_rela = null;

    /**
     * One picker serves both the birth-date and the sign-date fields; intDate tells its result
     * handler which field to fill.
     */
    private CustomDatePicker customDatePicker;

    /**
     * 0 means no target, 1 the birth-date text view and 2 the sign-date text view; onClick sets it
     * just before the picker is shown.
     */
    private int intDate = 0;

    /**
     * Holds values gathered across callbacks: sex from the radio group, group from the phone
     * lookup, and all other fields at save time. It is never reassigned, so values set by an
     * earlier save remain on it for the next one.
     */
    private AddSignPatientModel model = new AddSignPatientModel();//保存的病患信息

    private static AddPatientActivity activityUI;

    /**
     * Countdown on the verification-code button; a new one is created for each accepted request
     * and the current one is cancelled in onDestroy.
     */
    private MyCountDownTimer timer;

    /**
     * Shared by every instance; SyncAreaThread posts its delayed contact sync through it from a
     * worker thread.
     */
    private static Handler handler = new Handler();

    @Override
    protected int getContentView() {
        return R.layout.activity_patient_add;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initWidget() {
        super.initWidget();
        // This static reference holds the most recently created instance until it is destroyed.
        activityUI = this;
        //全屏布局，浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        iv_back.setOnClickListener(this);
        layout_start_date.setOnClickListener(this);
        patient_age.setOnClickListener(this);
        btn_getRondom.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        layout_scan.setOnClickListener(this);
        patient_phone_number.setInputType(InputType.TYPE_CLASS_PHONE);

        lt_type_qinshu_rela = new ArrayList<SpinnerItem>();
        // The size comes from the id array, so the label array must have at least as many entries
        // or get(i) throws.
        int size = Arrays.asList(getResources().getStringArray(R.array.group_arry_id)).size();
        for (int i = 0; i < size; i++) {
            // Each item pairs the id string with the display label at the same index.
            lt_type_qinshu_rela.add(new SpinnerItem(Arrays.asList(getResources().getStringArray(R.array.group_arry_id)).get(i), Arrays.asList(getResources().getStringArray(R.array.group_arry)).get(i)));
        }
        patient_group.attachDataSource(lt_type_qinshu_rela);
        patient_group.setBackground(getResources().getDrawable(R.mipmap.btn_blue_white));

        patient_group.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // Position 0 hides the signing, verification-code and relative sections; positions
                // 1 and 2 show all three.
                if (arg2 == 0) {
                    layout_sign.setVisibility(View.GONE);
                    layout_rondom.setVisibility(View.GONE);
                    layout_qinshu.setVisibility(View.GONE);
                } else if (arg2 == 1) {
                    layout_sign.setVisibility(View.VISIBLE);
                    layout_rondom.setVisibility(View.VISIBLE);
                    layout_qinshu.setVisibility(View.VISIBLE);
                } else if (arg2 == 2) {
                    layout_sign.setVisibility(View.VISIBLE);
                    layout_rondom.setVisibility(View.VISIBLE);
                    layout_qinshu.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        patient_group.setBackground(getResources().getDrawable(R.mipmap.btn_blue_white));

        // Starts on the second group entry, the position for which the listener above shows the
        // signing, code and relative sections.
        patient_group.setSelectedIndex(1);

        // The group spinner already holds the previous list, so replacing the reference here does
        // not affect it.
        lt_type_qinshu_rela = new ArrayList<SpinnerItem>();
        size = Arrays.asList(getResources().getStringArray(R.array.relation_arry_id)).size();
        for (int i = 0; i < size; i++) {
            lt_type_qinshu_rela.add(new SpinnerItem(Arrays.asList(getResources().getStringArray(R.array.relation_arry_id)).get(i), Arrays.asList(getResources().getStringArray(R.array.relation_arry)).get(i)));
        }
        patient_qinshu_rela.attachDataSource(lt_type_qinshu_rela);
        patient_qinshu_rela.setBackground(getResources().getDrawable(R.mipmap.btn_blue_white));

        //签约日期
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        //现在时间
        String now = sdf.format(new Date());
        //设置当前日期
        patient_age.setText(now);
        //签约时间当前日期
        patient_start_time.setText(now);
        //日期选择器，范围从2018-08-08到今天
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            // The picker may return a date with a time part; splitting on the space keeps only the
            // date, for example "2019-03-05 10:20" becomes "2019-03-05".
            @Override
            public void handle(String time) {

                if (intDate == 1) patient_age.setText(time.split(" ")[0]);
                else if (intDate == 2) patient_start_time.setText(time.split(" ")[0]);
            }
        }, "2018-08-08", now);
        customDatePicker.showSpecificTime(true);

        customDatePicker.setIsLoop(true);
        customDatePicker.showSpecificTime(false);

        // The phone field triggers the patient lookup; the code field gets a watcher with the
        // "code" type.
        setButtonLoginEnable(patient_phone_number, "phone");
        setButtonLoginEnable(et_setRondom, "code");

        sex_choice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup arg0, int arg1) {
                // Sex is stored as "1" for the man button and "2" for the woman button; the
                // model's sex changes only through this listener.
                if (arg1 == R.id.man) {
                    model.setFsex("1");//男
                } else if (arg1 == R.id.woman) {
                    model.setFsex("2");//女
                }
            }
        });

        // The watcher is a field initialised when the instance is constructed, so it is already
        // non-null when initWidget runs.
        patient_id_number.addTextChangedListener(textIdcdWatcher);
    }

    @Override
    protected void initData() {
        super.initData();
        // Both extras are optional; without patientInfo the form keeps the defaults set in
        // initWidget, and equBind is ignored.
        Intent obj_intent = getIntent();
        UserPatientInfo patientInfo = (UserPatientInfo) obj_intent.getSerializableExtra("patientInfo");
        List<UserEquipmentBind> equBind = (List<UserEquipmentBind>) obj_intent.getSerializableExtra("equBind");
        if (patientInfo != null) {
            patient_phone_number.setText(patientInfo.getFaccount());
            patient_name.setText(patientInfo.getFname());
            // Any sex value other than "2", including an empty one, checks the man button.
            if (!StringUtils.isTrimEmpty(patientInfo.getFsex()) && "2".equals(patientInfo.getFsex())) {
                r_woman.setChecked(true);
            } else {
                r_man.setChecked(true);
            }
            patient_id_number.setText(patientInfo.getFidcd());
            patient_age.setText(patientInfo.getFbdate());
            patient_addr.setText(patientInfo.getFaddress());
            patient_qinshu_name.setText(patientInfo.getFrelaName());
            patient_qinshu_phone_number.setText(patientInfo.getFrelaPhone());

            // An empty or non-numeric relation type is shown as raw text; a numeric one is used as
            // a spinner index, so "2" selects the third entry.
            if (StringUtils.isTrimEmpty(patientInfo.getFrelaType()) || !NumUtil.isNum(patientInfo.getFrelaType()))
                patient_qinshu_rela.setText(patientInfo.getFrelaType());
            else
                patient_qinshu_rela.setSelectedIndex(Integer.parseInt(patientInfo.getFrelaType()));
            // Type "04" fills the first device field, "02" and "03" the second, and "01" the
            // third. A later binding of the same slot overwrites an earlier one, and other types
            // are ignored.
            if (equBind != null && equBind.size() > 0) {
                for (UserEquipmentBind equipmentBind : equBind) {
                    if ("01".equals(equipmentBind.getFEQU_TYPE())) {
                        patient_device_number3.setText(equipmentBind.getFSN());
                    } else if ("02".equals(equipmentBind.getFEQU_TYPE())) {
                        patient_device_number2.setText(equipmentBind.getFSN());
                    } else if ("03".equals(equipmentBind.getFEQU_TYPE())) {
                        patient_device_number2.setText(equipmentBind.getFSN());
                    } else if ("04".equals(equipmentBind.getFEQU_TYPE())) {
                        patient_device_number.setText(equipmentBind.getFSN());
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_start_date:
                // intDate is set before the picker opens so its handler writes to the right field;
                // the picker starts at the field's current text.
                intDate = 2;
                customDatePicker.show(patient_start_time.getText().toString());
                break;
            case R.id.patient_age:
                intDate = 1;
                customDatePicker.show(patient_age.getText().toString());
                break;
            case R.id.btn_save:
                saveSignPatient();
                break;
            case R.id.btn_getRondom:
                // An empty or invalid mobile number only shows a prompt. Otherwise a 60-second
                // countdown with one-second ticks starts before the request is sent, so the button
                // counts down whatever the server answers.
                if (StringUtils.isTrimEmpty(patient_phone_number.getText().toString())
                        || !com.android.drp.util.RegexUtils.checkMobile(patient_phone_number.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_41);
                } else {
                    timer = new MyCountDownTimer(60000L, 1000L, btn_getRondom, R.color.transparent, R.color.transparent);
                    timer.start();
                    doSendVerifyCodePatient(patient_phone_number.getText().toString());
                }
                break;
            case R.id.layout_scan:
                // Without camera permission it requests the permission with code 60 and stops;
                // onRequestPermissionsResult opens the scanner once the permission is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 60);
                    return;
                }
                //跳转到扫码页面
                Intent intent = new Intent(this, CaptureActivity.class);
                // Request code 11002 is the value onActivityResult checks for the scan result.
                startActivityForResult(intent, 11002);
                break;
        }
    }

    /**
     * 监听输入框内容变化，手机号合法时查询病患信息
     */
    private void setButtonLoginEnable(final EditText editText, final String type) {
        // Only the "phone" type has an effect: every edit whose full text matches the mobile
        // pattern sends a lookup request, so repeated edits that still leave a valid number repeat
        // the request.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if ("phone".equals(type)) {
                    if (com.android.drp.util.RegexUtils.checkMobile(s.toString())) {
                        getSignPatientByPhone(s.toString());
                    }
                } else if ("code".equals(type)) {
                    if (s.toString().length() < 6) {
                    } else {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 保存签约病患
     */
    private void saveSignPatient() {
        // Any exception thrown while collecting or sending is caught and only printed, so the user
        // sees no message.
        try {
            // Checks run in order: phone, name, then the ID number unless the group id is "3"; the
            // first failing check shows its prompt and stops the save.
            if (StringUtils.isTrimEmpty(patient_phone_number.getText().toString())) {
                ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_41);
                return;
            }
            if (StringUtils.isTrimEmpty(patient_name.getText().toString())) {
                ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_44);
                return;
            }
            // Group id "3" is exempt from the ID-number check and skips the relative, card, code
            // and sign-date fields below.
            if (!"3".equals(patient_group.getItemValueId()) && StringUtils.isTrimEmpty(patient_id_number.getText().toString())) {
                ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_36);
                return;
            }
            if (model == null)
                return;
            model.setFgroup(patient_group.getItemValueId());
            // The same group id is written to both Fgroup and FrelationType, replacing any group
            // set by the phone lookup.
            model.setFrelationType(patient_group.getItemValueId());
            model.setFaccount(patient_phone_number.getText().toString());
            model.setFname(patient_name.getText().toString());
            model.setFidcd(patient_id_number.getText().toString());
            // The birth date is taken from the patient_age text view.
            model.setFbdate(patient_age.getText().toString());//生日跟年龄设置成一个
            model.setFaddress(patient_addr.getText().toString());//地址
            model.setFssbm4(patient_device_number.getText().toString());
            model.setFssbm2(patient_device_number2.getText().toString());
            model.setFssbm3(patient_device_number3.getText().toString());

            //如果为签约
            if (!"3".equals(patient_group.getItemValueId())) {
                model.setFrelaName(patient_qinshu_name.getText().toString());
                model.setFrelaPhone(patient_qinshu_phone_number.getText().toString());
                model.setFrelaType(patient_qinshu_rela.getItemValueId());
                if (StringUtils.isTrimEmpty(health_card_number.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_45);
                    return;
                }
                if (StringUtils.isTrimEmpty(et_setRondom.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_40);
                    return;
                }
                model.setCardNo(health_card_number.getText().toString());
                model.setVerCode(et_setRondom.getText().toString());
                model.setFsignDate(patient_start_time.getText().toString());
            }
            //登录用户id
            model.setDoctorID(AppManager.getUserId());
            // The whole model, including values left from earlier calls, becomes the request
            // parameter map.
            Map mapParam = MapBeanConvertUtil.java2Map(model);
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(final BaseResultBean result) {
                    // The code is turned into a string before the comparison, so a "1" result is
                    // recognised whether the field is numeric or a string. Only that code starts
                    // the contact sync, while the server's description is shown in every case.
                    if ("1".equals(result.code + "")) {
                        new Thread(new SyncAreaThread()).start();
                    }
                    ToastSimple.show(DRPApplication.getInstance(), result.desc);
                }
            };

            MyServiceApi.saveSignPatient(new OnSuccessAndFaultSub(mListener, this), mapParam);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取短信验证码
     */
    private void doSendVerifyCodePatient(String fphone) {
        try {
            // Result code "1" shows a fixed sent prompt; any other code shows the server's
            // description.
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(final BaseResultBean result) {
                    if ("1".equals(result.code + "")) {
                        ToastSimple.show(DRPApplication.getInstance(), R.string.label_patient_prompt_39);
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), result.desc);
                    }
                }
            };

            PatientInfoApi.doSendVerifyCodePatient(new OnSuccessAndFaultSub(mListener, this), fphone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取病患信息
     */
    private void getSignPatientByPhone(String fphone) {
        try {
            // The form is refilled only when the code is "1" and the entity is present; the fields
            // below are overwritten with the server values.
            OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<AddSignPatientModel>>() {
                @Override
                public void onSuccess(final BaseResultBean<AddSignPatientModel> result) {
                    if ("1".equals(result.code + "")) {
                        AddSignPatientModel obj = result.entity;
                        if (obj == null) return;
                        patient_name.setText(obj.getFname());
                        // The sex also sets the model's group to "2" or "1"; the group spinner is
                        // not changed, and a later save replaces this group with the spinner's id.
                        if (!StringUtils.isTrimEmpty(obj.getFsex()) && "2".equals(obj.getFsex())) {
                            r_woman.setChecked(true);
                            model.setFgroup("2");
                        } else {
                            r_man.setChecked(true);
                            model.setFgroup("1");
                        }
                        patient_id_number.setText(obj.getFidcd());
                        patient_age.setText(obj.getFbdate());
                        patient_addr.setText(obj.getFaddress());
                        patient_qinshu_name.setText(obj.getFrelaName());
                        patient_qinshu_phone_number.setText(obj.getFrelaPhone());
                        // The relation spinner is moved only for a non-empty numeric type, used as
                        // an index, so a non-numeric value leaves the current selection.
                        if (!StringUtils.isTrimEmpty(obj.getFrelaType()) && NumUtil.isNumber(obj.getFrelaType()))
                            patient_qinshu_rela.setSelectedIndex(Integer.parseInt(obj.getFrelaType()));
                        patient_device_number.setText(obj.getFssbm4());
                        patient_device_number2.setText(obj.getFssbm2());
                        patient_device_number3.setText(obj.getFssbm3());
                    }
                }
            };

            PatientInfoApi.getSignPatientByPhone(new OnSuccessAndFaultSub(mListener, this), fphone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //相机权限获得后跳转至二维码扫码界面
        if (requestCode == 60 && permissions != null && permissions.length > 0) {
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.CAMERA)) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(this, CaptureActivity.class);
                        startActivityForResult(intent, 11002);
                    }
                }
            }
        }
    }

    /**
     * 扫码结果回掉
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the scanner started with code 11002 is processed.
        if (requestCode == 11002) {
            if (resultCode == RESULT_OK) {
                //扫码返回内容
                String scanResult = data.getExtras().getString("qr_scan_result");
                // A result without "mac=" is rejected with a prompt before any parsing.
                if (StringUtils.isTrimEmpty(scanResult) || !scanResult.contains("mac=")) {
                    ToastSimple.show(this, getString(R.string.label_scan_1));
                    return;
                }
                //设置扫码结果
                try {
                    // Newlines and "mac=" are removed, then a colon is inserted after every two of
                    // the first twelve characters, so "mac=A1B2C3D4E5F6" becomes
                    // "A1:B2:C3:D4:E5:F6". Any text before "mac=" stays in front and counts toward
                    // the twelve, anything after the twelfth character is dropped, and a shorter
                    // string throws, which is caught and shown as the same prompt.
                    scanResult = scanResult.replace("\n", "");
                    if (scanResult.contains("mac=")) {
                        scanResult = scanResult.replace("mac=", "");
                        scanResult = scanResult.substring(0, 2) + ":" + scanResult.substring(2, 4) + ":"+ scanResult.substring(4, 6) + ":" + scanResult.substring(6, 8) + ":" + scanResult.substring(8, 10) + ":" + scanResult.substring(10, 12);
                        patient_device_number.setText(scanResult);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastSimple.show(this, getString(R.string.label_scan_1));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance's reference is kept.
        if (activityUI == this) {
            activityUI = null;
        }
        // Cancelling stops the countdown from updating the button after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    /**
     * 新增修改成功后 重新同步一下联系人
     */
    public class SyncAreaThread implements Runnable {
        /**
         * The worker thread only schedules the sync on the static handler and then ends;
         * initPatientContacts runs later on the handler's thread.
         */
        @Override
        public void run() {
            // postDelayed takes milliseconds, so the sync is delayed by 5 ms.
            long delaytime = 5;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The posted task refers to the activity, so the sync receives this activity
                    // as its argument even after the screen has closed.
                    HttpRequestUtil.initPatientContacts(AddPatientActivity.this);
                }
            }, delaytime);
        }
    }

    //身份证号合法时自动填入出生日期
    private TextWatcher textIdcdWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The field text is read directly rather than from s. Only text matching the 15- or
            // 18-digit ID pattern replaces the birth date, so invalid or partial input leaves the
            // previous date.
            String idcdNumberStr = patient_id_number.getText().toString();
            if(!StringUtils.isTrimEmpty(idcdNumberStr) && (RegexUtils.isIDCard15(idcdNumberStr) || RegexUtils.isIDCard18(idcdNumberStr))){
                String birthDay = SelfDefinedUtil.getBirthdayByIdCard(idcdNumberStr);
                patient_age.setText(birthDay);
            }
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };
}
