/*
 * Builds the personal-centre tab: eleven rows each open a screen or show a toast, and a logout
 * broadcast tears the session down. initWidget registers for the logout action through the base
 * class, sets a light status bar and attaches this fragment as the click listener of every row.
 * onClick opens one activity per row id, passing the current user id to the comment screen.
 * handleReceiver reacts to the logout action by shutting down ECDevice, overwriting the saved
 * token, starting LoginActivity and killing the process.
 */
package com.android.drp.mvp.view.fragment.home.tabs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.interf.OnTabReselectListener;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.mvp.view.activity.doctor.CommentRecordActivity;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.personalCenter.BalanceActivity;
import com.android.drp.mvp.view.activity.personalCenter.EquipmentManageActivity;
import com.android.drp.mvp.view.activity.personalCenter.MyServiceActivity;
import com.android.drp.mvp.view.activity.personalCenter.OrderActivity;
import com.android.drp.mvp.view.activity.personalCenter.PersonalInfoActivity;
import com.android.drp.mvp.view.activity.personalCenter.PersonalScoreActivity;
import com.android.drp.mvp.view.activity.personalCenter.PersonalSettingActivity;
import com.android.drp.mvp.view.activity.personalCenter.PracticeInfoActivity;
import com.android.drp.mvp.view.fragment.base.BaseTitleFragment;
import com.android.drp.util.ToastSimple;
import com.yuntongxun.ecsdk.ECDevice;

/**
 * 个人中心
 */
public class MeTabFragment extends BaseTitleFragment implements OnTabReselectListener,View.OnClickListener  {


    /**
     * These rows are LinearLayout views even though most field names start with tv_. The types
     * must match the layout or binding throws.
     */
    @BindView(R.id.tv_personal_logout)
    LinearLayout tv_personal_logout;
    @BindView(R.id.tv_personal_account)
    LinearLayout tv_personal_account;
    @BindView(R.id.tv_personal_score)
    LinearLayout tv_personal_score;
    @BindView(R.id.tv_personal_comment)
    LinearLayout tv_personal_comment;
    @BindView(R.id.tv_personal_order)
    LinearLayout tv_personal_order;
    @BindView(R.id.tv_personal_info)
    LinearLayout tv_personal_info;
    @BindView(R.id.lv_practice_info)
    LinearLayout lv_practice_info;
    @BindView(R.id.tv_personal_service)
    LinearLayout tv_personal_service;
    @BindView(R.id.tv_personal_device)
    LinearLayout tv_personal_device;
    @BindView(R.id.tv_personal_setting)
    LinearLayout tv_personal_setting;
    @BindView(R.id.tv_personal_help)
    LinearLayout tv_personal_help;

    /**
     * Only dismissPostingDialog reads or resets this dialog.
     */
    private ECProgressDialog dialog;
    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_me_tab;

    }

    @Override
    protected int getTitleRes() {
        return R.string.personal_center;
    }

    @Override
    protected int getRightTitleRes() {
        return 0;
    }

    @Override
    protected int getBgColor() {
        return 0;
    }

    @Override
    protected int getTitleColor() {
        return 0;
    }

    @Override
    protected int getBgDrawable() {
        return 0;
    }
    @Override
    protected int getRightTitleColor() {
        return 0;
    }

    @Override
    protected int getRightTitleSize() {
        return 0;
    }
    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        // The base class receives the broadcast and calls handleReceiver below. The flags set next
        // include SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark status-bar icons and replaces
        // any flags another tab set.
        registerReceiver(new String[]{"com.yuntongxun.ECDemo_logout"});
        //设置状态栏字体为黑体
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // All eleven rows share onClick, and dispatch there depends on each row's id.
        tv_personal_logout.setOnClickListener(this);
        tv_personal_device.setOnClickListener(this);
        tv_personal_setting.setOnClickListener(this);
        tv_personal_order.setOnClickListener(this);
        tv_personal_info.setOnClickListener(this);
        lv_practice_info.setOnClickListener(this);
        tv_personal_account.setOnClickListener(this);
        tv_personal_comment.setOnClickListener(this);
        tv_personal_help.setOnClickListener(this);
        tv_personal_service.setOnClickListener(this);
        tv_personal_score.setOnClickListener(this);

    }

    @Override
    protected  void initData(){
        super.initData();

    }

    @Override
    public void fetchData() {

    }

    @Override
    public void onTabReselect() {

    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        // The switch has no default, so a view id not listed is ignored.
        switch (v.getId()) {
            case R.id.tv_personal_logout:
                // The logout row clears nothing by itself. It reopens HomeActivity with the
                // boolean extra "exit" set to true.
                intent = new Intent(getActivity(), HomeActivity.class);
                intent.putExtra("exit", true);
                startActivity(intent);
                break;
            case R.id.tv_personal_account:
                intent = new Intent(getActivity(), BalanceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_score:
                //我的评分
                intent = new Intent(getActivity(), PersonalScoreActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_comment:
                //我的评价
                intent = new Intent(getActivity(), CommentRecordActivity.class);
                // The comment screen receives the current user id under the "fdoctorId" key.
                intent.putExtra("fdoctorId", AppManager.getUserId());
                startActivity(intent);
                break;
            case R.id.tv_personal_order:
                //订单管理
                intent = new Intent(getActivity(), OrderActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_info:
                //个人信息
                intent = new Intent(getActivity(), PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.lv_practice_info:
                //从业信息
                intent = new Intent(getActivity(), PracticeInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_service:
                //我的服务
                intent = new Intent(getActivity(), MyServiceActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_personal_device:
                intent = new Intent(getActivity(), EquipmentManageActivity.class);
                intent.putExtra("scan_no","");
                startActivity(intent);
                break;
            case R.id.tv_personal_setting:
                //设置
                intent = new Intent(getActivity(), PersonalSettingActivity.class);
                startActivity(intent);
                break;
            // The help row opens no screen and only shows a toast.
            case R.id.tv_personal_help:
                //帮助
                ToastSimple.show(getActivity(),"开发中");
                break;
        }
    }




    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
        // Calling equals on the constant keeps a broadcast with a null action from throwing.
        if("com.yuntongxun.ECDemo_logout".equals(intent.getAction())){
            // The steps run in order: ECDevice is shut down, the token is overwritten,
            // LoginActivity is requested, and then the process is killed. killProcess ends the app
            // immediately, so every step that must happen has to come before it.
            ECDevice.unInitial();
            // 清除保存的token
            DRPApplication.appPreferences.put("token", "");
            Intent it = new Intent(getActivity(), LoginActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing LoginActivity in the
            // task instead of stacking a second one.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            android.os.Process.killProcess(android.os.Process.myPid());

        }
    }



    private void dismissPostingDialog(){
        // Returns early when no dialog exists or it is hidden. Setting dialog to null after
        // dismiss makes a repeated call a no-op.
        if(dialog == null || !dialog.isShowing()) return ;
        dialog.dismiss();
        dialog = null ;
    }

}
