/*
 * Gathers a doctor's practice details in one mutable holder. It carries the same code and text
 * fields as UserDoctorPractice, the two images both as OkHttp RequestBody objects and as path
 * strings, an organization id, and the chosen province, city and county Area values together with
 * an OrgType and an Org. Each member is a plain getter/setter pair with no checks, so the fields
 * are independent and any of them may be null. No equals or hashCode is declared, so two instances
 * are equal only when they are the same object.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import com.android.drp.mvp.model.Org;
import com.android.drp.mvp.model.OrgType;

import java.io.Serializable;

import okhttp3.RequestBody;

public class UserDoctorPracticeModel implements Serializable {
    private String fdoctorId;

    private String fpracticeCode;

    private String fskilledFieldCode;

    private String fdepartmentCode;

    private String ftitleCode;

    /**
     * An OkHttp RequestBody that carries the image content for a request. The matching path is
     * kept separately in fpracticeImgPath, and setting one never updates the other; fotherImg and
     * fotherImgPath are kept apart in the same way.
     */
    private RequestBody fpracticeImg;

    private RequestBody fotherImg;

    private String fskilledDisease;

    /**
     * Stored apart from org, and no setter keeps forgId in step with the Org object, so a caller
     * that changes one must set the other itself.
     */
    private String forgId;

    private String fpracticeImgPath;
    private String fotherImgPath;

    /**
     * The three region levels are set one at a time and are not checked against each other here.
     */
    private Area province;

    private Area city;

    private Area county;

    /**
     * orgType and org are likewise set separately, with no link between them.
     */
    private OrgType orgType;

    private Org org;


    public String getFdoctorId() {
        return fdoctorId;
    }

    public void setFdoctorId(String fdoctorId) {
        this.fdoctorId = fdoctorId;
    }

    public String getFpracticeCode() {
        return fpracticeCode;
    }

    public void setFpracticeCode(String fpracticeCode) {
        this.fpracticeCode = fpracticeCode;
    }

    public String getFskilledFieldCode() {
        return fskilledFieldCode;
    }

    public void setFskilledFieldCode(String fskilledFieldCode) {
        this.fskilledFieldCode = fskilledFieldCode;
    }

    public String getFdepartmentCode() {
        return fdepartmentCode;
    }

    public void setFdepartmentCode(String fdepartmentCode) {
        this.fdepartmentCode = fdepartmentCode;
    }

    public String getFtitleCode() {
        return ftitleCode;
    }

    public void setFtitleCode(String ftitleCode) {
        this.ftitleCode = ftitleCode;
    }

    public RequestBody  getFpracticeImg() {
        return fpracticeImg;
    }

    public void setFpracticeImg(RequestBody  fpracticeImg) {
        this.fpracticeImg = fpracticeImg;
    }

    public RequestBody  getFotherImg() {
        return fotherImg;
    }

    public void setFotherImg(RequestBody  fotherImg) {
        this.fotherImg = fotherImg;
    }

    public String getFskilledDisease() {
        return fskilledDisease;
    }

    public void setFskilledDisease(String fskilledDisease) {
        this.fskilledDisease = fskilledDisease;
    }

    public String getForgId() {
        return forgId;
    }

    public void setForgId(String forgId) {
        this.forgId = forgId;
    }


    public String getFpracticeImgPath() {
        return fpracticeImgPath;
    }

    public void setFpracticeImgPath(String fpracticeImgPath) {
        this.fpracticeImgPath = fpracticeImgPath;
    }

    public String getFotherImgPath() {
        return fotherImgPath;
    }

    public void setFotherImgPath(String fotherImgPath) {
        this.fotherImgPath = fotherImgPath;
    }

    public Area getProvince() {
        return province;
    }

    public void setProvince(Area province) {
        this.province = province;
    }

    public Area getCity() {
        return city;
    }

    public void setCity(Area city) {
        this.city = city;
    }

    public Area getCounty() {
        return county;
    }

    public void setCounty(Area county) {
        this.county = county;
    }

    public OrgType getOrgType() {
        return orgType;
    }

    public void setOrgType(OrgType orgType) {
        this.orgType = orgType;
    }

    public Org getOrg() {
        return org;
    }

    public void setOrg(Org org) {
        this.org = org;
    }
}
