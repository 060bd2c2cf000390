/*
 * Requests and releases the microphone for voice recording through the car platform's system
 * policy API, via one shared instance. Each call runs init first, which creates the API handle
 * once and keeps it; if creation throws or no policy API comes back, the call only logs.
 */
package com.yuntongxun.ecsdk.core.voip;

import android.util.Log;

import com.ecarx.sdk.openapi.IeCarXAPI;
import com.ecarx.sdk.openapi.IeCarXAPIFactory;
import com.ecarx.sdk.syspolicy.ISysPolicyAPI;
import com.yuntongxun.ecsdk.core.log.LogUtil2;
import com.yuntongxun.ecsdk.core.context.ContextProvider;

public class AudioUtil {
    private static final String TAG = "AudioUtil";
    private IeCarXAPI carXAPI;

    private AudioUtil() {
    }

    public interface MicFocusListener {
    }

    private static final class InstanceHolder {
        /**
         * Created on the first getInstance call; class initialization runs it once, even across
         * threads.
         */
        private static AudioUtil instance = new AudioUtil();
    }

    public static AudioUtil getInstance() {
        return InstanceHolder.instance;
    }

    public void init() {
        try {
            // A failed creation leaves the field null, so the next call retries it.
            if (this.carXAPI == null) {
                this.carXAPI = IeCarXAPIFactory.createECarXAPI(ContextProvider.getContext());
            }
        } catch (Exception e) {
            // carXAPI stays null; callers check for it
        }
    }

    public void requestMicFocus(final MicFocusListener listener) {
        LogUtil2.log(TAG,"requestMicFocus call");
        init();
        if (this.carXAPI != null) {
            ISysPolicyAPI sysPolicyAPI = this.carXAPI.getSysPolicyApi();
            if (sysPolicyAPI != null) {
                sysPolicyAPI.requestUseMICForVoiceRecording();
            }
        }
    }

    public void releasMicFocus(final MicFocusListener listener) {
        LogUtil2.log(TAG,"releasMicFocus call");
        init();
        Log.d("third", "releasMicFocus carXAPI");
        if (this.carXAPI != null) {
            ISysPolicyAPI sysPolicyAPI = this.carXAPI.getSysPolicyApi();
            Log.d("third", "sysPolicyAPI=" + sysPolicyAPI);
            if (sysPolicyAPI != null) {
                // The release happens inside the log argument, so removing this line also removes
                // the release.
                Log.d("third", "audioPolicyRequestResultRelease=" + sysPolicyAPI.releaseMICForVoiceRecording());
            }
        }
    }
}
