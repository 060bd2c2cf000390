/*
 * Single-method callback: onCancelProgress takes no arguments and returns nothing.
 */
package com.android.drp.mvp.presenter.base;

public interface ProgressCancelListener {

    void onCancelProgress();

}
