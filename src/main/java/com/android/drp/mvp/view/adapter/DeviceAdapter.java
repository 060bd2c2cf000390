/*
 * Adapter for a BLE device list. Callers add scanned or connected devices with addDevice, which
 * replaces by MAC, or addOnlyDevice, which keeps the first. They prune the list with
 * clearConnectedDevice or clearScanDevice and must call notifyDataSetChanged themselves, since no
 * method here does. getView asks BleManager for each device's connection state on every bind and
 * shows either a connect button or disconnect and detail buttons, forwarding clicks to the
 * registered OnDeviceClickListener.
 */
package com.android.drp.mvp.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.drp.R;
import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙设备列表：已连接的设备显示断开和详情按钮，未连接的显示连接按钮，按钮事件交给 OnDeviceClickListener
 */
public class DeviceAdapter extends BaseAdapter {

    private Context context;
    /**
     * Devices are kept in insertion order, and the MAC is the identity used for replacement and
     * duplicate checks.
     */
    private List<BleDevice> bleDeviceList = new ArrayList<>();
    /**
     * Optional; with no listener set, button taps do nothing.
     */
    private OnDeviceClickListener mListener;

    public interface OnDeviceClickListener {
        void onConnect(BleDevice bleDevice);

        void onDisConnect(BleDevice bleDevice);

        void onDetail(BleDevice bleDevice);
    }

    public DeviceAdapter(Context context) {
        this.context = context;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 加入设备，同一 MAC 的旧条目被替换
     */
    public void addDevice(BleDevice bleDevice) {
        // Removing first means a rescan of a known MAC moves it to the end with a fresh name and
        // RSSI. For example, [A, B] plus a new A gives [B, A].
        removeDevice(bleDevice);
        bleDeviceList.add(bleDevice);
    }

    /**
     * 列表中还没有这个 MAC 时才加入
     */
    public void addOnlyDevice(BleDevice bleDevice) {
        // A linear scan keeps the first device seen for a MAC, and later copies with newer RSSI
        // are dropped.
        for (BleDevice device : bleDeviceList) {
            if (device.getMac().equals(bleDevice.getMac())) {
                return;
            }
        }
        bleDeviceList.add(bleDevice);
    }

    private void removeDevice(BleDevice bleDevice) {
        // Walking from the end keeps indexes valid while removing, and every entry with that MAC
        // is removed, not only the first.
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (bleDeviceList.get(i).getMac().equals(bleDevice.getMac())) {
                bleDeviceList.remove(i);
            }
        }
    }

    /** 去掉已连接的设备 */
    public void clearConnectedDevice() {
        // Uses the same backward walk. Connection state comes from BleManager at call time, not
        // from anything stored here.
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (BleManager.getInstance().isConnected(bleDeviceList.get(i))) {
                bleDeviceList.remove(i);
            }
        }
    }

    /** 去掉未连接的（扫描到的）设备 */
    public void clearScanDevice() {
        // Keeps only the devices that BleManager reports as connected at this moment.
        for (int i = bleDeviceList.size() - 1; i >= 0; i--) {
            if (!BleManager.getInstance().isConnected(bleDeviceList.get(i))) {
                bleDeviceList.remove(i);
            }
        }
    }

    @Override
    public int getCount() {
        return bleDeviceList.size();
    }

    @Override
    public BleDevice getItem(int position) {
        return bleDeviceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up once per inflated row and cached in a ViewHolder stored as the tag,
        // and recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_device, parent, false);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_mac = (TextView) convertView.findViewById(R.id.tv_mac);
            holder.tv_rssi = (TextView) convertView.findViewById(R.id.tv_rssi);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.btn_connect = (Button) convertView.findViewById(R.id.btn_connect);
            holder.btn_disconnect = (Button) convertView.findViewById(R.id.btn_disconnect);
            holder.btn_detail = (Button) convertView.findViewById(R.id.btn_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final BleDevice bleDevice = getItem(position);
        // Queried on each bind, so the row shows the current state whenever the list is redrawn.
        boolean isConnected = BleManager.getInstance().isConnected(bleDevice);
        holder.tv_name.setText(bleDevice.getName());
        holder.tv_mac.setText(bleDevice.getMac());
        holder.tv_rssi.setText(String.valueOf(bleDevice.getRssi()));
        holder.tv_status.setText(isConnected ? R.string.device_state_connected : R.string.device_state_unconnected);
        holder.btn_connect.setVisibility(isConnected ? View.GONE : View.VISIBLE);
        holder.btn_disconnect.setVisibility(isConnected ? View.VISIBLE : View.GONE);
        holder.btn_detail.setVisibility(isConnected ? View.VISIBLE : View.GONE);

        // Listeners are replaced on every bind because a recycled row would otherwise act on its
        // previous device. bleDevice is final so that these anonymous classes can capture it.
        holder.btn_connect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConnect(bleDevice);
                }
            }
        });
        holder.btn_disconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDisConnect(bleDevice);
                }
            }
        });
        holder.btn_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDetail(bleDevice);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
        TextView tv_mac;
        TextView tv_rssi;
        TextView tv_status;
        Button btn_connect;
        Button btn_disconnect;
        Button btn_detail;
    }
}
