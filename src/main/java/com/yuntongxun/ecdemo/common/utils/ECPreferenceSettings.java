/*
 * Names the SharedPreferences keys of the IM settings; each constant's id string is the key that
 * ECPreferences reads and writes.
 */
package com.yuntongxun.ecdemo.common.utils;

/**
 * IM 模块偏好设置的键
 */
public enum ECPreferenceSettings {

    /** 当前正在聊天的联系人 */
    SETTING_CHATTING_CONTACTID("com.yuntongxun.ecdemo_chatting_contactid"),
    /** 新消息声音提醒 */
    SETTINGS_NEW_MSG_SOUND("com.yuntongxun.ecdemo_new_msg_sound"),
    /** 新消息振动提醒 */
    SETTINGS_NEW_MSG_SHAKE("com.yuntongxun.ecdemo_new_msg_shake");

    private final String mId;

    ECPreferenceSettings(String id) {
        mId = id;
    }

    public String getId() {
        return mId;
    }
}
