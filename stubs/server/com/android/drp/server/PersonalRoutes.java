/*
 * PersonalRoutes: the backend stand-in's routes for the Me tab: profile, practice, services, money, comments. Part of StubServer (see there).
 */
package com.android.drp.server;

final class PersonalRoutes {
    private PersonalRoutes() { }

    static void register(StubServer s) {
    }
}
