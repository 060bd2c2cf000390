/*
 * Single-method callback for reacting when a progress operation is cancelled.
 */
package com.android.drp.app.interf;

public interface ProgressCancelListener {

    void onCancelProgress();
}
