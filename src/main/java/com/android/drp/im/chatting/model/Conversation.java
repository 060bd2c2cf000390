/*
 * A mutable holder for one conversation-list row, filled through setters and read through getters,
 * with no checks or derived values.
 */
package com.android.drp.im.chatting.model;

/**
 * 会话列表的一行：对方账号、名称、最后一条消息、时间和未读数。msgType 1000 为系统通知
 */
public class Conversation {

    private String sessionId;
    private String username;
    private int msgType;
    /**
     * No range is enforced, so any int, including a negative one, is stored as given.
     */
    private int unreadCount;
    private String content;
    /**
     * Stored as a raw long; the unit is whatever the caller passes to setDateTime.
     */
    private long dateTime;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }
}
