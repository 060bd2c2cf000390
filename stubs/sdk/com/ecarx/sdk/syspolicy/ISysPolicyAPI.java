/*
 * Stand-in for the eCarX car platform SDK (com.ecarx.sdk), which no package registry serves and
 * which needs the car it runs in. There is no car here: no other app holds the microphone, so
 * every request for it is granted.
 */
package com.ecarx.sdk.syspolicy;

public interface ISysPolicyAPI {
    /** Asks for the microphone; true when granted. */
    boolean requestUseMICForVoiceRecording();

    /** Gives the microphone back; true when released. */
    boolean releaseMICForVoiceRecording();
}
