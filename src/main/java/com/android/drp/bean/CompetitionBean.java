/*
 * Serializable entry in a competition list: the user's name, score, result and type, plus
 * nickname, ranking, icon, address, rate, trend, times and account strings. The only constructor
 * takes the four core values; the other fields stay null until set through the setters. The fixed
 * serialVersionUID keeps serialized copies compatible while it is unchanged.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 竞赛信息列表BEAN
 * 
 */
public class CompetitionBean implements Serializable{

	private static final long serialVersionUID = -2492955710015336554L;
	private String fname; // 用户名称
	private int fscore; // 排名
	/**
	 * A plain int whose meaning is left to callers; it defaults to nothing, so the constructor
	 * must supply it.
	 */
	private int fresult; // 状态
	private int ftype; // 类型
	private String FNICKNAME;
	/**
	 * A ranking string kept apart from the int fscore; nothing here keeps the two in step.
	 */
	private String FRANKING;
	private String FICON;
	private String FADDRESS;
	private String FRATE;
	private String FTREND;
	private String FTIMES;
	private String FACCOUNT;
	public int getFtype() {
		return ftype;
	}

	public void setFtype(int ftype) {
		this.ftype = ftype;
	}

	/**
	 * Calls super and then sets only the four core fields, so a bean built as ("x", 3, 1, 2) still
	 * has a null FNICKNAME.
	 */
	public CompetitionBean(String fname, int fscore, int fresult,int ftype) {
		super();
		this.fname = fname;
		this.fscore = fscore;
		this.fresult = fresult;
		this.ftype = ftype;
	}

	public String getFname() {
		return fname;
	}

	public void setFname(String fname) {
		this.fname = fname;
	}

	public int getFscore() {
		return fscore;
	}

	public void setFscore(int fscore) {
		this.fscore = fscore;
	}

	public int getFresult() {
		return fresult;
	}

	public void setFresult(int fresult) {
		this.fresult = fresult;
	}

	public String getFNICKNAME() {
		return FNICKNAME;
	}

	public void setFNICKNAME(String fNICKNAME) {
		this.FNICKNAME = fNICKNAME;
	}

	public String getFRANKING() {
		return FRANKING;
	}

	public void setFRANKING(String fRANKING) {
		this.FRANKING = fRANKING;
	}

	public String getFICON() {
		return FICON;
	}

	public void setFICON(String fICON) {
		this.FICON = fICON;
	}

	public String getFADDRESS() {
		return FADDRESS;
	}

	public void setFADDRESS(String fADDRESS) {
		this.FADDRESS = fADDRESS;
	}

	public String getFRATE() {
		return FRATE;
	}

	public void setFRATE(String fRATE) {
		this.FRATE = fRATE;
	}

	public String getFTREND() {
		return FTREND;
	}

	public void setFTREND(String fTREND) {
		this.FTREND = fTREND;
	}

	public String getFTIMES() {
		return FTIMES;
	}

	public void setFTIMES(String fTIMES) {
		this.FTIMES = fTIMES;
	}

	public String getFACCOUNT() {
		return FACCOUNT;
	}

	public void setFACCOUNT(String fACCOUNT) {
		this.FACCOUNT = fACCOUNT;
	}

	
}
