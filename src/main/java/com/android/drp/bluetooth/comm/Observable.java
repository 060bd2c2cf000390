/*
 * Declares how observers are added, removed and notified with a BleDevice.
 */
package com.android.drp.bluetooth.comm;

import com.clj.fastble.data.BleDevice;

public interface Observable {
    void addObserver(Observer observer);
    void deleteObserver(Observer observer);
    void notifyObserver(BleDevice bleDevice);

}
