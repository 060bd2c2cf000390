/*
 * Shows the band's MAC address, firmware version code and file name read from BlueWristBandUtil,
 * each placed into a formatted string resource. It also offers a back button that closes the
 * screen.
 */
package com.android.drp.bluetooth;

import android.view.View;
import android.widget.TextView;

import com.android.drp.R;
import com.android.drp.mvp.view.activity.base.BaseActivity;

/**
 * 手环固件升级提示：手环版本低于服务器版本时由蓝牙通知服务打开，显示手环 MAC 和可升级的固件版本、文件名
 */
public class EquipUpdateBlueToothActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentView() {
        return R.layout.activity_equip_update_bluetooth;
    }

    @Override
    protected void initWidget() {
        // The base setup runs before these views are looked up and filled.
        super.initWidget();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.equip_update_title);
        ((TextView) findViewById(R.id.tv_band_mac)).setText(getString(R.string.equip_update_mac, BlueWristBandUtil.getMyBandWristMac()));
        ((TextView) findViewById(R.id.tv_band_version)).setText(getString(R.string.equip_update_version, BlueWristBandUtil.getMyBandVersionCode()));
        ((TextView) findViewById(R.id.tv_band_file)).setText(getString(R.string.equip_update_file, BlueWristBandUtil.getMyBandVersionName()));
        findViewById(R.id.btn_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id closes the screen; any other view routed here is ignored.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
