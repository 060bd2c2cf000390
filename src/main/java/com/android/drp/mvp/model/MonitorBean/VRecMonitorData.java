/*
 * Carries one monitoring record as a serializable bean: account, user and device ids, a creation
 * time, drug fields, reading fields such as fszy, fgluvalue and fxybhd, and a path and
 * description, all kept as Strings. Three constructors build it empty, from fid alone, or from
 * every field except fdate and ftime, which only the setters fill. fid doubles as the node id
 * through its NodeId tag, with datatype and superiorId tagged as node name and parent.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a member changes it and breaks reading older serialized copies.
 */
public class VRecMonitorData implements Serializable{
	
	private String fdate;
	private String ftime;
	
	/**
	 * UserRecSteps and WarningData keep a separate nodeId field, but here the record id itself
	 * carries the NodeId tag.
	 */
	@NodeId
	private String fid;
	
	@NodeName
	private String datatype;
	
	@NodeParentId
	private String superiorId;
	
	private String faccount;
	
	private String userid;
	
	// 设备编码
	private String fsbbm;
	/**
	 * fcdate is a String here, whereas UserRecSteps stores it as a Date, so moving it between the
	 * two needs a format conversion.
	 */
	private String fcdate;
	private String finType;
	private String drugname;
	private String drugtype;
	private String drugfreq;
	private String drugnum;
	private String drugunit;
	private String fszy;
	private String fssy;
	private String fgluvalue;
	private String fglutype;
	private String fxybhd;
	private String bfatvalue;
	private String buavalue;
	private String fpath;
	private String fdesc;
	
	/**
	 * Leaves every field null.
	 */
	public VRecMonitorData(){}
	/**
	 * Sets only fid, and the other 23 fields stay null.
	 */
	public VRecMonitorData(String fid){
		this.fid = fid;
	}
	/**
	 * Sets 22 of the 24 fields, in declaration order from fid on, and fdate and ftime stay null
	 * until their setters run. Every parameter is a String, so an argument in the wrong position
	 * still compiles; for example, fssy passed in the fszy slot, which comes first.
	 */
	public VRecMonitorData(String fid, String datatype, String superiorId, String faccount, String userid, String fsbbm, String fcdate, String finType, String drugname, String drugtype, String drugfreq, String drugnum, String drugunit, String fszy, String fssy, String fgluvalue, String fglutype, String fxybhd, String bfatvalue, String buavalue, String fpath, String fdesc) {
		// Calls Object's constructor, which Java runs implicitly anyway, so it adds no work.
		super();
		this.fid = fid;
		this.datatype = datatype;
		this.superiorId = superiorId;
		this.faccount = faccount;
		this.userid = userid;
		this.fsbbm = fsbbm;
		this.fcdate = fcdate;
		this.finType = finType;
		this.drugname = drugname;
		this.drugtype = drugtype;
		this.drugfreq = drugfreq;
		this.drugnum = drugnum;
		this.drugunit = drugunit;
		this.fszy = fszy;
		this.fssy = fssy;
		this.fgluvalue = fgluvalue;
		this.fglutype = fglutype;
		this.fxybhd = fxybhd;
		this.bfatvalue = bfatvalue;
		this.buavalue = buavalue;
		this.fpath = fpath;
		this.fdesc = fdesc;
	}
	
	/**
	 * Accessors only read or store their field, and nothing checks or converts the Strings.
	 */
	public String getFdate() {
		return fdate;
	}
	public void setFdate(String fdate) {
		this.fdate = fdate;
	}
	public String getFtime() {
		return ftime;
	}
	public void setFtime(String ftime) {
		this.ftime = ftime;
	}
	
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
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
	public String getFaccount() {
		return faccount;
	}
	public void setFaccount(String faccount) {
		this.faccount = faccount;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getFsbbm() {
		return fsbbm;
	}
	public void setFsbbm(String fsbbm) {
		this.fsbbm = fsbbm;
	}
	public String getFcdate() {
		return fcdate;
	}
	public void setFcdate(String fcdate) {
		this.fcdate = fcdate;
	}
	public String getFinType() {
		return finType;
	}
	public void setFinType(String finType) {
		this.finType = finType;
	}
	public String getDrugname() {
		return drugname;
	}
	public void setDrugname(String drugname) {
		this.drugname = drugname;
	}
	public String getDrugtype() {
		return drugtype;
	}
	public void setDrugtype(String drugtype) {
		this.drugtype = drugtype;
	}
	public String getDrugfreq() {
		return drugfreq;
	}
	public void setDrugfreq(String drugfreq) {
		this.drugfreq = drugfreq;
	}
	public String getDrugnum() {
		return drugnum;
	}
	public void setDrugnum(String drugnum) {
		this.drugnum = drugnum;
	}
	public String getDrugunit() {
		return drugunit;
	}
	public void setDrugunit(String drugunit) {
		this.drugunit = drugunit;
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
	public String getFgluvalue() {
		return fgluvalue;
	}
	public void setFgluvalue(String fgluvalue) {
		this.fgluvalue = fgluvalue;
	}
	public String getFglutype() {
		return fglutype;
	}
	public void setFglutype(String fglutype) {
		this.fglutype = fglutype;
	}
	public String getFxybhd() {
		return fxybhd;
	}
	public void setFxybhd(String fxybhd) {
		this.fxybhd = fxybhd;
	}
	public String getBfatvalue() {
		return bfatvalue;
	}
	public void setBfatvalue(String bfatvalue) {
		this.bfatvalue = bfatvalue;
	}
	public String getBuavalue() {
		return buavalue;
	}
	public void setBuavalue(String buavalue) {
		this.buavalue = buavalue;
	}
	public String getFpath() {
		return fpath;
	}
	public void setFpath(String fpath) {
		this.fpath = fpath;
	}
	public String getFdesc() {
		return fdesc;
	}
	public void setFdesc(String fdesc) {
		this.fdesc = fdesc;
	}
	
}
