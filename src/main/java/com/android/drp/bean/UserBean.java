/*
 * Holds one user's account, contact, location, profile and charge-related values as plain strings,
 * with one getter and setter per field and no logic between them. Every field is a String that
 * starts as null and changes only through its own setter. No method reads or writes more than one
 * field, so values stay independent and nothing checks format, range or consistency. The class is
 * Serializable through the default mechanism, so its field names and types make up the serialized
 * form; renaming, retyping or removing a field changes that form.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * Accessor names keep each field's exact spelling after get/set, as in getFCHARGE_TYPE. The part
 * after the prefix starts with two capitals, so JavaBeans introspection keeps FCHARGE_TYPE as the
 * property name instead of lowercasing it. Bean property names therefore match field names in this
 * class.
 */
public class UserBean implements Serializable{
	/**
	 * None of the fields has an initializer, so a new instance returns null from every getter
	 * until the matching setter has run.
	 */
	private String FCID;
	private String FIDCD;
	private String FSID;
	private String FSTOKEN;
	private String FVOIP; 
	private String FVTOKEN; 
	private String FPUSHABLE; 
	private String FLPHONE1;//联系电话1
	private String FLPHONE2;//联系电话2
	private String FADD_GPS;//GPS地址	
	/**
	 * FTOKEN, FSTOKEN and FVTOKEN are three separate fields, each with its own accessors, so
	 * setting one leaves the other two unchanged.
	 */
	private String FTOKEN;
	private String FACCOUNT;//帐号
	private String FPASS;//帐号密码
	private String FNAME;//姓名
	private String FNICKNAME;//昵称
	private String FSEX;//性别
	private String FBDATE;//出生日期
	private String FCHARGE_TYPE;
	private String FCHECK_CODE;
	private String FCITY;
	private String FPROVINCE;
	private String FST;
	private String FAUDI_IMG;
	private String FDEPT_ZK;
	private String FDATE;
	private String FONLINE;
	private String FDEPT_ZYK;
	private String FBRIEF;
	private String FAUDI_ST;
	private String FCOUNTY;
	private String FKEY;
	private String FCHECK_TIME;
	private String FOFFI;
	private String FORG;
	private String FDEPT_OTHER;
	private String FDEPT_YJS;
	private String FDEPT_ALL;
	private String FQQ;
	private String FEMAIL;
	private String FCHARGE_FLAG;
	private String FTITLE;
	private String FHEIGHT;
	private String FWEIGHT;
	private String FWC;
	private String FSTEP;
	private String FSBBM1;
	private String FSBBM2;
	private String FSBBM3;
	private String FROLE;
	private String FRANDOM;
	/**
	 * LONGITUDE and LATITUDE lack the F prefix, so their accessors are getLONGITUDE and
	 * setLONGITUDE. They are kept as Strings and never parsed here, so any numeric range check
	 * such as -180 to 180 must happen outside this class.
	 */
	private String LONGITUDE;
	private String LATITUDE;
	private String FCHARGE_YEAR;
	private String FCHARGE_MONTH;
	private String FCHARGE_QUARTER;
	private String FCHARGE_CONSULT;
	private String FEXPERT_DISEASE;
	/**
	 * Amount-like and count-like fields such as this one, FHEIGHT, FWEIGHT and FSTEP are Strings
	 * too, so this class never parses them; a value like "12.5" is stored and returned unchanged.
	 */
	private String FMONEY;
	public String getFCHARGE_TYPE() {
		return FCHARGE_TYPE;
	}
	/**
	 * The parameter fCHARGE_TYPE differs from the field FCHARGE_TYPE only in the case of its first
	 * letter, so the plain assignment reaches the field without this. If the parameter were
	 * renamed to the field's exact spelling, it would shadow the field and the assignment would
	 * change nothing.
	 */
	public void setFCHARGE_TYPE(String fCHARGE_TYPE) {
		FCHARGE_TYPE = fCHARGE_TYPE;
	}
	public String getFCHECK_CODE() {
		return FCHECK_CODE;
	}
	public void setFCHECK_CODE(String fCHECK_CODE) {
		FCHECK_CODE = fCHECK_CODE;
	}
	public String getFCITY() {
		return FCITY;
	}
	public void setFCITY(String fCITY) {
		FCITY = fCITY;
	}
	public String getFPROVINCE() {
		return FPROVINCE;
	}
	public void setFPROVINCE(String fPROVINCE) {
		FPROVINCE = fPROVINCE;
	}
	public String getFST() {
		return FST;
	}
	public void setFST(String fST) {
		FST = fST;
	}
	public String getFAUDI_IMG() {
		return FAUDI_IMG;
	}
	public void setFAUDI_IMG(String fAUDI_IMG) {
		FAUDI_IMG = fAUDI_IMG;
	}
	public String getFDEPT_ZK() {
		return FDEPT_ZK;
	}
	public void setFDEPT_ZK(String fDEPT_ZK) {
		FDEPT_ZK = fDEPT_ZK;
	}
	public String getFDATE() {
		return FDATE;
	}
	public void setFDATE(String fDATE) {
		FDATE = fDATE;
	}
	public String getFONLINE() {
		return FONLINE;
	}
	public void setFONLINE(String fONLINE) {
		FONLINE = fONLINE;
	}
	public String getFDEPT_ZYK() {
		return FDEPT_ZYK;
	}
	public void setFDEPT_ZYK(String fDEPT_ZYK) {
		FDEPT_ZYK = fDEPT_ZYK;
	}
	public String getFBRIEF() {
		return FBRIEF;
	}
	public void setFBRIEF(String fBRIEF) {
		FBRIEF = fBRIEF;
	}
	public String getFAUDI_ST() {
		return FAUDI_ST;
	}
	public void setFAUDI_ST(String fAUDI_ST) {
		FAUDI_ST = fAUDI_ST;
	}
	public String getFCOUNTY() {
		return FCOUNTY;
	}
	public void setFCOUNTY(String fCOUNTY) {
		FCOUNTY = fCOUNTY;
	}
	public String getFKEY() {
		return FKEY;
	}
	public void setFKEY(String fKEY) {
		FKEY = fKEY;
	}
	public String getFCHECK_TIME() {
		return FCHECK_TIME;
	}
	public void setFCHECK_TIME(String fCHECK_TIME) {
		FCHECK_TIME = fCHECK_TIME;
	}
	public String getFOFFI() {
		return FOFFI;
	}
	public void setFOFFI(String fOFFI) {
		FOFFI = fOFFI;
	}
	public String getFORG() {
		return FORG;
	}
	public void setFORG(String fORG) {
		FORG = fORG;
	}
	public String getFDEPT_OTHER() {
		return FDEPT_OTHER;
	}
	public void setFDEPT_OTHER(String fDEPT_OTHER) {
		FDEPT_OTHER = fDEPT_OTHER;
	}
	public String getFDEPT_YJS() {
		return FDEPT_YJS;
	}
	public void setFDEPT_YJS(String fDEPT_YJS) {
		FDEPT_YJS = fDEPT_YJS;
	}
	public String getFDEPT_ALL() {
		return FDEPT_ALL;
	}
	public void setFDEPT_ALL(String fDEPT_ALL) {
		FDEPT_ALL = fDEPT_ALL;
	}
	public String getFQQ() {
		return FQQ;
	}
	public void setFQQ(String fQQ) {
		FQQ = fQQ;
	}
	public String getFEMAIL() {
		return FEMAIL;
	}
	public void setFEMAIL(String fEMAIL) {
		FEMAIL = fEMAIL;
	}
	public String getFCHARGE_FLAG() {
		return FCHARGE_FLAG;
	}
	public void setFCHARGE_FLAG(String fCHARGE_FLAG) {
		FCHARGE_FLAG = fCHARGE_FLAG;
	}
	public String getFTITLE() {
		return FTITLE;
	}
	public void setFTITLE(String fTITLE) {
		FTITLE = fTITLE;
	}
	/**
	 * FMOTTO and FICON are declared in the middle of the accessors. Java resolves field names
	 * inside method bodies regardless of declaration order, so their position has no effect.
	 */
	private String FMOTTO;//座右铭
	private String FICON;//头像
	public String getFSID() {
		return FSID;
	}
	public void setFSID(String fSID) {
		FSID = fSID;
	}
	public String getFSTOKEN() {
		return FSTOKEN;
	}
	public void setFSTOKEN(String fSTOKEN) {
		FSTOKEN = fSTOKEN;
	}
	public String getFVOIP() {
		return FVOIP;
	}
	public void setFVOIP(String fVOIP) {
		FVOIP = fVOIP;
	}
	public String getFVTOKEN() {
		return FVTOKEN;
	}
	public void setFVTOKEN(String fVTOKEN) {
		FVTOKEN = fVTOKEN;
	}
	public String getFACCOUNT() {
		return FACCOUNT;
	}
	public void setFACCOUNT(String fACCOUNT) {
		FACCOUNT = fACCOUNT;
	}
	public String getFPASS() {
		return FPASS;
	}
	public void setFPASS(String fPASS) {
		FPASS = fPASS;
	}
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		FNAME = fNAME;
	}
	public String getFSEX() {
		return FSEX;
	}
	public void setFSEX(String fSEX) {
		FSEX = fSEX;
	}
	public String getFBDATE() {
		return FBDATE;
	}
	public void setFBDATE(String fBDATE) {
		FBDATE = fBDATE;
	}
	public String getFLPHONE1() {
		return FLPHONE1;
	}
	public void setFLPHONE1(String fLPHONE1) {
		FLPHONE1 = fLPHONE1;
	}
	public String getFLPHONE2() {
		return FLPHONE2;
	}
	public void setFLPHONE2(String fLPHONE2) {
		FLPHONE2 = fLPHONE2;
	}
	public String getFADDRESS() {
		return FADDRESS;
	}
	public void setFADDRESS(String fADDRESS) {
		FADDRESS = fADDRESS;
	}
	public String getFTYPE() {
		return FTYPE;
	}
	public void setFTYPE(String fTYPE) {
		FTYPE = fTYPE;
	}
	public String getFNAME_PYM() {
		return FNAME_PYM;
	}
	public void setFNAME_PYM(String fNAME_PYM) {
		FNAME_PYM = fNAME_PYM;
	}
	public String getFNICKNAME() {
		return FNICKNAME;
	}
	public void setFNICKNAME(String fNICKNAME) {
		FNICKNAME = fNICKNAME;
	}
	public String getFMOTTO() {
		return FMOTTO;
	}
	public void setFMOTTO(String fMOTTO) {
		FMOTTO = fMOTTO;
	}
	public String getFICON() {
		return FICON;
	}
	public void setFICON(String fICON) {
		FICON = fICON;
	}
	public String getLONGITUDE() {
		return LONGITUDE;
	}
	public void setLONGITUDE(String lONGITUDE) {
		LONGITUDE = lONGITUDE;
	}
	public String getLATITUDE() {
		return LATITUDE;
	}
	public void setLATITUDE(String lATITUDE) {
		LATITUDE = lATITUDE;
	}
	/**
	 * FADD_GPS is independent of LONGITUDE and LATITUDE; setting the coordinates does not update
	 * this field, and setting this field does not change the coordinates.
	 */
	public String getFADD_GPS() {
		return FADD_GPS;
	}
	public void setFADD_GPS(String fADD_GPS) {
		FADD_GPS = fADD_GPS;
	}
	public String getFTOKEN() {
		return FTOKEN;
	}
	public void setFTOKEN(String fTOKEN) {
		FTOKEN = fTOKEN;
	}
	public String getFPUSHABLE() {
		return FPUSHABLE;
	}
	public void setFPUSHABLE(String fPUSHABLE) {
		FPUSHABLE = fPUSHABLE;
	}
	public String getFHEIGHT() {
		return FHEIGHT;
	}
	public void setFHEIGHT(String fHEIGHT) {
		FHEIGHT = fHEIGHT;
	}
	public String getFWEIGHT() {
		return FWEIGHT;
	}
	public void setFWEIGHT(String fWEIGHT) {
		FWEIGHT = fWEIGHT;
	}
	public String getFWC() {
		return FWC;
	}
	public void setFWC(String fWC) {
		FWC = fWC;
	}
	public String getFSTEP() {
		return FSTEP;
	}
	public void setFSTEP(String fSTEP) {
		FSTEP = fSTEP;
	}
	public String getFSBBM1() {
		return FSBBM1;
	}
	public void setFSBBM1(String fSBBM1) {
		FSBBM1 = fSBBM1;
	}
	public String getFSBBM2() {
		return FSBBM2;
	}
	public void setFSBBM2(String fSBBM2) {
		FSBBM2 = fSBBM2;
	}
	public String getFSBBM3() {
		return FSBBM3;
	}
	public void setFSBBM3(String fSBBM3) {
		FSBBM3 = fSBBM3;
	}
	public String getFROLE() {
		return FROLE;
	}
	public void setFROLE(String fROLE) {
		FROLE = fROLE;
	}
	public String getFRANDOM() {
		return FRANDOM;
	}
	public void setFRANDOM(String fRANDOM) {
		FRANDOM = fRANDOM;
	}
	public String getFCID() {
		return FCID;
	}
	public void setFCID(String fCID) {
		FCID = fCID;
	}
	public String getFIDCD() {
		return FIDCD;
	}
	public void setFIDCD(String fIDCD) {
		FIDCD = fIDCD;
	}
	/**
	 * The year, month, quarter and consult charge fields are independent strings; no method
	 * derives one from another or keeps them consistent.
	 */
	public String getFCHARGE_YEAR() {
		return FCHARGE_YEAR;
	}
	public void setFCHARGE_YEAR(String fCHARGE_YEAR) {
		FCHARGE_YEAR = fCHARGE_YEAR;
	}
	public String getFCHARGE_MONTH() {
		return FCHARGE_MONTH;
	}
	public void setFCHARGE_MONTH(String fCHARGE_MONTH) {
		FCHARGE_MONTH = fCHARGE_MONTH;
	}
	public String getFCHARGE_QUARTER() {
		return FCHARGE_QUARTER;
	}
	public void setFCHARGE_QUARTER(String fCHARGE_QUARTER) {
		FCHARGE_QUARTER = fCHARGE_QUARTER;
	}
	public String getFCHARGE_CONSULT() {
		return FCHARGE_CONSULT;
	}
	public void setFCHARGE_CONSULT(String fCHARGE_CONSULT) {
		FCHARGE_CONSULT = fCHARGE_CONSULT;
	}
	/**
	 * FPHONE1 and FPHONE2 are distinct from FLPHONE1 and FLPHONE2. Each pair has its own storage,
	 * so getFPHONE1 and getFLPHONE1 can return different values, and setting one never changes the
	 * other.
	 */
	public String getFPHONE1() {
		return FPHONE1;
	}
	public void setFPHONE1(String fPHONE1) {
		FPHONE1 = fPHONE1;
	}
	public String getFPHONE2() {
		return FPHONE2;
	}
	public void setFPHONE2(String fPHONE2) {
		FPHONE2 = fPHONE2;
	}
	public String getFZG_IMG() {
		return FZG_IMG;
	}
	public void setFZG_IMG(String fZG_IMG) {
		FZG_IMG = fZG_IMG;
	}
	public String getFEXPERT_DISEASE() {
		return FEXPERT_DISEASE;
	}
	public void setFEXPERT_DISEASE(String fEXPERT_DISEASE) {
		FEXPERT_DISEASE = fEXPERT_DISEASE;
	}
	public String getFMONEY() {
		return FMONEY;
	}
	public void setFMONEY(String fMONEY) {
		FMONEY = fMONEY;
	}
	/**
	 * These fields are declared after the accessors that use them, starting with getFADDRESS. As
	 * instance fields they are in scope throughout the class, so those accessors compile and
	 * behave the same as if the fields were declared first.
	 */
	private String FADDRESS;//地址
	private String FTYPE;
	private String FNAME_PYM;
	private String FZG_IMG;
	private String FPHONE1;
	private String FPHONE2;
	
}
