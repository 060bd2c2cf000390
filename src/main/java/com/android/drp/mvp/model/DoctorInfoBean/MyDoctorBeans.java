/*
 * Groups three lists of ReturnDoctorInfo under separate keys. Setters keep the exact list
 * reference passed in and getters hand it back, so changes made through either side show in the
 * other. Each list stays null until it is set.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.util.List;

/**
 * 返回我的护士信息集合
 */
public class MyDoctorBeans {

    private List<ReturnDoctorInfo> sign;

    private List<ReturnDoctorInfo> consult;

    private List<ReturnDoctorInfo> attention;

    public List<ReturnDoctorInfo> getSign() {
        return sign;
    }

    public void setSign(List<ReturnDoctorInfo> sign) {
        this.sign = sign;
    }

    public List<ReturnDoctorInfo> getConsult() {
        return consult;
    }

    public void setConsult(List<ReturnDoctorInfo> consult) {
        this.consult = consult;
    }

    public List<ReturnDoctorInfo> getAttention() {
        return attention;
    }

    public void setAttention(List<ReturnDoctorInfo> attention) {
        this.attention = attention;
    }
}
