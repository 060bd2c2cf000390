/*
 * Provides checks a wristband scan needs before it starts: a scan rule with a timeout set on the
 * shared BleManager, a GPS check and a Bluetooth availability check.
 */
package com.android.drp.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.android.drp.R;
import com.clj.fastble.BleManager;
import com.clj.fastble.scan.BleScanRuleConfig;

/**
 * 蓝牙手环相关：扫描规则、GPS 与蓝牙开关检查
 */
public class BluetoothUtils {

    /** 打开蓝牙的请求码，结果回到调用页面的 onActivityResult */
    public static final int REQUEST_OPEN_BLUETOOTH = 3;

    /** 设置扫描规则：timeOut 毫秒后自动停止扫描 */
    public static void setScanRule(long timeOut) {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setScanTimeOut(timeOut)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /** GPS 是否打开（Android 6.0 以上扫描蓝牙需要位置信息） */
    public static boolean checkGPSIsOpen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location being on still returns false.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 蓝牙是否可用：不支持时提示，未打开时请求打开（结果为请求码 3）
     */
    public static boolean connectBluetooth(Activity activity) {
        // Returns false both when the device has no adapter and when Bluetooth is off. A caller
        // that asked to enable it learns the outcome in onActivityResult and has to check again
        // there.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            ToastSimple.show(activity, R.string.util_bluetooth_unsupported);
            return false;
        }
        if (!adapter.isEnabled()) {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_OPEN_BLUETOOTH);
            return false;
        }
        return true;
    }
}
