/*
 * Builds a form of phone, name and password fields in code; pressing the register button validates
 * them and posts them as a registration request. The server's reply is shown as a toast. Only a
 * reply whose "fid" is "1" moves on to LoginActivity and closes this screen, so a rejected
 * registration leaves the form filled for another try.
 */
package com.android.drp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.drp.R;
import com.android.drp.http.AsyncHttpClient;
import com.android.drp.http.AsyncHttpResponseHandler;
import com.android.drp.http.RequestParams;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.sdk.JSONUtil;
import com.android.drp.util.RegexUtils;
import com.android.drp.widget.MsgTools;

import org.apache.http.Header;

/**
 * A visitor registers as a doctor: phone (the account), name and password; then signs in.
 */
public class RegisterActivity extends Activity {
    private EditText phoneEt;
    private EditText nameEt;
    private EditText passwordEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        phoneEt = field(layout, "手机号", InputType.TYPE_CLASS_PHONE);
        nameEt = field(layout, "姓名", InputType.TYPE_CLASS_TEXT);
        passwordEt = field(layout, "密码", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button registerBtn = new Button(this);
        registerBtn.setText("注册");
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register();
            }
        });
        layout.addView(registerBtn);
        setContentView(layout);
    }

    /**
     * Adds a hinted EditText with the given input type to the layout in call order, so the fields
     * appear as phone, name, password.
     */
    private EditText field(LinearLayout layout, String hint, int type) {
        EditText et = new EditText(this);
        et.setHint(hint);
        et.setInputType(type);
        layout.addView(et);
        return et;
    }

    /**
     * Checks run in order and stop at the first failure with a toast. No request is sent unless
     * the phone passes checkMobile, the trimmed name is non-empty and the password has at least
     * six characters.
     */
    private void register() {
        String phone = phoneEt.getText().toString().trim();
        if (!RegexUtils.checkMobile(phone)) {
            MsgTools.toast(this, "请输入正确的手机号", 3000);
            return;
        }
        // The password length is taken untrimmed, so spaces count toward the six characters, and
        // the password is also sent untrimmed.
        if (nameEt.getText().toString().trim().isEmpty() || passwordEt.getText().length() < 6) {
            MsgTools.toast(this, "请填写姓名和不少于6位的密码", 3000);
            return;
        }
        RequestParams rp = new RequestParams();
        rp.put("faccount", phone);
        rp.put("fname", nameEt.getText().toString().trim());
        rp.put("fpass", passwordEt.getText().toString());
        rp.put("ftype", "1");
        new AsyncHttpClient().post(this, "http://www.app-service.example/drp/user/register", rp, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String content = new String(responseBody);
                MsgTools.toast(RegisterActivity.this, JSONUtil.getString(content, "fdesc"), 3000);
                // The toast shows the reply's "fdesc" whatever the outcome; any other "fid" value
                // keeps the user on this screen.
                if ("1".equals(JSONUtil.getString(content, "fid"))) {
                    startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failed request, whatever its status code, shows the same network error
                // text.
                MsgTools.toast(RegisterActivity.this, getString(R.string.request_network_error), 3000);
            }
        });
    }
}
