/*
 * WebRoutes: the backend stand-in's routes for password reset, agreements, web and health pages, version check. Part of StubServer (see there).
 */
package com.android.drp.server;

final class WebRoutes {
    private WebRoutes() { }

    static void register(StubServer s) {
    }
}
