/*
 * Runs a three-step password reset on one screen, with the current step held in sign: 0 is phone
 * plus SMS code, 1 is the new password, 2 is success. Text watchers on the three inputs keep the
 * bln_* flags and enable or disable the next button, depending on sign. The next button then
 * dispatches on sign to the verify request, the modify request, or finish. A successful verify
 * stores the returned entity under "token" in app preferences, and the modify request reads it
 * back, so step 1 must succeed first. The send-code button starts a 60-second countdown and
 * requests an SMS, and onDestroy cancels that countdown.
 */
package com.android.drp.mvp.view.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.presenter.api.LoginServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.MyCountDownTimer;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.titlebar.SubTitleBar;
import com.android.drp.widget.titlebar.TitleBar;
import com.blankj.utilcode.util.StringUtils;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_bar) TitleBar titleBar;
    @BindView(R.id.sub_title_forget_pwd) SubTitleBar subTitleBar;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.et_auth_code) EditText et_auth_code;
    @BindView(R.id.et_password) EditText et_password;
    @BindView(R.id.btn_send_auth_code) Button btn_send_auth_code;
    @BindView(R.id.btn_next) Button btn_next;
    @BindView(R.id.layout_phone_number) LinearLayout layout_phone_number;
    @BindView(R.id.layout_phone_auth_code) RelativeLayout layout_phone_auth_code;
    @BindView(R.id.layout_new_pwd) LinearLayout layout_new_pwd;
    @BindView(R.id.layout_pwd_success) LinearLayout layout_pwd_success;
    @BindView(R.id.v_diviler_line1) View v_diviler_line1;
    @BindView(R.id.v_diviler_line2) View v_diviler_line2;

    /**
     * Set only by the phone watcher using RegexUtils.checkMobile. Both the next button and the
     * send-code button require it.
     */
    private boolean bln_phone=false;
    /**
     * True only while the code field holds exactly 6 characters and the screen was in step 0 when
     * it last changed. The back icon reads it to decide whether to re-enable next.
     */
    private boolean bln_auth_code=false;
    private boolean bln_pass=false;
    /**
     * Step state (0, 1 or 2), changed only by the two success callbacks and by the back icon.
     */
    private int sign=0;
    /**
     * Holds the timer from the most recent send-code tap so onDestroy can cancel it.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getContentView() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        /**
         * 布局延伸到状态栏，状态栏使用浅色模式
         */
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        AppManager.addActivityBase(this);

        btn_next.setOnClickListener(this);
        titleBar.setLeftIconOnClickListener(this);
        btn_send_auth_code.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The watchers are attached before the fields are prefilled below, so the setText calls
        // there run the phone watcher and set bln_phone for a number that arrives already filled
        // in.
        setButtonLoginEnable(et_auth_code,"code");
        setButtonLoginEnable(et_phone,"phone");
        setButtonLoginEnable(et_password,"password");
        String ftitle=getIntent().getStringExtra("ftitle");
        String ftype=getIntent().getStringExtra("ftype");
        titleBar.setTitle(ftitle);
        // When ftype is "1", the subtitle is hidden and the phone field is filled from
        // AppManager.getUserAccount() and locked. Otherwise an optional "phone" extra prefills it.
        // The isTrimEmpty check keeps a missing extra from reaching equals.
        if(!StringUtils.isTrimEmpty(ftype) && ftype.equals("1")){
            subTitleBar.setVisibility(View.GONE);
            et_phone.setText(AppManager.getUserAccount());
            et_phone.setEnabled(false);
        }else{
            String phone=getIntent().getStringExtra("phone");
            if(!StringUtils.isTrimEmpty(phone)){
                et_phone.setText(phone);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels and drops the countdown so it does not outlive the activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // The phone check gates every step, including step 2 where next only finishes. The
                // phone field keeps its validated text while hidden in steps 1 and 2.
                if(!bln_phone){
                    ToastSimple.show(this, R.string.login_label_phone_error);
                }else{
                    if(sign==0){
                        doPreModifyPassword(et_phone.getText().toString(),et_auth_code.getText().toString());
                    }else if(sign==1){
                        doModifyPassword(et_phone.getText().toString(),et_password.getText().toString());
                    }else if(sign==2){
                        finish();
                    }
                }
                break;
            case R.id.btn_send_auth_code:
                if(bln_phone){
                    // 60000 ms total with a 1000 ms tick gives 60 ticks. The countdown starts
                    // before the request is sent and runs whatever the request's outcome.
                    myCountDownTimer=new MyCountDownTimer(60000,1000,btn_send_auth_code,R.color.transparent,R.color.transparent);
                    myCountDownTimer.start();//计时器
                    sendVerifyCode(et_phone.getText().toString());
                }else{
                    ToastSimple.show(this, R.string.login_label_phone_error);
                }
                break;
            case R.id.iv_left:
                //返回键
                if(sign==0){
                    finish();
                }else if(sign==1){
                    layout_phone_number.setVisibility(View.VISIBLE);
                    v_diviler_line1.setVisibility(View.VISIBLE);
                    layout_phone_auth_code.setVisibility(View.VISIBLE);
                    layout_new_pwd.setVisibility(View.GONE);
                    v_diviler_line2.setVisibility(View.VISIBLE);
                    layout_pwd_success.setVisibility(View.GONE);
                    sign=0;
                    if(bln_auth_code){
                        btn_next.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                        btn_next.setEnabled(true);
                    }
                }else if(sign==2){
                    finish();
                }
                break;
        }
    }

    /**
     * 发送短信验证码
     *
     * @param fphone
     */
    private void sendVerifyCode(String fphone) {
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new
                    OnSuccessAndFaultListener<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean result) {
                            // The server's desc is shown whatever the result code is.
                            ToastSimple.show(ForgetPasswordActivity.this, result.desc);
                        }
                    };
            /**
             * 用来处理结果转换、错误处理
             */
            OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(onSuccessAndFaultListener, this);
            LoginServiceApi.doSendVerifyCode(onSuccessAndFaultSub, fphone);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 忘记密码第一步：验证手机号与短信验证码
     * @param phone
     * @param code
     */
    private void doPreModifyPassword(String phone, String code) {
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new
                    OnSuccessAndFaultListener<BaseResultBean<String>>() {
                        @Override
                        public void onSuccess(BaseResultBean<String> result) {
                            // Appending "" turns code into a string whatever its declared type, so
                            // a numeric 1 and a string "1" both match; a null code becomes "null"
                            // and fails.
                            if ("1".equals(result.code + "")) {
                                layout_phone_number.setVisibility(View.GONE);
                                v_diviler_line1.setVisibility(View.GONE);
                                layout_phone_auth_code.setVisibility(View.GONE);
                                layout_new_pwd.setVisibility(View.VISIBLE);
                                v_diviler_line2.setVisibility(View.VISIBLE);
                                layout_pwd_success.setVisibility(View.GONE);
                                // Moving to step 1 hides the phone and code rows and shows only
                                // the new-password row.
                                sign=1;//sign标识位
                                // This entity is the token that doModifyPassword sends.
                                DRPApplication.appPreferences.put("token", result.entity);
                                btn_next.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                                // Next stays disabled until the password watcher sees 6 to 20
                                // characters while sign is 1.
                                btn_next.setEnabled(false);//下一步按钮不允许点击
                            } else {
                                ToastSimple.show(ForgetPasswordActivity.this, result.desc);
                            }
                        }
                    };
            /**
             * 用来处理结果转换、错误处理
             */
            OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(onSuccessAndFaultListener, this);
            LoginServiceApi.doPreModifyPassword(onSuccessAndFaultSub, phone, code);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 忘记密码第二步：重新设密码并提交
     * @param phone
     * @param pass
     */
    private void doModifyPassword(String phone, String pass) {
        try {
            OnSuccessAndFaultListener onSuccessAndFaultListener = new
                    OnSuccessAndFaultListener<BaseResultBean>() {
                        @Override
                        public void onSuccess(BaseResultBean result) {
                            if ("1".equals(result.code + "")) {
                                layout_phone_number.setVisibility(View.GONE);
                                v_diviler_line1.setVisibility(View.GONE);
                                layout_phone_auth_code.setVisibility(View.GONE);
                                layout_new_pwd.setVisibility(View.GONE);
                                v_diviler_line2.setVisibility(View.GONE);
                                layout_pwd_success.setVisibility(View.VISIBLE);
                                // In step 2, the next button is relabelled, and its next tap
                                // finishes the activity.
                                sign=2;//sign标识位
                                btn_next.setText(R.string.login_label_to_login);
                            } else {
                                // On a non-"1" code, sign and the views stay unchanged, so the
                                // user can edit the input and submit again.
                                ToastSimple.show(ForgetPasswordActivity.this, result.desc);
                            }
                        }
                    };
            /**
             * 用来处理结果转换、错误处理
             */
            OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(onSuccessAndFaultListener, this);
            // Reads the token saved by a successful step 1, and sends "" if none was ever saved.
            LoginServiceApi.doModifyPassword(onSuccessAndFaultSub , DRPApplication.appPreferences.getString("token",""), phone, pass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The type string picks which flag the watcher maintains and which step, if any, may enable
     * next.
     */
    private void setButtonLoginEnable(EditText editText, String type){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The phone branch only updates bln_phone and never touches the next button.
                if("phone".equals(type)){
                    if(RegexUtils.checkMobile(s.toString())){
                        bln_phone=true;
                    }else{
                        bln_phone=false;
                    }
                }else if("code".equals(type)){
                    // Exactly 6 characters in step 0 enables next, while any other length, or any
                    // change while sign is not 0, disables it. For example, typing "12345" leaves
                    // next disabled, and a sixth digit enables it.
                    if(s.toString().length()==6 && sign==0) {
                        bln_auth_code=true;
                        if(bln_auth_code){
                            btn_next.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_next.setEnabled(true);
                        }
                    }else{
                        bln_auth_code=false;
                        btn_next.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_next.setEnabled(false);
                    }
                }else if("password".equals(type)){
                    // Lengths 6 to 20 inclusive set bln_pass, but they enable next only in step 1.
                    // Any other length disables next in every step. For example, "abc12" (5
                    // characters) disables it, and "abc123" enables it when sign is 1.
                    if(s.toString().length()>=6 && s.toString().length()<=20) {
                        bln_pass=true;
                        if(bln_pass && sign==1){
                            btn_next.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_next.setEnabled(true);
                        }
                    }else{
                        bln_pass=false;
                        btn_next.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_next.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
