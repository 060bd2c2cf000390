/*
 * PatientRoutes: the backend stand-in's routes for home tab and patients. Part of StubServer (see there).
 */
package com.android.drp.server;

final class PatientRoutes {
    private PatientRoutes() { }

    static void register(StubServer s) {
    }
}
