/*
 * Profile of the logged-in doctor, with the token, account, identity, organisation and body
 * measurements. Every field except fid is exposed only through a getter, and fid only through a
 * setter, so values other than fid reach an instance only by direct field population.
 */
package com.android.drp.mvp.model;

import java.util.Date;

/**
 * 登录用户（医生）信息
 */
public class UserBean {
    private String fid;
    /**
     * Exposed through a getter only; nothing in this class sets or refreshes it.
     */
    private String token;
    private String faccount;
    private String faccountId;
    private String fname;
    private String fsex;
    private String fidcd;
    /**
     * The getter returns this same mutable Date rather than a copy.
     */
    private Date fbdate;
    private String fcodeHjk;
    private String forgCode;
    private String forg;
    private String ficon;
    /**
     * The measurements are boxed Longs, so a missing value reads as null, and unboxing it directly
     * would throw.
     */
    private Long fheight;
    private Long fweight;
    private Long fwc;
    private Long fstep;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getToken() {
        return token;
    }

    public String getFaccount() {
        return faccount;
    }

    public String getFaccountId() {
        return faccountId;
    }

    public String getFname() {
        return fname;
    }

    public String getFsex() {
        return fsex;
    }

    public String getFidcd() {
        return fidcd;
    }

    public Date getFbdate() {
        return fbdate;
    }

    public String getFcodeHjk() {
        return fcodeHjk;
    }

    public String getForg() {
        return forg;
    }

    public String getFicon() {
        return ficon;
    }

    public String getForgCode() {
        return forgCode;
    }

    public Long getFheight() {
        return fheight;
    }

    public Long getFweight() {
        return fweight;
    }

    public Long getFwc() {
        return fwc;
    }

    public Long getFstep() {
        return fstep;
    }
}
