/*
 * Serializable record for one monitoring entry that carries three groups of data side by side:
 * medication (type, name, frequency, dosage and unit, description, pictures), meals (type,
 * description, pictures) and checks or tests (type, name, time, description, pictures). It also
 * holds a record id, two dates and one picture description. Every scalar is kept as a String, so
 * dates, times and dosages are neither parsed nor checked. The class only stores what the setters
 * receive and hands it back unchanged.
 */
package com.android.drp.mvp.model.MonitorBean;

import java.io.Serializable;
import java.util.List;

public class DietDrugCheckRecord implements Serializable {

    /**
     * Record key; nothing here generates or checks it, so it stays null until setFid is called.
     */
    private String fid;
    private String fdate;//日期
    private String frecDate;//录入日期
    private String fdrugType;//用药类型
    private String fdrugName;//药品名称
    /**
     * Nothing links this value to fdrugFreq below, because each setter changes only its own field.
     */
    private String fdrugFreqValue;//用药频率值
    private String fdrugFreq;//用药频率
    private String fdrugDosage;//用药剂量
    private String fdrugDosageUnit;//用药剂量单位
    private String fdrugDesc;
    /**
     * Each of the three picture lists is held by reference: the setter stores the caller's list
     * and the getter returns that same list. Adding to the list later therefore changes this
     * record, and the list is null until it is set.
     */
    private List<PicBean> drugPics;

    private String fdietType;//用餐类型
    private String fdietDesc;
    private List<PicBean> dietPics;

    private String fcheckType;//检查检验类型
    private String fcheckName;//项目名称
    private String fcheckTime;//检查时间
    private String fcheckDesc;
    private List<PicBean> checkPics;

    /**
     * One picture description for the whole record, not one per picture list.
     */
    private String fpicDesc;//图片描述

    public String getFpicDesc() {
        return fpicDesc;
    }

    public void setFpicDesc(String fpicDesc) {
        this.fpicDesc = fpicDesc;
    }

    public String getFcheckType() {
        return fcheckType;
    }

    public void setFcheckType(String fcheckType) {
        this.fcheckType = fcheckType;
    }

    public String getFcheckName() {
        return fcheckName;
    }

    public void setFcheckName(String fcheckName) {
        this.fcheckName = fcheckName;
    }

    public String getFcheckTime() {
        return fcheckTime;
    }

    public void setFcheckTime(String fcheckTime) {
        this.fcheckTime = fcheckTime;
    }

    public String getFcheckDesc() {
        return fcheckDesc;
    }

    public void setFcheckDesc(String fcheckDesc) {
        this.fcheckDesc = fcheckDesc;
    }

    public List<PicBean> getCheckPics() {
        return checkPics;
    }

    public void setCheckPics(List<PicBean> checkPics) {
        this.checkPics = checkPics;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    /**
     * fdate and frecDate are independent strings, and no order between them is enforced.
     */
    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getFrecDate() {
        return frecDate;
    }

    public void setFrecDate(String frecDate) {
        this.frecDate = frecDate;
    }

    public String getFdietType() {
        return fdietType;
    }

    public void setFdietType(String fdietType) {
        this.fdietType = fdietType;
    }

    public String getFdietDesc() {
        return fdietDesc;
    }

    public void setFdietDesc(String fdietDesc) {
        this.fdietDesc = fdietDesc;
    }

    public List<PicBean> getDietPics() {
        return dietPics;
    }

    public void setDietPics(List<PicBean> dietPics) {
        this.dietPics = dietPics;
    }

    public String getFdrugType() {
        return fdrugType;
    }

    public void setFdrugType(String fdrugType) {
        this.fdrugType = fdrugType;
    }

    public String getFdrugName() {
        return fdrugName;
    }

    public void setFdrugName(String fdrugName) {
        this.fdrugName = fdrugName;
    }

    public String getFdrugFreqValue() {
        return fdrugFreqValue;
    }

    public void setFdrugFreqValue(String fdrugFreqValue) {
        this.fdrugFreqValue = fdrugFreqValue;
    }

    public String getFdrugFreq() {
        return fdrugFreq;
    }

    public void setFdrugFreq(String fdrugFreq) {
        this.fdrugFreq = fdrugFreq;
    }

    public String getFdrugDosage() {
        return fdrugDosage;
    }

    public void setFdrugDosage(String fdrugDosage) {
        this.fdrugDosage = fdrugDosage;
    }

    public String getFdrugDosageUnit() {
        return fdrugDosageUnit;
    }

    public void setFdrugDosageUnit(String fdrugDosageUnit) {
        this.fdrugDosageUnit = fdrugDosageUnit;
    }

    public String getFdrugDesc() {
        return fdrugDesc;
    }

    public void setFdrugDesc(String fdrugDesc) {
        this.fdrugDesc = fdrugDesc;
    }

    public List<PicBean> getDrugPics() {
        return drugPics;
    }

    public void setDrugPics(List<PicBean> drugPics) {
        this.drugPics = drugPics;
    }
}
