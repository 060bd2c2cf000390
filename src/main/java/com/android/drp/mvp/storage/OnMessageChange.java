/*
 * Callback that receives a who string when a message changes.
 */
package com.android.drp.mvp.storage;

public interface OnMessageChange {

	public void onChanged(String who);

}
