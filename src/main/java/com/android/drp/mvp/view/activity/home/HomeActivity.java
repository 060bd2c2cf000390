package com.android.drp.mvp.view.activity.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.app.interf.OnTabReselectListener;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.im.ui.IMChattingHelper;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserBean;
import com.android.drp.mvp.model.UserEquipmentBind;
import com.android.drp.mvp.model.greendao.SystemNoticeBean;
import com.android.drp.mvp.model.greendao.SystemNoticeBeanDao;
import com.android.drp.mvp.presenter.api.MonitorServiceApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.service.CacheBasicDataService;
import com.android.drp.mvp.presenter.service.HttpRequestUtil;
import com.android.drp.mvp.presenter.service.MyAppRunningService;
import com.android.drp.mvp.presenter.service.ReceiveBluetoothNotifyService;
import com.android.drp.mvp.storage.ConversationSqlManager;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.activity.login.LoginActivity;
import com.android.drp.mvp.view.activity.personalCenter.PracticeInfoActivity;
import com.android.drp.mvp.view.fragment.home.tabs.HomeTabFragment;
import com.android.drp.mvp.view.fragment.home.tabs.MessageTabFragment;
import com.android.drp.mvp.view.fragment.nav.NavFragment;
import com.android.drp.mvp.view.fragment.nav.NavigationButton;
import com.android.drp.update.version_update.utils.UpdateChecker;
import com.android.drp.util.BluetoothUtils;
import com.android.drp.util.DialogShowCloseUtil;
import com.android.drp.util.DoubleClickExitHelper;
import com.android.drp.util.LogUtil;
import com.android.drp.util.MapBeanConvertUtil;
import com.android.drp.util.PermissionUtils;
import com.android.drp.util.PermissionsUtils2;
import com.android.drp.util.SelfDefinedUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.dialog.ConformDialog;
import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 主页面
 */
public class HomeActivity extends BaseActivity implements NavFragment.OnNavigationReselectListener, MessageTabFragment.OnUpdateMsgUnreadCountsListener {
    private static final String TAG = "HomeActivity";
    public static final String TAG_EXIT = "exit";
    private boolean isExit = false;
    public static final String ACTION_NOTICE = "ACTION_NOTICE";//被消息提醒放到任务栈顶
    /**
     * Static pointer to the last instance that ran initWidget; permission and BLE scan callbacks
     * reach the activity through it.
     */
    public static HomeActivity mainUI;
    /**
     * Created when the class is initialised, so it belongs to that thread's looper and is shared
     * by all instances.
     */
    private static Handler handler = new Handler();
    DoubleClickExitHelper doubleClick = new DoubleClickExitHelper(this);
    private ECProgressDialog dialog;
    boolean flag = false;

    public NavFragment mNavBar;
    /**
     * 返回页面的layout
     */
    @Override
    protected int getContentView() {
        return R.layout.activity_main_ui;
    }

    private boolean mInitActionFlag;

    private ECProgressDialog mPostingdialog;

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every onStart, so automatic BLE connection is re-enabled each time the home
        // screen becomes visible.
        DRPApplication.appPreferences.put("ble_auto_connect", true);
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        AppManager.addActivityBase(this);
        mainUI = this;
        FragmentManager manager = getSupportFragmentManager();
        mNavBar = (NavFragment) manager.findFragmentById(R.id.fag_nav);
        // 初始化底部切换tab
        mNavBar.setup(mainUI, manager, R.id.main_container, this);
        // The result for request code 11007 arrives in onRequestPermissionsResult, which passes
        // results only to HomeTabFragment instances.
        if (ContextCompat.checkSelfPermission(mainUI, Manifest.permission.REQUEST_INSTALL_PACKAGES) != PackageManager.PERMISSION_GRANTED) {
            // 没有安装应用的权限, 去申请权限
            ActivityCompat.requestPermissions(mainUI, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 11007);
        }
        // NotificationChannel needs API 26. Creating a channel whose id already exists keeps the
        // importance the user set for it.
        if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "chat";
            String channelName = "聊天消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
            channelId = "doctor_chat_download";
            channelName = "下载消息";
            importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(channelId, channelName, importance);
        }
        doInitAction();

        //开启service
        if (!SelfDefinedUtil.isServiceRunning(mainUI)) {
            // The foreground service is started only when SelfDefinedUtil reports it is not
            // running, avoiding duplicate starts.
            Intent forgroundService = new Intent(mainUI, com.android.drp.mvp.presenter.service.MyAppRunningService.class);
            startService(forgroundService);
        }
        UpdateChecker.checkForDialog(this, "home", "DOCTOR");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mainUI)) {
            ConformDialog.Builder builder = new ConformDialog.Builder(mainUI);
            builder.setMessage("为了应用正常使用，请打开悬浮框权限");
            builder.setTitle(R.string.label_prompt);
            builder.setPositiveButton(R.string.btn_yes,
                    new android.content.DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                // From O on, the settings screen opens without package data; on M
                                // and N the package URI takes the user straight to this app's
                                // entry.
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                startActivity(intent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }
                        }
                    });
            builder.setNegativeButton(R.string.btn_no,
                    (dialog, which) -> dialog.dismiss());
            builder.create().show();
        }
    }


    @Override
    protected void initData() {
        super.initData();
        //新登陆的时候执行一次基础数据同步
        doSynchronousBaseData();
        // These reset values hold until the equipment list response in SyncAreaThread fills them,
        // so readers in between see an empty FSN and request state "0".
        DRPApplication.appPreferences.put("ble_wrist_mac", "");
        DRPApplication.appPreferences.put("ble_connect_request", "0");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and up the layout extends under a transparent status bar, so views must allow
        // for its height.
        if (Build.VERSION.SDK_INT >= 21) {
            //透明状态栏
            Window window = getWindow();
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局延伸到状态栏下
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * tab 点击监听
     */
    @Override
    public void onReselect(NavigationButton navigationButton) {
        Fragment fragment = navigationButton.getFragment();
        if (fragment != null && fragment instanceof OnTabReselectListener) {
            OnTabReselectListener listener = (OnTabReselectListener) fragment;
            listener.onTabReselect();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ECDevice.ECConnectState connect = SDKCoreHelper.getConnectState();
        onNetWorkNotify(connect);
        // Runs on every resume, so a logged-in user with a blank org code is sent to
        // PracticeInfoActivity again until one is saved.
        if (DRPApplication.appPreferences.getBoolean("islogin", false)) {
            if (!isExit) {
                String orgCode = DRPApplication.appPreferences.getString("user_org_code", "");
                if (StringUtils.isTrimEmpty(orgCode)) {

                    Intent intent = new Intent(this, PracticeInfoActivity.class);
                    startActivity(intent);
                }
            }
        }
        Intent intentGroup = new Intent();
        intentGroup.setAction("com.yuntongxun.ecdemo.inited");
        sendBroadcast(intentGroup);

        try {
            // Registration and SDK init failures are only logged, so the unread count below is
            // still refreshed.
            flag = true;
            registerReceiver(new String[]{"com.yuntongxun.ecdemo_sync_message", "com.yuntongxun.Intent_Action_SDK_CONNECT"});
            // Init runs only when not connected and not kicked off, so a kicked-off account is not
            // silently reconnected on resume.
            if (SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS && !SDKCoreHelper.isKickOff()) {
                SDKCoreHelper.init(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //消息tab显示未读红点
        int unReadCount = ConversationSqlManager.qureyAllFriendSessionUnreadCount(AppManager.getUserAccount()) + ConversationSqlManager.qureyAllPatientSessionUnreadCount(AppManager.getUserAccount());
        // Tab 1 shows friend, patient and system notice unread counts added together;
        // OnUpdateMsgUnreadCounts repeats the same sum and must stay in step.
        unReadCount += ConversationSqlManager.getInstance().queryAllSystemNoticeUnreadCount(AppManager.getUserAccount(), null);
        mNavBar.setRedPoint(1, unReadCount);

    }

    @Override
    protected void handleReceiver(Context context, Intent intent) {
        super.handleReceiver(context, intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // isExit stays true after a logout intent, which also stops onResume from opening
            // PracticeInfoActivity.
            isExit = intent.getBooleanExtra(TAG_EXIT, false);
            if (isExit) {
                // 退出当前主页面
                dialog = new ECProgressDialog(this, R.string.posting_logout);
                // Logout order: stop services, drop the BLE device and manager, log out and
                // uninitialise the IM SDK, clear preferences, then open LoginActivity with
                // CLEAR_TOP and finish.
                dialog.show();

                if (SelfDefinedUtil.isServiceRunning(this)) {
                    Intent forgroundService = new Intent(this, com.android.drp.mvp.presenter.service.MyAppRunningService.class);
                    stopService(forgroundService);
                }

                if (SelfDefinedUtil.isServiceRunning(this, "com.android.drp.mvp.presenter.service." + "ReceiveBluetoothNotifyService")) {
                    Intent forgroundService = new Intent(this,
                            ReceiveBluetoothNotifyService.class);
                    stopService(forgroundService);
                }
                DRPApplication.myBleDevice = null;
                BleManager.getInstance().disconnectAllDevice();
                BleManager.getInstance().destroy();
                DRPApplication.photoUrl = "";
                SDKCoreHelper.logout(false);
                ECDevice.unInitial();
                // clear() also removes islogin and user_org_code, so onResume checks that run
                // later see a logged-out state.
                DRPApplication.appPreferences.clear();
                Intent intentKickOff = new Intent(this, LoginActivity.class);
                intentKickOff.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intentKickOff);
                // Dismisses the logout dialog shown above before finish(), so it does not outlive
                // the activity window.
                dismissPostingDialog();
                finish();
            } else {
                doNewIntent(intent, false);
            }
        }
    }

    private void doNewIntent(Intent intent, boolean isCreate) {
        // 新消息提示跳转
        String sessionId = intent.getStringExtra("Main_Session");
        // The Main_Session extra takes precedence; the intent action is checked only when it is
        // empty.
        if (!TextUtils.isEmpty(sessionId)) {
            // 如果有未读消息提醒，默认选中消息Tab并进入聊天界面
            doSelectTabView(1);
            // A session id containing "HJK" only switches to the message tab and opens no chat.
            if (!sessionId.contains("HJK")) {
                String userName = intent.getStringExtra("Main_FromUserName");
                AppManager.startChattingAction(this, sessionId, userName);
            }
        } else if (intent != null && intent.getAction() != null) {
            // 系统通知提示
            if (intent.getAction().equals(ACTION_NOTICE)) {
                // The ACTION_NOTICE intent selects tab 3 only once the nav bar exists.
                if (mNavBar != null)
                    mNavBar.select(3);
            }
        }
    }

    /**
     * 选择tab
     */
    public void doSelectTabView(int index) {
        if (mNavBar != null) {
            mNavBar.select(index);
        }
    }

    /**
     * mNavBar is not null-checked here, so this may only be called after initWidget.
     */
    public void doSetRedPoint(int fragmentId, int unReadCount) {
        //红点逻辑处理
        mNavBar.setRedPoint(fragmentId, unReadCount);
    }

    /**
     * 监听返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key's result comes entirely from the double-click helper, so one press
            // alone does not leave the app.
            return doubleClick.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 初始化系统公告集合
     */
    private void initSystemNotices() {
        // Called from every initData, so each of types 1, 2, 4 and 5 is written with unread count
        // 0. Type 1 sets no content and type 5 sets empty content.
        SystemNoticeBeanDao beanDao = DRPApplication.getInstance().getDaoSession().getSystemNoticeBeanDao();
        SystemNoticeBean systemNoticeBean = new SystemNoticeBean();
        systemNoticeBean.setId(null);
        systemNoticeBean.setUserId(AppManager.getUserAccount());
        systemNoticeBean.setMsgId("msg01");
        systemNoticeBean.setMsgType("1");
        systemNoticeBean.setMsgName(getString(R.string.msg_type1));
        systemNoticeBean.setUnreadCount(0);
        systemNoticeBean.setImg(R.mipmap.msg_jianceyujing);
        beanDao.insertOrReplace(systemNoticeBean);

        systemNoticeBean = new SystemNoticeBean();
        systemNoticeBean.setId(null);
        systemNoticeBean.setUserId(AppManager.getUserAccount());
        systemNoticeBean.setMsgId("msg02");
        systemNoticeBean.setMsgType("2");
        systemNoticeBean.setMsgName(getString(R.string.msg_type2));
        systemNoticeBean.setUnreadCount(0);
        systemNoticeBean.setImg(R.mipmap.msg_xitongtongzhi);
        systemNoticeBean.setMsgContent(getString(R.string.msg_no_type2));

        beanDao.insertOrReplace(systemNoticeBean);

        systemNoticeBean = new SystemNoticeBean();
        systemNoticeBean.setId(null);
        systemNoticeBean.setUserId(AppManager.getUserAccount());
        systemNoticeBean.setMsgId("msg04");
        systemNoticeBean.setMsgType("4");
        systemNoticeBean.setMsgName(getString(R.string.msg_type4));
        systemNoticeBean.setUnreadCount(0);
        systemNoticeBean.setImg(R.mipmap.msg_daibanrenwu);
        systemNoticeBean.setMsgContent(getString(R.string.msg_no_type4));
        beanDao.insertOrReplace(systemNoticeBean);

        systemNoticeBean = new SystemNoticeBean();
        systemNoticeBean.setId(null);
        systemNoticeBean.setUserId(AppManager.getUserAccount());
        systemNoticeBean.setMsgId("msg05");
        systemNoticeBean.setMsgType("5");
        systemNoticeBean.setMsgName(getString(R.string.msg_type5));
        systemNoticeBean.setUnreadCount(0);
        systemNoticeBean.setImg(R.mipmap.zixunqingqiu);
        systemNoticeBean.setMsgContent("");
        beanDao.insertOrReplace(systemNoticeBean);


    }


    private void doInitAction() {
        // mInitActionFlag makes the offline check run at most once per instance, and only if the
        // IM SDK is already connected.
        if (SDKCoreHelper.getConnectState() == ECDevice.ECConnectState.CONNECT_SUCCESS && !mInitActionFlag) {
            //检查离线消息
            checkOffineMessage();
            mInitActionFlag = true;
        }
    }

    /**
     * 检查离线消息
     */
    private void checkOffineMessage() {
        // Connection state is checked again because callers may reach this without checking it
        // first.
        if (SDKCoreHelper.getConnectState() != ECDevice.ECConnectState.CONNECT_SUCCESS) {
            return;
        }

        ECHandlerHelper handlerHelper = new ECHandlerHelper();
        // Runs on a worker thread after 1000 ms. If offline sync is still running nothing happens;
        // otherwise the loading dialog is closed on the UI thread and failed downloads are
        // rechecked on this thread.
        handlerHelper.postDelayedRunnOnThead(new Runnable() {
            @Override
            public void run() {
                boolean result = IMChattingHelper.isSyncOffline();
                if (!result) {
                    ECHandlerHelper.postRunnOnUI(new Runnable() {
                        @Override
                        public void run() {
                            disPostingLoading();
                        }
                    });

                    IMChattingHelper.checkDownFailMsg();
                }
            }
        }, 1000);

    }

    void showProcessDialog() {
        mPostingdialog = new ECProgressDialog(this, R.string.login_posting_submit);
        mPostingdialog.show();
    }

    private void disPostingLoading() {
        if (mPostingdialog != null && mPostingdialog.isShowing()) {
            mPostingdialog.dismiss();
        }
    }

    @Override
    public void OnUpdateMsgUnreadCounts() {
        int unReadCount = ConversationSqlManager.qureyAllFriendSessionUnreadCount(AppManager.getUserAccount()) + ConversationSqlManager.qureyAllPatientSessionUnreadCount(AppManager.getUserAccount());
        unReadCount += ConversationSqlManager.getInstance().queryAllSystemNoticeUnreadCount(AppManager.getUserAccount(), null);
        mNavBar.setRedPoint(1, unReadCount);

    }

    /**
     * ECSDK通知被踢下线
     */
    public void handlerKickOff(String kickoffText) {
        // when sdk occur kickoff, logout account
        if (isFinishing()) {
            // Guards against running the teardown a second time when a kick-off arrives while the
            // activity is already finishing.
            return;
        }

        if (SelfDefinedUtil.isServiceRunning(this)) {
            Intent forgroundService = new Intent(this, com.android.drp.mvp.presenter.service.MyAppRunningService.class);
            stopService(forgroundService);
        }
        if (SelfDefinedUtil.isServiceRunning(this, "com.android.drp.mvp.presenter.service." + "ReceiveBluetoothNotifyService")) {
            Intent forgroundService = new Intent(this,
                    ReceiveBluetoothNotifyService.class);
            stopService(forgroundService);
        }
        DRPApplication.myBleDevice = null;
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        DRPApplication.photoUrl = "";
        SDKCoreHelper.logout(false);
        ECDevice.unInitial();
        DRPApplication.appPreferences.clear();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The kick-off text is stored after clear() on purpose, so it is the one preference that
        // survives into LoginActivity; moving it above the clear would wipe it.
        DRPApplication.appPreferences.put("kickoffText", kickoffText);
        startActivity(intent);
        finish();
    }

    public void onNetWorkNotify(ECDevice.ECConnectState connect) {
        LogUtil.d(TAG, "onNetWorkNotify  Im连接状态通知");
        // 处理SDK与服务器连接状态
        if (mNavBar != null && mNavBar.getIntCurrentItem() == 1) {

            // The cast assumes tab 1 always hosts MessageTabFragment; other tabs get no
            // connection-state update.
            MessageTabFragment inviteBar = (MessageTabFragment) mNavBar.getCurrentFragment();
            if (inviteBar != null) {
                inviteBar.updateConnectState();
            }
        }
    }

    private void dismissPostingDialog() {
        // dialog is reset to null after dismissal so a second call does nothing.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        dialog.dismiss();
        dialog = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments may return null on older support libraries; only HomeTabFragment receives
        // the forwarded permission results.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList == null) {
            return;
        }
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment instanceof HomeTabFragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    private void doSynchronousBaseData() {
        initSystemNotices();
        new Thread(new SyncAreaThread()).start();
        startService(new Intent(HomeActivity.this, CacheBasicDataService.class));
    }

    /**
     * Input must be a JSON array: "[]" gives an empty list, while a non-array or malformed input
     * throws instead of returning.
     */
    public <T> ArrayList<T> fromJsonList(String json, Class<T> cls) {
        Gson gson = new Gson();
        ArrayList<T> mList = new ArrayList<T>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }


    /**
     * 创建通道
     *
     * @param channelId
     * @param channelName
     * @param importance
     */
    @TargetApi(26)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    PermissionsUtils2.IPermissionsResult permissionsResult = new PermissionsUtils2.IPermissionsResult() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void passPermissons() {
            // After permissions are granted, the connect prompt is shown only when GPS is on.
            if (BluetoothUtils.checkGPSIsOpen(mContext)) {
                DialogShowCloseUtil.showPromptInfo(HomeActivity.mainUI, R.string.label_prompt, R.string.request_wrist_connect);
            }
        }

        @Override
        public void forbitPermissons() {
            DialogShowCloseUtil.showPromptInfo(HomeActivity.mainUI, R.string.label_prompt, R.string.request_permision_gps);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 checks the overlay permission, and the activity finishes when it is
        // missing.
        if (requestCode == 1) {
            if (PermissionUtils.checkFloatPermission(this)) {
                System.out.println("悬浮窗权限申请成功...");
            } else {
                System.out.println("悬浮窗权限申请失败...");
                finish();
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            //蓝牙开关
            if (BluetoothUtils.connectBluetooth(mainUI)) {
                //绑定
                BleManager.getInstance().scan(new BleScanCallback() {
                    @Override
                    public void onScanStarted(boolean success) {

                    }

                    @Override
                    public void onLeScan(BleDevice bleDevice) {
                        super.onLeScan(bleDevice);
                    }

                    @Override
                    public void onScanning(BleDevice bleDevice) {
                    }

                    @Override
                    public void onScanFinished(List<BleDevice> scanResultList) {
                        // The notify service starts whenever the scan finishes, whatever the scan
                        // found.
                        Intent forgroundService = new Intent(mainUI, ReceiveBluetoothNotifyService.class);
                        mainUI.startService(forgroundService);
                    }
                });
            }
        } else if (resultCode == RESULT_OK && requestCode == 3) {
            // GPS开关
            String[] permissions = {
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            PermissionsUtils2.getInstance().chekPermissions(mainUI, permissions, permissionsResult, 2);
        } else if (resultCode == RESULT_OK && requestCode == 32) {
            // GPS权限
            String[] permissions = {
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
            };
            // Request code 32 checks Bluetooth and location permissions and reports to
            // permissionsResult with request code 2.
            PermissionsUtils2.getInstance().chekPermissions(mainUI, permissions, permissionsResult, 2);
        }
    }

    public class SyncAreaThread implements Runnable {
        @Override
        public void run() {
            // The static handler is bound to the looper of the thread that first initialised this
            // class, so this work runs on that looper, not on the thread that posts it. The 5 ms
            // delay only defers it past the current message.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    HttpRequestUtil.initPatientContacts(HomeActivity.this);
                    HttpRequestUtil.initFriendContacts(HomeActivity.this);
                    //检查是否需要重新连手环
                    try {
                        OnSuccessAndFaultListener mListener = new OnSuccessAndFaultListener<BaseResultBean<List<UserEquipmentBind>>>() {

                            @Override
                            public void onSuccess(BaseResultBean<List<UserEquipmentBind>> result) {
                                // Appending "" compares the text form of code, so numeric 1 and
                                // string "1" both count as success, and a null code becomes "null"
                                // and takes the failure branch.
                                if ("1".equals(result.code + "")) {//成功

                                    List<UserEquipmentBind> list_quip = result.entity;
                                    boolean hasWrisBand = false;
                                    if (list_quip != null && list_quip.size() > 0) {
                                        for (UserEquipmentBind bind : list_quip) {
                                            // Every bind of type "05" overwrites the stored FSN,
                                            // so with two such binds the last one in the list
                                            // wins.
                                            if ("05".equals(bind.getFEQU_TYPE())) {
                                                DRPApplication.appPreferences.put("ble_wrist_mac", bind.getFSN());
                                                DRPApplication.appPreferences.put("ble_connect_request", "2");
                                                hasWrisBand = true;
                                            }
                                        }
                                    }
                                    // With no type "05" bind, the values reset in initData are
                                    // written again, so a stale FSN from an earlier response is
                                    // not kept.
                                    if (!hasWrisBand) {
                                        DRPApplication.appPreferences.put("ble_wrist_mac", "");
                                        DRPApplication.appPreferences.put("ble_connect_request", "0");

                                    }
                                    // The BLE notify service is started only for a non-blank FSN
                                    // and only if it is not already running, so repeated syncs do
                                    // not start it twice.
                                    if (!StringUtils.isTrimEmpty(DRPApplication.appPreferences.getString("ble_wrist_mac", ""))) {
                                        if (!SelfDefinedUtil.isServiceRunning(HomeActivity.this, "com.android.drp.mvp.presenter.service." + "ReceiveBluetoothNotifyService")) {
                                            Intent forgroundService = new Intent(HomeActivity.this, ReceiveBluetoothNotifyService.class);
                                            startService(forgroundService);
                                        }
                                    }
                                } else {
                                    ToastSimple.show(HomeActivity.this, result.desc);
                                }

                            }
                        };

                        UserBean userBean = new UserBean();
                        userBean.setFid(AppManager.getUserId());
                        Map<String, Object> json = MapBeanConvertUtil.java2Map(userBean);
                        MonitorServiceApi.getEquipmentList(new OnSuccessAndFaultSub(mListener, HomeActivity.this), json);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 5L);
        }

    }

}
