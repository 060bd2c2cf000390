/*
 * Lets the user bind health devices to their account and unbind them: devices entered by number
 * (types "04", "02"/"03" and "01") and a Bluetooth band (type "05") found by a BLE scan. initData
 * registers the broadcast receiver, sets up the device list and its click callbacks, asks the
 * server for the current bindings and fills in any number passed by the starting intent. Each bind
 * or unbind goes through DeviceManageApi, and its callback updates that type's isBind flag, record
 * field, input text and button label. A band is bound in several steps: scan, tap a device,
 * doAutoConnectBluetoothDevice restarts ReceiveBluetoothNotifyService, then a "can bind" message
 * arriving as an ActionEquipmentManageActivity broadcast calls bindEquipment with the connected
 * device. Band state is shared through DRPApplication.appPreferences, DRPApplication.myBleDevice
 * and BlueWristBandUtil.
 */
package com.android.drp.mvp.view.activity.personalCenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.drp.R;
import com.android.drp.app.AppManager;
import com.android.drp.app.DRPApplication;
import com.android.drp.bluetooth.BlueWristBandUtil;
import com.android.drp.im.common.dialog.ECProgressDialog;
import com.android.drp.mvp.model.BaseResultBean;
import com.android.drp.mvp.model.UserBean;
import com.android.drp.mvp.model.UserEquipmentBind;
import com.android.drp.mvp.presenter.api.DeviceManageApi;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultListener;
import com.android.drp.mvp.presenter.base.OnSuccessAndFaultSub;
import com.android.drp.mvp.presenter.service.ReceiveBluetoothNotifyService;
import com.android.drp.mvp.view.activity.base.BaseActivity;
import com.android.drp.mvp.view.adapter.DeviceAdapter;
import com.android.drp.update.version_update.utils.UpdateChecker;
import com.android.drp.util.BluetoothUtils;
import com.android.drp.util.CommonUtils;
import com.android.drp.util.MapBeanConvertUtil;
import com.android.drp.util.PermissionUtils;
import com.android.drp.util.PermissionsUtils2;
import com.android.drp.util.ScanQRCodeUtil;
import com.android.drp.util.SelfDefinedUtil;
import com.android.drp.util.ToastSimple;
import com.android.drp.widget.ListView.MyListView;
import com.android.drp.widget.dialog.ConformDialog;
import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.utils.HexUtil;
import com.google.zxing.activity.CaptureActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @title: 手环、血压、血糖、体温设备绑定
 */

public class EquipmentManageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static pointer to the running instance, assigned in initWidget; the callbacks and anonymous
     * listeners below use it as their Context and to stop the notify service.
     */
    private static EquipmentManageActivity activityUI;
    /**
     * 手环Action
     */
    public final static String ActionEquipmentManageActivity = "android.bluetooth.receive.msg";

    /**
     * Buttons 1, 2, 3 and 5 each switch between binding and unbinding; their label is changed by
     * the server callbacks along with the matching isBind flag.
     */
    @BindView(R.id.btnDeviceRegister1)
    Button btnDeviceRegister1;
    @BindView(R.id.btnDeviceRegister2)
    Button btnDeviceRegister2;
    @BindView(R.id.btnDeviceRegister3)
    Button btnDeviceRegister3;
    @BindView(R.id.btnDeviceRegister5)//蓝牙手环
    Button btnDeviceRegister5;
    /**
     * Device number inputs: deviceId1 holds blood pressure (type "04"), deviceId2 blood glucose
     * ("02" or "03"), deviceId3 temperature ("01") and deviceId5 the band's MAC ("05").
     */
    @BindView(R.id.deviceId1)
    EditText deviceId1;
    @BindView(R.id.deviceId2)
    EditText deviceId2;
    @BindView(R.id.deviceId3)
    EditText deviceId3;
    @BindView(R.id.deviceId5)//蓝牙手环
    EditText deviceId5;
    /**
     * Every band message received by the broadcast receiver is appended here through
     * BlueWristBandUtil.addText.
     */
    @BindView(R.id.tv_receive_data)//蓝牙手环
    TextView tv_receive_data;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    /**
     * Its label acts as a three-way mode read by onClick: start_scan when idle, stop_scan while a
     * scan runs, and button_binding after a band number has come from a QR code.
     */
    @BindView(R.id.btn_scan)//蓝牙手环
    Button btn_scan;
    @BindView(R.id.btn_update)//蓝牙手环升级
    Button btn_update;
    @BindView(R.id.btn_test)//测试
    Button btn_test;


    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_sacn)
    ImageView iv_sacn;

    /**
     * True means the next tap on the matching button binds, false means it unbinds. Each flag goes
     * false after a bind succeeds or when the server list shows a binding, and back to true after
     * an unbind succeeds. Types "02" and "03" share slot 2.
     */
    private boolean isBind1 = true;
    private boolean isBind2 = true;
    private boolean isBind3 = true;
    private boolean isBind5 = true;
    /**
     * Last binding list returned by getEquipmentList.
     */
    private List<UserEquipmentBind> list_quip;
    /**
     * Server record of each bound device, or null when none is bound; unbindEquipment sends its
     * FID, so a null record or empty FID makes unbinding send no request.
     */
    private UserEquipmentBind equipmentBind1;
    private UserEquipmentBind equipmentBind2;
    private UserEquipmentBind equipmentBind3;
    private UserEquipmentBind equipmentBind5;
    /**
     * Scratch copy of the typed number, checked and padded inside onClick before binding.
     */
    private String strEquCode = null;
    @BindView(R.id.list_view_bluetooth)
    MyListView listview_bluetooth;
    /**
     * Holds both scanned and connected band devices; its click callbacks lead to connecting or
     * disconnecting.
     */
    private DeviceAdapter mDeviceAdapter;
    /**
     * Shown while a band connection is being made and dismissed when any band message broadcast
     * arrives.
     */
    private ECProgressDialog progressDialog;
    private Animation operatingAnim;
    private BluetoothStateBroadcastReceive mReceiveBle;
    /**
     * Set true only when the server list shows a band that is not connected; onScanFinished,
     * permissionsResult2 and every band message set it back to false, so one list load triggers at
     * most one automatic connect.
     */
    private boolean is_auto_connect = false;
    /**
     * Refreshed in every onResume; while false, every bind tap and most unbind taps only show a
     * prompt that leads to PersonalInfoActivity.
     */
    private boolean isInfoComplete = false;

    @Override
    protected int getContentView() {
        return R.layout.activity_bind_equip;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, restoring the true value that onDisConnect
        // overwrites with false.
        DRPApplication.appPreferences.put("ble_auto_connect", true);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Assigned before any listener is set, since the listeners and callbacks use activityUI as
        // their Context.
        activityUI = this;
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//沉浸式状态
        AppManager.addActivityBase(this);
        iv_back.setOnClickListener(this);
        iv_sacn.setOnClickListener(this);
        btnDeviceRegister1.setOnClickListener(this);
        btnDeviceRegister2.setOnClickListener(this);
        btnDeviceRegister3.setOnClickListener(this);
        btnDeviceRegister5.setOnClickListener(this);//蓝牙手环
        btn_scan.setOnClickListener(this);
        btn_update.setOnClickListener(this);
        btn_test.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so the receiver is live for the whole
        // life of the screen, not only while it is visible.
        registerBluetoothReceiver();//注册监听蓝牙广播
        //搜索蓝牙动画
        operatingAnim = AnimationUtils.loadAnimation(this, R.anim.rotate);
        // A linear interpolator keeps the loading icon turning at a steady speed instead of easing
        // at each turn.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        //自定义对话框
        progressDialog = new ECProgressDialog(this);
        // 初始化 Ble
        mDeviceAdapter = new DeviceAdapter(this);
        // Row callbacks: onConnect connects a band that is not connected, onDisConnect drops a
        // connected one and rescans, onDetail does nothing.
        mDeviceAdapter.setOnDeviceClickListener(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onConnect(BleDevice bleDevice) {
                if (!BleManager.getInstance().isConnected(bleDevice)) {
                    // Any scan is stopped before a connection is started.
                    BleManager.getInstance().cancelScan();
                    // A device whose MAC equals the stored band record's FSN is only reconnected;
                    // any other device is connected with the bind request flag set to "1", so the
                    // broadcast receiver binds it once the band reports it can be bound.
                    if (equipmentBind5 != null && bleDevice.getMac().equals(equipmentBind5.getFSN())) {//已绑定的手环，直接连接
                        doAutoConnectBluetoothDevice(bleDevice.getMac(), false);
                    } else {//未绑定的手环，连接并发送绑定指令
                        doAutoConnectBluetoothDevice(bleDevice.getMac(), true);
                    }
                }
            }

            @Override
            public void onDisConnect(BleDevice bleDevice) {
                if (BleManager.getInstance().isConnected(bleDevice)) {
                    // Writes false under ble_auto_connect before dropping the link; onStart and
                    // doAutoConnectBluetoothDevice set it back to true.
                    DRPApplication.appPreferences.put("ble_auto_connect", false);
                    BleManager.getInstance().disconnect(bleDevice);
                    // The notify service is found by its full class name and stopped only if it is
                    // running.
                    if (SelfDefinedUtil.isServiceRunning(activityUI, "com.android.drp.mvp.presenter.service.ReceiveBluetoothNotifyService")) {
                        Intent forgroundService = new Intent(activityUI, ReceiveBluetoothNotifyService.class);
                        activityUI.stopService(forgroundService);
                    }
                    // A short 2-second rescan refreshes the list after the disconnect.
                    BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                    startScan();
                }
            }

            @Override
            public void onDetail(BleDevice bleDevice) {

            }
        });
        listview_bluetooth.setAdapter(mDeviceAdapter);
        // Asynchronous; the buttons and inputs keep their default "bind" state until the server
        // answers.
        getEquipmentList();
        Intent intent = getIntent();
        // Both extras may be missing; initEquipmentInfo does nothing when scan_no is empty or
        // null.
        String scan_no = intent.getStringExtra("scan_no");
        String equ_type = intent.getStringExtra("equ_type");
        initEquipmentInfo(scan_no, equ_type);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Unbinding is also behind the completeness check in this case, because the check
            // comes before the isBind1 test.
            case R.id.btnDeviceRegister1://绑定血压
                // Without complete body info, a dialog offers to open PersonalInfoActivity, and
                // the return skips binding and unbinding.
                if (!isInfoComplete) {
                    ConformDialog.Builder builder = new ConformDialog.Builder(this);
                    builder.setMessage(R.string.label_prompt_info_body_input);
                    builder.setTitle(R.string.label_prompt);
                    builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(EquipmentManageActivity.this, PersonalInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                if (isBind1) {
                    strEquCode = deviceId1.getText().toString();
                    // Accepts lengths 15, 10 or 8. An 8-character number must start with "1409"
                    // and is padded with seven zeros, so "14091234" becomes "140912340000000" (15
                    // characters), which is also written back into the field.
                    if (!StringUtils.isTrimEmpty(strEquCode) && (strEquCode.length() == 15 || strEquCode.length() == 10 || strEquCode.length() == 8)) {//添加判断合法性check
                        if (strEquCode.length() == 8) {
                            if (!strEquCode.startsWith("1409")) {
                                ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_error_no);
                                return;
                            }
                            strEquCode = strEquCode + "0000000";//拼接15位的血压设备号
                            deviceId1.setText(strEquCode);
                        }
                        // The value sent is read back from the field and trimmed, so an
                        // 8-character entry is sent in its padded form.
                        bindEquipment(deviceId1.getText().toString().trim(), "04", null);//血压设备
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_error_no);
                    }
                } else {
                    // Unbinding uses the server record loaded or created earlier; a null record
                    // sends nothing.
                    unbindEquipment(equipmentBind1, "04");//血压设备
                }
                break;
            case R.id.btnDeviceRegister2://绑定血糖
                if (!isInfoComplete) {
                    ConformDialog.Builder builder = new ConformDialog.Builder(this);
                    builder.setMessage(R.string.label_prompt_info_body_input);
                    builder.setTitle(R.string.label_prompt);
                    builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(EquipmentManageActivity.this, PersonalInfoActivity.class);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                if (isBind2) {
                    strEquCode = deviceId2.getText().toString();
                    // Accepts lengths 15, 10 or 9. A 9-character number gets a leading "0" and is
                    // bound as type "02", so "123456789" is sent as "0123456789"; 10 and 15
                    // characters are bound as type "03".
                    if (!StringUtils.isTrimEmpty(strEquCode) && (strEquCode.length() == 15 || strEquCode.length() == 10 || strEquCode.length() == 9)) {//添加判断合法性check
                        if (strEquCode.length() == 9) {//9位设备号前面添加一个0
                            strEquCode = "0" + strEquCode;
                            deviceId2.setText(strEquCode);
                            bindEquipment(strEquCode, "02", null);
                        } else {
                            bindEquipment(strEquCode, "03", null);
                        }
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_error_no);
                    }
                } else {
                    // Passing "02" is enough for either glucose type, since the unbind callback
                    // resets slot 2 the same way for "02" and "03".
                    unbindEquipment(equipmentBind2, "02");
                }
                break;
            case R.id.btnDeviceRegister3://绑定体温计
                // Here the completeness check sits inside the bind branch, so a thermometer can be
                // unbound even when body info is incomplete.
                if (isBind3) {
                    if (!isInfoComplete) {
                        ConformDialog.Builder builder = new ConformDialog.Builder(this);
                        builder.setMessage(R.string.label_prompt_info_body_input);
                        builder.setTitle(R.string.label_prompt);
                        builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(EquipmentManageActivity.this, PersonalInfoActivity.class);
                                startActivity(intent);
                            }
                        });
                        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                        return;
                    }
                    strEquCode = deviceId3.getText().toString();
                    // Only 15- or 13-character numbers are accepted; no padding is done.
                    if (!StringUtils.isTrimEmpty(strEquCode) && (strEquCode.length() == 15 || strEquCode.length() == 13)) {//添加判断合法性check
                        bindEquipment(strEquCode, "01", null);//体温设备
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_error_no);
                    }
                } else {
                    unbindEquipment(equipmentBind3, "01");//体温设备
                }
                break;
            case R.id.btnDeviceRegister5://绑定手环，蓝牙手环
                if (!isInfoComplete) {
                    ConformDialog.Builder builder = new ConformDialog.Builder(this);
                    builder.setMessage(R.string.label_prompt_info_body_input);
                    builder.setTitle(R.string.label_prompt);
                    builder.setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(EquipmentManageActivity.this, PersonalInfoActivity.class);
                            // Unlike the other prompts, this one passes is_bind_equip to the
                            // personal info screen.
                            intent.putExtra("is_bind_equip", true);
                            startActivity(intent);
                        }
                    });
                    builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                    return;
                }
                if (isBind5) {
                    strEquCode = deviceId5.getText().toString();
                    // Any non-blank text is accepted, but bindEquipment with a null device only
                    // starts a 2-second scan and asks the user to tap the band, so the actual bind
                    // waits for the band's reply.
                    if (!StringUtils.isTrimEmpty(strEquCode)) {
                        bindEquipment(strEquCode, "05", null);//蓝牙手环设备
                    } else {
                        ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_error_no);
                    }
                } else {
                    // When the band is connected, the server unbind and the "FD" command to the
                    // band are sent together; the two UUIDs are the same ones btn_test uses.
                    if (DRPApplication.myBleDevice != null && BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                        unbindEquipment(equipmentBind5, "05");//蓝牙手环设备
                        //发送解绑命令：FD
                        BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
                                , "6e400002-b5a3-f393-e0a9-e50e24dcca9e", BlueWristBandUtil.funReplyInfo("FD"));
                    } else {
                        // Band not connected: the first dialog asks whether to scan; "no" opens a
                        // second dialog whose "yes" unbinds on the server only, without telling
                        // the band, and whose "no" scans as the first "yes" does.
                        ConformDialog.Builder builder = new ConformDialog.Builder(activityUI);
                        builder.setMessage(R.string.label_bluetooth_disconnect_warning1);
                        builder.setTitle(R.string.label_prompt);
                        builder.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //扫描蓝牙设备
                                if ((mDeviceAdapter == null || mDeviceAdapter.getCount() < 1) && BleManager.getInstance().isSupportBle()) {
                                    BluetoothUtils.setScanRule(5000);//5s后自动停止搜索
                                    // The scan button's label picks the action: start a scan, stop
                                    // the one running, or bind the number from deviceId5.
                                    if (btn_scan.getText().equals(getString(R.string.start_scan))) {
                                        startScan();
                                    } else if (btn_scan.getText().equals(getString(R.string.stop_scan))) {
                                        BleManager.getInstance().cancelScan();
                                    } else if (btn_scan.getText().equals(getString(R.string.button_binding))) {
                                        // With a null device this again starts a scan and asks for
                                        // a tap instead of binding.
                                        bindEquipment(deviceId5.getText().toString(), "05", null);//蓝牙手环设备
                                    }
                                }

                            }
                        });
                        builder.setNegativeButton(R.string.btn_no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ConformDialog.Builder builder1 = new ConformDialog.Builder(activityUI);
                                builder1.setMessage(R.string.label_bluetooth_disconnect_warning2);
                                builder1.setTitle(R.string.label_prompt);
                                builder1.setPositiveButton(R.string.btn_yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        unbindEquipment(equipmentBind5, "05");//蓝牙手环设备
                                    }
                                });
                                builder1.setNegativeButton(R.string.btn_no, (dialog1, which1) -> {
                                    dialog1.dismiss();
                                    //扫描蓝牙设备
                                    if ((mDeviceAdapter == null || mDeviceAdapter.getCount() < 1) && BleManager.getInstance().isSupportBle()) {
                                        BluetoothUtils.setScanRule(5000);//5s后自动停止搜索
                                        if (btn_scan.getText().equals(getString(R.string.start_scan))) {
                                            startScan();
                                        } else if (btn_scan.getText().equals(getString(R.string.stop_scan))) {
                                            BleManager.getInstance().cancelScan();
                                        } else if (btn_scan.getText().equals(getString(R.string.button_binding))) {
                                            bindEquipment(deviceId5.getText().toString(), "05", null);//蓝牙手环设备
                                        }
                                    }

                                });
                                builder1.create().show();
                            }
                        });
                        builder.create().show();
                    }
                }
                break;
            case R.id.btn_scan://手环，蓝牙手环
                //扫描蓝牙设备
                if (BleManager.getInstance().isSupportBle()) {
                    // The 5-second rule is set before the label is checked, so it is in place
                    // whichever of the three actions runs.
                    BluetoothUtils.setScanRule(5000);//5s后自动停止搜索
                    if (btn_scan.getText().equals(getString(R.string.start_scan))) {
                        startScan();
                    } else if (btn_scan.getText().equals(getString(R.string.stop_scan))) {
                        BleManager.getInstance().cancelScan();
                    } else if (btn_scan.getText().equals(getString(R.string.button_binding))) {
                        bindEquipment(deviceId5.getText().toString(), "05", null);//蓝牙手环设备
                    }
                } else {
                    // Shown when BLE is not supported; the label check is skipped.
                    ToastSimple.show(this, "抱歉，您的设备不支持该蓝牙功能！");
                }
                break;
            case R.id.btn_test://测试
                // Fixed hex payload, turned into bytes by HexUtil and written to the current band
                // through the same two UUIDs as the unbind command.
                String reply = "FFFE000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B000648534085394854C035830B000648534085394854C035830B00064853408000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B485048530454395498FCFF000648534085394854C035830B000648534085394854C035830B000648534085394854C035830B";
                BlueWristBandUtil.doReplyBlueWristBandInfo(DRPApplication.myBleDevice, "6e400001-b5a3-f393-e0a9-e50e24dcca9e"
                        , "6e400002-b5a3-f393-e0a9-e50e24dcca9e", HexUtil.hexStringToBytes(reply));
                break;
            case R.id.btn_update://升级
                // An upgrade check needs three things in turn: a band number in deviceId5, a band
                // device object, and a live connection; the first one missing shows its toast and
                // stops.
                if (StringUtils.isTrimEmpty(deviceId5.getText().toString())) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_no_ble);
                    return;
                }
                if (DRPApplication.myBleDevice == null) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_no_connect_ble);
                    return;
                }
                if (!BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                    ToastSimple.show(DRPApplication.getInstance(), R.string.device_label_no_connect_ble);
                    return;
                }
                // The "BLUETOOTH" argument selects which version check UpdateChecker runs.
                UpdateChecker.checkForDialog(this, null, "BLUETOOTH");//检查版本
                break;
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_sacn://二维码扫描
                // Without camera permission, the request uses code 60, and
                // onRequestPermissionsResult opens the scanner on a grant; with permission the
                // scanner opens at once with code 11002, whose result comes back to
                // onActivityResult.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // 申请相机权限
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 60);
                    return;
                } else {
                    Intent intent = new Intent(this, CaptureActivity.class);
                    startActivityForResult(intent, 11002);
                }
                break;
        }
    }

    /**
     * 初始化扫描的设备信息
     *
     * @param strDeviceNo
     * @param strFtype
     */
    private void initEquipmentInfo(String strDeviceNo, String strFtype) {
        // An empty or null number does nothing; when a number is given, strFtype must be non-null
        // because equals is called on it.
        if (!StringUtils.isTrimEmpty(strDeviceNo)) {
            if (strFtype.equals("04")) {
                deviceId1.setText(strDeviceNo);
                deviceId1.requestFocus();
                deviceId1.setSelection(strDeviceNo.length());
            } else if (strFtype.equals("01")) {
                deviceId3.setText(strDeviceNo);
                deviceId3.requestFocus();
                deviceId3.setSelection(strDeviceNo.length());
            } else if (strFtype.equals("03")) {
                deviceId2.setText(strDeviceNo);
                deviceId2.requestFocus();
                deviceId2.setSelection(strDeviceNo.length());
            } else if (strFtype.equals("02")) {
                deviceId2.setText(strDeviceNo);
                deviceId2.requestFocus();
                deviceId2.setSelection(strDeviceNo.length());
            } else if (strFtype.equals("05")) {//蓝牙手环设备
                // A band QR code is refused while a band is already bound.
                if (!isBind5) {
                    ToastSimple.show(this, "您已经绑定手环");
                    return;
                }
                deviceId5.setText(strDeviceNo);
                deviceId5.requestFocus();
                deviceId5.setSelection(strDeviceNo.length());
                // Switching the label makes the next scan button tap call bindEquipment, which
                // starts a scan and asks for a tap; the label goes back to start_scan when any
                // scan finishes.
                btn_scan.setText(R.string.button_binding);//切换为绑定
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again each time the screen returns, as the body data may have been completed.
        isInfoComplete = CommonUtils.doCheckUserBodyIndex();//判断用户个人信息是否填写完整
        // Rebuilds the connected part of the device list, since connections may have changed while
        // another screen was in front.
        showConnectedDevice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ScanQRCodeUtil returns "number&type"; splitting on "&" gives, for "ABC123&04", the
        // number "ABC123" and type "04", which initEquipmentInfo puts into deviceId1.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            String content = data.getExtras().getString("qr_scan_result");
            String dealScanResult = ScanQRCodeUtil.toResultPageByCode(this, content, "1");
            String result = dealScanResult.split("&")[0];
            String ftype = dealScanResult.split("&")[1];
            initEquipmentInfo(result, ftype);
        } else if (resultCode == RESULT_OK && requestCode == 3) {//检查蓝牙相关权限后扫描
            String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            // The permission result for code 2 is sent back to PermissionsUtils2 by
            // onRequestPermissionsResult, which then calls one of the two callbacks.
            PermissionsUtils2.getInstance().chekPermissions(this, permissions, permissionsResult, 2);
        } else if (resultCode == RESULT_OK && requestCode == 32) {//检查蓝牙相关权限后自动连接
            String[] permissions = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
            PermissionsUtils2.getInstance().chekPermissions(this, permissions, permissionsResult2, 2);
        }
    }

    /**
     * 请求权限 -- 注：要开启 ACCESS_COARSE_LOCATION或者 ACCESS_FINE_LOCATION 权限，否则搜索不到设备
     */
    PermissionsUtils2.IPermissionsResult permissionsResult = new PermissionsUtils2.IPermissionsResult() {
        // With permission granted, a 5-second scan starts only if location is on; when it is off
        // nothing happens and no message is shown, unlike permissionsResult2.
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void passPermissons() {
            if (BluetoothUtils.checkGPSIsOpen(activityUI)) {//判断是否开启位置信息
                //初始化扫描规则
                BluetoothUtils.setScanRule(5000);//5s后自动停止搜索
                startScan();
            }
        }

        @Override
        public void forbitPermissons() {
            ToastSimple.show(EquipmentManageActivity.this, "权限不通过!");
        }
    };
    /**
     * Auto-connect after the permission check: if is_auto_connect is true, the first matching case
     * wins and clears it. No device object and a saved MAC connects the saved MAC; a device object
     * that is not connected reconnects the saved MAC; no device object, no saved MAC, a stored
     * band record and a filled deviceId5 connects that text.
     */
    PermissionsUtils2.IPermissionsResult permissionsResult2 = new PermissionsUtils2.IPermissionsResult() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
        public void passPermissons() {
            if (BluetoothUtils.checkGPSIsOpen(activityUI)) {//判断是否开启位置信息
                if (is_auto_connect && DRPApplication.myBleDevice == null && !StringUtils.isTrimEmpty(BlueWristBandUtil.getMyBandWristMac())) {
                    doAutoConnectBluetoothDevice(BlueWristBandUtil.getMyBandWristMac(), false);//自动连接已保存的手环
                    is_auto_connect = false;
                } else if (is_auto_connect && DRPApplication.myBleDevice != null && !BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                    doAutoConnectBluetoothDevice(BlueWristBandUtil.getMyBandWristMac(), false);//自动连接断开的设备
                    is_auto_connect = false;
                } else if (is_auto_connect && DRPApplication.myBleDevice == null && equipmentBind5 != null && !StringUtils.isTrimEmpty(deviceId5.getText().toString())) {
                    doAutoConnectBluetoothDevice(deviceId5.getText().toString(), false);//自动连接已绑定的手环
                    is_auto_connect = false;
                }
            } else {
                // Reached only when location is off; is_auto_connect stays set, so a later pass
                // can still connect.
                ToastSimple.show(EquipmentManageActivity.this, "请打开GPS定位权限，稍后重试!");
            }

        }

        @Override
        public void forbitPermissons() {
            ToastSimple.show(EquipmentManageActivity.this, "权限不通过!");
        }
    };

    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
        }
    };

    /**
     * 绑定设备
     */
    private void bindEquipment(final String fSnCode, final String fequType, BleDevice bleDevice) {
        // Every exception in building the listener, the map or the call is caught and only
        // printed, so a failure leaves the screen state unchanged.
        try {
            // For a band with no device object, no server request is made: a 2-second scan starts
            // and the user is asked to tap the band. The real band bind comes from the broadcast
            // receiver, which passes DRPApplication.myBleDevice.
            if ("05".equals(fequType) && bleDevice == null) {
                BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                startScan();
                ToastSimple.show(activityUI, "请单击蓝牙手环进行绑定");
                return;
            }
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<String>>() {
                @Override
                public void onSuccess(BaseResultBean<String> resultBean) {
                    // The code is turned into a string before comparing, so the check works
                    // whether code is a number or text.
                    if ("1".equals("" + resultBean.code)) {
                        // The entity returned is the new binding's FID, saved in the slot's record
                        // so a later unbind can send it.
                        String fid = resultBean.entity;
                        // Each type fills its slot's record, creating it if needed, and switches
                        // the button to "cancel binding"; "02" and "03" both land in slot 2.
                        if ("04".equals(fequType)) {//血压设备
                            if (equipmentBind1 == null) {
                                equipmentBind1 = new UserEquipmentBind();
                            }
                            equipmentBind1.setFID(fid);
                            equipmentBind1.setFEQU_TYPE(fequType);
                            equipmentBind1.setFSN(fSnCode);
                            btnDeviceRegister1.setText(R.string.button_cancel_binding);
                            isBind1 = false;
                        } else if ("02".equals(fequType)) {//血糖设备
                            if (equipmentBind2 == null) {
                                equipmentBind2 = new UserEquipmentBind();
                            }
                            equipmentBind2.setFID(fid);
                            equipmentBind2.setFEQU_TYPE(fequType);
                            equipmentBind2.setFSN(fSnCode);
                            btnDeviceRegister2.setText(R.string.button_cancel_binding);
                            isBind2 = false;
                        } else if ("03".equals(fequType)) {//血糖设备
                            if (equipmentBind2 == null) {
                                equipmentBind2 = new UserEquipmentBind();
                            }
                            equipmentBind2.setFID(fid);
                            equipmentBind2.setFEQU_TYPE(fequType);
                            equipmentBind2.setFSN(fSnCode);
                            btnDeviceRegister2.setText(R.string.button_cancel_binding);
                            isBind2 = false;
                        } else if ("01".equals(fequType)) {//体温设备
                            if (equipmentBind3 == null) {
                                equipmentBind3 = new UserEquipmentBind();
                            }
                            equipmentBind3.setFID(fid);
                            equipmentBind3.setFEQU_TYPE(fequType);
                            equipmentBind3.setFSN(fSnCode);
                            btnDeviceRegister3.setText(R.string.button_cancel_binding);
                            isBind3 = false;
                        } else if ("05".equals(fequType)) {//蓝牙手环设备
                            if (equipmentBind5 == null) {
                                equipmentBind5 = new UserEquipmentBind();
                            }
                            equipmentBind5.setFID(fid);
                            equipmentBind5.setFEQU_TYPE(fequType);
                            equipmentBind5.setFSN(fSnCode);
                            deviceId5.setText(fSnCode);
                            btnDeviceRegister5.setText(R.string.button_cancel_binding);
                            isBind5 = false;
                            // A band bind also saves its MAC and sets the band connect request to
                            // "2" in BlueWristBandUtil, so later connections only connect and do
                            // not bind again.
                            BlueWristBandUtil.setMyBandWristConnectRequest("2");
                            BlueWristBandUtil.setMyBandWristMac(fSnCode);
                        }
                    } else {
                        // Any code other than "1" shows the server's desc and changes no state.
                        ToastSimple.show(EquipmentManageActivity.this, resultBean.desc);
                    }
                }
            };
            // Bind request fields: serial number, current user id, user type "1" and device type.
            Map<String, Object> map = new HashMap<>();
            map.put("fSnCode", fSnCode);
            map.put("fuserId", AppManager.getUserId());
            map.put("fuserType", "1");
            map.put("fequType", fequType);
            DeviceManageApi.bindEquipment(new OnSuccessAndFaultSub(listener, activityUI, false), map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑设备
     */
    private void unbindEquipment(final UserEquipmentBind equ, final String fequType) {
        // Same catch-and-print handling as bindEquipment.
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean>() {
                @Override
                public void onSuccess(BaseResultBean resultBean) {
                    // On success each type resets its slot: button back to "bind", input cleared,
                    // record set to null and isBind flag back to true.
                    if ("1".equals("" + resultBean.code)) {
                        if (StringUtils.isEmpty(resultBean.desc)) {
                            ToastSimple.show(EquipmentManageActivity.this, getString(R.string.device_label_unbinding_successfully));
                        } else {
                            ToastSimple.show(EquipmentManageActivity.this, getString(R.string.device_label_unbinding_successfully));
                        }
                        if ("04".equals(fequType)) {//血压设备
                            btnDeviceRegister1.setText(R.string.button_binding);
                            deviceId1.setText("");
                            equipmentBind1 = null;
                            isBind1 = true;
                        } else if ("02".equals(fequType)) {//血糖设备
                            btnDeviceRegister2.setText(R.string.button_binding);
                            deviceId2.setText("");
                            equipmentBind2 = null;
                            isBind2 = true;
                        } else if ("03".equals(fequType)) {//血糖设备
                            btnDeviceRegister2.setText(R.string.button_binding);
                            deviceId2.setText("");
                            equipmentBind2 = null;
                            isBind2 = true;
                        } else if ("01".equals(fequType)) {//体温设备
                            btnDeviceRegister3.setText(R.string.button_binding);
                            deviceId3.setText("");
                            equipmentBind3 = null;
                            isBind3 = true;
                        } else if ("05".equals(fequType)) {//蓝牙手环设备
                            deviceId5.setText("");
                            btnDeviceRegister5.setText(R.string.button_binding);
                            equipmentBind5 = null;
                            isBind5 = true;
                            BlueWristBandUtil.setMyBandWristMac("");
                            BlueWristBandUtil.setMyBandWristConnectRequest("0");
                            if (SelfDefinedUtil.isServiceRunning(activityUI, "com.android.drp.mvp.presenter.service.ReceiveBluetoothNotifyService")) {
                                Intent forgroundService = new Intent(activityUI, ReceiveBluetoothNotifyService.class);
                                activityUI.stopService(forgroundService);
                            }

                        }
                    } else {
                        // Failure shows the server's desc and leaves the binding in place.
                        ToastSimple.show(EquipmentManageActivity.this, resultBean.desc);
                    }
                }
            };
            // Without a record or with an empty FID, no request is sent and the user gets no
            // message.
            if (equ != null && !StringUtils.isTrimEmpty(equ.getFID())) {
                DeviceManageApi.unbindEquipment(new OnSuccessAndFaultSub(listener, activityUI, false), equ.getFID());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the user's bindings and fills each slot from the records; when two records share a
     * slot (such as "02" and "03"), the later one in the list wins.
     */
    private void getEquipmentList() {
        try {
            OnSuccessAndFaultListener listener = new OnSuccessAndFaultListener<BaseResultBean<List<UserEquipmentBind>>>() {
                @Override
                public void onSuccess(BaseResultBean<List<UserEquipmentBind>> resultBean) {
                    if ("1".equals("" + resultBean.code)) {
                        list_quip = resultBean.entity;
                        if (list_quip != null && list_quip.size() > 0) {
                            for (UserEquipmentBind equipmentBind : list_quip) {
                                if ("04".equals(equipmentBind.getFEQU_TYPE())) {//血压设备
                                    equipmentBind1 = equipmentBind;
                                    deviceId1.setText(equipmentBind1.getFSN());
                                    btnDeviceRegister1.setText(R.string.button_cancel_binding);
                                    isBind1 = false;
                                } else if ("02".equals(equipmentBind.getFEQU_TYPE())) {//血糖设备
                                    equipmentBind2 = equipmentBind;
                                    deviceId2.setText(equipmentBind2.getFSN());
                                    btnDeviceRegister2.setText(R.string.button_cancel_binding);
                                    isBind2 = false;
                                } else if ("03".equals(equipmentBind.getFEQU_TYPE())) {//血糖设备
                                    equipmentBind2 = equipmentBind;
                                    deviceId2.setText(equipmentBind2.getFSN());
                                    btnDeviceRegister2.setText(R.string.button_cancel_binding);
                                    isBind2 = false;
                                } else if ("01".equals(equipmentBind.getFEQU_TYPE())) {//体温设备
                                    equipmentBind3 = equipmentBind;
                                    deviceId3.setText(equipmentBind3.getFSN());
                                    btnDeviceRegister3.setText(R.string.button_cancel_binding);
                                    isBind3 = false;
                                } else if ("05".equals(equipmentBind.getFEQU_TYPE())) {//蓝牙手环设备
                                    equipmentBind5 = equipmentBind;
                                    // The band's FSN is upper-cased before it is shown and saved
                                    // as the band MAC, so later MAC comparisons use the upper-case
                                    // form.
                                    String fsn = equipmentBind5.getFSN().toUpperCase();
                                    deviceId5.setText(fsn);
                                    btnDeviceRegister5.setText(R.string.button_cancel_binding);
                                    isBind5 = false;
                                    BlueWristBandUtil.setMyBandWristMac(fsn);

                                    // If the band is not connected, is_auto_connect is raised and
                                    // a 2-second scan starts, and onScanFinished connects it; if
                                    // it is connected, it is added to the list and the connected
                                    // entries are refreshed.
                                    if (DRPApplication.myBleDevice == null || !BleManager.getInstance().isConnected(DRPApplication.myBleDevice)) {
                                        is_auto_connect = true;
                                        BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                                        startScan();
                                    } else {
                                        mDeviceAdapter.addOnlyDevice(DRPApplication.myBleDevice);
                                        mDeviceAdapter.notifyDataSetChanged();
                                        showConnectedDevice();
                                    }
                                }
                            }
                        }
                    } else {
                        // A failed load shows desc and leaves every slot in its unbound default.
                        ToastSimple.show(EquipmentManageActivity.this, resultBean.desc);
                    }
                }
            };
            UserBean obj = new UserBean();
            obj.setFid(AppManager.getUserId());
            // The request map is built from a UserBean with only its fid set to the current user
            // id.
            DeviceManageApi.getEquipmentList(new OnSuccessAndFaultSub(listener, activityUI, false), MapBeanConvertUtil.java2Map(obj));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 60 is the camera request from the QR button; the scanner opens when the CAMERA
        // entry is found and the grant is positive.
        if (requestCode == 60) {
            if (permissions != null && permissions.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    if (permissions[i].equals(Manifest.permission.CAMERA)) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            Intent intent = new Intent(this, CaptureActivity.class);
                            startActivityForResult(intent, 11002);
                        }
                    }
                }
            }
        } else if (requestCode == 2) {
            // Code 2 is the shared Bluetooth and location check, handed back to PermissionsUtils2
            // so it can call the chosen callback.
            PermissionsUtils2.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        } else if (requestCode == 100) {//蓝牙搜索
            // Code 100 starts a scan with whatever scan rule was set last.
            startScan();
        }
    }

    //展示手环设备
    private void showConnectedDevice() {
        // Removes the adapter's connected entries, then adds back every device BleManager reports
        // as connected, so bands connected elsewhere show up here too.
        List<BleDevice> deviceList = BleManager.getInstance().getAllConnectedDevice();
        mDeviceAdapter.clearConnectedDevice();
        for (BleDevice bleDevice : deviceList) {
            mDeviceAdapter.addDevice(bleDevice);
        }
        mDeviceAdapter.notifyDataSetChanged();
    }

    // 开始扫描
    private void startScan() {
        // When connectBluetooth returns false no scan starts, and the button label and loading
        // icon stay as they were.
        if (!BluetoothUtils.connectBluetooth(activityUI)) {
            return;
        }

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // Each scan starts by clearing earlier scan results, showing the spinning icon and
                // switching the button to stop_scan.
                mDeviceAdapter.clearScanDevice();
                mDeviceAdapter.notifyDataSetChanged();
                img_loading.startAnimation(operatingAnim);
                img_loading.setVisibility(View.VISIBLE);
                btn_scan.setText(getString(R.string.stop_scan));
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Only devices with a non-blank name starting with "A01" are listed; all others
                // found by the scan are ignored.
                if (!StringUtils.isTrimEmpty(bleDevice.getName()) && bleDevice.getName().startsWith("A01")) {
                    mDeviceAdapter.addDevice(bleDevice);
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // When a scan ends, the icon stops and the label returns to start_scan, which also
                // replaces a button_binding label set from a QR code.
                img_loading.clearAnimation();
                img_loading.setVisibility(View.INVISIBLE);
                btn_scan.setText(getString(R.string.start_scan));
                //自动连接
                if (!StringUtils.isTrimEmpty(BlueWristBandUtil.getMyBandWristMac()) && !BleManager.getInstance().isConnected(BlueWristBandUtil.getMyBandWristMac())
                        && BlueWristBandUtil.getAutoConnect() && is_auto_connect) {
                    doAutoConnectBluetoothDevice(BlueWristBandUtil.getMyBandWristMac(), false);
                    is_auto_connect = false;
                }
            }
        });
    }

    /**
     * 手环设备连接
     *
     * @param connectMac
     */
    private void doAutoConnectBluetoothDevice(String connectMac, boolean isSendBindOrder) {
        // The scan is stopped first so scanning and connecting do not run together.
        BleManager.getInstance().cancelScan();
        //判断是否连接
        if (!StringUtils.isTrimEmpty(connectMac) && BleManager.getInstance().isConnected(connectMac)) {
            return;
        }

        // The dialog stays up until a band message broadcast reaches the receiver, which dismisses
        // it.
        progressDialog.setPressText("正在连接蓝牙...");
        progressDialog.show();

        // "1" asks for a bind order after connecting and "2" asks only to connect; the broadcast
        // receiver binds only when BlueWristBandUtil's connect request reads "1".
        if (isSendBindOrder) {
            DRPApplication.appPreferences.put("ble_connect_request", "1");//连接后发送绑定指令
        } else {
            DRPApplication.appPreferences.put("ble_connect_request", "2");//仅连接
        }

        // The target MAC and the auto-connect switch are saved before the service starts.
        DRPApplication.appPreferences.put("ble_auto_connect", true);
        DRPApplication.appPreferences.put("ble_wrist_mac", connectMac);

        // Any running notify service is stopped first, so the start that follows is always a new
        // one.
        if (SelfDefinedUtil.isServiceRunning(activityUI, "com.android.drp.mvp.presenter.service.ReceiveBluetoothNotifyService")) {
            Intent forgroundService = new Intent(activityUI, ReceiveBluetoothNotifyService.class);
            activityUI.stopService(forgroundService);
        }
        // The service is started only when connectBluetooth succeeds; otherwise the preferences
        // are saved but nothing connects, and the dialog stays open.
        if (BluetoothUtils.connectBluetooth(activityUI)) {
            Intent forgroundService = new Intent(activityUI, ReceiveBluetoothNotifyService.class);
            startService(forgroundService);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听蓝牙广播
        unregisterBluetoothReceiver();
    }

    /**
     * 注册监听蓝牙广播
     */
    private void registerBluetoothReceiver() {
        // An existing receiver object is reused; a new one is made only after
        // unregisterBluetoothReceiver has set the field to null.
        if (mReceiveBle == null) {
            mReceiveBle = new BluetoothStateBroadcastReceive();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        // Besides the adapter state constant, two plain string actions and the screen's own band
        // message action are added.
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        intentFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        intentFilter.addAction(ActionEquipmentManageActivity);//接收推送的消息Action

        // From API 33 a receiver registered at runtime needs an export flag; RECEIVER_NOT_EXPORTED
        // keeps it from receiving broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiveBle, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiveBle, intentFilter);
        }
    }

    /**
     * 取消监听
     */
    private void unregisterBluetoothReceiver() {
        // The null check and reset make a second call harmless.
        if (mReceiveBle != null) {
            unregisterReceiver(mReceiveBle);
            mReceiveBle = null;
        }
    }

    /**
     * 监听手机系统蓝牙变化及手环消息的广播
     */
    private class BluetoothStateBroadcastReceive extends BroadcastReceiver {
        /**
         * Starts at 1 and is raised for each system broadcast, so only every second one of those
         * is handled. The band's messages are all handled and leave it as it is.
         */
        int mark = 1;

        /**
         * Example with mark at 1: the first system broadcast raises it to 2 (even, handled), the
         * next to 3 (odd, skipped), the next to 4 (handled). A band message short-circuits the
         * test, so mark is not raised.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 系统蓝牙广播只处理每两次中的一次，手环消息每条都处理
            if (ActionEquipmentManageActivity.equals(intent.getAction()) || ++mark % 2 == 0) {
                switch (intent.getAction()) {
                    case BluetoothDevice.ACTION_ACL_CONNECTED://蓝牙连接
                        break;
                    // When a link drops, a 2-second scan refreshes the list.
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED://蓝牙断开
                        BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                        startScan();
                        break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED://Action 用来标识蓝牙状态改变的广播
                        // A missing state extra defaults to 0, which matches none of the cases, so
                        // nothing is shown.
                        int bluestate = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (bluestate) {
                            case BluetoothAdapter.STATE_TURNING_OFF://蓝牙正在关闭
                                break;
                            case BluetoothAdapter.STATE_OFF://蓝牙已关闭
                                Toast.makeText(context, "蓝牙已关闭", Toast.LENGTH_SHORT).show();
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON://蓝牙正在打开
                                break;
                            case BluetoothAdapter.STATE_ON://蓝牙已打开
                                Toast.makeText(context, "蓝牙已开启", Toast.LENGTH_SHORT).show();
                                break;
                        }
                        break;
                    case ActionEquipmentManageActivity://接收推送的消息Action
                        // Any band message ends the connecting dialog and cancels any pending
                        // auto-connect.
                        progressDialog.dismiss();
                        is_auto_connect = false;
                        final String recrive_msg = intent.getStringExtra("recrive_msg");
                        // Each raw message is appended to the on-screen log before it is matched
                        // against the known replies.
                        BlueWristBandUtil.addText(tv_receive_data, recrive_msg);
                        // On this reply the band is bound only if the connect request is "1",
                        // which is set when the user tapped an unbound device; the bind uses
                        // DRPApplication.myBleDevice's MAC and object, followed by a 2-second
                        // scan.
                        if ("FFFE0007FF0003".equals(recrive_msg)) {//可以绑定
                            //手动单击绑定
                            if ("1".equals(BlueWristBandUtil.getMyBandWristConnectRequest())) {
                                bindEquipment(DRPApplication.myBleDevice.getMac(), "05", DRPApplication.myBleDevice);//蓝牙手环设备
                                BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                                startScan();
                            }
                        } else if ("FFFE0007FFFF02".equals(recrive_msg)) {//其余手环回复：重新扫描
                            BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                            startScan();
                        } else if ("FFFE0007FD0001".equals(recrive_msg)) {
                            BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                            startScan();
                        } else if ("FFFE0007FDFF00".equals(recrive_msg)) {
                            BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                            startScan();
                        } else if ("FFFE0007FEFF01".equals(recrive_msg)) {
                            BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                            startScan();
                        } else if ("FFFE0007FE0002".equals(recrive_msg)) {
                            BluetoothUtils.setScanRule(2000);//2s后自动停止搜索
                            startScan();
                        }
                        break;
                }
            }
        }
    }
}
