/*
 * OlderRoutes: the backend stand-in's routes for the older generation's URLs. Part of StubServer (see there).
 */
package com.android.drp.server;

final class OlderRoutes {
    private OlderRoutes() { }

    static void register(StubServer s) {
    }
}
