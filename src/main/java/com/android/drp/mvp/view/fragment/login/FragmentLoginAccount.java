/*
 * Phone-and-password login screen. It wires the agreement, forgot-password and login clicks, and
 * attaches one text watcher to each input field. The watchers keep a validity flag per field and
 * enable the login button only when both flags are true. initData fills the phone field with the
 * account from AppManager. A login click passes both raw strings to the hosting LoginActivity's
 * doLauncherAction, so this fragment only works inside a LoginActivity.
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
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.login.ForgetPasswordActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.fragment.base.BaseFragment;
import com.android.drp.util.RegexUtils;

public class FragmentLoginAccount extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btnAgreement)
    Button btnAgreement;

    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.tv_forget_pwd)
    TextView tv_forget_pwd;

    /**
     * Passing the bundle through setArguments lets the framework restore it when it recreates the
     * fragment.
     */
    public static Fragment getInstance(Bundle bundle){

        Fragment fragment = new FragmentLoginAccount();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or the bound fields cannot be set.
        return R.layout.fragment_login_account;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    /**
     * Latest validity of each field. Both start false and only the watchers change them, so the
     * button's state before any typing comes from the layout.
     */
    private boolean bln_phone = false;
    private boolean bln_password = false;

    private void initView(View view) {

        btnAgreement.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        btn_login.setOnClickListener(this);

        // The type string picks the branch inside the watcher and must match the literals tested
        // there.
        setButtonLoginEnable(et_phone, "phone");
        setButtonLoginEnable(et_password, "password");

    }

    @Override
    protected void initData() {
        super.initData();

        // If the phone watcher is already attached, this setText fires it, so a stored valid
        // account sets bln_phone without any typing.
        et_phone.setText(AppManager.getUserAccount());
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        switch (v.getId()){

            case R.id.btnAgreement:
                intent = new Intent(getActivity(), AgreementActivity.class);
                // The title goes in as an int resource id, not a string. AgreementActivity has to
                // read "ftitle" and "ftype" with these same keys.
                intent.putExtra("ftitle", R.string.agreement_label_1);
                intent.putExtra("ftype", Constants.D_USER_AGREEMENT);
                startActivity(intent);
                break;

            case R.id.tv_forget_pwd:
                intent = new Intent(getActivity(), ForgetPasswordActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_login:
                // No check runs here. The input is only validated because the button is disabled
                // while either flag is false.
                doLogin(et_phone.getText().toString(), et_password.getText().toString());
                break;
        }
    }

    // 当验证都通过时，设置登录按钮可用
    private void setButtonLoginEnable(EditText editText, final String type) {

        // All the checking happens in onTextChanged and runs on every edit, so the flags always
        // reflect the latest text.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if ("phone".equals(type)){  //校验手机号码是否正确

                    // A valid number enables login only if the password already passed. An invalid
                    // one disables the button at once, whatever the password state.
                    if (RegexUtils.checkMobile(s.toString())){

                        bln_phone = true;
                        if (bln_phone && bln_password){  // 校验通过

                            btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_login.setEnabled(true);

                        }

                    }else {

                        bln_phone = false;
                        btn_login.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_login.setEnabled(false);
                    }
                }else if ("password".equals(type)){  //校验密码长度（6到20位）

                    // Bounds are inclusive: 5 characters fails, 6 and 20 pass, and 21 fails.
                    if (s.toString().length() >= 6 && s.toString().length() <= 20){

                        bln_password = true;
                        if (bln_phone && bln_password){  // 校验通过

                            btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                            btn_login.setEnabled(true);

                        }else {   // 手机号码未通过校验时，输入密码后重新校验手机号码

                         // Reading et_phone directly covers a number that reached the field
                         // without its watcher updating bln_phone, such as text set before the
                         // watcher was attached.
                         if ( bln_password ) {

                             String fphone = et_phone.getText().toString();
                             if (RegexUtils.checkMobile(fphone)){

                                 bln_phone = true;
                                 if (bln_phone && bln_password){  // 校验通过

                                     btn_login.setBackgroundColor(getResources().getColor(R.color.app_main_color));
                                     btn_login.setEnabled(true);

                                 }

                             }
                         }
                        }

                    }else {

                        bln_password = false;
                        btn_login.setBackgroundColor(getResources().getColor(R.color.last_msg_tv_color2));
                        btn_login.setEnabled(false);
                    }
                }else if ("code".equals(type)){


                }



            }

            // Nothing is needed after the change, because onTextChanged has already updated the
            // flags and the button.
            @Override
            public void afterTextChanged(Editable s) {

            }

        });


    }

    // 登录
    private void doLogin(String fphone, String fpwd) {

        ((LoginActivity)getActivity()).doLauncherAction(fphone, fpwd );

    }
}
