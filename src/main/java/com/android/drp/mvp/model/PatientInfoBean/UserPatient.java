/*
 * Holds one patient account record as a Serializable bean of forty-five private fields, each
 * reached only through its own getter and setter, with no logic, validation or defaults beyond
 * Java's null for object fields. Values go in through setters and come out through getters
 * unchanged, and Date fields keep the reference the caller passed. Several fields look alike but
 * are fully independent, so writing one never updates the other. No serialVersionUID is declared,
 * so the runtime derives one from the class structure and adding or removing a field changes it;
 * equals and hashCode are not overridden, so instances compare by identity.
 */
package com.android.drp.mvp.model.PatientInfoBean;

import java.io.Serializable;
import java.util.Date;

/**
 * 病患账号实体 (UserPatient)表实体类
 */
public class UserPatient implements Serializable {
    //编号
    private String fid;
    //登录密码
    private String fpass;
    //登录账号
    private String faccount;
    //恒健康号
    private String fhjkCode;
    //微信opid
    private String fwxOpenId;
    //头像url
    private String favatar;
    //用户类型 p-病患 d-医生
    private String fuserType;
    //性别
    private String fsex;
    //生日
    private Date fbdate;
    //姓名
    private String fname;
    //身份证号
    private String fidcd;
    //姓名拼音
    private String fnamePy;
    //头像
    private String ficon;
    /**
     * Has no note of its own; like fbdate it is a java.util.Date kept by reference, so mutating
     * the instance a caller passed in or read back changes what this object reports.
     */
    private Date fdate;
    //0--x   1---√
    private String fonLine;
    //昵称
    private String fnickname;
    //个性签名
    private String fmotto;
    //经度
    private String flongitude;
    //纬度
    private String flatitude;
    //是否上传GPS 1--是    0--否
    private String faddGps;
    //登录成功后返回的Token
    private String ftoken;
    //是否接受推送 1--是    0--否
    private String fpushable;
    //保存的地址
    private String faddress;
    /**
     * fstoken, fvoip, fsid, fvtoken, fcid and frandom are plain Strings with no stated format;
     * nothing here relates them to ftoken or token, so each must be set on its own.
     */
    private String fstoken;
    private String fvoip;
    private String fsid;
    private String fvtoken;
    private String fcid;
    private String frandom;
    //区域
    private String fregion;
    /**
     * fcodeHjk is a separate field from fhjkCode; the class never copies one into the other, so
     * code reading one gets null if only the other was set.
     */
    private String fcodeHjk;
    //openId
    private String openid;
    //省
    private String fprovince;
    //市
    private String fcity;
    //区县
    private String fcounty;
    //身高
    private Long fbodyHeight;
    //體重
    private Long fbodyWeight;
    //運動步數
    private Long fbodyStep;
    //腰圍
    private Long fbodyWaist;
    //電話
    private String fphone;
    /**
     * faccountId is independent of both fid and faccount; no accessor derives one from another.
     */
    private String faccountId;
    //关系人名字
    private String frelaName;
    //关系人手机号
    private String frelaPhone;
    //关系人类型
    private String frelaType;
    /**
     * token and ftoken are two distinct fields; setting either leaves the other as it was.
     */
    private String token;


    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * Returns the string exactly as set, with no transformation in this class; the field is not
     * transient, so it is also written whenever the object is serialized.
     */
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

    public String getFavatar() {
        return favatar;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }

    public String getFuserType() {
        return fuserType;
    }

    /**
     * Accepts any String; the p/d convention noted on the field is not enforced, so a value
     * outside it is stored and returned without error.
     */
    public void setFuserType(String fuserType) {
        this.fuserType = fuserType;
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

    public String getFonLine() {
        return fonLine;
    }

    /**
     * The flag is a String, not a boolean, so callers must compare against the exact text "1" or
     * "0"; null or any other text is kept as given.
     */
    public void setFonLine(String fonLine) {
        this.fonLine = fonLine;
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

    /**
     * Coordinates are held as Strings, so a caller must parse them before doing arithmetic, and
     * text that does not parse is not rejected when set.
     */
    public String getFlongitude() {
        return flongitude;
    }

    public void setFlongitude(String flongitude) {
        this.flongitude = flongitude;
    }

    public String getFlatitude() {
        return flatitude;
    }

    public void setFlatitude(String flatitude) {
        this.flatitude = flatitude;
    }

    public String getFaddGps() {
        return faddGps;
    }

    /**
     * Like fonLine, this 1/0 flag is unchecked text, so "true", "yes" or null are all stored
     * without complaint.
     */
    public void setFaddGps(String faddGps) {
        this.faddGps = faddGps;
    }

    public String getFtoken() {
        return ftoken;
    }

    public void setFtoken(String ftoken) {
        this.ftoken = ftoken;
    }

    public String getFpushable() {
        return fpushable;
    }

    /**
     * Same unchecked 1/0 text convention as faddGps.
     */
    public void setFpushable(String fpushable) {
        this.fpushable = fpushable;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFstoken() {
        return fstoken;
    }

    public void setFstoken(String fstoken) {
        this.fstoken = fstoken;
    }

    public String getFvoip() {
        return fvoip;
    }

    public void setFvoip(String fvoip) {
        this.fvoip = fvoip;
    }

    public String getFsid() {
        return fsid;
    }

    public void setFsid(String fsid) {
        this.fsid = fsid;
    }

    public String getFvtoken() {
        return fvtoken;
    }

    public void setFvtoken(String fvtoken) {
        this.fvtoken = fvtoken;
    }

    public String getFcid() {
        return fcid;
    }

    public void setFcid(String fcid) {
        this.fcid = fcid;
    }

    public String getFrandom() {
        return frandom;
    }

    public void setFrandom(String frandom) {
        this.frandom = frandom;
    }

    public String getFregion() {
        return fregion;
    }

    public void setFregion(String fregion) {
        this.fregion = fregion;
    }

    public String getFcodeHjk() {
        return fcodeHjk;
    }

    public void setFcodeHjk(String fcodeHjk) {
        this.fcodeHjk = fcodeHjk;
    }

    /**
     * Reads openid, not fwxOpenId; the two are stored apart and never kept in step by this class.
     */
    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getFprovince() {
        return fprovince;
    }

    public void setFprovince(String fprovince) {
        this.fprovince = fprovince;
    }

    public String getFcity() {
        return fcity;
    }

    public void setFcity(String fcity) {
        this.fcity = fcity;
    }

    public String getFcounty() {
        return fcounty;
    }

    public void setFcounty(String fcounty) {
        this.fcounty = fcounty;
    }

    /**
     * Returns the boxed Long, which stays null until set; unboxing it into a long at the caller
     * then throws NullPointerException, and the same holds for the other three body fields.
     */
    public Long getFbodyHeight() {
        return fbodyHeight;
    }

    /**
     * Takes a boxed Long, so passing null is accepted and clears the value; no unit is recorded
     * anywhere in the class.
     */
    public void setFbodyHeight(Long fbodyHeight) {
        this.fbodyHeight = fbodyHeight;
    }

    public Long getFbodyWeight() {
        return fbodyWeight;
    }

    public void setFbodyWeight(Long fbodyWeight) {
        this.fbodyWeight = fbodyWeight;
    }

    public Long getFbodyStep() {
        return fbodyStep;
    }

    public void setFbodyStep(Long fbodyStep) {
        this.fbodyStep = fbodyStep;
    }

    public Long getFbodyWaist() {
        return fbodyWaist;
    }

    public void setFbodyWaist(Long fbodyWaist) {
        this.fbodyWaist = fbodyWaist;
    }

    public String getFphone() {
        return fphone;
    }

    public void setFphone(String fphone) {
        this.fphone = fphone;
    }

    public String getFaccountId() {
        return faccountId;
    }

    public void setFaccountId(String faccountId) {
        this.faccountId = faccountId;
    }

    public String getFrelaName() {
        return frelaName;
    }

    public void setFrelaName(String frelaName) {
        this.frelaName = frelaName;
    }

    public String getFrelaPhone() {
        return frelaPhone;
    }

    public void setFrelaPhone(String frelaPhone) {
        this.frelaPhone = frelaPhone;
    }

    public String getFrelaType() {
        return frelaType;
    }

    public void setFrelaType(String frelaType) {
        this.frelaType = frelaType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
