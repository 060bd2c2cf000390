/*
 * MessageRoutes: the backend stand-in's routes for message tab, requests, friends and chat. Part of StubServer (see there).
 */
package com.android.drp.server;

final class MessageRoutes {
    private MessageRoutes() { }

    static void register(StubServer s) {
    }
}
