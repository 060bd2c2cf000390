/*
 * Holds a doctor's practice record as a serializable bean: the fid key, the doctor id, code
 * strings for practice, skilled field, department and title, two image path strings and a
 * free-text skilled-disease field. Fields are read and written only through paired getters and
 * setters with no checks, so any of them may be null. equals and hashCode cover all nine instance
 * fields under the same null rules, and toString prints them all with the hash in front.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;

/**
 * 用户医生执业信息表
 */
public class UserDoctorPractice implements Serializable {
    /**
     * fid takes part in equality like every other field, so a bean whose fid is still null never
     * equals the same record once its fid has been set.
     */
    private Integer fid;

    private String fdoctorId;

    private String fpracticeCode;

    private String fskilledFieldCode;

    private String fdepartmentCode;

    private String ftitleCode;

    /**
     * The images are stored here only as path strings, whereas UserDoctorPracticeModel holds them
     * both as request bodies and as paths.
     */
    private String fpracticeImgPath;

    private String fotherImgPath;

    private String fskilledDisease;

    private static final long serialVersionUID = 1L;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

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

    public String getFskilledDisease() {
        return fskilledDisease;
    }

    public void setFskilledDisease(String fskilledDisease) {
        this.fskilledDisease = fskilledDisease;
    }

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
        UserDoctorPractice other = (UserDoctorPractice) that;
        // Compares field by field in declaration order, null-safely. The && chain returns false at
        // the first differing field, so two beans match only when all nine fields match, nulls
        // included.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFdoctorId() == null ? other.getFdoctorId() == null : this.getFdoctorId().equals(other.getFdoctorId()))
            && (this.getFpracticeCode() == null ? other.getFpracticeCode() == null : this.getFpracticeCode().equals(other.getFpracticeCode()))
            && (this.getFskilledFieldCode() == null ? other.getFskilledFieldCode() == null : this.getFskilledFieldCode().equals(other.getFskilledFieldCode()))
            && (this.getFdepartmentCode() == null ? other.getFdepartmentCode() == null : this.getFdepartmentCode().equals(other.getFdepartmentCode()))
            && (this.getFtitleCode() == null ? other.getFtitleCode() == null : this.getFtitleCode().equals(other.getFtitleCode()))
            && (this.getFpracticeImgPath() == null ? other.getFpracticeImgPath() == null : this.getFpracticeImgPath().equals(other.getFpracticeImgPath()))
            && (this.getFotherImgPath() == null ? other.getFotherImgPath() == null : this.getFotherImgPath().equals(other.getFotherImgPath()))
            && (this.getFskilledDisease() == null ? other.getFskilledDisease() == null : this.getFskilledDisease().equals(other.getFskilledDisease()));
    }

    @Override
    public int hashCode() {
        // Runs nine steps of result = 31 * result + fieldHash, counting null as 0. Because 31^9
        // exceeds the int range, the arithmetic wraps around under Java int rules. This changes
        // only the number, not the rule that equal beans share a hash. With fid = 1 and every
        // other field null, the result is (31 + 1) * 31^8, taken modulo 2^32 as a signed int.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFdoctorId() == null) ? 0 : getFdoctorId().hashCode());
        result = prime * result + ((getFpracticeCode() == null) ? 0 : getFpracticeCode().hashCode());
        result = prime * result + ((getFskilledFieldCode() == null) ? 0 : getFskilledFieldCode().hashCode());
        result = prime * result + ((getFdepartmentCode() == null) ? 0 : getFdepartmentCode().hashCode());
        result = prime * result + ((getFtitleCode() == null) ? 0 : getFtitleCode().hashCode());
        result = prime * result + ((getFpracticeImgPath() == null) ? 0 : getFpracticeImgPath().hashCode());
        result = prime * result + ((getFotherImgPath() == null) ? 0 : getFotherImgPath().hashCode());
        result = prime * result + ((getFskilledDisease() == null) ? 0 : getFskilledDisease().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Calls hashCode first, so printing also rehashes all nine fields. serialVersionUID always
        // prints as 1.
        return getClass().getSimpleName() + " [Hash = " + hashCode() + ", fid=" + fid + ", fdoctorId=" + fdoctorId + ", fpracticeCode=" + fpracticeCode + ", fskilledFieldCode=" + fskilledFieldCode + ", fdepartmentCode=" + fdepartmentCode + ", ftitleCode=" + ftitleCode + ", fpracticeImgPath=" + fpracticeImgPath + ", fotherImgPath=" + fotherImgPath + ", fskilledDisease=" + fskilledDisease + ", serialVersionUID=" + serialVersionUID + "]";
    }
}
