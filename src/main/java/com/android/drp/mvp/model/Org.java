/*
 * Holds one organization record as a serializable bean of thirty private fields, each read and
 * written through a plain getter and setter with no checks or conversion. The two-argument
 * constructor fills only the id and name, so every other field stays null until its setter runs.
 * equals and hashCode walk all thirty fields in the same order, so two instances match only when
 * every field matches, nulls included. toString reduces the object to its name. Dates are
 * java.util.Date objects and every other value, longitude and latitude included, is a String, so
 * comparison is textual.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Serialization needs no extra code because every field is a String or a Date, and both are
 * serializable; a field of a non-serializable type added here would make serialization fail at
 * runtime.
 */
public class Org implements Serializable{
    /**
     * Pinned to 1 so the stream identifier stays the same when fields are added or removed; change
     * it only when data serialized from an older layout of this class must be rejected.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private String fid;

    /** 顺序号 */
    private String forderNum;

    /** 机构代码 */
    private String fcode;

    /** 机构名称 */
    private String fname;

    /**  机构描述  */
    private String fcomments;

    /** 机构级别 */
    private String forgLevel;

    /** 联系电话 */
    private String ftel;

    /** 传真 */
    private String fax;

    /**   地址   */
    private String faddr;

    /**   邮编   */
    private String fpostcode;

    /** 操作时间 */
    private Date fopTime;

    /**   操作员 */
    private String fopUserName;

    /**  经营机构等级    */
    private String fbusiOrgGrade;

    /** 状态 */
    private String fstatus;

    /** 开始有效期 */
    private Date fstartEfft;

    /** 结束有效期 */
    private Date fendEfft;

    /**  经营机构类型 */
    private String forgTypeId;

    /** 经度  */
    private String flongitude;

    /**  纬度  */
    private String flatitude;

    /**  所属机构分组 */
    private String forgGroupId;

    /**  所属中心编号 */
    private String fpcode;

    /**  排队时间 1 */
    private String fqun1;

    /** 排队时间 2 */
    private String fqun2;

    /**
     * Stored and returned unchanged, like the commented fields around it; it also takes part in
     * equals and hashCode, so two orgs that differ only here are unequal.
     */
    private String fverify;

    /**  经营性质    */
    private String forgPropertyId;

    /**   操作人   */
    private String fopUserId;

    /**  是否删除   */
    private String fisDel;

    /** 负责人姓名 */
    private String fmanagerName;

    /** 负责人电话 */
    private String fmanagerPhone;

    /** 负责人id */
    private String fmanagerId;

    /**
     * The only constructor, so each Org is built with an id and a name, either of which may be
     * null. No other field gets a default, so fstatus, fisDel and the date fields all start null
     * and must be filled through their setters.
     */
    public Org(String id, String name) {
        this.fid = id;
        this.fname = name;
    }

    /**
     * Returns the id as last set; equals tests it first, so orgs with different ids are rejected
     * before any other field is compared.
     */
    public String getFid() {
        return fid;
    }

    /**
     * Replaces the id with no check. Like every setter here it changes what hashCode returns, so
     * an Org already stored as a HashMap key or HashSet element must be removed before the change
     * and added back after, or lookups will miss it.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getForderNum() {
        return forderNum;
    }

    public void setForderNum(String forderNum) {
        this.forderNum = forderNum;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    /**
     * The same value toString returns, so changing it through setFname changes how the object
     * prints.
     */
    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFcomments() {
        return fcomments;
    }

    public void setFcomments(String fcomments) {
        this.fcomments = fcomments;
    }

    public String getForgLevel() {
        return forgLevel;
    }

    public void setForgLevel(String forgLevel) {
        this.forgLevel = forgLevel;
    }

    public String getFtel() {
        return ftel;
    }

    public void setFtel(String ftel) {
        this.ftel = ftel;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFaddr() {
        return faddr;
    }

    public void setFaddr(String faddr) {
        this.faddr = faddr;
    }

    public String getFpostcode() {
        return fpostcode;
    }

    public void setFpostcode(String fpostcode) {
        this.fpostcode = fpostcode;
    }

    /**
     * Returns the stored Date object itself, not a copy, so calling setTime on the result changes
     * this Org, its equality with others and its hash.
     */
    public Date getFopTime() {
        return fopTime;
    }

    /**
     * Keeps the caller's Date reference; later changes the caller makes to that Date show up in
     * this Org.
     */
    public void setFopTime(Date fopTime) {
        this.fopTime = fopTime;
    }

    public String getFopUserName() {
        return fopUserName;
    }

    public void setFopUserName(String fopUserName) {
        this.fopUserName = fopUserName;
    }

    public String getFbusiOrgGrade() {
        return fbusiOrgGrade;
    }

    public void setFbusiOrgGrade(String fbusiOrgGrade) {
        this.fbusiOrgGrade = fbusiOrgGrade;
    }

    public String getFstatus() {
        return fstatus;
    }

    public void setFstatus(String fstatus) {
        this.fstatus = fstatus;
    }

    public Date getFstartEfft() {
        return fstartEfft;
    }

    /**
     * Stored independently of fendEfft; nothing in this class relates the two dates, so any
     * ordering between them is up to whoever sets them.
     */
    public void setFstartEfft(Date fstartEfft) {
        this.fstartEfft = fstartEfft;
    }

    public Date getFendEfft() {
        return fendEfft;
    }

    public void setFendEfft(Date fendEfft) {
        this.fendEfft = fendEfft;
    }

    public String getForgTypeId() {
        return forgTypeId;
    }

    public void setForgTypeId(String forgTypeId) {
        this.forgTypeId = forgTypeId;
    }

    /**
     * Coordinates stay text, so equals compares characters: an org holding "120.5" and one holding
     * "120.50" are unequal. Any arithmetic needs the caller to parse the string and handle null.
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

    public String getForgGroupId() {
        return forgGroupId;
    }

    public void setForgGroupId(String forgGroupId) {
        this.forgGroupId = forgGroupId;
    }

    public String getFpcode() {
        return fpcode;
    }

    public void setFpcode(String fpcode) {
        this.fpcode = fpcode;
    }

    public String getFqun1() {
        return fqun1;
    }

    public void setFqun1(String fqun1) {
        this.fqun1 = fqun1;
    }

    public String getFqun2() {
        return fqun2;
    }

    public void setFqun2(String fqun2) {
        this.fqun2 = fqun2;
    }

    public String getFverify() {
        return fverify;
    }

    public void setFverify(String fverify) {
        this.fverify = fverify;
    }

    public String getForgPropertyId() {
        return forgPropertyId;
    }

    public void setForgPropertyId(String forgPropertyId) {
        this.forgPropertyId = forgPropertyId;
    }

    public String getFopUserId() {
        return fopUserId;
    }

    public void setFopUserId(String fopUserId) {
        this.fopUserId = fopUserId;
    }

    public String getFisDel() {
        return fisDel;
    }

    public void setFisDel(String fisDel) {
        this.fisDel = fisDel;
    }

    public String getFmanagerName() {
        return fmanagerName;
    }

    public void setFmanagerName(String fmanagerName) {
        this.fmanagerName = fmanagerName;
    }

    public String getFmanagerPhone() {
        return fmanagerPhone;
    }

    public void setFmanagerPhone(String fmanagerPhone) {
        this.fmanagerPhone = fmanagerPhone;
    }

    public String getFmanagerId() {
        return fmanagerId;
    }

    public void setFmanagerId(String fmanagerId) {
        this.fmanagerId = fmanagerId;
    }

    /**
     * Returns true at once for the same reference, and false for null or for any object whose
     * runtime class is not exactly Org, so a subclass instance never equals an Org even with
     * identical fields. Otherwise it compares all thirty fields with a null-aware test: two nulls
     * match, one null against a value does not, and two values use their own equals.
     */
    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        if (getClass() != that.getClass()) {
            return false;
        }
        Org other = (Org) that;
        // The && chain stops at the first mismatch, starting with fid. Date fields match only when
        // their millisecond times are equal, so dates one millisecond apart make the orgs unequal.
        // String fields must match case and whitespace exactly.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getForderNum() == null ? other.getForderNum() == null : this.getForderNum().equals(other.getForderNum()))
            && (this.getFcode() == null ? other.getFcode() == null : this.getFcode().equals(other.getFcode()))
            && (this.getFname() == null ? other.getFname() == null : this.getFname().equals(other.getFname()))
            && (this.getFcomments() == null ? other.getFcomments() == null : this.getFcomments().equals(other.getFcomments()))
            && (this.getForgLevel() == null ? other.getForgLevel() == null : this.getForgLevel().equals(other.getForgLevel()))
            && (this.getFtel() == null ? other.getFtel() == null : this.getFtel().equals(other.getFtel()))
            && (this.getFax() == null ? other.getFax() == null : this.getFax().equals(other.getFax()))
            && (this.getFaddr() == null ? other.getFaddr() == null : this.getFaddr().equals(other.getFaddr()))
            && (this.getFpostcode() == null ? other.getFpostcode() == null : this.getFpostcode().equals(other.getFpostcode()))
            && (this.getFopTime() == null ? other.getFopTime() == null : this.getFopTime().equals(other.getFopTime()))
            && (this.getFopUserName() == null ? other.getFopUserName() == null : this.getFopUserName().equals(other.getFopUserName()))
            && (this.getFbusiOrgGrade() == null ? other.getFbusiOrgGrade() == null : this.getFbusiOrgGrade().equals(other.getFbusiOrgGrade()))
            && (this.getFstatus() == null ? other.getFstatus() == null : this.getFstatus().equals(other.getFstatus()))
            && (this.getFstartEfft() == null ? other.getFstartEfft() == null : this.getFstartEfft().equals(other.getFstartEfft()))
            && (this.getFendEfft() == null ? other.getFendEfft() == null : this.getFendEfft().equals(other.getFendEfft()))
            && (this.getForgTypeId() == null ? other.getForgTypeId() == null : this.getForgTypeId().equals(other.getForgTypeId()))
            && (this.getFlongitude() == null ? other.getFlongitude() == null : this.getFlongitude().equals(other.getFlongitude()))
            && (this.getFlatitude() == null ? other.getFlatitude() == null : this.getFlatitude().equals(other.getFlatitude()))
            && (this.getForgGroupId() == null ? other.getForgGroupId() == null : this.getForgGroupId().equals(other.getForgGroupId()))
            && (this.getFpcode() == null ? other.getFpcode() == null : this.getFpcode().equals(other.getFpcode()))
            && (this.getFqun1() == null ? other.getFqun1() == null : this.getFqun1().equals(other.getFqun1()))
            && (this.getFqun2() == null ? other.getFqun2() == null : this.getFqun2().equals(other.getFqun2()))
            && (this.getFverify() == null ? other.getFverify() == null : this.getFverify().equals(other.getFverify()))
            && (this.getForgPropertyId() == null ? other.getForgPropertyId() == null : this.getForgPropertyId().equals(other.getForgPropertyId()))
            && (this.getFopUserId() == null ? other.getFopUserId() == null : this.getFopUserId().equals(other.getFopUserId()))
            && (this.getFisDel() == null ? other.getFisDel() == null : this.getFisDel().equals(other.getFisDel()))
            && (this.getFmanagerName() == null ? other.getFmanagerName() == null : this.getFmanagerName().equals(other.getFmanagerName()))
            && (this.getFmanagerPhone() == null ? other.getFmanagerPhone() == null : this.getFmanagerPhone().equals(other.getFmanagerPhone()))
            && (this.getFmanagerId() == null ? other.getFmanagerId() == null : this.getFmanagerId().equals(other.getFmanagerId()));
    }

    /**
     * Agrees with equals because it folds exactly the thirty fields equals compares. A field added
     * to or removed from one method must be changed in the other too, or two equal orgs could hash
     * differently and break HashMap and HashSet.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field's hash, with null
        // counting as 0 and int overflow wrapping silently.
        final int prime = 31;
        int result = 1;
        // With only fid set to "a", this step gives 31 * 1 + 97 = 128. Each of the 29 later steps
        // multiplies by 31 and adds 0, so the result is 128 times 31 to the 29th, wrapped to 32
        // bits.
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getForderNum() == null) ? 0 : getForderNum().hashCode());
        result = prime * result + ((getFcode() == null) ? 0 : getFcode().hashCode());
        result = prime * result + ((getFname() == null) ? 0 : getFname().hashCode());
        result = prime * result + ((getFcomments() == null) ? 0 : getFcomments().hashCode());
        result = prime * result + ((getForgLevel() == null) ? 0 : getForgLevel().hashCode());
        result = prime * result + ((getFtel() == null) ? 0 : getFtel().hashCode());
        result = prime * result + ((getFax() == null) ? 0 : getFax().hashCode());
        result = prime * result + ((getFaddr() == null) ? 0 : getFaddr().hashCode());
        result = prime * result + ((getFpostcode() == null) ? 0 : getFpostcode().hashCode());
        // Date.hashCode depends on the millisecond time, so changing the Date returned by
        // getFopTime changes this result too.
        result = prime * result + ((getFopTime() == null) ? 0 : getFopTime().hashCode());
        result = prime * result + ((getFopUserName() == null) ? 0 : getFopUserName().hashCode());
        result = prime * result + ((getFbusiOrgGrade() == null) ? 0 : getFbusiOrgGrade().hashCode());
        result = prime * result + ((getFstatus() == null) ? 0 : getFstatus().hashCode());
        result = prime * result + ((getFstartEfft() == null) ? 0 : getFstartEfft().hashCode());
        result = prime * result + ((getFendEfft() == null) ? 0 : getFendEfft().hashCode());
        result = prime * result + ((getForgTypeId() == null) ? 0 : getForgTypeId().hashCode());
        result = prime * result + ((getFlongitude() == null) ? 0 : getFlongitude().hashCode());
        result = prime * result + ((getFlatitude() == null) ? 0 : getFlatitude().hashCode());
        result = prime * result + ((getForgGroupId() == null) ? 0 : getForgGroupId().hashCode());
        result = prime * result + ((getFpcode() == null) ? 0 : getFpcode().hashCode());
        result = prime * result + ((getFqun1() == null) ? 0 : getFqun1().hashCode());
        result = prime * result + ((getFqun2() == null) ? 0 : getFqun2().hashCode());
        result = prime * result + ((getFverify() == null) ? 0 : getFverify().hashCode());
        result = prime * result + ((getForgPropertyId() == null) ? 0 : getForgPropertyId().hashCode());
        result = prime * result + ((getFopUserId() == null) ? 0 : getFopUserId().hashCode());
        result = prime * result + ((getFisDel() == null) ? 0 : getFisDel().hashCode());
        result = prime * result + ((getFmanagerName() == null) ? 0 : getFmanagerName().hashCode());
        result = prime * result + ((getFmanagerPhone() == null) ? 0 : getFmanagerPhone().hashCode());
        result = prime * result + ((getFmanagerId() == null) ? 0 : getFmanagerId().hashCode());
        return result;
    }

    /**
     * Returns only the name, so anything that prints the object as text shows the organization's
     * name. An Org whose fname is null returns null here, and string concatenation then shows
     * "null".
     */
    @Override
    public String toString(){
        return this.fname;
    }

}
