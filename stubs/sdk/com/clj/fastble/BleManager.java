/*
 * Stand-in for BleManager of the FastBle library (com.clj.fastble, not served by any registry).
 * No Bluetooth radio or device can be had here: one wristband (named "A01...", MAC C8:0F:10:A2:3B:4D)
 * is within reach. A scan finds it while it is not connected; connecting to its MAC succeeds (any
 * other MAC fails) and gives a BluetoothGatt made by Robolectric, the app's host here, holding the
 * band's UART service (notify 6e400003, write 6e400002). The band answers the frames written to it:
 * bind (FF) -> FFFE0007FF0003, reconnect (FE) -> FFFE0007FE0002, unbind (FD) -> FFFE0007FD0001,
 * version query (FC) -> its firmware version 2; after a time frame (07) it sends the step count it
 * holds as a data frame (type 01). Every frame written is kept (written()) and logged.
 * Callbacks arrive on the main looper.
 */
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final String BAND_NAME = "A01-3B4D";
    private static final String BAND_MAC = "C8:0F:10:A2:3B:4D";
    private static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID WRITE = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    private static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    private static final int BAND_VERSION = 2, BAND_PROJECT = 1, BAND_STEPS = 8000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> gatts = new ConcurrentHashMap<>();
    private final Map<String, BleGattCallback> gattCallbacks = new ConcurrentHashMap<>();
    private final Map<String, BleNotifyCallback> notifyCallbacks = new ConcurrentHashMap<>();
    private final List<String> written = Collections.synchronizedList(new ArrayList<String>());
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

    /** Finds the band (unless it is connected) at once; a new scan replaces one still running. */
    public void scan(final BleScanCallback callback) {
        mainHandler.removeCallbacks(scanFinish);
        final List<BleDevice> found = new ArrayList<>();
        scanFinish = new Runnable() {
            @Override
            public void run() {
                scanFinish = null;
                callback.onScanFinished(found);
            }
        };
        callback.onScanStarted(true);
        if (!isConnected(BAND_MAC)) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BleDevice band = new BleDevice(BAND_NAME, BAND_MAC);
                    found.add(band);
                    callback.onLeScan(band);
                    callback.onScanning(band);
                }
            });
        }
        mainHandler.postDelayed(scanFinish, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanFinish != null) {
            mainHandler.removeCallbacks(scanFinish);
            scanFinish.run();
        }
    }

    /** Reports the start, then (on the main thread) the connection to the band or a failure. */
    public void connect(final String mac, final BleGattCallback callback) {
        callback.onStartConnect();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BleDevice device = new BleDevice(BAND_NAME, BAND_MAC);
                BluetoothGatt gatt = BAND_MAC.equalsIgnoreCase(mac) ? gatt() : null;
                if (gatt == null) {
                    callback.onConnectFail(new BleDevice(null, mac), new BleException(BleException.ERROR_CODE_OTHER, "no device"));
                    return;
                }
                gatts.put(BAND_MAC, gatt);
                gattCallbacks.put(BAND_MAC, callback);
                log("connected " + BAND_MAC);
                callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
            }
        });
    }

    /** A GATT of the band's device from the host (Robolectric), its UART service discovered. */
    private BluetoothGatt gatt() {
        try {
            BluetoothGatt gatt = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(BAND_MAC)
                    .connectGatt(null, false, new BluetoothGattCallback() { });
            BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0));
            service.addCharacteristic(new BluetoothGattCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
            shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadow, service);
            gatt.discoverServices();
            return gatt;
        } catch (ReflectiveOperationException | RuntimeException e) {
            log("no host GATT: " + e);
            return null;
        }
    }

    public boolean isConnected(BleDevice bleDevice) {
        return bleDevice != null && isConnected(bleDevice.getMac());
    }

    public boolean isConnected(String mac) {
        return mac != null && gatts.containsKey(mac.toUpperCase());
    }

    public List<BleDevice> getAllConnectedDevice() {
        List<BleDevice> list = new ArrayList<>();
        for (String mac : gatts.keySet()) list.add(new BleDevice(BAND_NAME, mac));
        return list;
    }

    /** Only a connected device has a GATT. */
    public BluetoothGatt getBluetoothGatt(BleDevice bleDevice) {
        return bleDevice == null ? null : gatts.get(bleDevice.getMac().toUpperCase());
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        final boolean ok = isConnected(bleDevice) && NOTIFY.toString().equalsIgnoreCase(uuidNotify);
        if (ok) notifyCallbacks.put(bleDevice.getMac().toUpperCase(), callback);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onNotifySuccess();
                else callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"));
            }
        });
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        write(bleDevice, uuidService, uuidWrite, data, true, callback);
    }

    /** The band takes the frame, the write is reported, then the band answers it. */
    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, final byte[] data, boolean split, final BleWriteCallback callback) {
        if (!isConnected(bleDevice) || !WRITE.toString().equalsIgnoreCase(uuidWrite) || data == null || data.length == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect or no data!"));
                }
            });
            return;
        }
        final String mac = bleDevice.getMac().toUpperCase();
        final String frame = HexUtil.formatHexString(data, false).toUpperCase();
        written.add(frame);
        log("app wrote " + frame);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onWriteSuccess(1, 1, data);
                for (String reply : answer(frame)) send(mac, reply);
            }
        });
    }

    /** The band's answers to a frame written to it. */
    private static List<String> answer(String frame) {
        List<String> out = new ArrayList<>();
        String type = frame.length() >= 10 && frame.startsWith("FFFE") ? frame.substring(8, 10) : "";
        switch (type) {
            case "FF": out.add(frame("FF00")); break;            // bind with the user id: accepted
            case "FE": out.add(frame("FE00")); break;            // reconnect with the user id: accepted
            case "FD": out.add(frame("FD00")); break;            // unbind: done
            case "FC": out.add(frame(String.format("FC%04X%04X", BAND_VERSION, BAND_PROJECT))); break;
            case "07":                                           // time set: the band sends its step count
                Calendar now = Calendar.getInstance();
                out.add(frame(String.format("01%04X%02X%02X%04X", now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), BAND_STEPS)));
                break;
        }
        return out;
    }

    /** FFFE, the 2-byte length of the whole frame, the body, and the low byte of the sum of all bytes before it. */
    private static String frame(String body) {
        String head = "FFFE" + String.format("%04X", 2 + 2 + body.length() / 2 + 1) + body;
        int sum = 0;
        for (byte b : HexUtil.hexStringToBytes(head)) sum += b & 0xff;
        return head + String.format("%02X", sum & 0xff);
    }

    /** The band notifies: the value is set on the GATT's notify characteristic, then reported. */
    private void send(String mac, String frame) {
        BluetoothGatt gatt = gatts.get(mac);
        BleNotifyCallback callback = notifyCallbacks.get(mac);
        if (gatt == null || callback == null) return;
        byte[] value = HexUtil.hexStringToBytes(frame);
        gatt.getService(SERVICE).getCharacteristic(NOTIFY).setValue(value);
        log("band sent " + frame);
        callback.onCharacteristicChanged(value);
    }

    /** Stand-in only: the frames the app has written to the band, as upper-case hex. */
    public List<String> written() {
        synchronized (written) {
            return new ArrayList<>(written);
        }
    }

    public void disconnect(BleDevice bleDevice) {
        if (bleDevice == null) return;
        final String mac = bleDevice.getMac().toUpperCase();
        final BluetoothGatt gatt = gatts.remove(mac);
        notifyCallbacks.remove(mac);
        final BleGattCallback callback = gattCallbacks.remove(mac);
        if (gatt == null) return;
        gatt.disconnect();
        log("disconnected " + mac);
        if (callback != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onDisConnected(true, new BleDevice(BAND_NAME, mac), gatt, BluetoothGatt.GATT_SUCCESS);
                }
            });
        }
    }

    public void disconnectAllDevice() {
        for (BleDevice device : getAllConnectedDevice()) disconnect(device);
    }

    public void destroy() {
        disconnectAllDevice();
    }

    private static void log(String line) {
        System.out.println("[ble-band] " + line);
    }
}
