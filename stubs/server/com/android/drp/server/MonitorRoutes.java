/*
 * MonitorRoutes: the backend stand-in's routes for monitoring data. Part of StubServer (see there).
 */
package com.android.drp.server;

final class MonitorRoutes {
    private MonitorRoutes() { }

    static void register(StubServer s) {
    }
}
