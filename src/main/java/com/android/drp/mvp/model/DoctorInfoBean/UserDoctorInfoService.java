/*
 * Holds one user's doctor-service settings as a serializable bean: three string switches, a
 * consult price and a list of UserDoctorInfoServiceSign entries, each read and written through
 * plain getters and setters. equals, hashCode and toString all work from the same five fields
 * (fid, fuserId, fconsultSwitch, fconsultPrice, fsignSwitch), so fdutySwitch and the sign list
 * never affect equality, hashing or the printed text.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 用户医生信息服务关系表
 */
public class UserDoctorInfoService implements Serializable {
    private Integer fid;

    private String fuserId;

    private String fconsultSwitch;

    /**
     * Compared with BigDecimal.equals, which checks scale as well as value: prices of 10.0 and
     * 10.00 make two otherwise equal beans unequal.
     */
    private BigDecimal fconsultPrice;

    private String fsignSwitch;

    private String fdutySwitch;

    /**
     * The setter stores the caller's list itself rather than a copy, so later changes the caller
     * makes to that list show through the getter; it stays null until set.
     */
    private List<UserDoctorInfoServiceSign> userDoctorServiceSigns;

    private static final long serialVersionUID = 1L;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFuserId() {
        return fuserId;
    }

    public void setFuserId(String fuserId) {
        this.fuserId = fuserId;
    }

    public String getFconsultSwitch() {
        return fconsultSwitch;
    }

    public void setFconsultSwitch(String fconsultSwitch) {
        this.fconsultSwitch = fconsultSwitch;
    }

    public BigDecimal getFconsultPrice() {
        return fconsultPrice;
    }

    public void setFconsultPrice(BigDecimal fconsultPrice) {
        this.fconsultPrice = fconsultPrice;
    }

    public String getFsignSwitch() {
        return fsignSwitch;
    }

    public void setFsignSwitch(String fsignSwitch) {
        this.fsignSwitch = fsignSwitch;
    }

    public List<UserDoctorInfoServiceSign> getUserDoctorServiceSigns() {
        return userDoctorServiceSigns;
    }

    public void setUserDoctorServiceSign(List<UserDoctorInfoServiceSign> userDoctorServiceSigns) {
        this.userDoctorServiceSigns = userDoctorServiceSigns;
    }

    public String getFdutySwitch() {
        return fdutySwitch;
    }

    public void setFdutySwitch(String fdutySwitch) {
        this.fdutySwitch = fdutySwitch;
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
        UserDoctorInfoService other = (UserDoctorInfoService) that;
        // Each field is compared null-safely: two nulls match, a null and a non-null do not, and
        // otherwise the field's own equals decides. The && chain stops at the first mismatch.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFuserId() == null ? other.getFuserId() == null : this.getFuserId().equals(other.getFuserId()))
            && (this.getFconsultSwitch() == null ? other.getFconsultSwitch() == null : this.getFconsultSwitch().equals(other.getFconsultSwitch()))
            && (this.getFconsultPrice() == null ? other.getFconsultPrice() == null : this.getFconsultPrice().equals(other.getFconsultPrice()))
            && (this.getFsignSwitch() == null ? other.getFsignSwitch() == null : this.getFsignSwitch().equals(other.getFsignSwitch()));
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash over the same five fields that equals uses, counting
        // null as 0, so equal beans hash alike. With every field null the result is 31^5 =
        // 28629151. With only fid = 1 it is (31 + 1) * 31^4 = 29552672.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFuserId() == null) ? 0 : getFuserId().hashCode());
        result = prime * result + ((getFconsultSwitch() == null) ? 0 : getFconsultSwitch().hashCode());
        result = prime * result + ((getFconsultPrice() == null) ? 0 : getFconsultPrice().hashCode());
        result = prime * result + ((getFsignSwitch() == null) ? 0 : getFsignSwitch().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Calls hashCode, so the printed Hash changes whenever any of the five hashed fields
        // changes. fdutySwitch and the sign list are not printed.
        return getClass().getSimpleName() + " [Hash = " + hashCode() + ", fid=" + fid + ", fuserId=" + fuserId + ", fconsultSwitch=" + fconsultSwitch + ", fconsultPrice=" + fconsultPrice + ", fsignSwitch=" + fsignSwitch + ", serialVersionUID=" + serialVersionUID + "]";
    }
}
