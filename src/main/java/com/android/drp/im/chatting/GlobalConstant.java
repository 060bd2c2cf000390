/*
 * Holds shared integer constants for use across the chat code.
 */
package com.android.drp.im.chatting;

/**
 * 常用的全局常量
 */
public class GlobalConstant {

    public static final int ACTIVITY_FOR_RESULT_VIDEORECORD = 9;

}
