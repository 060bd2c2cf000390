/*
 * A Serializable form bean for a signed patient. One instance holds the record found by phone
 * number, and the same field names are sent back when the signing is saved. Every value is kept as
 * a String, and nothing here checks a format, so the sex code, dates and device numbers travel
 * exactly as given. There is no logic beyond one plain getter and setter per field.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

/**
 * 签约病人信息：按手机号查询的已有资料，也是保存签约时提交的表单（字段名即表单参数名）
 */
public class AddSignPatientModel implements Serializable {
    /**
     * A fixed version id; changing it makes instances serialised under the old value fail to
     * deserialise.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IDs are held as text and passed through without conversion, so an unset ID is null rather
     * than 0.
     */
    private String patientID;//病人id
    private String doctorID;//医生id
    private String faccount;//手机号
    private String fname;//姓名
    /**
     * Held as text, so the code is matched as "1" or "2", not as the int 1 or 2.
     */
    private String fsex;//性别 1：男，2：女
    private String fidcd;//身份证号
    /**
     * Kept unparsed; a value outside the stated pattern is carried as is, and nothing here rejects
     * it.
     */
    private String fbdate;//出生日期 yyyy-MM-dd
    private String faddress;//地址
    private String fgroup;//分组
    private String frelationType;//关系类型
    private String frelaName;//亲属姓名
    private String frelaPhone;//亲属电话
    private String frelaType;//亲属关系
    /**
     * The three device-number fields are independent; setting one leaves the others null.
     */
    private String fssbm2;//设备编号2
    private String fssbm3;//设备编号3
    private String fssbm4;//设备编号(手环mac)
    private String cardNo;//健康卡号
    private String verCode;//短信验证码
    /**
     * Another unparsed date string, like the birth date, with no format enforced here.
     */
    private String fsignDate;//签约开始日期

    public String getPatientID() {
        return patientID;
    }

    public void setPatientID(String patientID) {
        this.patientID = patientID;
    }

    public String getDoctorID() {
        return doctorID;
    }

    public void setDoctorID(String doctorID) {
        this.doctorID = doctorID;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFidcd() {
        return fidcd;
    }

    public void setFidcd(String fidcd) {
        this.fidcd = fidcd;
    }

    public String getFbdate() {
        return fbdate;
    }

    public void setFbdate(String fbdate) {
        this.fbdate = fbdate;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFgroup() {
        return fgroup;
    }

    public void setFgroup(String fgroup) {
        this.fgroup = fgroup;
    }

    public String getFrelationType() {
        return frelationType;
    }

    public void setFrelationType(String frelationType) {
        this.frelationType = frelationType;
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

    public String getFssbm2() {
        return fssbm2;
    }

    public void setFssbm2(String fssbm2) {
        this.fssbm2 = fssbm2;
    }

    public String getFssbm3() {
        return fssbm3;
    }

    public void setFssbm3(String fssbm3) {
        this.fssbm3 = fssbm3;
    }

    public String getFssbm4() {
        return fssbm4;
    }

    public void setFssbm4(String fssbm4) {
        this.fssbm4 = fssbm4;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getFsignDate() {
        return fsignDate;
    }

    public void setFsignDate(String fsignDate) {
        this.fsignDate = fsignDate;
    }
}
