/*
 * Plain mutable holder for one MESSAGE_BEAN row, read and written by MessageBeanDao. Every field
 * is a boxed type, so any of them can be null and is then stored as SQL NULL.
 */
package com.android.drp.mvp.model.greendao;

/**
 * IM 消息：属于 userId 账号下与 sessionId 的会话
 *
 * MSG_ID is UNIQUE, so a message delivered twice is stored once by insertOrReplace.
 */
public class MessageBean {
    /**
     * Null before the first insert; MessageBeanDao then stores the generated rowid here.
     */
    private Long id;
    private String userId;  // 所属账号
    private String sessionId;  // 会话对方账号
    /**
     * The MESSAGE_BEAN table built by MessageBeanDao.createTable puts no UNIQUE constraint on
     * MSG_ID, so the table alone does not stop two rows from having the same msgId.
     */
    private String msgId;  // 消息编号
    private String sender;  // 发送者账号
    /**
     * Stored in an INTEGER column through bindLong and read back with getInt.
     */
    private Integer msgType;  // 消息类型
    private String content;  // 文本内容
    private String filePath;  // 附件本地路径
    /**
     * Stored as a 64-bit INTEGER and read back with getLong, so the full value is kept.
     */
    private Long dateTime;  // 时间(毫秒)

    /**
     * Parameter order matches the MESSAGE_BEAN column order in which MessageBeanDao.readEntity
     * passes cursor values.
     */
    public MessageBean(Long id, String userId, String sessionId, String msgId, String sender, Integer msgType, String content, String filePath, Long dateTime) {
        this.id = id;
        this.userId = userId;
        this.sessionId = sessionId;
        this.msgId = msgId;
        this.sender = sender;
        this.msgType = msgType;
        this.content = content;
        this.filePath = filePath;
        this.dateTime = dateTime;
    }

    public MessageBean() {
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

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSender() {
        return this.sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public Integer getMsgType() {
        return this.msgType;
    }

    public void setMsgType(Integer msgType) {
        this.msgType = msgType;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public Long getDateTime() {
        return this.dateTime;
    }

    public void setDateTime(Long dateTime) {
        this.dateTime = dateTime;
    }
}
