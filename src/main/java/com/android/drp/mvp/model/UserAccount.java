/*
 * Holds one user account as a serializable mutable bean with paired getters and setters. The empty
 * constructor leaves every field null. The four-argument constructor fills id, account, fhjkCode
 * and user type, leaving fpass, fwxOpenId, fnickname, favatar and fonline null. equals and
 * hashCode are not overridden, so accounts compare by identity.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

public class UserAccount implements Serializable{
    /**
     * Fixed at 1 so adding fields keeps the same stream identifier.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private String fid;

    /** 密码 */
    private String fpass;

    /** 账号 */
    private String faccount;

    private String fhjkCode;

    /** 微信openid */
    private String fwxOpenId;

    /** 昵称 */
    private String fnickname;

    /** 头像 */
    private String favatar;

    /** 用户类型 */
    private String fuserType;

    /**
     * A String rather than a boolean, and null until setFonline is called; neither constructor
     * sets it.
     */
    private String fonline;

    /**
     * Parameters run id, account, fhjkCode, user type. All four are Strings, so swapping two of
     * them still compiles.
     */
    public UserAccount(String fid, String faccount, String fhjkCode, String fuserType) {
        this.fid = fid;
        this.faccount = faccount;
        this.fhjkCode = fhjkCode;
        this.fuserType = fuserType;
    }

    public UserAccount() {
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFpass() {
        return fpass;
    }

    public void setFpass(String fpass) {
        this.fpass = fpass;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFhjkCode() {
        return fhjkCode;
    }

    public void setFhjkCode(String fhjkCode) {
        this.fhjkCode = fhjkCode;
    }

    public String getFwxOpenId() {
        return fwxOpenId;
    }

    public void setFwxOpenId(String fwxOpenId) {
        this.fwxOpenId = fwxOpenId;
    }

    public String getFnickname() {
        return fnickname;
    }

    public void setFnickname(String fnickname) {
        this.fnickname = fnickname;
    }

    public String getFavatar() {
        return favatar;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }

    public String getFuserType() {
        return fuserType;
    }

    public void setFuserType(String fuserType) {
        this.fuserType = fuserType;
    }

    public String getFonline() {
        return fonline;
    }

    public void setFonline(String fonline) {
        this.fonline = fonline;
    }
}
