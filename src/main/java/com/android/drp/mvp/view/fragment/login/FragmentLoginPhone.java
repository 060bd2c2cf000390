/*
 * Phone and SMS-code login screen. The send-code button checks the number, starts a 60-second
 * countdown on itself, and requests a code through LoginServiceApi, showing the server's desc as a
 * toast. Text watchers on the phone and code fields keep two flags, and login is enabled only when
 * the number is valid and the code has at least 6 characters. Login sends the phone and code to
 * LoginActivity.doLauncherAction, the same call the password screen uses. The countdown is
 * cancelled in onDestroyView so it does not outlive the views.
 */
package com.android.drp.mvp.view.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.Constants;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.presenter.api.LoginServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.login.ForgetPasswordActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.MyCountDownTimer;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ToastSimple;

public class FragmentLoginPhone extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnAgreement)
    Button btnAgreement;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.btn_send_auth_code)
    Button btn_send_auth_code;

    @BindView(R.id.et_auth_code)
    EditText et_auth_code;

    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * A new timer is made on each send-code click. Keeping a reference lets onDestroyView cancel
     * the one that is running.
     */
    private MyCountDownTimer myCountDownTimer;

    public static Fragment getInstance(Bundle bundle){

        Fragment fragment = new FragmentLoginPhone();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_phone;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public void onDestroyView() {
        // The timer is cancelled before the view goes away so it stops driving btn_send_auth_code.
        // Setting it to null means a recreated view starts with no timer.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * bln_phone tracks the phone field, and bln_auth_code tracks the code field through the "code"
     * watcher branch. Login needs both to be true.
     */
    private boolean bln_phone = false;
    private boolean bln_auth_code = false;

    private void initView(View view) {

        btnAgreement.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        btn_send_auth_code.setOnClickListener(this);

        setButtonLoginEnable(et_phone, "phone");
        // "code" selects the length-only rule for the verification code.
        setButtonLoginEnable(et_auth_code, "code");

    }

    @Override
    protected void initData() {
        super.initData();

        // Reads the saved account under "user_account". The empty-string default leaves the field
        // blank on first use.
        et_phone.setText( DRPApplication.appPreferences.getString("user_account", "") );
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()){

            case R.id.btnAgreement:
                intent = new Intent(getActivity(), AgreementActivity.class);
                intent.putExtra("ftitle", R.string.agreement_label_1);
                intent.putExtra("ftype", Constants.D_USER_AGREEMENT);
                startActivity(intent);
                break;

            case R.id.tv_forget_pwd:
                intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_send_auth_code:

                // A failed check does not reset the flag. It keeps whatever the phone watcher last
                // set, which already tracks the current text.
                if (RegexUtils.checkMobile(et_phone.getText().toString())){
                    bln_phone = true;
                }
                if ( bln_phone ){   //验证码60s倒计时

                    // 60 * 1000 = 60000 ms in total with a 1000 ms step, which gives 60 ticks. The
                    // button and two color resource ids are handed to the timer.
                    myCountDownTimer = new MyCountDownTimer(60 * 1000,1000, btn_send_auth_code, R.color.transparent, R.color.transparent);
                    myCountDownTimer.start();

                    // The request is sent after the countdown starts, so the button is already in
                    // countdown while the call is in flight.
                    doSendVerifyCode(et_phone.getText().toString());
                }else {

                    // For an invalid number no timer starts and no request is sent; only the error
                    // toast appears.
                    ToastSimple.show(getActivity(), R.string.login_label_phone_error);
                }

                break;

            case R.id.btn_login:
                // The code goes in as the second argument, the slot the password screen uses for
                // the password.
                doLogin(et_phone.getText().toString(), et_auth_code.getText().toString());
                break;
        }
    }

    // 当验证都通过时，设置登录按钮可用
    private void setButtonLoginEnable(EditText editText, final String type) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("phone".equals(type)){  //校验手机号码是否正确

                    // Same rule as on the password screen: a valid number enables login only if
                    // the code flag is already true, and an invalid one disables the button at
                    // once.
                    if (RegexUtils.checkMobile(s.toString())){

                        bln_phone = true;
                        if (bln_phone && bln_auth_code){  // 校验通过

                            btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_login.setEnabled(true);

                        }

                    }else {

                        bln_phone = false;
                        btn_login.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_login.setEnabled(false);
                    }
                }else if ("password".equals(type)){  //校验密码长度（6到20位）

                    // Inclusive 6 to 20 character check. Neither field registered in initView uses
                    // the "password" type.
                    if (s.toString().length() >= 6 && s.toString().length() <= 20){

                        bln_auth_code = true;
                        if (bln_phone && bln_auth_code){  // 校验通过

                            btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_login.setEnabled(true);

                        }

                    }else {

                        bln_auth_code = false;
                        btn_login.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_login.setEnabled(false);
                    }
                }else if ("code".equals(type)){

                    // There is no upper bound: "12345" fails, while "123456" and "1234567" both
                    // pass.
                    if (s.toString().length() >= 6){   //验证码只要大于等于6位，就验证通过

                        bln_auth_code = true;
                        if (bln_phone && bln_auth_code){  // 校验通过

                            btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_login.setEnabled(true);

                        }else {   // 手机号码未通过校验时，输入验证码后重新校验手机号码

                            if ( bln_auth_code ) {

                                // Re-reads the phone field so a number set without triggering its
                                // watcher, such as the prefilled account, can still enable login
                                // once the code is long enough.
                                String fphone = et_phone.getText().toString();
                                if (RegexUtils.checkMobile(fphone)){

                                    bln_phone = true;
                                    if (bln_phone && bln_auth_code){  // 校验通过

                                        btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                                        btn_login.setEnabled(true);

                                    }

                                }
                            }
                        }

                    }else {

                        bln_auth_code = false;
                        btn_login.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_login.setEnabled(false);
                    }

                }



            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }

    // 登录
    private void doLogin(String fphone, String fpwd) {

        ((LoginActivity)getActivity()).doLauncherAction(fphone, fpwd );

    }

    // 发送验证码
    private void doSendVerifyCode(String fphone) {

        try {
            // Only onSuccess is overridden. It shows the desc text from the server's result as a
            // toast.
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean baseResultBean) {

                    ToastSimple.show(getActivity(), baseResultBean.desc);
                }

            };
            // The listener is wrapped with the current activity. The phone string is the only
            // request parameter.
            LoginServiceApi.doSendVerifyCode(new OnSuccessAndFaultSub<>(listener, getActivity()), fphone);

        }catch (Exception e){
            // An exception while building or sending the request is printed and swallowed. The
            // countdown started before the call keeps running.
            e.printStackTrace();
        }
    }

}
