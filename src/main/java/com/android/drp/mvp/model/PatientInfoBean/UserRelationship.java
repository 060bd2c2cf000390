/*
 * Stores one relation record between a sender id and a receiver id, with a type, start and expiry
 * dates, a validity string, an end date and a card type number, and defines value equality over
 * part of it. equals, hashCode and toString each read the same eight fields, fid through fvalid,
 * so two records differing only in fendDate or fcardTypeId are equal and hash alike. Setters store
 * what they get with no checks, and Date references are kept rather than copied.
 */
package com.android.drp.mvp.model.PatientInfoBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户关系PO类 (UserRelationship)表实体类
 */
public class UserRelationship implements Serializable {
    /**
     * A fixed value, so the serialization runtime does not derive one from the class layout;
     * adding a field keeps older serialized data readable, with the new field left at its default.
     */
    private static final long serialVersionUID = 1L;
    //编号
    private String fid;
    /**
     * fapplyId, like fvalid, carries no note and no checks, yet both take part in equals and
     * hashCode.
     */
    private String  fapplyId;


    //申请人id
    private String fsenderId;
    //被接受人id
    private String freceiverId;
    //d-关注医生 p-关注病患 c-关注就诊人
    private String frelationType;
    //开始时间
    private java.util.Date fdate;
    //结束时间
    private java.util.Date fexpDate;
    private String fvalid;
    /**
     * fendDate and fcardTypeId are left out of equals, hashCode and toString, so changing either
     * never affects equality or the printed form; fcardTypeId is a primitive int, so an unset
     * record reads 0.
     */
    private Date fendDate;

    //卡类型
    private int fcardTypeId;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFapplyId() {
        return fapplyId;
    }

    public void setFapplyId(String fapplyId) {
        this.fapplyId = fapplyId;
    }

    public String getFsenderId() {
        return fsenderId;
    }

    public void setFsenderId(String fsenderId) {
        this.fsenderId = fsenderId;
    }

    public String getFreceiverId() {
        return freceiverId;
    }

    public void setFreceiverId(String freceiverId) {
        this.freceiverId = freceiverId;
    }

    public String getFrelationType() {
        return frelationType;
    }

    public void setFrelationType(String frelationType) {
        this.frelationType = frelationType;
    }

    public java.util.Date getFdate() {
        return fdate;
    }

    public void setFdate(java.util.Date fdate) {
        this.fdate = fdate;
    }

    public java.util.Date getFexpDate() {
        return fexpDate;
    }

    public void setFexpDate(java.util.Date fexpDate) {
        this.fexpDate = fexpDate;
    }

    public String getFvalid() {
        return fvalid;
    }

    public void setFvalid(String fvalid) {
        this.fvalid = fvalid;
    }

    public Date getFendDate() {
        return fendDate;
    }

    public void setFendDate(Date fendDate) {
        this.fendDate = fendDate;
    }

    public int getFcardTypeId() {
        return fcardTypeId;
    }

    public void setFcardTypeId(int fcardTypeId) {
        this.fcardTypeId = fcardTypeId;
    }

    @Override
        public boolean equals(Object that) {
            // The identity shortcut returns before any field is read, and the null check comes
            // before the getClass call on the argument.
            if (this == that) {
                return true;
            }
            if (that == null) {
                return false;
            }
            // Exact class comparison rather than instanceof means a subclass instance is never
            // equal to a plain UserRelationship, which keeps equals symmetric.
            if (getClass() != that.getClass()) {
                return false;
            }
            UserRelationship other = (UserRelationship) that;
            // Each field is compared null-safely, so two nulls match and a null against a value
            // does not; Dates compare by millisecond instant through Date.equals, so distinct Date
            // objects for the same moment are equal.
            return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
                && (this.getFapplyId() == null ? other.getFapplyId() == null : this.getFapplyId().equals(other.getFapplyId()))
                && (this.getFsenderId() == null ? other.getFsenderId() == null : this.getFsenderId().equals(other.getFsenderId()))
                && (this.getFreceiverId() == null ? other.getFreceiverId() == null : this.getFreceiverId().equals(other.getFreceiverId()))
                && (this.getFrelationType() == null ? other.getFrelationType() == null : this.getFrelationType().equals(other.getFrelationType()))
                && (this.getFdate() == null ? other.getFdate() == null : this.getFdate().equals(other.getFdate()))
                && (this.getFexpDate() == null ? other.getFexpDate() == null : this.getFexpDate().equals(other.getFexpDate()))
                && (this.getFvalid() == null ? other.getFvalid() == null : this.getFvalid().equals(other.getFvalid()));
        }

        @Override
        public int hashCode() {
            // Must hash exactly the fields equals compares, or equal records could land in
            // different buckets, so add or drop a field in both places together. With every field
            // null, result starts at 1 and each of the eight steps multiplies by 31, giving 31^8,
            // which wraps in int arithmetic to -1807454463.
            final int prime = 31;
            int result = 1;
            // All eight inputs are settable, so changing one while the object is an element of a
            // HashSet or a HashMap key leaves it under its old hash and unfindable there.
            result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
            result = prime * result + ((getFapplyId() == null) ? 0 : getFapplyId().hashCode());
            result = prime * result + ((getFsenderId() == null) ? 0 : getFsenderId().hashCode());
            result = prime * result + ((getFreceiverId() == null) ? 0 : getFreceiverId().hashCode());
            result = prime * result + ((getFrelationType() == null) ? 0 : getFrelationType().hashCode());
            result = prime * result + ((getFdate() == null) ? 0 : getFdate().hashCode());
            result = prime * result + ((getFexpDate() == null) ? 0 : getFexpDate().hashCode());
            result = prime * result + ((getFvalid() == null) ? 0 : getFvalid().hashCode());
            return result;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(getClass().getSimpleName());
            sb.append(" [");
            // Calls hashCode on each invocation, so the printed text changes whenever one of the
            // eight hashed fields changes.
            sb.append("Hash = ").append(hashCode());
            sb.append(", fid=").append(fid);
            sb.append(", fapplyId=").append(fapplyId);
            sb.append(", fsenderId=").append(fsenderId);
            sb.append(", freceiverId=").append(freceiverId);
            sb.append(", frelationType=").append(frelationType);
            sb.append(", fdate=").append(fdate);
            sb.append(", fexpDate=").append(fexpDate);
            sb.append(", fvalid=").append(fvalid);
            sb.append(", serialVersionUID=").append(serialVersionUID);
            sb.append("]");
            return sb.toString();
        }
}
