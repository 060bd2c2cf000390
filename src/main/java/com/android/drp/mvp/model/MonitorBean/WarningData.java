/*
 * Holds one warning entry as a serializable bean, built empty or from its id, name, date, type,
 * flag and three values. ExpandNode annotations tag nodeId, datatype and superiorId as the node
 * id, name and parent, and tag fname and fvalue1 to fvalue3 as numbered values. fdatatype and
 * fflag carry their own tags, and the class itself only stores Strings.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FdataType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue5;

import java.io.Serializable;

public class WarningData implements Serializable {

	@NodeId
	private String nodeId;

	@NodeName
	private String datatype;

	@NodeParentId
	private String superiorId;
	
	/**
	 * fid is untagged; the NodeId tag is on the separate nodeId field, which the constructor does
	 * not set.
	 */
	private String fid;
	
	/**
	 * The value tags do not follow the field suffixes: fname is NodeValue1, fvalue1 is 2, fvalue2
	 * is 3 and fvalue3 is 5. This is the same 1, 2, 3, 5 pattern that UserRecSteps uses.
	 */
	@NodeValue1
	private String fname;
	
	@NodeValue2
	private String fvalue1;
	
	@NodeValue3
	private String fvalue2;
	
	@NodeValue5
	private String fvalue3;

	private String faccount;
	
	/**
	 * fdatatype is the only field in these beans tagged FdataType.
	 */
	@FdataType
	private String fdatatype;
	
	@FFlag
	private String fflag;
	
	/**
	 * fdate is set by the full constructor, while date and time are filled only through their
	 * setters.
	 */
	private String fdate;
	
	private String date;
	
	private String time;
	
	public WarningData(){}
	
	/**
	 * Parameters run fid, fname, fdate, fdatatype, fflag, then the three values, and nodeId,
	 * datatype, superiorId, faccount, date and time stay null. All eight are Strings, so a
	 * misplaced argument such as fdate in the fname slot still compiles.
	 */
	public WarningData(String fid, String fname, String fdate, String fdatatype, String fflag, String fvalue1, String fvalue2, String fvalue3) {
		super();
		this.fid = fid;
		this.fname = fname;
		this.fvalue1 = fvalue1;
		this.fvalue2 = fvalue2;
		this.fvalue3 = fvalue3;
		this.fdate = fdate;
		this.fdatatype = fdatatype;
		this.fflag = fflag;
	}
	public String getFid() {
		return fid;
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
	public String getFname() {
		return fname;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public String getFvalue1() {
		return fvalue1;
	}
	public void setFvalue1(String fvalue1) {
		this.fvalue1 = fvalue1;
	}
	public String getFvalue2() {
		return fvalue2;
	}
	public void setFvalue2(String fvalue2) {
		this.fvalue2 = fvalue2;
	}
	public String getFvalue3() {
		return fvalue3;
	}
	public void setFvalue3(String fvalue3) {
		this.fvalue3 = fvalue3;
	}
	public String getFdatatype() {
		return fdatatype;
	}
	public void setFdatatype(String fdatatype) {
		this.fdatatype = fdatatype;
	}
	public String getFflag() {
		return fflag;
	}
	public void setFflag(String fflag) {
		this.fflag = fflag;
	}
	public String getFdate() {
		return fdate;
	}
	public void setFdate(String fdate) {
		this.fdate = fdate;
	}
	public String getFaccount() {
		return faccount;
	}
	public void setFaccount(String faccount) {
		this.faccount = faccount;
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
