/*
 * Stand-in for the bigkoo AlertView library's button listener (not served by any registry):
 * position -1 is the cancel button, 0 and up the other buttons.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
