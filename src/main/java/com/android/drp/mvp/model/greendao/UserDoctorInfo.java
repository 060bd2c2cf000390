/*
 * Holds one doctor user's record as plain fields: account and login data, contact details,
 * address, profile text, map coordinates, body measurements, chat and video session identifiers,
 * and several codes. The class has no logic or validation. Callers fill it either through the
 * all-arguments constructor or through the no-argument constructor followed by setters, and read
 * it back through the getters. Every field starts as null until it is assigned, so readers must
 * handle missing values. Because it implements Serializable, the whole object, including its Date
 * and Long fields, can be written and restored with Java serialization.
 */
package com.android.drp.mvp.model.greendao;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization writes every non-transient field declared below, so adding a field here also
 * adds it to the serialized form. All field types used here (String, Date, Long) are themselves
 * serializable.
 */
public class UserDoctorInfo implements Serializable{
    /**
     * Java serialization checks this value when loading. Keeping it fixed lets data saved before a
     * field change still load: a field added later reads back as null, and a removed field is
     * ignored. Changing the number makes older serialized data fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Boxed Long rather than long, so an unsaved or unset record can carry null here instead of 0.
     */
    private Long id;
    //主键id
    private String  fid;
    /**
     * Separate from both id and fid. This class never links or compares the three identifiers, so
     * the code that fills the record must keep them consistent.
     */
    private String userId;//用户id
    private String faccountId;//账号编号
    private String faccount;//账号
    private String fpass;//密码
    private String fsex;//性别
    /**
     * Date is mutable, and the getter and setter hand over the same instance. Changing a Date
     * after passing it in, or after reading it out, therefore also changes this record.
     */
    private Date fbdate;//出生日期
    private String fphone1;//联系电话1
    private String fphone2;//联系电话2
    private String fphone3;//联系电话3
    private String fprovince;//省（直辖市）
    private String fcity;//市
    private String fcounty;//区/县
    private String faddress;//街道地址
    private String fqq;//QQ
    private String femail;//E-mail
    private String fname;//姓名
    private String fnamePy;//姓名首拼
    private String ficon;//头像
    private Date fdate;//最近在线日期
    private String fonline;//（在线/离线）
    private String foffi;
    private String ftitle;//职称
    private String fkey;//处方上传路径
    private String fnickname;//昵称
    private String fmotto;//座右铭/签名
    /**
     * Although described as a click count, this is stored as a String. Any counting must parse it
     * and write it back as text, and a null or non-numeric value makes Long.parseLong throw.
     */
    private String faudiSt;//病理音频点击次数
    /**
     * Coordinates are kept as unvalidated text. Convert them, for example with Double.parseDouble,
     * before any distance or map calculation, and expect null when no position was recorded.
     */
    private String flongitude;//经度
    private String flatitude;//纬度
    private String faddGps;//地址位置

    private String ftoken;//用户登陆成功，获取到的token用户
    private String fpushable;//是否接收推送消息
    private String forgCode;//机构编码

    /**
     * These four measurements are boxed Long values. Auto-unboxing a null one into a long, as in
     * fheight * 2, throws NullPointerException, so check for null first. Values are whole
     * centimetres or kilograms, so fractions cannot be stored.
     */
    private Long fheight;//身高 /cm
    private Long fweight;//体重 /kg
    private Long fwc;//腰围 /cm
    private Long fstep;//步幅/cm

    /**
     * The chat and video values below are independent strings. Nothing here ties a socket number
     * to its token, so callers must update each pair together.
     */
    private String fsid;//聊天socket编号
    private String fstoken;//聊天标志
    private String fvoip;//视频socket编号
    private String fvtoken;//视频标志

    private String fcid;
    private String fidcd;//生命体征token
    private String fchargeFlag;//生命体征收费标志
    private String openid;//微信openID

    private String fcodeHjk;
    private String ftype;
    private String doctorFid;
    private String foffiName;
    private String ftitleName;
    private String forg;


    /**
     * Arguments are positional and almost all are String, so swapping two of them still compiles
     * and silently stores values in the wrong fields. The parameter order differs from the field
     * declaration order: forgCode and fchargeFlag come after fidcd here, while forgCode is
     * declared after fpushable. The four fields declared after ftype are not parameters and stay
     * null after this constructor. Check each call against this signature.
     */
    public UserDoctorInfo(Long id, String fid, String userId, String faccountId, String faccount, String fpass, String fsex, Date fbdate, String fphone1, String fphone2, String fphone3, String fprovince, String fcity, String fcounty, String faddress, String fqq, String femail, String fname, String fnamePy, String ficon, Date fdate, String fonline, String foffi, String ftitle, String fkey, String fnickname, String fmotto, String faudiSt, String flongitude, String flatitude, String faddGps, String ftoken, String fpushable, Long fheight, Long fweight, Long fwc, Long fstep, String fsid, String fstoken, String fvoip, String fvtoken, String fcid, String fidcd, String forgCode, String fchargeFlag, String openid, String fcodeHjk, String ftype) {
        this.id = id;
        this.fid = fid;
        this.userId = userId;
        this.faccountId = faccountId;
        this.faccount = faccount;
        this.fpass = fpass;
        this.fsex = fsex;
        this.fbdate = fbdate;
        this.fphone1 = fphone1;
        this.fphone2 = fphone2;
        this.fphone3 = fphone3;
        this.fprovince = fprovince;
        this.fcity = fcity;
        this.fcounty = fcounty;
        this.faddress = faddress;
        this.fqq = fqq;
        this.femail = femail;
        this.fname = fname;
        this.fnamePy = fnamePy;
        this.ficon = ficon;
        this.fdate = fdate;
        this.fonline = fonline;
        this.foffi = foffi;
        this.ftitle = ftitle;
        this.fkey = fkey;
        this.fnickname = fnickname;
        this.fmotto = fmotto;
        this.faudiSt = faudiSt;
        this.flongitude = flongitude;
        this.flatitude = flatitude;
        this.faddGps = faddGps;
        this.ftoken = ftoken;
        this.fpushable = fpushable;
        this.fheight = fheight;
        this.fweight = fweight;
        this.fwc = fwc;
        this.fstep = fstep;
        this.fsid = fsid;
        this.fstoken = fstoken;
        this.fvoip = fvoip;
        this.fvtoken = fvtoken;
        this.fcid = fcid;
        this.fidcd = fidcd;
        this.forgCode = forgCode;
        this.fchargeFlag = fchargeFlag;
        this.openid = openid;
        this.fcodeHjk = fcodeHjk;
        this.ftype = ftype;
    }

    /**
     * Leaves every field null, including id, so the object is filled afterwards through the
     * setters.
     */
    public UserDoctorInfo() {

    }

    /**
     * Returns null, not 0, when no id has been assigned.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getFaccountId() {
        return faccountId;
    }

    public void setFaccountId(String faccountId) {
        this.faccountId = faccountId;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFpass() {
        return fpass;
    }

    public void setFpass(String fpass) {
        this.fpass = fpass;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    /**
     * Returns the stored Date instance itself, not a copy, so a caller that modifies it also
     * modifies this record.
     */
    public Date getFbdate() {
        return fbdate;
    }

    /**
     * Stores the caller's Date instance as is. Passing null clears the birth date.
     */
    public void setFbdate(Date fbdate) {
        this.fbdate = fbdate;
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

    /**
     * Shares the instance in the same way as getFbdate: the returned last-online Date is the field
     * itself.
     */
    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }

    public String getFonline() {
        return fonline;
    }

    public void setFonline(String fonline) {
        this.fonline = fonline;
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

    /**
     * Returns the boxed value. Assigning it to a primitive long throws NullPointerException when
     * no height is set.
     */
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

    /**
     * The full constructor receives this value just after fidcd, not next to fpushable where the
     * field is declared.
     */
    public String getForgCode() {
        return forgCode;
    }

    public void setForgCode(String forgCode) {
        this.forgCode = forgCode;
    }

    public String getFchargeFlag() {
        return fchargeFlag;
    }

    public void setFchargeFlag(String fchargeFlag) {
        this.fchargeFlag = fchargeFlag;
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

    /**
     * This class imposes no fixed set of values on ftype. Whatever string is set is returned
     * unchanged, including null.
     */
    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }
}
