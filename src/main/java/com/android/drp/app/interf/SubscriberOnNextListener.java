/*
 * Generic single-method callback that is handed each value of type T.
 */
package com.android.drp.app.interf;

public interface SubscriberOnNextListener <T>{

    void onNext(T t);
}
