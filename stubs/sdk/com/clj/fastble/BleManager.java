/*
 * Stand-in for BleManager of the FastBle library (com.clj.fastble, not served by any registry).
 * No Bluetooth device can be had here: a scan starts and, after the scan rule's timeout or when
 * cancelled, finishes with nothing found; a connection fails ("no device"); nothing is ever
 * connected, and notify/write report failure. Callbacks of scan and connect run on the main thread.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothGatt;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private Runnable scanFinish;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public boolean isSupportBle() {
        return true;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    /** A new scan replaces one still running. */
    public void scan(final BleScanCallback callback) {
        mainHandler.removeCallbacks(scanFinish);
        scanFinish = new Runnable() {
            @Override
            public void run() {
                scanFinish = null;
                callback.onScanFinished(new ArrayList<BleDevice>());
            }
        };
        callback.onScanStarted(true);
        mainHandler.postDelayed(scanFinish, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanFinish != null) {
            mainHandler.removeCallbacks(scanFinish);
            scanFinish.run();
        }
    }

    /** Reports the start, then the failure on the main thread. */
    public void connect(final String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onConnectFail(new BleDevice(null, mac), new BleException(BleException.ERROR_CODE_OTHER, "no device"));
            }
        });
    }

    public boolean isConnected(BleDevice bleDevice) {
        return false;
    }

    public boolean isConnected(String mac) {
        return false;
    }

    public List<BleDevice> getAllConnectedDevice() {
        return new ArrayList<>();
    }

    /** Only a connected device has a GATT; none is ever connected. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return null;
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, boolean split, BleWriteCallback callback) {
        callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
    }

    public void disconnect(BleDevice bleDevice) {
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
    }
}
