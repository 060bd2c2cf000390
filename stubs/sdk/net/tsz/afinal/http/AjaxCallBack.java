/*
 * Stand-in for AjaxCallBack of the afinal library (not served by any registry): hears the reply.
 */
package net.tsz.afinal.http;

public class AjaxCallBack<T> {
    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
