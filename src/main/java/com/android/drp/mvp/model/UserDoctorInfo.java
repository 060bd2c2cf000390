/*
 * Holds one doctor's profile as a plain serializable bean. Each field is private and has a getter
 * and setter that store and return it unchanged, with no checks, defaults or derived values, so
 * every field is null until a setter runs. Most values are kept as strings, including dates,
 * coordinates and coded values, and callers must parse them. Only height, weight, waist and daily
 * steps are boxed Long values.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

/**
 * 医生基本信息表 t_doctor_info
 */
public class UserDoctorInfo implements Serializable {
    /**
     * Java serialization compares this number when reading a stream. With it fixed at 1, streams
     * written before a field was added or removed still load, and any field missing from the
     * stream reads as null. Changing a field's type makes older streams fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String fid;//id
    /**
     * The value is a string, so callers compare it with "0" or "1" using equals; comparing it as a
     * number or with == on the reference does not work reliably.
     */
    private String fsex;//fsex 性别,0女1男
    /**
     * The three phone numbers are independent slots. Nothing here orders them, removes duplicates
     * or requires any of them to be set.
     */
    private String fphone1;
    private String fphone2;
    private String fphone3;
    private String fprovince;//所在省
    private String fcity; //所在市
    private String fcounty; //所在县
    private String faddress; //详细地址
    private String fqq; //qq号
    private String femail; //email

    private String fname; //用户名
    private String fnamePy; //用户名拼音
    private String ficon; //图标
    /**
     * Birth date and fdate are plain strings with no format enforced here. Any parsing, and any
     * failure on an unexpected format, happens in the caller.
     */
    private String fbdate; //生日
    private String fdate; //fdate
    private String faccount; //账号fid
    private String forg;//所在科室
    private String foffi; //所在院科
    private String ftitle;//职称
    private String fkey; //签名
    private String fnickname; //昵称
    private String fmotto; //座右铭
    private String faudiSt; //审核状态
    /**
     * Coordinates are strings, so a caller needing numbers must parse them. For example,
     * Double.parseDouble("121.47") gives 121.47, while a null or non-numeric value makes that call
     * throw.
     */
    private String flongitude; // 经度
    private String flatitude; //纬度
    private String faddGps; //添加地址
    private String ftoken; //fePrint token
    private String fpushable; //fpushable
    /**
     * These four body values are boxed Long, so null means unset. Unboxing a null into a
     * primitive, as in long h = getFheight(), throws NullPointerException.
     */
    private Long fheight; //身高
    /**
     * Weight is a whole-number Long here, while the patient bean keeps weight as a Float. Copying
     * between the two needs an explicit conversion; for example, Math.round(62.5f) gives 63.
     */
    private Long fweight; //体重
    private Long fwc; //腰围
    private Long fstep; //每日步数
    /**
     * The watch fields fsid, fstoken, fvoip, fvtoken and fcid are separate strings. Setting one
     * does not clear or update the others.
     */
    private String fsid; //手表sid
    private String fstoken; //手表token
    private String fvoip; //手表voip推送id
    private String fvtoken; //手表voip推送token
    private String fcid; //手表个推cid
    private String fidcd; //身份证号
    private String forgCode;//医生所属机构code

    private String openid; // 验证码登录openid

    private String fwechat;
    private String fcodeHjk;//邀请码
    /**
     * This is separate from faccount above. The two identifiers are set independently, and nothing
     * here keeps them consistent.
     */
    private String faccountId; //云信账户id

    /**
     * The accessors below assign and return the field reference directly. A setter therefore
     * accepts null or an empty string, and the next getter call returns exactly that value.
     */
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

    public String getFphone1() {
        return fphone1;
    }

    public void setFphone1(String fphone1) {
        this.fphone1 = fphone1;
    }

    public String getFphone2() {
        return fphone2;
    }

    public void setFphone2(String fphone2) {
        this.fphone2 = fphone2;
    }

    public String getFphone3() {
        return fphone3;
    }

    public void setFphone3(String fphone3) {
        this.fphone3 = fphone3;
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

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFqq() {
        return fqq;
    }

    public void setFqq(String fqq) {
        this.fqq = fqq;
    }

    public String getFemail() {
        return femail;
    }

    public void setFemail(String femail) {
        this.femail = femail;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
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

    public String getFbdate() {
        return fbdate;
    }

    public void setFbdate(String fbdate) {
        this.fbdate = fbdate;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getForg() {
        return forg;
    }

    public void setForg(String forg) {
        this.forg = forg;
    }

    public String getFoffi() {
        return foffi;
    }

    public void setFoffi(String foffi) {
        this.foffi = foffi;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFkey() {
        return fkey;
    }

    public void setFkey(String fkey) {
        this.fkey = fkey;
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

    public String getFaudiSt() {
        return faudiSt;
    }

    public void setFaudiSt(String faudiSt) {
        this.faudiSt = faudiSt;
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

    public Long getFheight() {
        return fheight;
    }

    public void setFheight(Long fheight) {
        this.fheight = fheight;
    }

    public Long getFweight() {
        return fweight;
    }

    public void setFweight(Long fweight) {
        this.fweight = fweight;
    }

    public Long getFwc() {
        return fwc;
    }

    public void setFwc(Long fwc) {
        this.fwc = fwc;
    }

    public Long getFstep() {
        return fstep;
    }

    public void setFstep(Long fstep) {
        this.fstep = fstep;
    }

    public String getFsid() {
        return fsid;
    }

    public void setFsid(String fsid) {
        this.fsid = fsid;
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

    public String getFidcd() {
        return fidcd;
    }

    public void setFidcd(String fidcd) {
        this.fidcd = fidcd;
    }

    public String getForgCode() {
        return forgCode;
    }

    public void setForgCode(String forgCode) {
        this.forgCode = forgCode;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getFcodeHjk() {
        return fcodeHjk;
    }

    public void setFcodeHjk(String fcodeHjk) {
        this.fcodeHjk = fcodeHjk;
    }

    public String getFaccountId() {
        return faccountId;
    }

    public void setFaccountId(String faccountId) {
        this.faccountId = faccountId;
    }

    public String getFwechat() {
        return fwechat;
    }

    public void setFwechat(String fwechat) {
        this.fwechat = fwechat;
    }
}
