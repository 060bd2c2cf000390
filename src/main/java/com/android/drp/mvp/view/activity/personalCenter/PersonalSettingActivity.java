/*
 * Runs the personal settings screen: it shows the app version, turns taps on its rows into
 * navigation or an update check, and handles a logout broadcast. BaseActivity drives it through
 * the getContentView, initWidget and initData overrides, while onClick dispatches by view id to
 * other activities. handleReceiver acts only on the logout action that initWidget registers: it
 * clears the stored token, opens the login screen and ends the process. The version string and the
 * progress dialog are the only state the class keeps.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.Constants;
import com.android.drp.app.DRPApplication;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.mvp.view.activity.agreement.AgreementActivity;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.login.ForgetPasswordActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.update.version_update.utils.UpdateChecker;
import com.android.drp.util.ToastSimple;
import com.yuntongxun.ecsdk.ECDevice;

public class PersonalSettingActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.btn_back)
    LinearLayout btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lv_account)
    LinearLayout lv_account;
    @BindView(R.id.lv_cpassworld)
    LinearLayout lv_cpassworld;
    @BindView(R.id.lv_update)
    LinearLayout lv_update;
    @BindView(R.id.tv_update)
    TextView tv_update;
    @BindView(R.id.lv_xieyi)
    LinearLayout lv_xieyi;
    @BindView(R.id.lv_tixing)
    LinearLayout lv_tixing;
    @BindView(R.id.lv_yuyan)
    LinearLayout lv_yuyan;
    @BindView(R.id.lv_guanyu)
    LinearLayout lv_guanyu;

    /**
     * Read and cleared by dismissPostingDialog; null means there is nothing to close.
     */
    private ECProgressDialog dialog;
    /**
     * Empty until initData succeeds, then "V" plus the package versionName, so a versionName of
     * 2.4.0 gives "V2.4.0".
     */
    private String version = "";
    @Override
    protected int getContentView() {
        return R.layout.activity_personal_settings;
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // This action string must match the one tested in handleReceiver, or the logout branch
        // never runs.
        registerReceiver(new String[]{"com.yuntongxun.ECDemo_logout"});
        // Lets the layout draw under the status bar and asks for dark status-bar icons suited to a
        // light background.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);
        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.personal_setting);

        lv_account.setOnClickListener(this);
        lv_cpassworld.setOnClickListener(this);
        lv_update.setOnClickListener(this);
        lv_xieyi.setOnClickListener(this);
        lv_tixing.setOnClickListener(this);
        lv_yuyan.setOnClickListener(this);
        lv_guanyu.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        PackageManager pm = getPackageManager();
        try {
            // Flags 0 requests only the basic package fields, which include versionName; if the
            // lookup fails, the label keeps its layout text and version stays empty.
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = "V" + pi.versionName;
            tv_update.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onClick(View v) {
        // Ids without a case below fall through with no action.
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;

            case R.id.lv_cpassworld:
                // ForgetPasswordActivity is reused here, with its title and mode passed in the
                // ftitle and ftype extras; ftype is the string "1", not an int.
                Intent intent = new Intent(this,ForgetPasswordActivity.class);
                intent.putExtra("ftitle",getResources().getString(R.string.setting_cpassword));
                intent.putExtra("ftype","1");
                startActivity(intent);
                break;
            case R.id.lv_guanyu:
                // The about row and the user agreement row both open AgreementActivity and differ
                // only in the ftitle text and the ftype constant.
                Intent intentGuanyu = new Intent(this,AgreementActivity.class);
                intentGuanyu.putExtra("ftitle",getResources().getString(R.string.setting_about));
                intentGuanyu.putExtra("ftype",Constants.D_ABOUT_AGREEMENT);
                startActivity(intentGuanyu);
                break;
            case R.id.lv_tixing:
                Intent intentTixing = new Intent(this,MessageWarnActivity.class);
                startActivity(intentTixing);
                break;

            case R.id.lv_update:
                UpdateChecker.checkForDialog(PersonalSettingActivity.this,null, "DOCTOR");
                break;

            case R.id.lv_xieyi:
                Intent intentxieyi = new Intent(this,AgreementActivity.class);
                intentxieyi.putExtra("ftitle",getResources().getString(R.string.agreement_label_1));
                intentxieyi.putExtra("ftype",Constants.D_USER_AGREEMENT);
                startActivity(intentxieyi);
                break;

            case R.id.lv_yuyan:
                Intent intentyuyan = new Intent(this,ChangeLanguageActivity.class);
                startActivity(intentyuyan);
                break;
        }
    }
    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);

        // Other actions are left to the base class handler called above.
        if ("com.yuntongxun.ECDemo_logout".equals(intent.getAction())) {
            ECDevice.unInitial();
            // The token is overwritten with an empty string rather than removed.
            DRPApplication.appPreferences.put("token","");
            Intent intentLunbo = new Intent(this, LoginActivity.class);
            // If a LoginActivity is already in the task, CLEAR_TOP closes the activities above it
            // instead of stacking a new one.
            intentLunbo.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentLunbo);

            android.os.Process.killProcess(android.os.Process.myPid());

            dismissPostingDialog();
        }
    }
    /**
     * Returns early when no dialog exists or it is already hidden; after dismissing, it nulls the
     * field so a repeat call does nothing.
     */
    private void dismissPostingDialog() {
        if(dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }
    /**
     * Posts to the main looper so it can be called from any thread; the toast appears centered,
     * using this activity as its context.
     */
    private void toastTest(String s){
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                ToastSimple.show(PersonalSettingActivity.this, s,
                        Gravity.CENTER);
            }
        });
    }
}
