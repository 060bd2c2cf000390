/*
 * Stand-in for the Yuntongxun chat cloud SDK (com.yuntongxun.ecsdk). The SDK is not served by any
 * package registry and its cloud service can't be reached from here, so this file keeps only the
 * members the app calls. The "cloud" accepts every login whose params validate (account, app key
 * and token present); all callbacks arrive on the main looper, as the SDK delivers them. While an
 * account is logged in, its chat manager fetches the messages sent to it (see ECChatManager).
 */
package com.yuntongxun.ecsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yuntongxun.ecsdk.core.context.ContextProvider;

/**
 * SDK 入口：初始化、登录、登出和连接状态通知
 */
public class ECDevice {

    public enum ECConnectState {
        CONNECTING, CONNECT_FAILED, CONNECT_SUCCESS
    }

    /** 登出后是否继续接收离线推送 */
    public enum NotifyMode {
        IN_NOTIFY, NOT_NOTIFY
    }

    public interface InitListener {
        void onInitialized();

        void onError(Exception exception);
    }

    public interface OnECDeviceConnectListener {
        void onConnectState(ECConnectState state, ECError error);
    }

    public interface OnLogoutListener {
        void onLogout();
    }

    private static boolean sInitialized;
    /** Raised by unInitial: callbacks still queued from before are dropped. */
    private static int sSession;
    private static OnECDeviceConnectListener sConnectListener;
    private static String sUserId;
    private static final ECChatManager sChatManager = new ECChatManager();

    public static void initial(Context context, final InitListener listener) {
        sInitialized = true;
        ContextProvider.setContext(context);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitialized();
            }
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void setOnDeviceConnectListener(OnECDeviceConnectListener listener) {
        sConnectListener = listener;
    }

    /** Reports CONNECTING, then CONNECT_SUCCESS, or CONNECT_FAILED when the params are incomplete. */
    public static void login(ECInitParams params) {
        notifyState(ECConnectState.CONNECTING, ECError.CONNECTING);
        if (params.validate()) {
            sUserId = params.getUserid();
            sChatManager.start(sUserId);
            notifyState(ECConnectState.CONNECT_SUCCESS, ECError.SUCCESS);
        } else {
            notifyState(ECConnectState.CONNECT_FAILED, ECError.AUTH_FAILED);
        }
    }

    public static ECChatManager getECChatManager() {
        return sChatManager;
    }

    /** Where received messages go (on the main looper). */
    public static void setOnChatReceiveListener(OnChatReceiveListener listener) {
        sChatManager.setReceiver(listener);
    }

    public static void logout(NotifyMode mode, final OnLogoutListener listener) {
        sUserId = null;
        sChatManager.stop();
        post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    public static void unInitial() {
        sInitialized = false;
        sConnectListener = null;
        sUserId = null;
        sChatManager.stop();
        sChatManager.setReceiver(null);
        sSession++;
    }

    /**
     * Stand-in only: what the cloud sends when the logged-in account logs in on another device.
     */
    public static void kickOff() {
        if (sUserId != null) {
            sUserId = null;
            sChatManager.stop();
            notifyState(ECConnectState.CONNECT_FAILED, ECError.KICKED_OFF);
        }
    }

    /**
     * Stand-in only: the connection to the cloud drops (the network is lost); the SDK reports it failed.
     */
    public static void dropConnection() {
        if (sUserId != null) {
            sUserId = null;
            sChatManager.stop();
            notifyState(ECConnectState.CONNECT_FAILED, ECError.NETWORK_LOST);
        }
    }

    private static void notifyState(final ECConnectState state, final int errorCode) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sConnectListener != null) {
                    sConnectListener.onConnectState(state, new ECError(errorCode));
                }
            }
        });
    }

    private static void post(final Runnable runnable) {
        final int session = sSession;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (session == sSession) {
                    runnable.run();
                }
            }
        });
    }
}
