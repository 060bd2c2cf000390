/*
 * Runs the IM connection through one shared instance that acts as the SDK's init, connection and
 * logout listener. init records the mode, clears the kick-off flag and marks the state CONNECTING.
 * It then initialises the SDK, or goes straight to onInitialized if the SDK is already
 * initialised. onInitialized reads the credentials from preferences and logs in. Connection
 * callbacks update the volatile state read by getConnectState and isKickOff, broadcast it, and
 * notify the home screen when one is present.
 */
package com.android.drp.im.ui;

import android.content.Context;
import android.content.Intent;

import com.android.drp.R;
import com.android.drp.app.DRPApplication;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECInitParams;

/**
 * 容联 IM SDK 的初始化、登录和登出。
 * 每次连接状态变化都先记下状态，再发送 {@link #ACTION_SDK_CONNECT} 广播（int extra "error"：
 * 200 成功，100 正在连接，其余为失败码，-1 为登录参数不全）。
 */
public class SDKCoreHelper implements ECDevice.InitListener, ECDevice.OnECDeviceConnectListener,
        ECDevice.OnLogoutListener {

    public static final String ACTION_SDK_CONNECT = "com.yuntongxun.Intent_Action_SDK_CONNECT";
    public static final String ACTION_LOGOUT = "com.yuntongxun.ECDemo_logout";

    private static final SDKCoreHelper sInstance = new SDKCoreHelper();

    /**
     * Read by onInitialized, so the mode passed to init applies to the login that follows it.
     */
    private ECInitParams.LoginMode mMode = ECInitParams.LoginMode.AUTO;
    /** null 表示还没有连接过 */
    private volatile ECDevice.ECConnectState mConnect;
    /**
     * Set only on a kicked-off failure and cleared at the start of each init.
     */
    private volatile boolean mKickOff;

    private SDKCoreHelper() {
    }

    public static void init(Context context) {
        init(context, ECInitParams.LoginMode.AUTO);
    }

    /**
     * 用偏好里的账号（user_account）、im_app_key 和 im_app_token 登录 IM
     */
    public static synchronized void init(Context context, ECInitParams.LoginMode mode) {
        // The fields are written before the SDK call because onInitialized can run inside this
        // same call when the SDK is already initialised. Making the method synchronized keeps two
        // init calls from interleaving.
        sInstance.mMode = mode;
        sInstance.mKickOff = false;
        sInstance.mConnect = ECDevice.ECConnectState.CONNECTING;
        if (ECDevice.isInitialized()) {
            sInstance.onInitialized();
        } else {
            // Passing the application context keeps the SDK from holding a short-lived activity
            // context.
            ECDevice.initial(context.getApplicationContext(), sInstance);
        }
    }

    public static ECDevice.ECConnectState getConnectState() {
        return sInstance.mConnect;
    }

    /** 是否被其他设备登录踢下线 */
    public static boolean isKickOff() {
        return sInstance.mKickOff;
    }

    /**
     * 登出 IM，完成后发送 {@link #ACTION_LOGOUT} 广播
     *
     * @param isNotice 登出后是否仍接收推送
     */
    public static void logout(boolean isNotice) {
        // The state returns to null, the never-connected value, before logout finishes, so
        // getConnectState reports null at once.
        sInstance.mConnect = null;
        ECDevice.logout(isNotice ? ECDevice.NotifyMode.IN_NOTIFY : ECDevice.NotifyMode.NOT_NOTIFY, sInstance);
    }

    @Override
    public void onInitialized() {
        ECInitParams params = ECInitParams.createParams();
        params.setUserid(DRPApplication.appPreferences.getString("user_account", ""));
        params.setAppKey(DRPApplication.appPreferences.getString("im_app_key", ""));
        params.setToken(DRPApplication.appPreferences.getString("im_app_token", ""));
        params.setMode(mMode);
        params.setAuthType(ECInitParams.LoginAuthType.NORMAL_AUTH);
        // When validation fails, the state becomes CONNECT_FAILED and the broadcast carries -1. No
        // listener is registered and no login is attempted.
        if (!params.validate()) {
            mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
            sendConnectBroadcast(-1);
            return;
        }
        // Listeners are registered before login so that the first connection callbacks and
        // incoming messages reach this helper and IMChattingHelper.
        ECDevice.setOnDeviceConnectListener(this);
        ECDevice.setOnChatReceiveListener(IMChattingHelper.getInstance());
        ECDevice.login(params);
    }

    @Override
    public void onError(Exception exception) {
        mConnect = ECDevice.ECConnectState.CONNECT_FAILED;
        // An init error also uninitialises the SDK before the -1 broadcast, so the next init
        // starts initialisation over.
        ECDevice.unInitial();
        sendConnectBroadcast(-1);
    }

    @Override
    public void onConnectState(ECDevice.ECConnectState state, ECError error) {
        // The state is stored before any broadcast, so receivers that call getConnectState see the
        // new value. error is read for every state, so the SDK must pass a non-null one.
        mConnect = state;
        // A kick-off is singled out: the flag is set, and the home screen gets handlerKickOff with
        // the kick-off text instead of onNetWorkNotify.
        if (state == ECDevice.ECConnectState.CONNECT_FAILED && error.errorCode == ECError.KICKED_OFF) {
            mKickOff = true;
            sendConnectBroadcast(error.errorCode);
            // HomeActivity.mainUI is a static that may be null. The broadcast has already gone out
            // either way, so receivers still learn of the change.
            if (HomeActivity.mainUI != null) {
                HomeActivity.mainUI.handlerKickOff(DRPApplication.getInstance().getString(R.string.im_kickoff_text));
            }
            return;
        }
        sendConnectBroadcast(error.errorCode);
        if (HomeActivity.mainUI != null) {
            HomeActivity.mainUI.onNetWorkNotify(state);
        }
    }

    @Override
    public void onLogout() {
        DRPApplication.getInstance().sendBroadcast(new Intent(ACTION_LOGOUT));
    }

    private void sendConnectBroadcast(int error) {
        Intent intent = new Intent(ACTION_SDK_CONNECT);
        // The extra is 200, 100, a failure code, or -1 from this class, so receivers should read
        // it with a default such as getIntExtra("error", -1).
        intent.putExtra("error", error);
        DRPApplication.getInstance().sendBroadcast(intent);
    }
}
