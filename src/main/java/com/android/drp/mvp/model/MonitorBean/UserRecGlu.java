/*
 * Carries one record as a mutable, serializable bean of eighteen String fields, with plain getters
 * and setters and no other behaviour. Unlike UserRecBua and UserRecSpo2, it does not extend
 * QueryMonitorCondition and keeps fcdate as a String rather than a Date. It defines no equals or
 * hashCode, so two instances are equal only when they are the same object. Seven fields carry
 * ExpandNode marker annotations.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FinType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;

import java.io.Serializable;

public class UserRecGlu implements Serializable {

    /**
     * Fixed at 1, so Java serialization checks this value rather than one computed from the
     * fields.
     */
    private static final long serialVersionUID = 1L;

    private String  fid;

    private String  faccount;

    private String  fsbbm;

    private String  fdate;

    /**
     * A String here, unlike the Date in UserRecBua and UserRecSpo2. Nothing in this class parses
     * or checks its format.
     */
    private String  fcdate;

    @FFlag
    private String  fflag;

    @NodeValue1
    private String  ftype;

    @NodeValue2
    private String  fvalue;

    private String  finuse;

    private String  fdata;

    private String  fsbType;

    private String  fsbNo;

    @FinType
    private String  finType;

    @NodeId
    private String  nodeId;

    @NodeName
    private String  datatype;

    @NodeParentId
    private String  superiorId;

    /**
     * date and time are unannotated Strings that only pass through the getters and setters.
     */
    private String  date;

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

    public String getFcdate() {
        return fcdate;
    }

    public void setFcdate(String fcdate) {
        this.fcdate = fcdate;
    }

    public String getFflag() {
        return fflag;
    }

    public void setFflag(String fflag) {
        this.fflag = fflag;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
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
}
