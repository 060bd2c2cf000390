/*
 * Runs a foreground Android service that keeps a Bluetooth LE wristband connected through the
 * fastble BleManager, subscribes to its notifications and reacts to each frame the band sends.
 * onStartCommand posts an ongoing notification, starts one background polling thread and a looping
 * media player. While the stored connect request allows it, the thread calls
 * doAutoConnectBluetoothDevice every 30 seconds. A successful connect stores the device in
 * DRPApplication.myBleDevice, calls openNotify, and writes a reply frame chosen by the request
 * code. openNotify checks each incoming frame, broadcasts it under the action
 * android.bluetooth.receive.msg and dispatches on its type to upload, reply, update, bind and
 * unbind handling; the static mContext must be set by onStartCommand before any of those callbacks
 * fire.
 */
package com.android.drp.mvp.presenter.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.bluetooth.BlueWristBandUtil;
import com.android.drp.bluetooth.EquipUpdateBlueToothActivity;
import com.android.drp.bluetooth.comm.ObserverManager;
import com.android.drp.mvp.view.activity.home.HomeActivity;
import com.android.drp.util.DialogShowCloseUtil;
import com.android.drp.util.ToastSimple;
import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.utils.HexUtil;

import java.util.UUID;

public class ReceiveBluetoothNotifyService extends Service {
    /**
     * Static so the static openNotify callbacks can reach a Context; it holds the last service
     * instance that received onStartCommand.
     */
    private static Context mContext;
    /**
     * Loop flag for the polling thread; volatile because onDestroy clears it on the main thread
     * while the polling thread reads it, and the loop notices only after its current 30-second
     * sleep ends.
     */
    private volatile boolean isrun = true;
    /**
     * Static so a repeated onStartCommand, even on a new service instance, does not start a second
     * polling thread; onDestroy sets it back to null so the next start creates a fresh one.
     */
    private static Thread connectingBluetoothBandWrist;
    Notification notification;

    Handler handler = new Handler();
    /**
     * Posting itself after 100 ms and then removing that pending post means each run calls
     * openNotify once; it needs DRPApplication.myBleDevice to be non-null.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 100);
            openNotify(DRPApplication.myBleDevice, DRPApplication.myBleDevice.getMac());
            handler.removeCallbacks(this);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Created once per service instance in onStartCommand and released in onDestroy.
     */
    private MediaPlayer bgmediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set first, because the pending intent, the notification builders and every later
        // openNotify callback use this static context.
        mContext = this;
        Intent notificationIntent = new Intent(this, HomeActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // From API 26 the builder takes a notification channel id, here "chat"; older releases
        // have no channels, so that branch sets the priority on the notification itself.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = new Notification.Builder(mContext, "chat")
                    .setSmallIcon(R.mipmap.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("蓝牙手环已连接")
                    //标题
                    .setContentTitle("已连接")
                    //内容
                    .setContentText("已连接")
                    .setOngoing(true)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .build();
        }else {
            notification = new Notification.Builder(mContext)
                    .setSmallIcon(R.mipmap.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker("蓝牙手环已连接")
                    //标题
                    .setContentTitle("已连接")
                    //内容
                    .setContentText("已连接")
                    .setOngoing(true)
                    .setPriority(Notification.PRIORITY_MAX)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(false)
                    .build();
        }
        // the notification id must not be 0, otherwise the service does not go to the foreground
        startForeground(1, notification);
        Log.d("ServiceIm", "-----------------MyService: onStartCommand(BandWrist)-----------------------");
        //连接手环
        if (connectingBluetoothBandWrist == null) {
            connectingBluetoothBandWrist = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isrun) {
                        //0：无状态 1：重新绑定 2：重新连接
                        if (!"0".equals(BlueWristBandUtil.getMyBandWristConnectRequest()) && BlueWristBandUtil.getAutoConnect()) {
                            // A connect is attempted only when neither the device object held in
                            // DRPApplication nor the stored MAC is connected; if either one is
                            // connected the pass just sleeps.
                            if ((DRPApplication.myBleDevice == null || !BleManager.getInstance().isConnected(DRPApplication.myBleDevice))
                                    && (StringUtils.isTrimEmpty(BlueWristBandUtil.getMyBandWristMac()) || !BleManager.getInstance().isConnected(BlueWristBandUtil.getMyBandWristMac()))) {
                                // Request codes "2" and "1" both reconnect to the stored MAC; the
                                // difference between them is applied in onConnectSuccess, which
                                // sends a different reply frame for each.
                                if ("2".equals(BlueWristBandUtil.getMyBandWristConnectRequest()) && !StringUtils.isTrimEmpty(BlueWristBandUtil.getMyBandWristMac())) {
                                    doAutoConnectBluetoothDevice(BlueWristBandUtil.getMyBandWristMac());
                                } else if ("1".equals(BlueWristBandUtil.getMyBandWristConnectRequest()) && !StringUtils.isTrimEmpty(BlueWristBandUtil.getMyBandWristMac())) {
                                    doAutoConnectBluetoothDevice(BlueWristBandUtil.getMyBandWristMac());
                                } else {
                                    // Reached when the request code is neither "1" nor "2", or
                                    // when the stored MAC is blank, so there is no device to
                                    // reconnect to.
                                    stopSelf();
                                }
                            }
                            try {
                                // Fixed 30-second poll interval; for example with request "2",
                                // auto-connect on, a stored MAC and no live connection, one
                                // connect is issued and the next check comes 30000 ms later.
                                Thread.sleep(1000 * 30);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Clearing the flag before stopSelf and break means onDestroy and the
                            // loop agree that the thread is finished.
                            isrun = false;
                            stopSelf();
                            break;
                        }
                    }
                }
            });
            connectingBluetoothBandWrist.start();
        }
        // The null check keeps repeated start commands from creating a second player; the raw
        // resource plays in an endless loop until onDestroy releases it.
        if (bgmediaPlayer == null) {
            bgmediaPlayer = MediaPlayer.create(this, R.raw.silent);
            bgmediaPlayer.setLooping(true);
            bgmediaPlayer.start();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onStartCommand again and brings back the notification, the thread and the player.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Clearing isrun lets the running thread exit after its sleep, and nulling the static
        // reference lets a later start create a new thread instead of being blocked by the old
        // one.
        isrun = false;
        connectingBluetoothBandWrist = null;
        stopForeground(true);
        // The player is created only in onStartCommand, so this relies on that having run on this
        // instance.
        bgmediaPlayer.release();
        stopSelf();
        super.onDestroy();
    }

    /**
     * 自动连接
     *
     * @param mac mac
     */
    public static void doAutoConnectBluetoothDevice(String mac) {
        // Connects by MAC string; every outcome is reported only through the callbacks below, and
        // each of them keeps DRPApplication.myBleDevice in step with the connection.
        BleManager.getInstance().connect(mac, new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                // Clearing the shared device makes the polling thread's next pass see no
                // connection and try again.
                DRPApplication.myBleDevice = null;
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Stored before openNotify runs, since the runnable reads both the device and its
                // MAC from this field.
                DRPApplication.myBleDevice = bleDevice;
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        handler.postDelayed(this, 100);
                        openNotify(DRPApplication.myBleDevice, DRPApplication.myBleDevice.getMac());
                        handler.removeCallbacks(this);
                    }
                };
                // Runs at once on the current thread; the post and removal inside cancel each
                // other, so one notify subscription is requested per successful connect.
                runnable.run();
                try {
                    Thread.sleep(100);
                    // After a 100 ms pause, request "1" clears the stored MAC and sends the reply
                    // built from "FF"; the MAC is written back only when the notify handler later
                    // receives the frame FFFE0007FF0003. Request "2" keeps the MAC and sends the
                    // reply built from "FE". Both use the service UUID that openNotify subscribes
                    // under.
                    if ("1".equals(BlueWristBandUtil.getMyBandWristConnectRequest())) {
                        BlueWristBandUtil.setMyBandWristMac("");
                        BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("FF"));

                    } else if ("2".equals(BlueWristBandUtil.getMyBandWristConnectRequest())) {
                        BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("FE"));
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Any disconnect clears the shared device, so the polling thread treats the band
                // as disconnected on its next pass.
                DRPApplication.myBleDevice = null;
                // Observers are notified only when isActiveDisConnected is false.
                if (!isActiveDisConnected) {
                    ObserverManager.getInstance().notifyObserver(bleDevice);
                }
            }
        });
    }

    /**
     * 打开接收通知
     *
     * @param bleDevice bleDevice
     */
    public static void openNotify(BleDevice bleDevice, String mac) {
        // Does nothing when the device is not connected. When it is, the GATT must expose the
        // service and characteristic UUIDs looked up below.
        if (BleManager.getInstance().isConnected(bleDevice)) {
            // One Intent is shared by all callbacks of this subscription; each broadcast
            // overwrites the same action and "recrive_msg" extra before sending, so receivers get
            // only the latest message.
            final Intent serviceIntent = new Intent();
            BluetoothGatt gatt = BleManager.getInstance().getBluetoothGatt(bleDevice);
            BluetoothGattService service = gatt.getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e"));
            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e"));
            // Subscribes by the UUID strings of the service and characteristic just looked up;
            // every later frame from the band arrives in onCharacteristicChanged on this one
            // callback object.
            BleManager.getInstance().notify(
                    bleDevice,
                    service.getUuid().toString(),
                    characteristic.getUuid().toString(),
                    new BleNotifyCallback() {
                        @Override
                        public void onNotifySuccess() {
                            // Subscription success and failure go out under the same action as
                            // data frames, told apart by the plain-text extra value.
                            serviceIntent.setAction("android.bluetooth.receive.msg");
                            serviceIntent.putExtra("recrive_msg", "notify success");
                            mContext.sendBroadcast(serviceIntent);
                        }

                        @Override
                        public void onNotifyFailure(final BleException exception) {
                            Log.e("ServiceIm", "notify failure: " + exception);
                            serviceIntent.setAction("android.bluetooth.receive.msg");
                            serviceIntent.putExtra("recrive_msg", "notify failure");
                            mContext.sendBroadcast(serviceIntent);
                        }

                        @Override
                        public void onCharacteristicChanged(byte[] data) {
                            //显示16进制
                            byte[] value = characteristic.getValue();
                            // Reads the characteristic's current value rather than the data
                            // argument and turns it into an upper-case hex string, so all later
                            // comparisons use upper-case literals.
                            String temp_data = HexUtil.formatHexString(value, false).toUpperCase();
                            // The hex text is passed through funWholeData; a blank result ends the
                            // handler here without any broadcast.
                            temp_data = BlueWristBandUtil.funWholeData(temp_data);
                            if (StringUtils.isTrimEmpty(temp_data)) {
                                return;
                            }
                            // Frames failing funCheckBit are dropped silently, with no broadcast
                            // and no reply.
                            if (!BlueWristBandUtil.funCheckBit(temp_data)) {
                                return;
                            }

                            // Every frame that passes both checks is broadcast as its hex text
                            // before any type handling, so listeners see all of them, including
                            // types no case below handles.
                            String type = BlueWristBandUtil.funAnalysisDataType(temp_data);
                            serviceIntent.setAction("android.bluetooth.receive.msg");
                            serviceIntent.putExtra("recrive_msg", temp_data);
                            mContext.sendBroadcast(serviceIntent);
                            // Frames starting with FFEF use a separate table in which only type
                            // "FF" acts: it writes back the hex bytes saved in the
                            // "ble_reply_data" preference, and does nothing when that preference
                            // is empty or blank.
                            if (temp_data.startsWith("FFEF")) {
                                switch (type) {
                                    case "FF":
                                        String p_date = DRPApplication.appPreferences.getString("ble_reply_data", "");
                                        if (!StringUtils.isTrimEmpty(p_date)) {
                                            BlueWristBandUtil.doReplyBlueWristBandInfo(bleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", HexUtil.hexStringToBytes(p_date));
                                        }
                                        break;
                                }
                            } else {
                                // All other frames dispatch on the type from funAnalysisDataType;
                                // unmatched types get only the broadcast already sent.
                                switch (type) {
                                    // Types "01" through "06" all upload the frame with the user
                                    // id, the MAC given to openNotify and the type, so the type is
                                    // the only thing that tells these uploads apart.
                                    case "01":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    case "02":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    case "03":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    case "04":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    case "05":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    case "06":
                                        BlueWristBandUtil.doUploadBluetoothEquData(DRPApplication.getInstance(), AppManager.getUserId(), mac, temp_data, DRPApplication.myBleDevice, type);
                                        break;
                                    // Type "07" answers with the reply frame built from the same
                                    // type code.
                                    case "07":
                                        BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo(type));
                                        break;
                                    case "08":
                                        //天气更新
                                        BlueWristBandUtil.doGetWeatherHex(DRPApplication.getInstance(), DRPApplication.myBleDevice);
                                        break;
                                    case "FC":
                                        // Reads the band's version from hex characters 10 to 13
                                        // and a project id from 14 to 17, so the frame must hold
                                        // at least 18 hex characters; for example "0006" at
                                        // characters 10 to 13 gives 6.
                                        int version_band = Integer.parseInt(temp_data.substring(10, 14), 16);
                                        int project_id = Integer.parseInt(temp_data.substring(14, 18), 16);
                                        // Continuing with a band version of 6: a local version
                                        // code of 8 takes the update path since 8 > 6, and because
                                        // 6 > 5 the band is sent the "FB" reply; a band version of
                                        // 4 would open the update screen directly. A local code of
                                        // 6 or less shows the no-update toast.
                                        if (BlueWristBandUtil.getMyBandVersionCode() > version_band) {
                                            //提示升级
                                            if (version_band > 5) {
                                                BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("FB"));
                                            } else {
                                                // FLAG_ACTIVITY_NEW_TASK is needed because the
                                                // activity is started from a service context rather
                                                // than from an activity.
                                                Intent it = new Intent(mContext, EquipUpdateBlueToothActivity.class);
                                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                mContext.startActivity(it);
                                            }
                                        } else {
                                            //提示已经最新
                                            ToastSimple.show(DRPApplication.getInstance(), R.string.android_auto_update_toast_no_new_update);
                                        }
                                        break;
                                    case "FB":
                                        // Only hex characters 10 and 11 are read here; for example
                                        // "18" parses to 24, which is below 25 and shows the
                                        // prompt dialog, while "19" parses to 25 and opens the
                                        // update screen.
                                        int versionCode = Integer.parseInt(temp_data.substring(10, 12), 16);
                                        if (versionCode < 25) {
                                            DialogShowCloseUtil.showPromptInfo(mContext, R.string.label_prompt, R.string.label_bluetooth_update);
                                        } else {
                                            Intent it = new Intent(mContext, EquipUpdateBlueToothActivity.class);
                                            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            mContext.startActivity(it);
                                        }
                                        break;
                                    // Types FE, FD and FF act only on the exact frames compared
                                    // below; any other frame of these types gets nothing beyond
                                    // the earlier broadcast.
                                    case "FE":
                                        //连接手环
                                        if ("FFFE0007FE0002".equals(temp_data)) {
                                            // On FFFE0007FE0002 the band is sent the "07" reply
                                            // and a weather request, then the frame is broadcast
                                            // again for the screen.
                                            BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("07"));
                                            //请求一次天气信息
                                            BlueWristBandUtil.doGetWeatherHex(DRPApplication.getInstance(), DRPApplication.myBleDevice);
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FE0002");
                                            mContext.sendBroadcast(serviceIntent);
                                        } else if ("FFFE0007FEFF01".equals(temp_data)) {
                                            // On FFFE0007FEFF01 the link is dropped and the shared
                                            // device cleared before the service is stopped; the
                                            // stored MAC is left as it is.
                                            ToastSimple.show(DRPApplication.getInstance(), "手环识别失败");
                                            if (DRPApplication.myBleDevice != null && BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                                                BleManager.getInstance().disconnect(DRPApplication.myBleDevice);
                                            }
                                            DRPApplication.myBleDevice = null;
                                            //关闭服务
                                            Intent it = new Intent(mContext, ReceiveBluetoothNotifyService.class);
                                            // stopService leads to onDestroy, while the broadcast
                                            // below still goes through the static mContext.
                                            mContext.stopService(it);
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FEFF01");
                                            mContext.sendBroadcast(serviceIntent);
                                        }
                                        break;
                                    case "FD":
                                        // FFFE0007FD0001 clears the stored MAC and drops the link,
                                        // so a later poll finds no MAC to reconnect to;
                                        // FFFE0007FDFF00 drops the link but keeps the MAC.
                                        if ("FFFE0007FD0001".equals(temp_data)) {
                                            ToastSimple.show(DRPApplication.getInstance(), "手环解绑成功");
                                            BlueWristBandUtil.setMyBandWristMac("");
                                            BleManager.getInstance().disconnect(DRPApplication.myBleDevice);
                                            DRPApplication.myBleDevice = null;
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FD0001");
                                            mContext.sendBroadcast(serviceIntent);
                                        } else if ("FFFE0007FDFF00".equals(temp_data)) {
                                            if (DRPApplication.myBleDevice != null && BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                                                BleManager.getInstance().disconnect(DRPApplication.myBleDevice);
                                            }
                                            ToastSimple.show(DRPApplication.getInstance(), "手环解绑失败");
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FDFF00");
                                            mContext.sendBroadcast(serviceIntent);
                                        }
                                        break;
                                    case "FF":
                                        // FFFE0007FFFF02 disconnects, clears both the stored MAC
                                        // and the shared device, shows a warning and stops the
                                        // service.
                                        if ("FFFE0007FFFF02".equals(temp_data)) {
                                            if (DRPApplication.myBleDevice != null && BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                                                BleManager.getInstance().disconnect(DRPApplication.myBleDevice);
                                            }
                                            BlueWristBandUtil.setMyBandWristMac("");
                                            DRPApplication.myBleDevice = null;
                                            DialogShowCloseUtil.showPromptInfo(mContext, R.string.label_prompt, R.string.label_bluetooth_disconnect_warning3);
                                            //关闭服务
                                            Intent it = new Intent(mContext, ReceiveBluetoothNotifyService.class);
                                            mContext.stopService(it);
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FFFF02");
                                            mContext.sendBroadcast(serviceIntent);

                                        } else if ("FFFE0007FF0003".equals(temp_data)) {
                                            //绑定成功
                                            BlueWristBandUtil.setMyBandWristMac(mac);

                                            // After FFFE0007FF0003 stores the MAC given to
                                            // openNotify, the band gets the "07" reply and a
                                            // weather request, the same as the FE success path,
                                            // and a welcome prompt is shown.
                                            BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e", "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("07"));
                                            BlueWristBandUtil.doGetWeatherHex(DRPApplication.getInstance(), DRPApplication.myBleDevice);
                                            DialogShowCloseUtil.showPromptInfo(mContext, R.string.label_prompt, R.string.label_bluetooth_welcome_join);
                                            //界面显示情况
                                            serviceIntent.setAction("android.bluetooth.receive.msg");
                                            serviceIntent.putExtra("recrive_msg", "FFFE0007FF0003");
                                            mContext.sendBroadcast(serviceIntent);
                                        }
                                        break;
                                }
                            }
                        }
                    });
        }
    }
}
