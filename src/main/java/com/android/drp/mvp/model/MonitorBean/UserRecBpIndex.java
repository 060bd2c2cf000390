/*
 * Serializable record that inherits from QueryMonitorCondition and adds account, device, dates,
 * fszy, fssy, fxl, ftw, flags, raw data and device details. It uses the same ExpandNode tagging as
 * UserRecBp, plus ftw as NodeValue5. Unlike UserRecBp, the upload time fcdate is a java.util.Date,
 * and there are no fmyc, fxlzt or finType fields. Value equality is defined over fourteen of its
 * own fields, and hashCode and toString walk those same fields. All three methods must therefore
 * be changed together when fields are added.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue5;

import java.io.Serializable;
import java.util.Date;

public class UserRecBpIndex extends QueryMonitorCondition implements Serializable {
    /**
     * Fixed at 1L and also printed at the end of toString.
     */
    private static final long serialVersionUID = 1L;
    private String fid;
    private String faccount;
    private String fsbbm;
    private String fdate;
    /**
     * A Date here, so equals and hashCode compare it through Date.equals and Date.hashCode, which
     * means by its millisecond time.
     */
    private Date fcdate;
    @NodeValue2
    private String fszy;
    @NodeValue1
    private String fssy;
    @NodeValue3
    private String fxl;
    @NodeValue5
    private String ftw;
    @FFlag
    private String fflag;
    private String finuse;
    private String fdata;
    private String fsbType;
    private String fsbNo;
    
    /**
     * nodeId, datatype, superiorId, date and time are left out of equals, hashCode and toString,
     * so two records that differ only in these fields compare equal.
     */
    @NodeId
    private String nodeId;
    
    @NodeName
    private String datatype;

    @NodeParentId
    private String superiorId;

    private String date;
    private String time;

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

    public String getFszy() {
        return fszy;
    }

    public void setFszy(String fszy) {
        this.fszy = fszy;
    }

    public String getFssy() {
        return fssy;
    }

    public void setFssy(String fssy) {
        this.fssy = fssy;
    }

    public String getFxl() {
        return fxl;
    }

    public void setFxl(String fxl) {
        this.fxl = fxl;
    }

    public String getFtw() {
        return ftw;
    }

    public void setFtw(String ftw) {
        this.ftw = ftw;
    }

    public String getFflag() {
        return fflag;
    }

    public void setFflag(String fflag) {
        this.fflag = fflag;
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

    /**
     * Equal only to another object of exactly this class; a subclass instance never matches,
     * because the classes are compared with getClass rather than instanceof.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (this.getClass() != that.getClass()) {
            return false;
        }
        UserRecBpIndex other = (UserRecBpIndex) that;
        // Each of the fourteen fields is compared null-safely: two nulls match, and a null against
        // a value does not; otherwise String or Date equals decides. The && chain stops at the
        // first mismatch. super.equals is not called, so any state held by QueryMonitorCondition
        // plays no part.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid())) && (this.getFaccount() == null ? other.getFaccount() == null : this.getFaccount().equals(other.getFaccount())) && (this.getFsbbm() == null ? other.getFsbbm() == null : this.getFsbbm().equals(other.getFsbbm())) && (this.getFdate() == null ? other.getFdate() == null : this.getFdate().equals(other.getFdate())) && (this.getFcdate() == null ? other.getFcdate() == null : this.getFcdate().equals(other.getFcdate())) && (this.getFszy() == null ? other.getFszy() == null : this.getFszy().equals(other.getFszy())) && (this.getFssy() == null ? other.getFssy() == null : this.getFssy().equals(other.getFssy())) && (this.getFxl() == null ? other.getFxl() == null : this.getFxl().equals(other.getFxl())) && (this.getFtw() == null ? other.getFtw() == null : this.getFtw().equals(other.getFtw())) && (this.getFflag() == null ? other.getFflag() == null : this.getFflag().equals(other.getFflag())) && (this.getFinuse() == null ? other.getFinuse() == null : this.getFinuse().equals(other.getFinuse())) && (this.getFdata() == null ? other.getFdata() == null : this.getFdata().equals(other.getFdata())) && (this.getFsbType() == null ? other.getFsbType() == null : this.getFsbType().equals(other.getFsbType())) && (this.getFsbNo() == null ? other.getFsbNo() == null : this.getFsbNo().equals(other.getFsbNo()));
    }

    /**
     * Uses the same fourteen fields in the same order as equals, so equal objects always hash
     * alike. Changing any of these fields while the object sits in a hash-based set or map leaves
     * it filed under its old hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts at 1 and folds in each field as 31 * result + fieldHash, using 0 for null. For
        // example, with only fid set to "a" (hash 97), the first step gives 31 + 97 = 128. The
        // thirteen null fields then multiply that by 31 each time, wrapping on int overflow.
        int result = 1;
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFaccount() == null) ? 0 : getFaccount().hashCode());
        result = prime * result + ((getFsbbm() == null) ? 0 : getFsbbm().hashCode());
        result = prime * result + ((getFdate() == null) ? 0 : getFdate().hashCode());
        result = prime * result + ((getFcdate() == null) ? 0 : getFcdate().hashCode());
        result = prime * result + ((getFszy() == null) ? 0 : getFszy().hashCode());
        result = prime * result + ((getFssy() == null) ? 0 : getFssy().hashCode());
        result = prime * result + ((getFxl() == null) ? 0 : getFxl().hashCode());
        result = prime * result + ((getFtw() == null) ? 0 : getFtw().hashCode());
        result = prime * result + ((getFflag() == null) ? 0 : getFflag().hashCode());
        result = prime * result + ((getFinuse() == null) ? 0 : getFinuse().hashCode());
        result = prime * result + ((getFdata() == null) ? 0 : getFdata().hashCode());
        result = prime * result + ((getFsbType() == null) ? 0 : getFsbType().hashCode());
        result = prime * result + ((getFsbNo() == null) ? 0 : getFsbNo().hashCode());
        return result;
    }

    /**
     * Builds a one-line dump of the class name, the current hash and the fourteen compared fields;
     * null fields print as null, and fcdate prints through Date.toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // Calls hashCode, so the printed hash changes whenever any of the fourteen compared fields
        // changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", fid=").append(fid);
        sb.append(", faccount=").append(faccount);
        sb.append(", fsbbm=").append(fsbbm);
        sb.append(", fdate=").append(fdate);
        sb.append(", fcdate=").append(fcdate);
        sb.append(", fszy=").append(fszy);
        sb.append(", fssy=").append(fssy);
        sb.append(", fxl=").append(fxl);
        sb.append(", ftw=").append(ftw);
        sb.append(", fflag=").append(fflag);
        sb.append(", finuse=").append(finuse);
        sb.append(", fdata=").append(fdata);
        sb.append(", fsbType=").append(fsbType);
        sb.append(", fsbNo=").append(fsbNo);
        // Appends the static constant, so every instance prints 1 here.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
