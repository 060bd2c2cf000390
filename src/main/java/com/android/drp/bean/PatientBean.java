/*
 * Holds one patient profile as twenty-two String fields, each with a getter and setter. The fields
 * cover account and display data, two tokens, body measurements, contact details and three FSBBM
 * slots. No constructor is declared, so an instance starts with every field null and is filled
 * through setters, and being Serializable it can be handed between components as a single object.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * Default serialization writes every non-transient field, so both tokens, the identity card
 * number, the phone number and the address travel with any serialized copy of this object.
 */
public class PatientBean implements Serializable{
    /**
     * The notes beside them pair FSID with FSTOKEN and FVOIP with FVTOKEN; the two tokens are
     * stored as separate values, and this class never derives one from the other.
     */
    private String FSID;    //accid
    private String FSTOKEN; //token
    private String FICON;
    private String FNAME;
    private String FACCOUNT;
    private String ROWNUM_;
    private String FNICKNAME;//昵称：nick
    private String FSEX;//性别：gender
    private String FVOIP;//声网：voip_account
    private String FMOTTO;//个性签名：sign
    private String FVTOKEN;//声网token：token
    /**
     * Height, weight, waistline and step count are Strings, so numeric checks and unit handling
     * happen in callers, and a null or empty value must be handled before parsing.
     */
    private String FHEIGHT;//身高：height
    private String FIDCD;//身份证号码
    private String FWEIGHT;//体重：weight
    private String FWC;//waistline
    private String FSTEP;//步数：blood_glucose
    /**
     * The birth date is a String with no format checked here, so computing an age from it needs
     * the caller to know and parse that format.
     */
    private String FBDATE;//出生日期：dateofbirth
    private String FLPHONE1;//手机号码
    private String FADDRESS;//住址
    /**
     * The three FSBBM fields are independent string slots; nothing in this class orders, merges or
     * checks them.
     */
    private String FSBBM1;
    private String FSBBM2;
    private String FSBBM3;
    public String getFSID() {
        return FSID;
    }
    public void setFSID(String FSID) {
        this.FSID = FSID;
    }
    public String getFSTOKEN() {
        return FSTOKEN;
    }
    public void setFSTOKEN(String FSTOKEN) {
        this.FSTOKEN = FSTOKEN;
    }
    public String getFICON() {
        return FICON;
    }
    public void setFICON(String FICON) {
        this.FICON = FICON;
    }
    public String getFNAME() {
        return FNAME;
    }
    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }
    public String getFACCOUNT() {
        return FACCOUNT;
    }
    public void setFACCOUNT(String FACCOUNT) {
        this.FACCOUNT = FACCOUNT;
    }
    public String getROWNUM_() {
        return ROWNUM_;
    }
    public void setROWNUM_(String ROWNUM_) {
        this.ROWNUM_ = ROWNUM_;
    }
    public String getFNICKNAME() {
        return FNICKNAME;
    }
    public void setFNICKNAME(String FNICKNAME) {
        this.FNICKNAME = FNICKNAME;
    }
    public String getFSEX() {
        return FSEX;
    }
    public void setFSEX(String FSEX) {
        this.FSEX = FSEX;
    }
    public String getFVOIP() {
        return FVOIP;
    }
    public void setFVOIP(String FVOIP) {
        this.FVOIP = FVOIP;
    }
    public String getFMOTTO() {
        return FMOTTO;
    }
    public void setFMOTTO(String FMOTTO) {
        this.FMOTTO = FMOTTO;
    }
    public String getFVTOKEN() {
        return FVTOKEN;
    }
    public void setFVTOKEN(String FVTOKEN) {
        this.FVTOKEN = FVTOKEN;
    }
    public String getFHEIGHT() {
        return FHEIGHT;
    }
    public void setFHEIGHT(String FHEIGHT) {
        this.FHEIGHT = FHEIGHT;
    }
    public String getFIDCD() {
        return FIDCD;
    }
    public void setFIDCD(String FIDCD) {
        this.FIDCD = FIDCD;
    }
    public String getFWEIGHT() {
        return FWEIGHT;
    }
    public void setFWEIGHT(String FWEIGHT) {
        this.FWEIGHT = FWEIGHT;
    }
    public String getFWC() {
        return FWC;
    }
    public void setFWC(String FWC) {
        this.FWC = FWC;
    }
    public String getFSTEP() {
        return FSTEP;
    }
    public void setFSTEP(String FSTEP) {
        this.FSTEP = FSTEP;
    }
    public String getFBDATE() {
        return FBDATE;
    }
    public void setFBDATE(String FBDATE) {
        this.FBDATE = FBDATE;
    }
    public String getFLPHONE1() {
        return FLPHONE1;
    }
    public void setFLPHONE1(String FLPHONE1) {
        this.FLPHONE1 = FLPHONE1;
    }
    public String getFADDRESS() {
        return FADDRESS;
    }
    public void setFADDRESS(String FADDRESS) {
        this.FADDRESS = FADDRESS;
    }
    public String getFSBBM1() {
        return FSBBM1;
    }
    public void setFSBBM1(String FSBBM1) {
        this.FSBBM1 = FSBBM1;
    }
    public String getFSBBM2() {
        return FSBBM2;
    }
    public void setFSBBM2(String FSBBM2) {
        this.FSBBM2 = FSBBM2;
    }
    public String getFSBBM3() {
        return FSBBM3;
    }
    public void setFSBBM3(String FSBBM3) {
        this.FSBBM3 = FSBBM3;
    }

}
