/*
 * Serializable comment record with value equality. equals and hashCode use the same seven fields
 * in the same order, which keeps them consistent. fanonymous, fdate and fBuyerImName take no part
 * in either method and are also left out of toString, so two comments that differ only in those
 * fields count as equal. UserCommentResultModel subclasses it and inherits all three methods
 * unchanged.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;
import java.util.Date;

/**
 * to 护士医患评价表
 */

public class UserComment implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer fid;
    /**
     * flevel is a boxed Integer, so it is null until set, and unboxing a null throws
     * NullPointerException.
     */
    private Integer flevel;
    private String fbuyerId;
    private String fsellerId;
    private String fcontent;
    private String frelationId;
    private String frelationType;
    private String fanonymous;
    /**
     * java.util.Date is mutable and the setter keeps the caller's reference, so later changes to
     * that Date object also change this comment's date.
     */
    private Date fdate;

    private String fBuyerImName;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public Integer getFlevel() {
        return flevel;
    }

    public void setFlevel(Integer flevel) {
        this.flevel = flevel;
    }

    public String getFbuyerId() {
        return fbuyerId;
    }

    public void setFbuyerId(String fbuyerId) {
        this.fbuyerId = fbuyerId;
    }

    public String getFsellerId() {
        return fsellerId;
    }

    public void setFsellerId(String fsellerId) {
        this.fsellerId = fsellerId;
    }

    public String getFcontent() {
        return fcontent;
    }

    public void setFcontent(String fcontent) {
        this.fcontent = fcontent;
    }

    public String getFrelationId() {
        return frelationId;
    }

    public void setFrelationId(String frelationId) {
        this.frelationId = frelationId;
    }

    public String getFrelationType() {
        return frelationType;
    }

    public void setFrelationType(String frelationType) {
        this.frelationType = frelationType;
    }

    public String getFanonymous() {
        return fanonymous;
    }

    public void setFanonymous(String fanonymous) {
        this.fanonymous = fanonymous;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public String getfBuyerImName() {
        return fBuyerImName;
    }

    public void setfBuyerImName(String fBuyerImName) {
        this.fBuyerImName = fBuyerImName;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        UserComment other = (UserComment) that;
        // Each field is compared null-safely. The getClass check means a UserCommentResultModel
        // never equals a plain UserComment, and two UserCommentResultModel objects that differ
        // only in ficon are equal.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFlevel() == null ? other.getFlevel() == null : this.getFlevel().equals(other.getFlevel()))
            && (this.getFbuyerId() == null ? other.getFbuyerId() == null : this.getFbuyerId().equals(other.getFbuyerId()))
            && (this.getFsellerId() == null ? other.getFsellerId() == null : this.getFsellerId().equals(other.getFsellerId()))
            && (this.getFcontent() == null ? other.getFcontent() == null : this.getFcontent().equals(other.getFcontent()))
            && (this.getFrelationId() == null ? other.getFrelationId() == null : this.getFrelationId().equals(other.getFrelationId()))
            && (this.getFrelationType() == null ? other.getFrelationType() == null : this.getFrelationType().equals(other.getFrelationType()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Integer.hashCode is the value itself. With fid 5 and all else null the fold runs 36,
        // 1116, 34596, 1072476, 33246756 and 1030649436, then reaches 31950132516, which wraps in
        // int arithmetic to 1885361444. The fields are mutable, so changing one while the object
        // sits in a hash set or serves as a map key makes it unreachable there.
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFlevel() == null) ? 0 : getFlevel().hashCode());
        result = prime * result + ((getFbuyerId() == null) ? 0 : getFbuyerId().hashCode());
        result = prime * result + ((getFsellerId() == null) ? 0 : getFsellerId().hashCode());
        result = prime * result + ((getFcontent() == null) ? 0 : getFcontent().hashCode());
        result = prime * result + ((getFrelationId() == null) ? 0 : getFrelationId().hashCode());
        result = prime * result + ((getFrelationType() == null) ? 0 : getFrelationType().hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // The hash is recomputed on each call, and null fields print as the text null.
        sb.append("Hash = ").append(hashCode());
        sb.append(", fid=").append(fid);
        sb.append(", flevel=").append(flevel);
        sb.append(", fbuyerId=").append(fbuyerId);
        sb.append(", fsellerId=").append(fsellerId);
        sb.append(", fcontent=").append(fcontent);
        sb.append(", frelationId=").append(frelationId);
        sb.append(", frelationType=").append(frelationType);
        // serialVersionUID is static, so this always prints 1.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
