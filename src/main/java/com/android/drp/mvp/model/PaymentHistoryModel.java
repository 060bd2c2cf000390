/*
 * Carries one payment-history row as a plain mutable bean: twelve private fields with matching
 * getters and setters and no logic. Only the implicit no-argument constructor exists, so every
 * field starts null. The class does not override equals, hashCode or toString and does not
 * implement Serializable, so instances compare by identity.
 */
package com.android.drp.mvp.model;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 缴费历史Model
 */

public class PaymentHistoryModel {
    /**
     * The id is a String here, unlike the boxed Integer id in PaymentOrderModel, so the two ids
     * cannot be compared with equals directly.
     */
    private String fid;
    private String fbuyerName;
    private String fcardTypeCode;
    private String ftype;
    /**
     * getFdate returns this Date object itself, so changes a caller makes to it reach the model.
     */
    private Date fdate;
    private String fcardNo;

    private String fbuyerId;
    /**
     * BigDecimal keeps the exact decimal amount. Its equals also compares scale, so 10.0 and 10.00
     * differ, while compareTo treats them as equal.
     */
    private BigDecimal ftotalFee;
    private String fsellerName;

    private String fsellerId;

    private String forderState;
    private String forderType;

    public BigDecimal getFtotalFee() {
        return ftotalFee;
    }

    public void setFtotalFee(BigDecimal ftotalFee) {
        this.ftotalFee = ftotalFee;
    }

    public String getFsellerId() {
        return fsellerId;
    }

    public void setFsellerId(String fsellerId) {
        this.fsellerId = fsellerId;
    }

    public String getFsellerName() {
        return fsellerName;
    }

    public void setFsellerName(String fsellerName) {
        this.fsellerName = fsellerName;
    }

    public String getFbuyerId() {
        return fbuyerId;
    }

    public void setFbuyerId(String fbuyerId) {
        this.fbuyerId = fbuyerId;
    }

    public String getForderState() {
        return forderState;
    }

    public void setForderState(String forderState) {
        this.forderState = forderState;
    }

    public String getForderType() {
        return forderType;
    }

    public void setForderType(String forderType) {
        this.forderType = forderType;
    }

    public String getFcardNo() {
        return fcardNo;
    }

    public void setFcardNo(String fcardNo) {
        this.fcardNo = fcardNo;
    }

    public String getFcardTypeCode() {
        return fcardTypeCode;
    }

    public void setFcardTypeCode(String fcardTypeCode) {
        this.fcardTypeCode = fcardTypeCode;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFbuyerName() {
        return fbuyerName;
    }

    public void setFbuyerName(String fbuyerName) {
        this.fbuyerName = fbuyerName;
    }
}
