/*
 * A Serializable item from a per-type message query: relation type, body, time, sender field and a
 * validity flag, each with a plain getter and setter.
 */
package com.android.drp.mvp.model.SystemMessage;

import java.io.Serializable;
import java.util.Date;

/**
 * 按类型查询的消息
 */
public class MessageListModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String frelationType;//关系类型
    private String fmessageBody;//消息内容
    /**
     * The getter returns this same mutable Date, so callers should copy it before changing it.
     */
    private Date fdate;//消息时间
    /**
     * Despite its name, this field carries the sender and is read back unchanged through
     * getFfromUserAvatar.
     */
    private String ffromUserAvatar;//发送人
    /**
     * Compared as text; "1" is the only value given meaning.
     */
    private String fvalid;//1：有效

    public String getFrelationType() {
        return frelationType;
    }

    public void setFrelationType(String frelationType) {
        this.frelationType = frelationType;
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

    public String getFfromUserAvatar() {
        return ffromUserAvatar;
    }

    public void setFfromUserAvatar(String ffromUserAvatar) {
        this.ffromUserAvatar = ffromUserAvatar;
    }

    public String getFvalid() {
        return fvalid;
    }

    public void setFvalid(String fvalid) {
        this.fvalid = fvalid;
    }
}
