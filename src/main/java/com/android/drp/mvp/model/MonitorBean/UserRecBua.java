/*
 * Holds one record as a mutable, serializable bean that extends QueryMonitorCondition. Its fields
 * are Strings plus one Date, fcdate. Six of its fields carry ExpandNode marker annotations.
 * equals, hashCode and toString all work over the same twelve fields. They leave out datatype,
 * nodeId, superiorId, date and time, so two objects that differ only in those five are equal and
 * hash alike. None of the three methods consults state inherited from QueryMonitorCondition.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FinType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;

import java.io.Serializable;
import java.util.Date;

public class UserRecBua extends QueryMonitorCondition implements Serializable {

    /**
     * Fixed at 1, so Java serialization checks this value instead of computing one from the class
     * shape. Adding or removing fields keeps it the same, and fields missing from an older
     * serialized form load with their default values.
     */
    private static final long serialVersionUID = 1L;

    private String  fid;

    private String  faccount;

    private String  fsbbm;

    private String  fdate;

    /**
     * Stored as a Date here, so equals compares it by its millisecond value through Date.equals,
     * not by any text form.
     */
    private Date  fcdate;

    @FFlag
    private String  fflag;

    /**
     * datatype, nodeId and superiorId carry the node annotations but take no part in equals,
     * hashCode or toString. Changing them on an object already inside a HashSet or HashMap does
     * not change its hash.
     */
    @NodeName
    private String datatype;

    @NodeId
    private String nodeId;

    @NodeParentId
    private String superiorId;

    /**
     * date and time are plain Strings with no annotation, and they are also excluded from equality
     * and hashing.
     */
    private String  date;

    private String  time;

    @NodeValue1
    private String  fvalue;

    private String  finuse;

    private String  fdata;

    private String  fsbType;

    private String  fsbNo;

    @FinType
    private String  finType;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFsbbm() {
        return fsbbm;
    }

    public void setFsbbm(String fsbbm) {
        this.fsbbm = fsbbm;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public Date getFcdate() {
        return fcdate;
    }

    public void setFcdate(Date fcdate) {
        this.fcdate = fcdate;
    }

    public String getFflag() {
        return fflag;
    }

    public void setFflag(String fflag) {
        this.fflag = fflag;
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFvalue() {
        return fvalue;
    }

    public void setFvalue(String fvalue) {
        this.fvalue = fvalue;
    }

    public String getFinuse() {
        return finuse;
    }

    public void setFinuse(String finuse) {
        this.finuse = finuse;
    }

    public String getFdata() {
        return fdata;
    }

    public void setFdata(String fdata) {
        this.fdata = fdata;
    }

    public String getFsbType() {
        return fsbType;
    }

    public void setFsbType(String fsbType) {
        this.fsbType = fsbType;
    }

    public String getFsbNo() {
        return fsbNo;
    }

    public void setFsbNo(String fsbNo) {
        this.fsbNo = fsbNo;
    }

    public String getFinType() {
        return finType;
    }

    public void setFinType(String finType) {
        this.finType = finType;
    }

    @Override
    public boolean equals(Object that) {
        // Same reference is always equal; this skips the twelve field checks.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // UserRecBua, even with identical fields.
        if (getClass() != that.getClass()) {
            return false;
        }
        UserRecBua other = (UserRecBua) that;
        // Compares each field null-safely: both null counts as a match, and exactly one null is a
        // mismatch. The chain stops at the first mismatch, in declared order. To keep equal
        // objects hashing alike, this field list must match the one in hashCode below.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFaccount() == null ? other.getFaccount() == null : this.getFaccount().equals(other.getFaccount()))
            && (this.getFsbbm() == null ? other.getFsbbm() == null : this.getFsbbm().equals(other.getFsbbm()))
            && (this.getFdate() == null ? other.getFdate() == null : this.getFdate().equals(other.getFdate()))
            && (this.getFcdate() == null ? other.getFcdate() == null : this.getFcdate().equals(other.getFcdate()))
            && (this.getFflag() == null ? other.getFflag() == null : this.getFflag().equals(other.getFflag()))
            && (this.getFvalue() == null ? other.getFvalue() == null : this.getFvalue().equals(other.getFvalue()))
            && (this.getFinuse() == null ? other.getFinuse() == null : this.getFinuse().equals(other.getFinuse()))
            && (this.getFdata() == null ? other.getFdata() == null : this.getFdata().equals(other.getFdata()))
            && (this.getFsbType() == null ? other.getFsbType() == null : this.getFsbType().equals(other.getFsbType()))
            && (this.getFsbNo() == null ? other.getFsbNo() == null : this.getFsbNo().equals(other.getFsbNo()))
            && (this.getFinType() == null ? other.getFinType() == null : this.getFinType().equals(other.getFinType()));
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold over the same twelve fields as equals, with a null field
        // contributing 0.
        final int prime = 31;
        int result = 1;
        // Example: fid "a" (String hash 97) gives 31*1+97 = 128. Each later line multiplies by 31
        // in int arithmetic, which wraps silently on overflow.
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFaccount() == null) ? 0 : getFaccount().hashCode());
        result = prime * result + ((getFsbbm() == null) ? 0 : getFsbbm().hashCode());
        result = prime * result + ((getFdate() == null) ? 0 : getFdate().hashCode());
        result = prime * result + ((getFcdate() == null) ? 0 : getFcdate().hashCode());
        result = prime * result + ((getFflag() == null) ? 0 : getFflag().hashCode());
        result = prime * result + ((getFvalue() == null) ? 0 : getFvalue().hashCode());
        result = prime * result + ((getFinuse() == null) ? 0 : getFinuse().hashCode());
        result = prime * result + ((getFdata() == null) ? 0 : getFdata().hashCode());
        result = prime * result + ((getFsbType() == null) ? 0 : getFsbType().hashCode());
        result = prime * result + ((getFsbNo() == null) ? 0 : getFsbNo().hashCode());
        result = prime * result + ((getFinType() == null) ? 0 : getFinType().hashCode());
        // Changing any of the twelve fields after the object is placed in a hash-based collection
        // changes this value, so lookups can then miss it.
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Includes the current hashCode, so the text changes whenever any of the twelve hashed
        // fields changes.
        sb.append("Hash = ").append(hashCode());
        // StringBuilder appends a null field as the text "null".
        sb.append(", fid=").append(fid);
        sb.append(", faccount=").append(faccount);
        sb.append(", fsbbm=").append(fsbbm);
        sb.append(", fdate=").append(fdate);
        sb.append(", fcdate=").append(fcdate);
        sb.append(", fflag=").append(fflag);
        sb.append(", fvalue=").append(fvalue);
        sb.append(", finuse=").append(finuse);
        sb.append(", fdata=").append(fdata);
        sb.append(", fsbType=").append(fsbType);
        sb.append(", fsbNo=").append(fsbNo);
        sb.append(", finType=").append(finType);
        // Static constant, so this always prints 1 regardless of the instance.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
