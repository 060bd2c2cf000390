/*
 * Represents one record as a serializable bean that extends QueryMonitorCondition and sorts
 * newest-first by its fdate text. Besides getters and setters, it holds a link, spogroup, to a
 * UserRecSpo2Group, whose spos list holds UserRecSpo2 entries. Neither class's setter updates the
 * other side, so each link is set separately. Only fdate decides the sort order, and compareTo
 * parses it again on every call.
 */
package com.android.drp.mvp.model.MonitorBean;

import android.support.annotation.NonNull;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FinType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UserRecSpo2 extends QueryMonitorCondition implements Serializable, Comparable<UserRecSpo2> {
    /**
     * Fixed at 1, so Java serialization checks this value rather than one computed from the
     * fields.
     */
    private static final long   serialVersionUID = 1L;

    /**
     * Not transient, so serializing a record with spogroup set also writes the referenced group
     * object along with it.
     */
    private UserRecSpo2Group    spogroup;

    private String              fid;

    private String              faccount;

    private String              fsbbm;

    private String              fdate;

    /**
     * Kept as a Date, separate from the fdate String that compareTo parses; ordering never looks
     * at fcdate.
     */
    private Date                fcdate;

    @FFlag
    private String              fflag;

    @NodeValue1
    private String              fxybhd;

    @NodeValue2
    private String              fxl;

    @NodeValue3
    private String              ftw;

    private String              fbatch;

    /**
     * A boxed Integer, so it can be null, and unboxing a null value to int throws
     * NullPointerException.
     */
    private Integer             fydcs;

    private String              finuse;

    private String              fdata;

    private String              fsbType;

    private String              fsbNo;

    @FinType
    private String              finType;

    @NodeId
    private String              nodeId;

    @NodeName
    private String              datatype;

    @NodeParentId
    private String              superiorId;

    private String              date;

    private String              time;

    /**
     * ftype is unannotated here, unlike in UserRecGlu and UserRecSpo2Group.
     */
    private String              ftype;

    public UserRecSpo2Group getSpogroup() {
        return spogroup;
    }

    public void setSpogroup(UserRecSpo2Group spogroup) {
        this.spogroup = spogroup;
    }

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

    public String getFxybhd() {
        return fxybhd;
    }

    public void setFxybhd(String fxybhd) {
        this.fxybhd = fxybhd;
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

    public Integer getFydcs() {
        return fydcs;
    }

    public void setFydcs(Integer fydcs) {
        this.fydcs = fydcs;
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

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getFbatch() {
        return fbatch;
    }

    public void setFbatch(String fbatch) {
        this.fbatch = fbatch;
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

    // Newest first: a later fdate sorts before an earlier one.
    @Override
    public int compareTo(@NonNull UserRecSpo2 newUserRecSpo2) {
        // A new formatter is built on every call, so no formatter instance is shared between calls
        // or threads. fdate has to be text in this exact pattern, with a 24-hour HH.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // Both dates are parsed before any comparison, so a failure on either side jumps
            // straight to the catch.
            Date date1 = sdf.parse(this.getFdate());
            Date date2 = sdf.parse(newUserRecSpo2.getFdate());
            // Example: if this record's fdate is one hour earlier than the other's, date1 is
            // smaller and the method returns 1, placing this record after the other.
            if (date1.getTime() < date2.getTime()) {
                return 1;
            } else if (date1.getTime() > date2.getTime()) {
                return -1;
            } else {
                // Equal down to the second, since the pattern carries no milliseconds.
                return 0;
            }
        } catch (ParseException e) {
            // Parse failure is only printed, not rethrown.
            e.printStackTrace();
        }
        // Reached only after a ParseException, so an unparsable pair compares as equal (0).
        return 0;
    }
}
