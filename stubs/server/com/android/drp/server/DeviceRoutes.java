/*
 * DeviceRoutes: the backend stand-in's routes for devices, wristband and dictionary sync. Part of StubServer (see there).
 */
package com.android.drp.server;

final class DeviceRoutes {
    private DeviceRoutes() { }

    static void register(StubServer s) {
    }
}
