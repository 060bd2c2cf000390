/*
 * Singleton that keeps a list of observers and, when notifyObserver runs, calls disConnected with
 * the device on each one in the order they were added.
 */
package com.android.drp.bluetooth.comm;

import com.clj.fastble.data.BleDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局唯一的 Observable：登记 Observer，并把蓝牙设备意外断开的消息转告给它们
 */
public class ObserverManager implements Observable {

    private static final ObserverManager INSTANCE = new ObserverManager();

    private List<Observer> observers = new ArrayList<>();

    private ObserverManager() {
    }

    public static ObserverManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addObserver(Observer observer) {
        // Duplicates are not checked, so an observer added twice is called twice and needs two
        // removals.
        observers.add(observer);
    }

    @Override
    public void deleteObserver(Observer observer) {
        observers.remove(observer);
    }

    @Override
    public void notifyObserver(BleDevice bleDevice) {
        // Iterates over a copy so an observer can add or remove itself inside disConnected without
        // a ConcurrentModificationException.
        for (Observer observer : new ArrayList<>(observers)) {
            observer.disConnected(bleDevice);
        }
    }
}
