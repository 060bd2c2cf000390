/*
 * Serializable record of one friend application: the applicant's phone account, cloud-messaging
 * account and token, name and icon, plus the application id, agreement flag, result and note.
 * Fields are exposed through plain getter/setter pairs. Accessor casing is mixed, for example
 * getFsid beside getFCID, so callers must use the exact names shown.
 */
package com.yuntongxun.ecdemo.ui.addfriend;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances travel in Intent extras or Bundles as one object.
 */
public class ApplyFriendBean implements Serializable{
	private String FACCOUNT;//手机号码
	private String FVOIP;//云通讯账号
	private String FVTOKEN;//云通讯令牌
	private String FNAME;//用户名
	private String FICON;
	private String FSTOKEN;
	private String FSID;
	private String FCID;//申请id
	private String FFLAG;//是否同意
	private String FRESULT;
	private String FNOTE;
	
	public String getFsid() {
		return FSID;
	}
	public void setFsid(String fsid) {
		FSID = fsid;
	}
	public String getFstoken() {
		return FSTOKEN;
	}
	public void setFstoken(String fstoken) {
		FSTOKEN = fstoken;
	}
	public String getFaccount() {
		return FACCOUNT;
	}
	public void setFaccount(String faccount) {
		FACCOUNT = faccount;
	}
	public String getFvoip() {
		return FVOIP;
	}
	public void setFvoip(String fvoip) {
		FVOIP = fvoip;
	}
	public String getFvtoken() {
		return FVTOKEN;
	}
	public void setFvtoken(String fvtoken) {
		FVTOKEN = fvtoken;
	}
	public String getFname() {
		return FNAME;
	}
	public void setFname(String fname) {
		FNAME = fname;
	}
	public String getFicon() {
		return FICON;
	}
	public void setFicon(String ficon) {
		FICON = ficon;
	}
	public String getFCID() {
		return FCID;
	}
	public void setFCID(String fcid) {
		FCID = fcid;
	}
	public String getFFLAG() {
		return FFLAG;
	}
	public void setFFLAG(String fflag) {
		FFLAG = fflag;
	}
	public String getFRESULT() {
		return FRESULT;
	}
	public void setFRESULT(String fresult) {
		FRESULT = fresult;
	}
	public String getFNOTE() {
		return FNOTE;
	}
	public void setFNOTE(String fNOTE) {
		FNOTE = fNOTE;
	}

}
