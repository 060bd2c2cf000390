/*
 * Carries one payment order as a plain mutable bean: nineteen private fields, each read and
 * written through a matching getter and setter with no validation or conversion. Only the implicit
 * no-argument constructor exists, so all fields start null, including the boxed Integer ones.
 * Instances compare by identity because equals and hashCode are not overridden.
 */
package com.android.drp.mvp.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 缴费单据Model
 */

public class PaymentOrderModel {
    /**
     * A boxed Integer, so it can be null. Unboxing getFid() into an int while it is unset throws
     * NullPointerException.
     */
    private Integer fid;
    private String fdoctorId;
    private String fpatientId;
    private String fcardType;
    /**
     * Also boxed and null until set, so arithmetic on getFconsultCount() needs a null check first.
     */
    private Integer fconsultCount;
    private String fpatientName;
    private String fpatientAvatar;

    /**
     * fstartDate and fendDate are set independently; nothing here relates or orders them, and the
     * getters hand back the stored Date objects themselves.
     */
    private Date fstartDate;
    private Date fendDate;
    /**
     * fstate and forderState are separate fields; setting one leaves the other unchanged.
     */
    private String fstate;

    /**
     * BigDecimal keeps the exact amount. equals also checks scale, so 5.0 and 5.00 differ, while
     * compareTo finds them equal.
     */
    private BigDecimal ftotalFee;//总金额
    private String fpayType;//缴费类型
    private String fpayState;//缴费状态
    private String forderState;//单据状态

    private String fsn;
    private Date fdate;//单据时间
    private String fname;//单据名称
    private String forderType;//单据类型
    /**
     * Stored as a String with no parsing or range check in this class.
     */
    private String fsettlementTime;//结算周期

    public String getForderType() {
        return forderType;
    }

    public void setForderType(String forderType) {
        this.forderType = forderType;
    }

    public String getFsn() {
        return fsn;
    }

    public void setFsn(String fsn) {
        this.fsn = fsn;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public BigDecimal getFtotalFee() {
        return ftotalFee;
    }

    public void setFtotalFee(BigDecimal ftotalFee) {
        this.ftotalFee = ftotalFee;
    }

    public String getFpayType() {
        return fpayType;
    }

    public void setFpayType(String fpayType) {
        this.fpayType = fpayType;
    }

    public String getFpayState() {
        return fpayState;
    }

    public void setFpayState(String fpayState) {
        this.fpayState = fpayState;
    }

    public String getForderState() {
        return forderState;
    }

    public void setForderState(String forderState) {
        this.forderState = forderState;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFdoctorId() {
        return fdoctorId;
    }

    public void setFdoctorId(String fdoctorId) {
        this.fdoctorId = fdoctorId;
    }

    public String getFpatientId() {
        return fpatientId;
    }

    public void setFpatientId(String fpatientId) {
        this.fpatientId = fpatientId;
    }

    public String getFcardType() {
        return fcardType;
    }

    public void setFcardType(String fcardType) {
        this.fcardType = fcardType;
    }

    public Integer getFconsultCount() {
        return fconsultCount;
    }

    public void setFconsultCount(Integer fconsultCount) {
        this.fconsultCount = fconsultCount;
    }

    public String getFpatientName() {
        return fpatientName;
    }

    public void setFpatientName(String fpatientName) {
        this.fpatientName = fpatientName;
    }

    public String getFpatientAvatar() {
        return fpatientAvatar;
    }

    public void setFpatientAvatar(String fpatientAvatar) {
        this.fpatientAvatar = fpatientAvatar;
    }

    public String getFsettlementTime() {
        return fsettlementTime;
    }

    public void setFsettlementTime(String fsettlementTime) {
        this.fsettlementTime = fsettlementTime;
    }

    public Date getFstartDate() {
        return fstartDate;
    }

    public void setFstartDate(Date fstartDate) {
        this.fstartDate = fstartDate;
    }

    public Date getFendDate() {
        return fendDate;
    }

    public void setFendDate(Date fendDate) {
        this.fendDate = fendDate;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }
}
