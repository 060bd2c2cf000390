/*
 * Bundles one user's account, role-specific profile and list of device bindings into a single
 * container with plain accessors. Both profile setters accept a value, so callers tell doctor from
 * patient by which profile getter returns non-null.
 */
package com.android.drp.mvp.model;

import java.util.List;

public class UserModel {

    private UserAccount account;//UserAccount
    private UserDoctorInfo doctorInfo;//doctorInfo.
    private UserPatientInfo patientInfo;//patientInfo   以上只能获取一个
    private List<UserEquipmentBind> equBind;//equBind

    public UserAccount getAccount() {
        return account;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
    }

    public UserDoctorInfo getDoctorInfo() {
        return doctorInfo;
    }

    public void setDoctorInfo(UserDoctorInfo doctorInfo) {
        this.doctorInfo = doctorInfo;
    }

    public UserPatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(UserPatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public List<UserEquipmentBind> getEquBind() {
        return equBind;
    }

    /**
     * The caller's list is stored as the same object, not copied, so later changes to that list
     * show through getEquBind.
     */
    public void setEquBind(List<UserEquipmentBind> equBind) {
        this.equBind = equBind;
    }
}
