/*
 * Carries one patient profile as a plain mutable bean: fifteen private fields, each exposed
 * through one getter and one setter that store and return the value unchanged, with no validation,
 * defaults or derived values. Twelve of the fields share name and type with fields of UserPatient,
 * while fcode, fmutual and fstate have no counterpart there, so copying between the two types has
 * to leave those three out.
 */
package com.android.drp.mvp.model.PatientInfoBean;

import java.util.Date;

/**
 * Declares neither equals, hashCode nor Serializable, so two instances holding the same values are
 * still unequal and the type cannot be written through Java object serialization as is.
 */
public class ReturnPatientInfo {
    private String faccount;
    private String favatar;
    /**
     * The setter keeps the caller's Date reference, so mutating that Date later, or the one a
     * getter returned, changes this object too.
     */
    private Date   fbdate;
    private String fcode;
    private Date   fdate;
    private String ficon;
    private String fid;
    private String fidcd;
    private String fmotto;
    private String fmutual;
    private String fname;
    private String fnamePy;
    private String fnickname;
    private String fsex;
    private String fstate;

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFmutual() {
        return fmutual;
    }

    public void setFmutual(String fmutual) {
        this.fmutual = fmutual;
    }

    public String getFavatar() {
        return favatar;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public Date getFbdate() {
        return fbdate;
    }

    public void setFbdate(Date fbdate) {
        this.fbdate = fbdate;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFidcd() {
        return fidcd;
    }

    public void setFidcd(String fidcd) {
        this.fidcd = fidcd;
    }

    public String getFnamePy() {
        return fnamePy;
    }

    public void setFnamePy(String fnamePy) {
        this.fnamePy = fnamePy;
    }

    public String getFicon() {
        return ficon;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public String getFmotto() {
        return fmotto;
    }

    public void setFmotto(String fmotto) {
        this.fmotto = fmotto;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }
}
