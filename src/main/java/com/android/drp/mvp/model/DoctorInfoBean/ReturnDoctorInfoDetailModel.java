/*
 * Extends ReturnDoctorInfo with detail data: three int counters, a Float score, a nested
 * Department, a list of UserCommentResultModel, a UserDoctorInfoService object, three string flags
 * and fonline. It is Serializable through its parent but declares no serialVersionUID of its own,
 * so the JVM computes one from the class shape.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.util.List;

/**
 * 护士详情类
 */
public class ReturnDoctorInfoDetailModel extends ReturnDoctorInfo{


    /**
     * Primitive ints default to 0, so an unset count cannot be told apart from a real zero, unlike
     * the nullable Integer count in the parent.
     */
    private int signNum;

    private int consultNum;

    private int attentionNum;

    /**
     * This is a boxed Float: it is null until set, and unboxing a null throws
     * NullPointerException.
     */
    private Float goodComment;

    private UserDoctorInfoService userDoctorInfoService;

    /**
     * The list reference is stored and returned as is, with no copy, so the caller and this object
     * share one list.
     */
    private List<UserCommentResultModel> userComments;

    private Department department;

    private String isSign;

    private String isConsult;

    private String isAttention;

    private String fonline;

    public int getSignNum() {
        return signNum;
    }

    public void setSignNum(int signNum) {
        this.signNum = signNum;
    }

    public int getConsultNum() {
        return consultNum;
    }

    public void setConsultNum(int consultNum) {
        this.consultNum = consultNum;
    }

    public int getAttentionNum() {
        return attentionNum;
    }

    public void setAttentionNum(int attentionNum) {
        this.attentionNum = attentionNum;
    }

    public Float getGoodComment() {
        return goodComment;
    }

    public void setGoodComment(Float goodComment) {
        this.goodComment = goodComment;
    }

    public UserDoctorInfoService getUserDoctorInfoService() {
        return userDoctorInfoService;
    }

    public void setUserDoctorInfoService(UserDoctorInfoService userDoctorInfoService) {
        this.userDoctorInfoService = userDoctorInfoService;
    }

    public List<UserCommentResultModel> getUserComments() {
        return userComments;
    }

    public void setUserComments(List<UserCommentResultModel> userComments) {
        this.userComments = userComments;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public String getIsConsult() {
        return isConsult;
    }

    public void setIsConsult(String isConsult) {
        this.isConsult = isConsult;
    }

    public String getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(String isAttention) {
        this.isAttention = isAttention;
    }

    public String getFonline() {
        return fonline;
    }

    public void setFonline(String fonline) {
        this.fonline = fonline;
    }
}
