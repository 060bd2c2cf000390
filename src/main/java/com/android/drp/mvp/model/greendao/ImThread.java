/*
 * Holds one chat thread row: the account and contact it belongs to, its type, the last message
 * text and time, and the unread count. The full constructor is the one ImThreadDao uses when
 * reading a row, and the getters and setters do no checks.
 */
package com.android.drp.mvp.model.greendao;

/**
 * IM 会话：当前账号(userId)与一个联系人(sessionId)的聊天
 * sessionType: 1 好友, 2 患者(签约/咨询/关注), 4 值班
 */
public class ImThread {
    /**
     * Null until ImThreadDao inserts the thread and writes the assigned rowid back.
     */
    private Long id;
    private String userId;  // 所属账号
    private String sessionId;  // 对方账号
    private String sessionType;  // 会话类型
    private String content;  // 最后一条消息
    private Long dateTime;  // 最后消息时间(毫秒)
    /**
     * Primitive int, so a thread made with the empty constructor starts at 0 unread and the value
     * can never be null.
     */
    private int unreadCount;  // 未读数

    public ImThread(Long id, String userId, String sessionId, String sessionType, String content, Long dateTime, int unreadCount) {
        this.id = id;
        this.userId = userId;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.dateTime = dateTime;
        this.unreadCount = unreadCount;
    }

    public ImThread() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionType() {
        return this.sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
