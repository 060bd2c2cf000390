package com.android.drp.sdk;

import android.content.Intent;

/**
 * A screen inside a tab or a host that gets the host's activity results.
 */
public interface OnTabActivityResultListener {
    void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
