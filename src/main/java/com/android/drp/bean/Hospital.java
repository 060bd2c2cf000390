/*
 * Serializable record for a medical institution: location, names, status, parent, contact phones,
 * email, code and list fields such as row number, leaf flag, type and order. All fields are public
 * and also have getters and setters, so either path reads and writes the same state. Every value
 * is a String that stays null until set.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 医院实体BEAN
 * 
 */
public class Hospital implements Serializable{

	/**
	 * A fixed UID keeps old serialized hospitals readable while the class stays compatible.
	 */
	private static final long serialVersionUID = -3094123667526007428L;
	
	public String FBZ;
	public String FCITY;
	public String FNAME; //机构名称
	public String FPROVINCE; // 省份
	public String FST; //状态
	public String FPARENT; //那个医院的
	public String FCOUNTY; //县
	public String FID; //id
	public String FEMAIL;
	/**
	 * Unlike the friend bean, this row number has both getter and setter.
	 */
	public String ROWNUM_;
	public String FLNAME;
	/**
	 * The leaf flag is text, so checks must compare strings rather than booleans.
	 */
	public String FLEAF;
	public String FTYPE;
	/**
	 * The order is a string, so sorting on it directly puts "10" before "9"; parse it first for
	 * numeric order.
	 */
	public String FORDER;
	/**
	 * Kept alongside FNAME as a separate field; nothing derives it from the name here.
	 */
	public String FNAME_PYM;
	public String FADDRESS; // 医院地址
	/**
	 * The two phone fields are independent, and either may be null.
	 */
	public String FLPHONE1; // 医院联系电话1
	public String FLPHONE2; // 医院联系电话2
	/**
	 * The code is stored as given with no format check.
	 */
	public String FCODE; //  机构代码
	
	public String getFBZ() {
		return FBZ;
	}
	public void setFBZ(String fBZ) {
		this.FBZ = fBZ;
	}
	public String getFCITY() {
		return FCITY;
	}
	public void setFCITY(String fCITY) {
		this.FCITY = fCITY;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		this.FNAME = fNAME;
	}
	public String getFPROVINCE() {
		return FPROVINCE;
	}
	public void setFPROVINCE(String fPROVINCE) {
		this.FPROVINCE = fPROVINCE;
	}
	public String getFST() {
		return FST;
	}
	public void setFST(String fST) {
		this.FST = fST;
	}
	public String getFPARENT() {
		return FPARENT;
	}
	public void setFPARENT(String fPARENT) {
		this.FPARENT = fPARENT;
	}
	public String getFCOUNTY() {
		return FCOUNTY;
	}
	public void setFCOUNTY(String fCOUNTY) {
		this.FCOUNTY = fCOUNTY;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		this.FID = fID;
	}
	public String getFEMAIL() {
		return FEMAIL;
	}
	public void setFEMAIL(String fEMAIL) {
		this.FEMAIL = fEMAIL;
	}
	public String getROWNUM_() {
		return ROWNUM_;
	}
	public void setROWNUM_(String rOWNUM_) {
		this.ROWNUM_ = rOWNUM_;
	}
	public String getFLNAME() {
		return FLNAME;
	}
	public void setFLNAME(String fLNAME) {
		this.FLNAME = fLNAME;
	}
	public String getFLEAF() {
		return FLEAF;
	}
	public void setFLEAF(String fLEAF) {
		this.FLEAF = fLEAF;
	}
	public String getFTYPE() {
		return FTYPE;
	}
	public void setFTYPE(String fTYPE) {
		this.FTYPE = fTYPE;
	}
	public String getFORDER() {
		return FORDER;
	}


	public void setFORDER(String fORDER) {
		this.FORDER = fORDER;
	}
	public String getFNAME_PYM() {
		return FNAME_PYM;
	}
	public void setFNAME_PYM(String fNAME_PYM) {
		this.FNAME_PYM = fNAME_PYM;
	}
	public String getFADDRESS() {
		return FADDRESS;
	}
	public void setFADDRESS(String fADDRESS) {
		this.FADDRESS = fADDRESS;
	}
	public String getFLPHONE1() {
		return FLPHONE1;
	}
	public void setFLPHONE1(String fLPHONE1) {
		this.FLPHONE1 = fLPHONE1;
	}
	public String getFLPHONE2() {
		return FLPHONE2;
	}
	public void setFLPHONE2(String fLPHONE2) {
		this.FLPHONE2 = fLPHONE2;
	}
	public String getFCODE() {
		return FCODE;
	}
	public void setFCODE(String fCODE) {
		this.FCODE = fCODE;
	}
	
	
}
