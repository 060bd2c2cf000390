/*
 * Serializable holder for one alarm record: ids, phone, date, type and status codes, the reading
 * values as strings, and the user's display fields. It has plain getters and setters with no
 * checks, so it stores whatever the caller supplies. The int fields default to 0 and the String
 * fields to null until they are set.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 预警实体BEAN
 * 
 */
public class AlarmBean implements Serializable {
	
	/**
	 * A fixed UID keeps serialized instances readable after compatible edits; changing it makes
	 * old streams fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -4780959434038181929L;


	private String FID;
	private String FPHONE;
	private String FDATE;
	private int FTYPE; // 预警类型
	/**
	 * Like FTYPE, these ints read 0 when never set, so an unset value cannot be told apart from a
	 * real 0.
	 */
	private int FFLAG;
	private int FST;
	private String FDOCTOR;
	private String FGROUP;
	/**
	 * The readings are kept as strings just as given; nothing here parses them, so any number
	 * checks belong to the caller.
	 */
	private String FVALUE;
	private String FSZY;
	private String FSSY;
	private String FXL; //心率
	
		
	/**
	 * These fields are for showing and contacting the user rather than the alarm itself.
	 */
	private String FNAME;
	private String FACCOUNT;
	private String FICON;
	/**
	 * A separate int code from FTYPE, which also defaults to 0.
	 */
	private int FTYPE_GLU;
	private String FVOIP;
	private String FDATA_ID;  // 心电数据_id
	
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		this.FID = fID;
	}
	public String getFPHONE() {
		return FPHONE;
	}
	public void setFPHONE(String fPHONE) {
		this.FPHONE = fPHONE;
	}
	public String getFDATE() {
		return FDATE;
	}
	public void setFDATE(String fDATE) {
		this.FDATE = fDATE;
	}
	public int getFTYPE() {
		return FTYPE;
	}
	public void setFTYPE(int fTYPE) {
		this.FTYPE = fTYPE;
	}
	public int getFFLAG() {
		return FFLAG;
	}
	public void setFFLAG(int fFLAG) {
		this.FFLAG = fFLAG;
	}
	public int getFST() {
		return FST;
	}
	public void setFST(int fST) {
		this.FST = fST;
	}
	public String getFDOCTOR() {
		return FDOCTOR;
	}
	public void setFDOCTOR(String fDOCTOR) {
		this.FDOCTOR = fDOCTOR;
	}
	public String getFGROUP() {
		return FGROUP;
	}
	public void setFGROUP(String fGROUP) {
		this.FGROUP = fGROUP;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		this.FNAME = fNAME;
	}
	public String getFACCOUNT() {
		return FACCOUNT;
	}
	public void setFACCOUNT(String fACCOUNT) {
		this.FACCOUNT = fACCOUNT;
	}
	public String getFICON() {
		return FICON;
	}
	public void setFICON(String fICON) {
		this.FICON = fICON;
	}
	public int getFTYPE_GLU() {
		return FTYPE_GLU;
	}
	public void setFTYPE_GLU(int fTYPE_GLU) {
		this.FTYPE_GLU = fTYPE_GLU;
	}
	public String getFVALUE() {
		return FVALUE;
	}
	public void setFVALUE(String fVALUE) {
		this.FVALUE = fVALUE;
	}
	public String getFSZY() {
		return FSZY;
	}
	public void setFSZY(String fSZY) {
		this.FSZY = fSZY;
	}
	public String getFSSY() {
		return FSSY;
	}
	public void setFSSY(String fSSY) {
		this.FSSY = fSSY;
	}
	public String getFXL() {
		return FXL;
	}
	public void setFXL(String fXL) {
		this.FXL = fXL;
	}
	public String getFVOIP() {
		return FVOIP;
	}
	public void setFVOIP(String fVOIP) {
		this.FVOIP = fVOIP;
	}
	public String getFDATA_ID() {
		return FDATA_ID;
	}
	public void setFDATA_ID(String fDATA_ID) {
		this.FDATA_ID = fDATA_ID;
	}
	
}
