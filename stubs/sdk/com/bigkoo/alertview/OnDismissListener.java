/*
 * Stand-in for the bigkoo AlertView library's dismiss listener (not served by any registry).
 */
package com.bigkoo.alertview;

public interface OnDismissListener {
    void onDismiss(Object o);
}
