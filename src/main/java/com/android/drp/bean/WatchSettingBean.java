/*
 * Holds one record of setting values, keyed by an account in FACCOUNT, as plain strings with a
 * getter and setter each and no logic linking them. Every field starts as null, and the class
 * never checks formats, so a time, an IP or an on/off value is kept exactly as set. It is
 * Serializable through the default mechanism, so the field set defines the serialized form.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class WatchSettingBean implements Serializable{
	/**
	 * FSPORTH and FSPORTM are kept as two separate strings, and no method combines them; any
	 * pairing of the two is left to callers.
	 */
	private String FSPORTH; 
	private String FSPORTM;
	private String FSLEEPTEST;
	private String FSLEEPSTART;
	private String FSLEEPEND;
	private String FACCOUNT;//账户
	private String FIPSET;//ip设置
	private String FIP;//监听ip
	/**
	 * The numbered pairs FCLOCKSET2/FCLOCK2 and FCLOCKSET3/FCLOCK3, and the unnumbered
	 * FCLOCKSET/FCLOCK pair below, are all separate fields. Writing one pair never touches
	 * another, and nothing checks that a time is present when its setting field is set.
	 */
	private String FCLOCKSET2;//闹钟设置
	private String FCLOCK2;//闹钟时间
	private String FCLOCKSET3;//闹钟设置
	private String FCLOCK3;//闹钟时间
	private String FCLOCKSET;
	private String FCLOCK;
	private String FINFO;
	private String FMEASURE;
	private String FSPORT;
	private String FSLEEPSET;
	private String FSTEP;
	private String FSIT;
	private String FUPDATE;
	private String FSBBM;
	/**
	 * FSITSTART, FSITEND and FSITTIME are independent of FSIT; setting any of them leaves FSIT
	 * unchanged, and setting FSIT leaves them unchanged.
	 */
	private String FSITSTART;
	private String FSITEND;
	private String FSITTIME;
	/**
	 * FID has ordinary accessors like every other field. Nothing here generates or checks it, so
	 * it stays null until setFID is called.
	 */
	private String FID;
	public String getFACCOUNT() {
		return FACCOUNT;
	}
	public void setFACCOUNT(String fACCOUNT) {
		FACCOUNT = fACCOUNT;
	}
	public String getFIPSET() {
		return FIPSET;
	}
	public void setFIPSET(String fIPSET) {
		FIPSET = fIPSET;
	}
	public String getFIP() {
		return FIP;
	}
	public void setFIP(String fIP) {
		FIP = fIP;
	}
	public String getFCLOCKSET() {
		return FCLOCKSET;
	}
	public void setFCLOCKSET(String fCLOCKSET) {
		FCLOCKSET = fCLOCKSET;
	}
	public String getFINFO() {
		return FINFO;
	}
	public void setFINFO(String fINFO) {
		FINFO = fINFO;
	}
	public String getFMEASURE() {
		return FMEASURE;
	}
	public void setFMEASURE(String fMEASURE) {
		FMEASURE = fMEASURE;
	}
	public String getFSPORT() {
		return FSPORT;
	}
	public void setFSPORT(String fSPORT) {
		FSPORT = fSPORT;
	}
	public String getFSLEEPSET() {
		return FSLEEPSET;
	}
	public void setFSLEEPSET(String fSLEEPSET) {
		FSLEEPSET = fSLEEPSET;
	}
	public String getFSTEP() {
		return FSTEP;
	}
	public void setFSTEP(String fSTEP) {
		FSTEP = fSTEP;
	}
	public String getFSIT() {
		return FSIT;
	}
	public void setFSIT(String fSIT) {
		FSIT = fSIT;
	}
	public String getFUPDATE() {
		return FUPDATE;
	}
	public void setFUPDATE(String fUPDATE) {
		FUPDATE = fUPDATE;
	}
	public String getFSBBM() {
		return FSBBM;
	}
	public void setFSBBM(String fSBBM) {
		FSBBM = fSBBM;
	}
	public String getFSLEEPEND() {
		return FSLEEPEND;
	}
	public void setFSLEEPEND(String fSLEEPEND) {
		FSLEEPEND = fSLEEPEND;
	}
	public String getFSLEEPSTART() {
		return FSLEEPSTART;
	}
	public void setFSLEEPSTART(String fSLEEPSTART) {
		FSLEEPSTART = fSLEEPSTART;
	}
	public String getFSLEEPTEST() {
		return FSLEEPTEST;
	}
	public void setFSLEEPTEST(String fSLEEPTEST) {
		FSLEEPTEST = fSLEEPTEST;
	}
	public String getFSITSTART() {
		return FSITSTART;
	}
	public void setFSITSTART(String fSITSTART) {
		FSITSTART = fSITSTART;
	}
	public String getFSITEND() {
		return FSITEND;
	}
	public void setFSITEND(String fSITEND) {
		FSITEND = fSITEND;
	}
	public String getFSITTIME() {
		return FSITTIME;
	}
	public void setFSITTIME(String fSITTIME) {
		FSITTIME = fSITTIME;
	}
	/**
	 * getFCLOCK and setFCLOCK are separated by other accessors, with the setter placed further
	 * down, but both still read and write the same FCLOCK field.
	 */
	public String getFCLOCK() {
		return FCLOCK;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getFSPORTH() {
		return FSPORTH;
	}
	public void setFSPORTH(String fSPORTH) {
		FSPORTH = fSPORTH;
	}
	public String getFSPORTM() {
		return FSPORTM;
	}
	public void setFSPORTM(String fSPORTM) {
		FSPORTM = fSPORTM;
	}
	public void setFCLOCK(String fCLOCK) {
		FCLOCK = fCLOCK;
	}
	public String getFCLOCKSET2() {
		return FCLOCKSET2;
	}
	public void setFCLOCKSET2(String fCLOCKSET2) {
		FCLOCKSET2 = fCLOCKSET2;
	}
	public String getFCLOCK2() {
		return FCLOCK2;
	}
	public void setFCLOCK2(String fCLOCK2) {
		FCLOCK2 = fCLOCK2;
	}
	public String getFCLOCKSET3() {
		return FCLOCKSET3;
	}
	public void setFCLOCKSET3(String fCLOCKSET3) {
		FCLOCKSET3 = fCLOCKSET3;
	}
	public String getFCLOCK3() {
		return FCLOCK3;
	}
	public void setFCLOCK3(String fCLOCK3) {
		FCLOCK3 = fCLOCK3;
	}
	
}
