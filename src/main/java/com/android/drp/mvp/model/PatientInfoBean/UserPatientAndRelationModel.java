/*
 * Bundles a UserPatient with its relation data in one holder: signRelation is a full
 * UserRelationship object while consultRelation and attentionRelation are plain Strings, all set
 * and read through unchecked accessors. Unlike the two types it holds, it is not Serializable, and
 * it keeps the references it is given.
 */
package com.android.drp.mvp.model.PatientInfoBean;

public class UserPatientAndRelationModel {

    private UserPatient userPatientInfo;
    private UserRelationship signRelation;
    private String consultRelation;
    private String attentionRelation;

    public UserPatient getUserPatientInfo() {
        return userPatientInfo;
    }

    public void setUserPatientInfo(UserPatient userPatientInfo) {
        this.userPatientInfo = userPatientInfo;
    }

    public UserRelationship getSignRelation() {
        return signRelation;
    }

    public void setSignRelation(UserRelationship signRelation) {
        this.signRelation = signRelation;
    }

    public String getConsultRelation() {
        return consultRelation;
    }

    public void setConsultRelation(String consultRelation) {
        this.consultRelation = consultRelation;
    }

    public String getAttentionRelation() {
        return attentionRelation;
    }

    public void setAttentionRelation(String attentionRelation) {
        this.attentionRelation = attentionRelation;
    }
}
