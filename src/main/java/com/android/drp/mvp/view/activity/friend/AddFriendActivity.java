/*
 * Lets the user find another user either by typing a mobile number or by scanning a QR code. A
 * search first checks the number with RegexUtils, then asks FriendServiceApi for the user model. A
 * reply with code 1 for a doctor account opens FriendDetailInfoActivity. The user's own account or
 * a non-doctor account only shows a toast. Scanning needs the camera permission: without it the
 * activity asks for it with request code 60 and starts CaptureActivity from the permission
 * callback; with it, CaptureActivity starts at once under request code 11002, and its result text
 * goes to ScanQRCodeUtil.
 */
package com.android.drp.mvp.view.activity.friend;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserDoctorInfo;
import com.android.drp.mvp.model.UserModel;
import com.android.drp.mvp.presenter.api.FriendServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.util.RegexUtils;
import com.android.drp.util.ScanQRCodeUtil;
import com.android.drp.util.ToastSimple;
import com.google.zxing.activity.CaptureActivity;

/**
 * 添加好友
 */
public class AddFriendActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_back)
    LinearLayout btn_back;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_search_friend)
    EditText et_search_friend;

    @BindView(R.id.btn_search)
    ImageView btn_search;

    @BindView(R.id.layout_btn_scan)
    LinearLayout layout_btn_scan;

    @Override
    protected int getContentView() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Lets the layout extend under the status bar and asks for dark status-bar icons, suited
        // to a light title bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        AppManager.addActivityBase(this);

        btn_back.setOnClickListener(this);
        tv_title.setText(R.string.friend_btn_add);

        layout_btn_scan.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_search://搜索好友
                // A number that fails the mobile check never reaches the server. Only a toast is
                // shown.
                if (RegexUtils.checkMobile(et_search_friend.getText().toString())) {
                    //根据手机号查找信息
                    doGetUserModelByFaccount(et_search_friend.getText().toString());
                } else {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.login_label_phone_error);
                }
                break;
            case R.id.layout_btn_scan://扫一扫
                // Request code 60 must match the case handled in onRequestPermissionsResult, which
                // starts the scanner once the user grants the permission.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) !=
                        PackageManager.PERMISSION_GRANTED) {
                    //1.请求运行时权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 60);
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    // Request code 11002 is the one onActivityResult checks before reading the
                    // scan result.
                    startActivityForResult(intent, 11002);
                }
                break;
        }
    }

    //2.在onRequestPermissionsResult()中权限授权结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 60:
                // Only one permission is requested under code 60, so grantResults holds a single
                // entry. Its first element is the camera result.
                if (permissions != null && permissions.length > 0) {
                    for (int i = 0; i < permissions.length; i++) {
                        if (permissions[i].equals(Manifest.permission.CAMERA)
                                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            //权限被授权
                            Intent intent = new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent, 11002);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan returns a result code other than RESULT_OK and is ignored here.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanner puts its decoded text under the key "qr_scan_result". ScanQRCodeUtil
            // decides which page that text leads to.
            String code = bundle.getString("qr_scan_result");
            ScanQRCodeUtil.toResultPageByCode(AddFriendActivity.this, code, null);
        }
    }

    /**
     * 根据手机号查询相关信息
     *
     * @param faccount
     */
    public void doGetUserModelByFaccount(String faccount) {
        // Any exception thrown while building or sending the request is only printed. The user
        // sees nothing.
        try {
            OnSuccessAndFaultListener<BaseResultBean<UserModel>> listener = new
                    OnSuccessAndFaultListener<BaseResultBean<UserModel>>() {

                        @Override
                        public void onSuccess(BaseResultBean<UserModel> userDoctorInfoBaseResultBean) {
                            // Prefixing with an empty string turns the code into text, so one
                            // string comparison with "1" works. Any other code shows the server's
                            // desc message as a toast.
                            String flag = "" + userDoctorInfoBaseResultBean.code;
                            if ("1".equals(flag)) {
                                UserModel model = userDoctorInfoBaseResultBean.entity;
                                if (model.getAccount() != null) {
                                    // Searching for one's own number stops here with a prompt,
                                    // before any detail page opens.
                                    if (AppManager.getUserAccount()
                                            .equals(model.getAccount().getFaccount())) {
                                        ToastSimple.show(DRPApplication.getInstance(),
                                                R.string.label_patient_prompt_33);
                                        return;
                                    }
                                }
                                // Only accounts that carry doctor info lead to the detail page.
                                // Others get the label_scan_3 toast.
                                if (model.getDoctorInfo() != null) {
                                    UserDoctorInfo doctorInfo = model.getDoctorInfo();
                                    // Copies the account id and account name onto the doctor info,
                                    // because FriendDetailInfoActivity receives only this object
                                    // under the "doctorInfo" extra.
                                    doctorInfo.setFaccountId(model.getAccount().getFid());
                                    doctorInfo.setFaccount(model.getAccount().getFaccount());
                                    Intent intent = new Intent(AddFriendActivity.this,
                                            FriendDetailInfoActivity.class);
                                    intent.putExtra("doctorInfo", doctorInfo);
                                    startActivity(intent);
                                } else {
                                    ToastSimple.show(DRPApplication.getInstance(),
                                            R.string.label_scan_3);
                                }

                            } else {
                                ToastSimple.show(DRPApplication.getInstance(),
                                        userDoctorInfoBaseResultBean.desc);
                            }
                        }
                    };

            FriendServiceApi.doGetUserModelByFaccount(new OnSuccessAndFaultSub(listener,
                    this, true), faccount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
