/*
 * Generic callback whose single method, onSuccess, receives one result of type T.
 */
package com.android.drp.mvp.presenter.base;

public interface OnSuccessAndFaultListener<T> {
    void onSuccess( T resultBean );
}
