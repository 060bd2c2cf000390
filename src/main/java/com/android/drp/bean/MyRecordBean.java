/*
 * Carries one record row as fifteen String fields, each with a getter and setter. The field notes
 * show that medication entries, blood pressure or glucose readings and up to five pictures share
 * this one shape. No constructor is declared, so the default one leaves every field null, and
 * callers fill only the fields their kind of record uses.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class MyRecordBean implements Serializable {
    /**
     * The key is held as a String even though its note marks it as auto-increment, so ids compare
     * by text with equals, not numerically: "10" sorts before "9".
     */
    private String FID;//	String	是	自增主键
    private String FACCOUNT;//		String	是	账号
    private String FNOTE;//		String	是	类型
    private String FTYPE;//		String	是	种类
    private String FNAME;//		String	是	药品名称
    /**
     * Date and time are separate Strings with no format enforced here, so sorting or grouping
     * records by them depends on the format the producer writes.
     */
    private String FDATE;//		String	是	日期
    private String FTIME;//		String	是	时间
    /**
     * Pictures are five fixed slots rather than a list; a sixth picture has no field, and an
     * unused slot is simply null.
     */
    private String FPIC1;//		String	是	图片1
    private String FPIC2;//		String	是	图片2
    private String FPIC3;//		String	是	图片3
    private String FPIC4;//		String	是	图片4
    private String FPIC5;//		String	是	图片5
    private String FTIMES;//		String	是	次数（用药）
    private String FDOSAGE;//		String	是	剂量（用药）
    private String FPARAM;//		String	是	血压血糖值
    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFACCOUNT() {
        return FACCOUNT;
    }

    public void setFACCOUNT(String FACCOUNT) {
        this.FACCOUNT = FACCOUNT;
    }

    public String getFNOTE() {
        return FNOTE;
    }

    public void setFNOTE(String FNOTE) {
        this.FNOTE = FNOTE;
    }

    public String getFTYPE() {
        return FTYPE;
    }

    public void setFTYPE(String FTYPE) {
        this.FTYPE = FTYPE;
    }

    public String getFDATE() {
        return FDATE;
    }

    public void setFDATE(String FDATE) {
        this.FDATE = FDATE;
    }

    public String getFTIME() {
        return FTIME;
    }

    public void setFTIME(String FTIME) {
        this.FTIME = FTIME;
    }

    public String getFPIC1() {
        return FPIC1;
    }

    public void setFPIC1(String FPIC1) {
        this.FPIC1 = FPIC1;
    }

    public String getFPIC2() {
        return FPIC2;
    }

    public void setFPIC2(String FPIC2) {
        this.FPIC2 = FPIC2;
    }

    public String getFPIC3() {
        return FPIC3;
    }

    public void setFPIC3(String FPIC3) {
        this.FPIC3 = FPIC3;
    }

    public String getFPIC4() {
        return FPIC4;
    }

    public void setFPIC4(String FPIC4) {
        this.FPIC4 = FPIC4;
    }

    public String getFPIC5() {
        return FPIC5;
    }

    public void setFPIC5(String FPIC5) {
        this.FPIC5 = FPIC5;
    }
    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }
    public String getFTIMES() {
        return FTIMES;
    }

    public void setFTIMES(String FTIMES) {
        this.FTIMES = FTIMES;
    }
    public String getFDOSAGE() {
        return FDOSAGE;
    }

    public void setFDOSAGE(String FDOSAGE) {
        this.FDOSAGE = FDOSAGE;
    }
    public String getFPARAM() {
        return FPARAM;
    }

    public void setFPARAM(String FPARAM) {
        this.FPARAM = FPARAM;
    }
}
