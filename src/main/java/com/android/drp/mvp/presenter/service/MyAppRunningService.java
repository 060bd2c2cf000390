/*
 * Keeps the app running as a foreground service and reinitialises the IM SDK when its connection
 * is missing or has failed. onStartCommand posts an ongoing notification and starts a background
 * thread that checks the connection state every 30 seconds. It also starts a looping silent audio
 * track, and each of these is created only if not already present. onDestroy clears the loop flag,
 * drops the thread reference so a later start can create a new thread, and releases the player.
 */
package com.android.drp.mvp.presenter.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.HandlerThread;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.im.ui.SDKCoreHelper;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.yuntongxun.ecsdk.ECDevice;

/**
 *   前台服务：保持后台运行并定时检查 Im 连接，断开时重新初始化
 */
public class MyAppRunningService extends Service {
    Notification notification;
    /**
     * Volatile so the polling thread sees the write made in onDestroy; the thread reads the flag
     * of the instance that created it.
     */
    private volatile boolean isrun = true;
    private Context mContext;
    private static HandlerThread mHandlerThread = new HandlerThread("im-state-handler-thread");
    /**
     * Static, so while this reference is set only one polling thread is started per process.
     */
    private static Thread uploadGpsThread;
    private MediaPlayer bgmediaPlayer;

    public MyAppRunningService() {
    }

    /**
     * Binding throws, so the service can only be used by starting it.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mContext = this;
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From Android O on, the builder takes a channel id, here "chat"; older versions set a
        // maximum priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        notification = new Notification.Builder(mContext,"chat")
                .setSmallIcon(R.mipmap.app_icon)
                .setWhen(System.currentTimeMillis())
                .setTicker("Im重连")
                .setContentTitle("已启动Im重连服务")
                .setContentText("点击进入和家康")
                .setOngoing(true).setContentIntent(pendingIntent).setAutoCancel(false)
                .build();
        } else {
            notification = new Notification.Builder(mContext)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("Im重连")
                    .setContentTitle("")
                    .setContentText("点击进入和家康")
                    .setOngoing(true).setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent).setAutoCancel(false)
                    .build();
        }
        // Id 2 identifies this notification; running in the foreground makes the system less
        // likely to kill the process.
        startForeground(2, notification);
        if(uploadGpsThread==null) {

            uploadGpsThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while(isrun) {
                        ECDevice.ECConnectState connectState = SDKCoreHelper.getConnectState();
                        // Reinitialises when there is no state yet or the last attempt failed, and
                        // only while a user account is stored, so a logged-out user is not
                        // reconnected.
                        if ((connectState == null || connectState == ECDevice.ECConnectState.CONNECT_FAILED)//未连接，连接失败
                                &&!TextUtils.isEmpty(AppManager.getUserAccount())) { //未调logout接口
                            SDKCoreHelper.init(mContext);
                        }
                        try {
                            // Waits 30000 ms between checks, so a drop is noticed within about 30
                            // seconds and the loop ends up to 30 seconds after isrun turns false.
                            Thread.sleep(30000);
                        } catch (InterruptedException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                }
            });
            uploadGpsThread.start();
        }
        // Created once per service instance; the silent track loops without end.
        if(bgmediaPlayer==null) {
            bgmediaPlayer = MediaPlayer.create(this, R.raw.silent);
            bgmediaPlayer.setLooping(true);//设置为循环播放
            bgmediaPlayer.start();
        }
        // Asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Ends the polling loop after its current sleep, and clearing the static reference lets
        // the next onStartCommand start a fresh thread.
        this.isrun = false;
        this.uploadGpsThread = null;
        stopForeground(true);
        bgmediaPlayer.release();
        stopSelf();
        super.onDestroy();
    }
}
