/*
 * Plain mutable holder for one SYSTEM_NOTICE_BEAN row, read and written by SystemNoticeBeanDao.
 * Unlike the other entities here, it has two primitive int fields, which can never be null and are
 * 0 when the no-arg constructor is used.
 */
package com.android.drp.mvp.model.greendao;

/**
 * 系统通知会话：监测预警(msg01)、系统通知(msg02)、待办任务(msg04)、咨询请求(msg05)
 *
 * MSG_ID is UNIQUE, so writing a notice again with a null id replaces the stored one.
 */
public class SystemNoticeBean {
    /**
     * Null until inserted; the DAO then stores the rowid here.
     */
    private Long id;
    private String userId;  // 所属账号
    private String msgId;  // 通知编号
    private String msgType;  // 通知类型
    private String msgName;  // 名称
    private String msgContent;  // 最新内容
    /**
     * Kept in the NOT NULL IMG column, and the DAO always binds it.
     */
    private int img;  // 图标资源id
    /**
     * Any int is accepted, since the setter does no range check; it is stored in the NOT NULL
     * UNREAD_COUNT column.
     */
    private int unreadCount;  // 未读数

    /**
     * Parameter order equals the SYSTEM_NOTICE_BEAN column order that
     * SystemNoticeBeanDao.readEntity relies on.
     */
    public SystemNoticeBean(Long id, String userId, String msgId, String msgType, String msgName, String msgContent, int img, int unreadCount) {
        this.id = id;
        this.userId = userId;
        this.msgId = msgId;
        this.msgType = msgType;
        this.msgName = msgName;
        this.msgContent = msgContent;
        this.img = img;
        this.unreadCount = unreadCount;
    }

    public SystemNoticeBean() {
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

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getMsgName() {
        return this.msgName;
    }

    public void setMsgName(String msgName) {
        this.msgName = msgName;
    }

    public String getMsgContent() {
        return this.msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public int getImg() {
        return this.img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
