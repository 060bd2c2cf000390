/*
 * Serializable bean for one entry of a friend-list response, holding ids and tokens, profile text,
 * coded status fields and body measures as strings. It declares no serialVersionUID, so any field
 * change alters the computed one. The accessors use two naming styles: getFsid gives the JavaBeans
 * property "fsid", while getFTYPE gives "FTYPE". Anything that maps properties by name sees both
 * forms.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 请求朋友列表返回bean
 *
 */
public class FriendBean implements Serializable {
	/**
	 * Each id is paired with a token, and FVOIP below pairs with FVTOKEN the same way.
	 */
	private String FSID;
	private String FSTOKEN;
	private String FACCOUNT; //用户名
	private String FVOIP;
	private String FVTOKEN;
	private String FNAME; //姓名
	private String FICON; // 头像
	/**
	 * These codes are strings, so comparisons must be on text, such as "1".equals(getFTYPE());
	 * "01" would not match.
	 */
	private String FTYPE; // 0未绑定硬件，1绑定运动手环，2血压计
	private String FADDRESS; //地址
	private String FMOTTO; // 一句话
	/**
	 * The same holds for the sex and state codes: "1" is a string, not an int.
	 */
	private String FSEX; // 性别( 1为男，2为女)
	private String FSTATE; //  0 离线 1联机
	private String FGROUP;
	/**
	 * Measures and step counts come as text and must be parsed before any arithmetic; a parse of
	 * an empty string would throw NumberFormatException.
	 */
	private String FHEIGHT; // 身高
	private String FWEIGHT; // 体重
	private String FWC; // 腰臀比
	private String FSTEP; // 步数
	private String FBDATE; // 生日
	/**
	 * The note name and nickname are separate fields, and either may be null when not supplied.
	 */
	private String FNOTENAME; 
	private String FNICKNAME;
	/**
	 * The region has upper-case accessors, unlike the name fields above.
	 */
	private String FREGION;
	private String ROWNUM_;

	public String getFsid() {
		return FSID;
	}

	public void setFsid(String fsid) {
		this.FSID = fsid;
	}

	public String getFstoken() {
		return FSTOKEN;
	}

	public void setFstoken(String fstoken) {
		this.FSTOKEN = fstoken;
	}

	public String getFaccount() {
		return FACCOUNT;
	}

	public void setFaccount(String faccount) {
		this.FACCOUNT = faccount;
	}

	public String getFvoip() {
		return FVOIP;
	}

	public void setFvoip(String fvoip) {
		this.FVOIP = fvoip;
	}

	public String getFvtoken() {
		return FVTOKEN;
	}

	public void setFvtoken(String fvtoken) {
		this.FVTOKEN = fvtoken;
	}

	public String getFname() {
		return FNAME;
	}

	public void setFname(String fname) {
		this.FNAME = fname;
	}

	public String getFicon() {
		return FICON;
	}

	public void setFicon(String ficon) {
		this.FICON = ficon;
	}

	public String getFTYPE() {
		return FTYPE;
	}

	public void setFTYPE(String fTYPE) {
		this.FTYPE = fTYPE;
	}

	public String getFADDRESS() {
		return FADDRESS;
	}

	public void setFADDRESS(String fADDRESS) {
		this.FADDRESS = fADDRESS;
	}

	public String getFMOTTO() {
		return FMOTTO;
	}

	public void setFMOTTO(String fMOTTO) {
		this.FMOTTO = fMOTTO;
	}

	public String getFSEX() {
		return FSEX;
	}

	public void setFSEX(String fSEX) {
		this.FSEX = fSEX;
	}

	public String getFSTATE() {
		return FSTATE;
	}

	public void setFSTATE(String fSTATE) {
		this.FSTATE = fSTATE;
	}

	public String getFGROUP() {
		return FGROUP;
	}

	public void setFGROUP(String fGROUP) {
		this.FGROUP = fGROUP;
	}

	public String getFHEIGHT() {
		return FHEIGHT;
	}

	public void setFHEIGHT(String fHEIGHT) {
		this.FHEIGHT = fHEIGHT;
	}

	public String getFWEIGHT() {
		return FWEIGHT;
	}

	public void setFWEIGHT(String fWEIGHT) {
		this.FWEIGHT = fWEIGHT;
	}

	public String getFWC() {
		return FWC;
	}

	public void setFWC(String fWC) {
		this.FWC = fWC;
	}

	public String getFSTEP() {
		return FSTEP;
	}

	public void setFSTEP(String fSTEP) {
		this.FSTEP = fSTEP;
	}

	public String getFBDATE() {
		return FBDATE;
	}

	public void setFBDATE(String fBDATE) {
		this.FBDATE = fBDATE;
	}

	/**
	 * @return the fnotename
	 */
	public String getFnotename() {
		return FNOTENAME;
	}

	/**
	 * @param fnotename the fnotename to set
	 */
	public void setFnotename(String fnotename) {
		this.FNOTENAME = fnotename;
	}

	public String getFnickname() {
		return FNICKNAME;
	}

	public void setFnickname(String fnickname) {
		this.FNICKNAME = fnickname;
	}

	public String getFREGION() {
		return FREGION;
	}

	public void setFREGION(String fREGION) {
		this.FREGION = fREGION;
	}

	
}
