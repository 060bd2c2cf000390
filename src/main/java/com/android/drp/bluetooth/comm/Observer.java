/*
 * Declares one callback, disConnected, that hands a BleDevice to the observer.
 */
package com.android.drp.bluetooth.comm;

import com.clj.fastble.data.BleDevice;

public interface Observer {
    void disConnected(BleDevice bleDevice);
}
