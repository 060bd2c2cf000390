/*
 * Serializable bean for one list entry. It holds string ids and display fields, two switch values
 * kept as strings, a BigDecimal price and an Integer count, all with plain accessors. No equals or
 * hashCode is defined, so instances compare by identity. ReturnDoctorInfoDetailModel extends it
 * with detail data and inherits all of these fields.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 返回我的护士列表信息
 */
public class ReturnDoctorInfo  implements Serializable {
    /**
     * Java serialization checks this value when reading a stream. Data written by a class with a
     * different value fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String doctorFid;

    private String ficon;

    private String fname;

    private String frelationtype;

    private String ftitle;

    private String foffi;

    private String fmotto;

    private String foffiName;

    private String ftitleName;

    private String fstate;

    private String frelationid;

    private String fmutual;

    /**
     * This and fdutySwitch are plain strings; nothing here maps them to booleans, so callers
     * compare the text themselves.
     */
    private String consultSwitch;

    /**
     * BigDecimal keeps the price exact in decimal. BigDecimal.equals also compares scale, so 1.0
     * and 1.00 differ there, while compareTo treats them as equal.
     */
    private BigDecimal fconsultPrice;

    private String fdutySwitch;

    /**
     * This is a boxed Integer, so it can be null. Unboxing a null to int, for example in
     * arithmetic or comparison with an int, throws NullPointerException.
     */
    private Integer fconsultCount;

    //护士二维码图片的路径
    private String faccount;

    //护士的头像路径
    private String favatar;

    public String getDoctorFid() {
        return doctorFid;
    }

    public void setDoctorFid(String doctorFid) {
        this.doctorFid = doctorFid;
    }

    public String getFicon() {
        return ficon;
    }

    public void setFicon(String ficon) {
        this.ficon = ficon;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFrelationtype() {
        return frelationtype;
    }

    public void setFrelationtype(String frelationtype) {
        this.frelationtype = frelationtype;
    }

    public String getFtitle() {
        return ftitle;
    }

    public void setFtitle(String ftitle) {
        this.ftitle = ftitle;
    }

    public String getFoffi() {
        return foffi;
    }

    public void setFoffi(String foffi) {
        this.foffi = foffi;
    }

    public String getFmotto() {
        return fmotto;
    }

    public void setFmotto(String fmotto) {
        this.fmotto = fmotto;
    }

    public String getFoffiName() {
        return foffiName;
    }

    public void setFoffiName(String foffiName) {
        this.foffiName = foffiName;
    }

    public String getFtitleName() {
        return ftitleName;
    }

    public void setFtitleName(String ftitleName) {
        this.ftitleName = ftitleName;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    public String getFrelationid() {
        return frelationid;
    }

    public void setFrelationid(String frelationid) {
        this.frelationid = frelationid;
    }

    public String getFmutual() {
        return fmutual;
    }

    public void setFmutual(String fmutual) {
        this.fmutual = fmutual;
    }

    public String getConsultSwitch() {
        return consultSwitch;
    }

    public void setConsultSwitch(String consultSwitch) {
        this.consultSwitch = consultSwitch;
    }

    public BigDecimal getFconsultPrice() {
        return fconsultPrice;
    }

    public void setFconsultPrice(BigDecimal fconsultPrice) {
        this.fconsultPrice = fconsultPrice;
    }

    public String getFdutySwitch() {
        return fdutySwitch;
    }

    public void setFdutySwitch(String fdutySwitch) {
        this.fdutySwitch = fdutySwitch;
    }

    public Integer getFconsultCount() {
        return fconsultCount;
    }

    public void setFconsultCount(Integer fconsultCount) {
        this.fconsultCount = fconsultCount;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFavatar() {
        return favatar;
    }

    public void setFavatar(String favatar) {
        this.favatar = favatar;
    }
}
