package com.yuntongxun.ecdemo.ui.group;

/**
 * Group notices (the session "10089").
 */
public class GroupNoticeHelper {

    /** The text a notice row shows: the notice as the session stored it. */
    public static String getNoticeContent(String content) {
        return content == null ? "" : content;
    }
}
