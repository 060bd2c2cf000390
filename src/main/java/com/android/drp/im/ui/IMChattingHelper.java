package com.android.drp.im.ui;

/**
 * IM 消息的收取和同步。
 * 收发消息随聊天功能一起加入；在那之前没有离线消息要同步，也没有下载失败的消息。
 */
public class IMChattingHelper {

    /** 是否正在同步离线消息 */
    public static boolean isSyncOffline() {
        return false;
    }

    /**
     * 重新下载附件下载失败的消息
     */
    public static void checkDownFailMsg() {
    }
}
