/*
 * Download lifecycle states, from start through pause or stop to finish.
 */
package com.android.drp.update.download.httpdownload;

/**
 * <p>Description:下载状态</p>
 */

public enum DownState {
    START, DOWN, PAUSE, STOP, ERROR, FINISH;
}
