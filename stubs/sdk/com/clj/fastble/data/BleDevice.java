/*
 * Stand-in for FastBle's device record (com.clj.fastble, not served by any registry): a name and
 * a MAC address. No signal strength is ever measured here.
 */
package com.clj.fastble.data;

public class BleDevice {
    private final String name;
    private final String mac;

    public BleDevice(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return 0;
    }
}
