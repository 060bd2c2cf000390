/*
 * Stand-in for the eCarX car platform SDK (com.ecarx.sdk), which no package registry serves and
 * which needs the car it runs in. There is no car here: no other app holds the microphone, so
 * every request for it is granted.
 */
package com.ecarx.sdk.openapi;

import android.content.Context;

import com.ecarx.sdk.syspolicy.ISysPolicyAPI;

public class IeCarXAPIFactory {

    public static IeCarXAPI createECarXAPI(Context context) {
        final ISysPolicyAPI policy = new ISysPolicyAPI() {
            private boolean mMicInUse;

            @Override
            public synchronized boolean requestUseMICForVoiceRecording() {
                mMicInUse = true;
                return true;
            }

            @Override
            public synchronized boolean releaseMICForVoiceRecording() {
                boolean released = mMicInUse;
                mMicInUse = false;
                return released;
            }
        };
        return new IeCarXAPI() {
            @Override
            public ISysPolicyAPI getSysPolicyApi() {
                return policy;
            }
        };
    }
}
