/*
 * Runs the sign-in screen, where a phone number and a six-or-more-character code or password are
 * entered, checked as the user types, and sent to the login service. A tap on login stores the
 * account and calls the login request through doLauncherAction and doLoginDRP. On a success code
 * the user's profile is cached in several preference stores, the doctor's service settings are
 * requested, and the messaging SDK is started under a progress dialog. The SDK's connect
 * broadcast, registered in initData, reaches handleReceiver, which opens HomeActivity or shows a
 * failure message. The two validity flags, the stored phone and password, the progress dialog and
 * the countdown timer are shared between these steps.
 */
package com.android.drp.mvp.view.activity.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.prefs.SharedPreferencesUtils;
import com.android.drp.im.common.dialog.ECAlertDialog;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.DoctorInfoBean.UserDoctorInfoService;
import com.android.drp.mvp.model.UserBean;
import com.android.drp.mvp.presenter.api.LoginServiceApi;
import com.android.drp.mvp.presenter.api.MyServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.receiver.ECNotificationManager;
import com.android.drp.util.DateUtil;
import com.android.drp.util.MyCountDownTimer;
import com.android.drp.util.PermissionUtils;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;
import com.blankj.utilcode.util.StringUtils;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECInitParams;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 新登陆界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.btn_send_auth_code)
    Button btn_send_auth_code;
    @BindView(R.id.checkbox_agreement)
    CheckBox checkbox_agreement;
    @BindView(R.id.btn_agreement)
    Button btn_agreement;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;
    /**
     * bln_phone and bln_auth_code are both set by the text watchers, and btn_login is enabled only
     * when both are true at the same time.
     */
    private boolean bln_phone=false;//标记电话输入正常
    private boolean bln_auth_code=false;//标记验证码输入正常
    private ECProgressDialog mPostingdialog;
    ECInitParams.LoginAuthType mLoginAuthType = ECInitParams.LoginAuthType.NORMAL_AUTH;
    /**
     * fphone and fpwd are written by doLauncherAction and read by doLoginDRP, so they must be set
     * before doLoginDRP runs.
     */
    private String fphone;
    private String fpwd;
    /**
     * Held so that onDestroy can cancel it; each send-code tap replaces it with a new timer.
     */
    private MyCountDownTimer myCountDownTimer;
    @Override
    protected int getContentView() {
        return R.layout.activity_login_new;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        btn_agreement.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_send_auth_code.setOnClickListener(this);
        // The second field is watched with type "code", so login needs a number accepted by
        // RegexUtils.checkMobile and at least 6 characters in that field.
        setButtonLoginEnable(et_phone,"phone");
        setButtonLoginEnable(et_password,"code");
    }
    @Override
    protected void initData() {
        super.initData();
        // This is the same action that handleReceiver compares against, and that broadcast carries
        // the "error" extra it reads.
        registerReceiver(new String[]{"com.yuntongxun.Intent_Action_SDK_CONNECT"});

        //SDK所需要的权限校验
        PermissionUtils.requestMultiPermissionsCommon(this, PermissionUtils.requestPermissionsStorage,mPermissionGrant);

        // Fills the phone field with the account that AppManager has stored.
        et_phone.setText(AppManager.getUserAccount());
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.btn_login://登陆
            // Both fields are read at click time; doLoginDRP still rejects blank or
            // whitespace-only values.
            doLauncherAction(et_phone.getText().toString(), et_password.getText().toString());

            break;
        case R.id.btn_send_auth_code://发送验证码
            // A valid number sets bln_phone; otherwise the flag keeps whatever value the phone
            // watcher last gave it.
            if(RegexUtils.checkMobile(et_phone.getText().toString())){
                bln_phone=true;
            }
            if(bln_phone){
                //发送验证码
                myCountDownTimer = new MyCountDownTimer(60*1000, 1000, btn_send_auth_code, R.color.transparent,R.color.transparent);
                myCountDownTimer.start();//开始倒计时
                doSendVerifyCode(et_phone.getText().toString());
            }else{
                ToastSimple.show(LoginActivity.this, R.string.login_label_phone_error);
            }

            break;
        case R.id.btn_agreement:
            intent = new Intent(LoginActivity.this,AgreementActivity.class);
            // The "ftitle" and "ftype" extras pass the screen title and the user-agreement type
            // constant.
            intent.putExtra("ftitle",getResources().getString(R.string.agreement_label_1));
            intent.putExtra("ftype",Constants.D_USER_AGREEMENT);
            startActivity(intent);

            break;
        case R.id.tv_forget_pwd:
            intent = new Intent(LoginActivity.this,ForgetPasswordActivity.class);
            intent.putExtra("ftitle",getResources().getString(R.string.login_label_forget_pwd));
            // Passes the current phone text as typed, even when it is empty or not yet valid.
            intent.putExtra("phone",et_phone.getText().toString());
            startActivity(intent);
            break;
        default:
        }
    }

    /**
     * 手机号码及验证码格式验证，控制登录按钮是否可用
     * @param editText
     * @param type
     */
    private void setButtonLoginEnable(EditText editText, final String type) {
        // Only onTextChanged does anything; s holds the full new text of the field, not just the
        // change.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if("phone".equals(type)){
                    if(RegexUtils.checkMobile(s.toString())){
                        bln_phone=true;
                        // bln_phone was just set, so this enables the button only if the second
                        // field is already valid. For example, a valid number with a 5-character
                        // code sets the flag but leaves the button disabled.
                        if (bln_phone&&bln_auth_code) {
                            btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_enable));
                            btn_login.setEnabled(true);
                        }
                    }else{
                        bln_phone=false;
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_disable));
                        btn_login.setEnabled(false);
                    }
                }else if("password".equals(type)){
                    // Accepts lengths from 6 to 20 inclusive, so 5 or 21 characters disable the
                    // button.
                    if((s.toString().length()>=6)&&(s.toString().length()<=20)){
                        bln_auth_code = true;
                        if (bln_phone&&bln_auth_code) {
                            btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_enable));
                            btn_login.setEnabled(true);
                        }
                    }else{
                        bln_auth_code = false;
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_disable));
                        btn_login.setEnabled(false);
                    }
                }else if("code".equals(type)){
                    //输入验证码长度不小于6位
                    if(s.toString().length()>=6){
                        bln_auth_code=true;
                        if (bln_phone&&bln_auth_code) {
                            btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_enable));
                            btn_login.setEnabled(true);
                        }else if(bln_auth_code){
                            String fphone = et_phone.getText().toString();
                            if(RegexUtils.checkMobile(fphone)){
                                bln_phone=true;
                                if (bln_phone&&bln_auth_code) {
                                    btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_enable));
                                    btn_login.setEnabled(true);
                                }
                            }
                        }
                    }else{
                        // Any text shorter than 6 disables the button, even when the phone number
                        // is valid.
                        bln_auth_code=false;
                        btn_login.setBackground(getResources().getDrawable(R.drawable.shape_button_disable));
                        btn_login.setEnabled(false);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 权限申请结果回调
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionUtils with the same callback that was used for the
        // request.
        PermissionUtils.requestPermissionsResult(this, requestCode, permissions, grantResults, mPermissionGrant);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * 执行登录操作
     * @param fphone
     * @param fpwd
     */
    public void doLauncherAction(String fphone, String fpwd) {
        this.fphone = fphone;
        this.fpwd = fpwd;
        // The typed number is stored as "user_account" before the request, so it is kept even if
        // login fails; a successful login later overwrites it with the server's account.
        DRPApplication.appPreferences.put("user_account", fphone);
        // The IM key and token are written here and again when login succeeds.
        DRPApplication.appPreferences.put("im_app_key", "YOUR_IM_APP_KEY");
        DRPApplication.appPreferences.put("im_app_token", "YOUR_IM_APP_TOKEN");
        doLoginDRP();
    }

    /**
     * 通知广播接收者
     *
     * @param context
     * @param intent
     */
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        // Defaults to -1 when the intent has no "error" extra.
        int error = intent.getIntExtra("error", -1);
        if ("com.yuntongxun.Intent_Action_SDK_CONNECT".equals(intent.getAction())) {

            // 连接状态
            if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS && error == 200) {
                // "islogin" is set only on this path, after the SDK reports a successful
                // connection.
                DRPApplication.appPreferences.put("islogin",true);
                dismissPostingDialog();
                Intent intent_home = new Intent(LoginActivity.this, HomeActivity.class);
                startActivity(intent_home);
                finish();
                return;
            }

            // 失败
            if (intent.hasExtra("error")) {

                if (100 == error) { // 长连接建立 不做任务处理
                    return;
                }
                if(error==-1){
                    // This message shows only when the extra is present and equals -1. An intent
                    // with no extra skips the whole block, so no message appears.
                    ToastSimple.show(DRPApplication.getInstance(), ("请检查登陆参数是否正确[" + error + "]"));
                }
                // This chain continues the -1 check above, so an error of -1 shows only one
                // message.
                else if (error == 171139) {
                    ToastSimple.show(DRPApplication.getInstance(), ("登录失败，当前无网络,请检查"));
                }else if(error == 520019 || error == 520021){
                    ToastSimple.show(DRPApplication.getInstance(), ("登录失败，请检查账号及密码"));
                }
                else {
                    ToastSimple.show(DRPApplication.getInstance(), ("登录失败，请稍后重试[" + error + "]"));
                }
            }

            // Reached for every failure code except 100, and also when the intent has no error
            // extra. In both cases the progress dialog is closed so the user can try again.
            dismissPostingDialog();
        }
    }

    //销毁展示dialog
    private void dismissPostingDialog() {
        // Returns early when there is no dialog or it is not showing, so repeated calls do
        // nothing; a dialog that is not showing keeps its reference.
        if (mPostingdialog == null || !mPostingdialog.isShowing()) {
            return;
        }
        mPostingdialog.dismiss();
        mPostingdialog = null;
    }


    /**
     * 逐道登陆接口
     */
    private void doLoginDRP() {
        try {
            // isTrimEmpty treats whitespace-only text as empty, so a phone of "   " sends no
            // request and shows no message.
            if(StringUtils.isTrimEmpty(fphone)||StringUtils.isTrimEmpty(fpwd)){
                return;
            }

            OnSuccessAndFaultListener<BaseResultBean<UserBean>> listener = new OnSuccessAndFaultListener<BaseResultBean<UserBean>>() {
                @Override
                public void onSuccess(BaseResultBean<UserBean> spb) {
                    // Prefixing with "" turns spb.code into a string, so the check works whether
                    // code is a number or a string; only "1" counts as success.
                    if("1".equals(""+spb.code)) {
                        //成功
                        UserBean userBean = spb.entity;
                        //以下两行数据为调用容联接口所需参数
                        DRPApplication.appPreferences.put("im_app_key", "YOUR_IM_APP_KEY");
                        DRPApplication.appPreferences.put("im_app_token", "YOUR_IM_APP_TOKEN");
                        //以下参数保存到本地备用
                        DRPApplication.appPreferences.put("token", userBean.getToken());
                        DRPApplication.appPreferences.put("user_account", userBean.getFaccount());
                        DRPApplication.appPreferences.put("USER_ID", userBean.getFaccountId());
                        DRPApplication.appPreferences.put("user_name", userBean.getFname());
                        DRPApplication.appPreferences.put("user_sex", userBean.getFsex());
                        DRPApplication.appPreferences.put("user_idcd", userBean.getFidcd());
                        // A missing birth date is stored as "", so no earlier stored value is kept.
                        if (userBean.getFbdate() != null) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            DRPApplication.appPreferences.put("user_bdate", DateUtil.sFormatDate(userBean.getFbdate()));
                        } else {
                            DRPApplication.appPreferences.put("user_bdate", "");
                        }
                        DRPApplication.appPreferences.put("user_code_hjk", userBean.getFcodeHjk());
                        DRPApplication.appPreferences.put("user_org_code", userBean.getForgCode());
                        // Numeric body measurements are stored as text, and a null value becomes
                        // "".
                        DRPApplication.appPreferences.put("user_height", userBean.getFheight() == null ? "" : userBean.getFheight().toString());
                        DRPApplication.appPreferences.put("user_weight", userBean.getFweight() == null ? "" : userBean.getFweight().toString());
                        DRPApplication.appPreferences.put("user_waist", userBean.getFwc() == null ? "" : userBean.getFwc().toString());
                        DRPApplication.appPreferences.put("user_step", userBean.getFstep() == null ? "" : userBean.getFstep().toString());
                        // 医生的服务设置缓存到 loginInfo，"我的服务"各页从中读取
                        MyServiceApi.getServiceByDoctorId(new OnSuccessAndFaultSub<>(new OnSuccessAndFaultListener<BaseResultBean<UserDoctorInfoService>>() {
                            @Override
                            public void onSuccess(BaseResultBean<UserDoctorInfoService> result) {
                                // The bean is saved only on code "1"; any other result leaves the
                                // earlier "serviceBean" in "loginInfo" unchanged.
                                if ("1".equals("" + result.code)) {
                                    SharedPreferencesUtils.saveBean2Sp(DRPApplication.getInstance(), result.entity, "loginInfo", "serviceBean");
                                }
                            }
                        }), userBean.getFaccountId());
                        // The older screens read the signed-in doctor from the "userInfo" preferences.
                        getSharedPreferences("userInfo", MODE_PRIVATE).edit().putString("account", userBean.getFaccount())
                                .putString("name", userBean.getFname()).putString("fsex", userBean.getFsex())
                                .putString("forg", userBean.getForg()).putString("icon", userBean.getFicon())
                                .putString("fheight", DRPApplication.appPreferences.getString("user_height", ""))
                                .putString("fweight", DRPApplication.appPreferences.getString("user_weight", ""))
                                .putString("fwc", DRPApplication.appPreferences.getString("user_waist", ""))
                                .putString("step_length", DRPApplication.appPreferences.getString("user_step", ""))
                                .putBoolean("haveBeenLogOut", false).apply();
                        // The older device settings read the account from the "equipment" preferences.
                        getSharedPreferences("equipment", MODE_PRIVATE).edit().putString("faccount", userBean.getFaccount()).apply();

                        // The progress dialog is shown before SDKCoreHelper.init and stays up
                        // until handleReceiver gets a connect result or the activity is destroyed.
                        // A NullPointerException from init is handled by asking for the storage
                        // permissions again, dismissing the dialog and showing a failure message.
                        try {
                            mPostingdialog = new ECProgressDialog(LoginActivity.this, R.string.label_loading);
                            mPostingdialog.show();

                            SDKCoreHelper.init(LoginActivity.this, ECInitParams.LoginMode.FORCE_LOGIN);
                        } catch (NullPointerException e) {
                            //SDK所需要的权限校验
                            PermissionUtils.requestMultiPermissionsCommon(LoginActivity.this, PermissionUtils.requestPermissionsStorage, mPermissionGrant);
                            e.printStackTrace();
                            dismissPostingDialog();
                            ToastSimple.show(DRPApplication.getInstance(), ("登录失败，请稍后重试"));
                        }

                    }else{
                        //失败
                        ToastSimple.show(LoginActivity.this, spb.desc);
                    }
                }
            };
            // The activity is passed into OnSuccessAndFaultSub together with the listener, and the
            // request uses the phone and password saved in the fields.
            LoginServiceApi.doLogin(new OnSuccessAndFaultSub<>(listener, this), fphone, fpwd, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击发送验证码接口
     */
    private void doSendVerifyCode(String fphone) {
        try {
            OnSuccessAndFaultListener<BaseResultBean> listener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean spb) {
                    // The server's desc is shown whatever the result code is, so both
                    // confirmations and errors appear as a toast; the countdown already started is
                    // not stopped.
                    ToastSimple.show(DRPApplication.getInstance(), spb.desc);
                }
            };
            LoginServiceApi.doSendVerifyCode(new OnSuccessAndFaultSub<>(listener, this), fphone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 存在被顶下线的提示内容时弹出提示
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A non-empty "kickoffText" left in appPreferences means a kick-off message is waiting
            // to be shown.
            String kickoffText = DRPApplication.appPreferences.getString("kickoffText", "");
            if (StringUtils.isEmpty(kickoffText)) {
            } else {
                // The text is cleared before the alert is shown, so each stored message appears
                // only once and not again on the next resume.
                DRPApplication.appPreferences.put("kickoffText", "");
                showYDDLdialog(kickoffText);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 销毁Activity
     */
    @Override
    protected void onDestroy() {
        // Dismisses a progress dialog that is still open, since it is otherwise closed only by a
        // connect result.
        if (mPostingdialog != null) {
            mPostingdialog.dismiss();
            mPostingdialog = null;
        }
        if (myCountDownTimer != null) {
            // Cancelling stops the ticks that update btn_send_auth_code after the activity is
            // gone.
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }
    /**
     * 异地登陆账号被顶时的提示
     * @param kickoffText 提示内容
     */
    private void showYDDLdialog(String kickoffText) {
        ECAlertDialog buildAlert = ECAlertDialog.buildAlert(LoginActivity.this, kickoffText, getString(R.string.dialog_btn_confim), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The confirm button clears the notification through ECNotificationManager's
                // forceCancelNotification.
                ECNotificationManager.getInstance().forceCancelNotification();
            }
        });
        buildAlert.setTitle("异地登陆");
        // With both touch-outside and back cancellation turned off, the confirm button is the only
        // way to close the alert.
        buildAlert.setCanceledOnTouchOutside(false);
        buildAlert.setCancelable(false);
        buildAlert.show();
    }

}
