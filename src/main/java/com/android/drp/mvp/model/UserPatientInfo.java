/*
 * Holds one patient's profile as a serializable bean whose getters and setters store and return
 * values unchanged, with no validation or defaults, so every field is null until set. Most values
 * are strings, including dates, coordinates and codes, while body measurements are boxed numbers.
 * The bean also nests a UserAccount object alongside the plain faccount identifier, and
 * serializing a patient writes that nested account along with its own fields.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

/**
 * 患者基本信息表
 */
public class UserPatientInfo implements Serializable {
    /**
     * With this number fixed at 1, Java serialization still reads older streams after fields are
     * added, leaving the new fields null. A changed field type makes those streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String fid;//id
    /**
     * The value is a string, so compare it with "0" or "1" using equals rather than as a number.
     */
    private String fsex;//性别 0女1男
    /**
     * Birth date is an unformatted string here. Parsing it, and handling a null or malformed
     * value, is left to the caller.
     */
    private String fbdate; //出生日期
    private String faccount; //账号fid
    private String fname; //用户名
    private String fidcd; //证件号码
    private String fnamePy; //用户昵称拼音
    private String ficon; //头像图标
    private String fdate; //fdate
    private String fnickname; //昵称
    private String fmotto; //格言
    /**
     * Coordinates are strings, so a caller needing numbers must parse them. Double.parseDouble
     * throws on null or on non-numeric text such as an empty string.
     */
    private String flongitude; //经度
    private String flatitude; //纬度
    private String faddGps; //添加地址
    private String ftoken; //eprint token
    private String fpushable; //推送
    private String faddress; //详细地址
    private String fstoken; //手表token
    private String fvoip; //手表推送id IOS
    private String fsid; //手表sid
    private String fvtoken; //手表推送token IOS
    private String fcid; //手表个推cid
    private String frandom; //随机数
    private String fregion; //区域编码
    private String fcodeHjk;//所用家庭医生团队或居委会邀请码

    private String openid; // 验证码登录openid

    private String fprovince;// fprovince
    private String fcity;// fcity
    private String fcounty;// fcounty
    /**
     * Height, steps and waist are Long, but weight is Float, so a weight such as 62.5 keeps its
     * fraction here, unlike the doctor bean's Long weight. Unboxing any of these when null throws
     * NullPointerException.
     */
    private Long fbodyHeight;// 身高
    private Float fbodyWeight;// 体重
    private Long fbodyStep;// 步数
    private Long fbodyWaist;// 腰围
    /**
     * This is a single contact number, unlike the three phone slots on the doctor profile. The
     * emergency contact's number is held separately in frelaPhone.
     */
    private String fphone;// 联系电话
    /**
     * This is separate from faccount and from the nested account object, and each of the three is
     * set on its own.
     */
    private String faccountId;// 融云账户id

    /**
     * If this is set when the patient is serialized, the object is written too, so UserAccount
     * must implement Serializable or writeObject throws NotSerializableException. It is set
     * independently of faccount, and nothing here keeps the two in agreement.
     */
    private UserAccount userAccount;


    /**
     * The three emergency contact fields are independent, so any of them may be null while the
     * others are set.
     */
    private String frelaName;// 紧急联系人名字
    private String frelaPhone;// 紧急联系人电话
    private String frelaType;// 紧急联系人关系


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

    public String getFbdate() {
        return fbdate;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public void setFbdate(String fbdate) {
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

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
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

    public Long getFbodyHeight() {
        return fbodyHeight;
    }

    public void setFbodyHeight(Long fbodyHeight) {
        this.fbodyHeight = fbodyHeight;
    }

    public Float getFbodyWeight() {
        return fbodyWeight;
    }

    public void setFbodyWeight(Float fbodyWeight) {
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

    /**
     * Returns the same nested object that was set, so changes made through it also change this
     * patient's account.
     */
    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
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
}
