/*
 * Declares a single bindService operation that takes an action string.
 */
package com.android.drp.bluetooth.update.impl;

public interface VersionUpdateImpl {
    void bindService(String action);
}
