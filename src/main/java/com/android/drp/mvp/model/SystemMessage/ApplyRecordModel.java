/*
 * A Serializable record of one application sent to the user: who sent it, of which type, with what
 * message, when, and its current state and validity. All fields have plain getters and setters.
 */
package com.android.drp.mvp.model.SystemMessage;

import java.io.Serializable;
import java.util.Date;

/**
 * 申请记录：签约(1)、咨询(2)、关注(3)、好友(4)申请
 */
public class ApplyRecordModel implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The record id and the user ids are strings, passed through without conversion.
     */
    private String fid;
    private String fsender;//申请人id
    private String fsenderAccount;//申请人账号
    private String freceiver;//接收人id
    private String fname;//申请人姓名
    private String ficon;//申请人头像
    /**
     * Held as text, so the type is matched by exact string from "1" to "4"; any other value is
     * kept without error.
     */
    private String fapplyType;//申请类型
    private String fcode;//签约套餐编码
    private String fmessage;//留言
    /**
     * Date is mutable, and the getter returns this same object, so changing it changes the record.
     */
    private Date fsendTime;//申请时间
    /**
     * A plain string matched by exact text such as "AGREE"; an unknown state is stored without
     * complaint.
     */
    private String fstate;//PROCESSING/AGREE/REFUSE/OVERDUE
    /**
     * Compared as text; "1" is the only documented value.
     */
    private String fvalid;//1：有效

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFsender() {
        return fsender;
    }

    public void setFsender(String fsender) {
        this.fsender = fsender;
    }

    public String getFsenderAccount() {
        return fsenderAccount;
    }

    public void setFsenderAccount(String fsenderAccount) {
        this.fsenderAccount = fsenderAccount;
    }

    public String getFreceiver() {
        return freceiver;
    }

    public void setFreceiver(String freceiver) {
        this.freceiver = freceiver;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFicon() {
        return ficon;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }

    public String getFapplyType() {
        return fapplyType;
    }

    public void setFapplyType(String fapplyType) {
        this.fapplyType = fapplyType;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFmessage() {
        return fmessage;
    }

    public void setFmessage(String fmessage) {
        this.fmessage = fmessage;
    }

    public Date getFsendTime() {
        return fsendTime;
    }

    public void setFsendTime(Date fsendTime) {
        this.fsendTime = fsendTime;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    public String getFvalid() {
        return fvalid;
    }

    public void setFvalid(String fvalid) {
        this.fvalid = fvalid;
    }
}
