/*
 * Serializable record for a department entry with parent, id, number, name, status and department
 * fields. The fields are public and also have accessors, so code may change the same state either
 * way.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 科室实体BEAN
 * 
 */
public class Disease implements Serializable {
	
	private static final long serialVersionUID = 4006947018545793363L;
	
	public String FPARENT; //那个科室的
	public String FID; //ID
	/**
	 * FNUM is a string, so sorting by it compares text: "10" comes before "9".
	 */
	public String FNUM;
	public String FNAME;
	public String FST;
	/**
	 * Holds the code, and FDEPTNAME below holds the name; nothing keeps the two in step.
	 */
	public String FDEPT;
	public String FDEPTNAME;  //深入科室名称
	
	public String getFPARENT() {
		return FPARENT;
	}
	public void setFPARENT(String fPARENT) {
		this.FPARENT = fPARENT;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		this.FID = fID;
	}
	public String getFNUM() {
		return FNUM;
	}
	public void setFNUM(String fNUM) {
		this.FNUM = fNUM;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		this.FNAME = fNAME;
	}
	public String getFST() {
		return FST;
	}
	public void setFST(String fST) {
		this.FST = fST;
	}
	public String getFDEPTNAME() {
		return FDEPTNAME;
	}
	public void setFDEPTNAME(String fDEPTNAME) {
		this.FDEPTNAME = fDEPTNAME;
	}
	public String getFDEPT() {
		return FDEPT;
	}
	public void setFDEPT(String fDEPT) {
		this.FDEPT = fDEPT;
	}
	
	
}
