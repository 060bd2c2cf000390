/*
 * A Serializable summary of one message category: its latest body and time plus the unread count
 * for that category.
 */
package com.android.drp.mvp.model.SystemMessage;

import java.io.Serializable;
import java.util.Date;

/**
 * 一类消息的最新一条及该类未读数
 */
public class Message implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fmessageType;//消息类型
    private String fmessageBody;//消息内容
    /**
     * The getter returns this same mutable Date, so changes made by callers reach the stored
     * object.
     */
    private Date fdate;//消息时间
    /**
     * Boxed, so an absent count reads as null rather than 0; unbox only after a null check.
     */
    private Integer funreadCount;//未读数

    public String getFmessageType() {
        return fmessageType;
    }

    public void setFmessageType(String fmessageType) {
        this.fmessageType = fmessageType;
    }

    public String getFmessageBody() {
        return fmessageBody;
    }

    public void setFmessageBody(String fmessageBody) {
        this.fmessageBody = fmessageBody;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public Integer getFunreadCount() {
        return funreadCount;
    }

    public void setFunreadCount(Integer funreadCount) {
        this.funreadCount = funreadCount;
    }
}
