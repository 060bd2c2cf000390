/*
 * Mutable bean of twelve string profile fields with plain accessors. Each setter stores its
 * argument as given and each getter returns it, with no parsing, trimming or validation.
 * Numeric-looking values therefore stay text and may hold anything a caller sets, including null.
 * It is not Serializable and has no equals or hashCode, so instances compare by identity.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

/**
 * 设置我的基本信息实体
 */
public class DoctorInformationModel {

  /** 用户id */
  private String fid;

  /** 真实姓名 */
  private String fname;

  /** 分享 路径图片 */
  private String favatar;

  /** 性别 */
  private String fsex;

  /** 手机号码 */
  private String fphone1;

  /** 生日 */
  private String fbdate;


  /** 身高 */
  private String fheight;

  /** 体重 */
  private String fweight;

  /** 腰围 */
  private String fwc;

  /** 步数 */
  private String fstep;

    /** 护士微信号 */
    private String fwechat;

    /** 身份证号 */
    private String fidcd;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFavatar() {
        return favatar;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFphone1() {
        return fphone1;
    }

    public void setFphone1(String fphone1) {
        this.fphone1 = fphone1;
    }

    /**
     * The date is plain text, so its format is whatever the caller supplies; nothing here checks
     * or converts it.
     */
    public String getFbdate() {
        return fbdate;
    }

    public void setFbdate(String fbdate) {
        this.fbdate = fbdate;
    }

    /**
     * This field and the next three are strings, so callers must parse them and handle null or
     * non-numeric text themselves.
     */
    public String getFheight() {
        return fheight;
    }

    public void setFheight(String fheight) {
        this.fheight = fheight;
    }

    public String getFweight() {
        return fweight;
    }

    public void setFweight(String fweight) {
        this.fweight = fweight;
    }

    public String getFwc() {
        return fwc;
    }

    public void setFwc(String fwc) {
        this.fwc = fwc;
    }

    public String getFstep() {
        return fstep;
    }

    public void setFstep(String fstep) {
        this.fstep = fstep;
    }

    public String getFwechat() {
        return fwechat;
    }

    public void setFwechat(String fwechat) {
        this.fwechat = fwechat;
    }

    public String getFidcd() {
        return fidcd;
    }

    public void setFidcd(String fidcd) {
        this.fidcd = fidcd;
    }
}
