/*
 * Plain serializable result bean for a warning: id, name, account and account type, date, flag and
 * type fields, and one String per health reading. It declares no constructor and no annotations,
 * so it is filled only through setters.
 */
package com.android.drp.mvp.model.MonitorBean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the derived one changes whenever members are added, removed
 * or retyped.
 */
public class WarningDataResult implements Serializable {
	
	// 警告信息id
	private String fid;
	
	// 名字
	private String fname;
	
	// 账号
	private String faccount;
	
	// 账号类型
	private String utype;
	
	/**
	 * fdate, fflag and fdatatype share their names with WarningData's fields, but here they carry
	 * no tags.
	 */
	private String fdate;
	
	private String fflag;
	
	private String fdatatype;
	
	// 收缩压
	private String fssy;
	
	// 舒张压
	private String fszy;
	
	// 心率
	private String fxl;
	
	// 血糖 value
	private String gluvalue;
	
	// 血糖 type
	private String glutype;
	
	// 血脂
	private String fatvalue;
	
	// 尿酸
	private String buavalue;
	
	// 血氧饱和度
	private String fxybhd;

	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFname() {
		return fname;
	}
	public void setFname(String fname) {
		this.fname = fname;
	}
	public String getFaccount() {
		return faccount;
	}
	public void setFaccount(String faccount) {
		this.faccount = faccount;
	}
	public String getUtype() {
		return utype;
	}
	public void setUtype(String utype) {
		this.utype = utype;
	}
	public String getFdate() {
		return fdate;
	}
	public void setFdate(String fdate) {
		this.fdate = fdate;
	}
	public String getFflag() {
		return fflag;
	}
	public void setFflag(String fflag) {
		this.fflag = fflag;
	}
	public String getFdatatype() {
		return fdatatype;
	}
	public void setFdatatype(String fdatatype) {
		this.fdatatype = fdatatype;
	}
	public String getFssy() {
		return fssy;
	}
	public void setFssy(String fssy) {
		this.fssy = fssy;
	}
	public String getFszy() {
		return fszy;
	}
	public void setFszy(String fszy) {
		this.fszy = fszy;
	}
	public String getFxl() {
		return fxl;
	}
	public void setFxl(String fxl) {
		this.fxl = fxl;
	}
	/**
	 * gluvalue, glutype and fatvalue differ from VRecMonitorData's fgluvalue, fglutype and
	 * bfatvalue, so copying between the two classes by field name would leave these null.
	 */
	public String getGluvalue() {
		return gluvalue;
	}
	public void setGluvalue(String gluvalue) {
		this.gluvalue = gluvalue;
	}
	public String getGlutype() {
		return glutype;
	}
	public void setGlutype(String glutype) {
		this.glutype = glutype;
	}
	public String getFatvalue() {
		return fatvalue;
	}
	public void setFatvalue(String fatvalue) {
		this.fatvalue = fatvalue;
	}
	public String getBuavalue() {
		return buavalue;
	}
	public void setBuavalue(String buavalue) {
		this.buavalue = buavalue;
	}
	public String getFxybhd() {
		return fxybhd;
	}
	public void setFxybhd(String fxybhd) {
		this.fxybhd = fxybhd;
	}
	
}
