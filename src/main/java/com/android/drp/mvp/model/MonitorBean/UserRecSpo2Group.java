/*
 * Groups UserRecSpo2 records as a serializable bean that extends QueryMonitorCondition. The
 * grouped records sit in spos, alongside the strings fnum, fmin and ftype. Eight fields carry
 * ExpandNode markers, among them @NodeBatch on fbatch and @NodeValue4 on the spos list itself.
 * compareTo orders groups newest-first by parsing fdate, the same way UserRecSpo2 orders its
 * records, so groups and their records follow one sort convention.
 */
package com.android.drp.mvp.model.MonitorBean;

import android.support.annotation.NonNull;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeBatch;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue4;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserRecSpo2Group extends QueryMonitorCondition implements Serializable, Comparable<UserRecSpo2Group> {
    /**
     * Fixed at 1, so Java serialization checks this value rather than one computed from the
     * fields.
     */
    private static final long     serialVersionUID = 1L;

    private String                fid;

    private String                faccount;

    private String                fsbbm;

    @NodeBatch
    private String                fbatch;

    private String                fdate;

    @NodeValue1
    private String                fnum;

    @NodeValue2
    private String                fmin;

    @NodeValue3
    private String                ftype;

    @NodeValue4
    private List<UserRecSpo2>     spos;

    @NodeId
    private String                nodeId;

    @NodeName
    private String                datatype;

    @NodeParentId
    private String                superiorId;

    /**
     * fxybhd, fxl and ftw are unannotated here, even though the same-named fields in UserRecSpo2
     * are annotated.
     */
    private String                fxybhd;

    private String                fxl;

    private String                ftw;

    private String                date;

    private String                time;

    public List<UserRecSpo2> getSpos() {
        return spos;
    }

    /**
     * Stores the caller's list object itself, so later changes to that list are seen through
     * getSpos. It does not set spogroup on the contained records.
     */
    public void setSpos(List<UserRecSpo2> spos) {
        this.spos = spos;
    }

    public String getFid() {
        return fid;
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

    public void setFid(String fid) {
        this.fid = fid;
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

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFnum() {
        return fnum;
    }

    public void setFnum(String fnum) {
        this.fnum = fnum;
    }

    public String getFmin() {
        return fmin;
    }

    public void setFmin(String fmin) {
        this.fmin = fmin;
    }

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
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

    public String getFbatch() {
        return fbatch;
    }

    public void setFbatch(String fbatch) {
        this.fbatch = fbatch;
    }

    // Newest first: a later fdate sorts before an earlier one.
    @Override
    public int compareTo(@NonNull UserRecSpo2Group newUserRecSpo2) {
        // Same rule as UserRecSpo2.compareTo: a fresh formatter per call, and fdate parsed against
        // this exact pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            Date date1 = sdf.parse(this.getFdate());
            Date date2 = sdf.parse(newUserRecSpo2.getFdate());
            // Example: a group whose fdate is one minute later than the other's makes date1
            // larger, returns -1 and sorts first.
            if (date1.getTime() < date2.getTime()) {
                return 1;
            } else if (date1.getTime() > date2.getTime()) {
                return -1;
            } else {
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
