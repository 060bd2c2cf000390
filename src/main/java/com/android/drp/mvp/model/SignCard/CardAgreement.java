/*
 * Holds the agreement attached to a service card, reduced to the doctor-side URL, read and written
 * as a plain string.
 */
package com.android.drp.mvp.model.SignCard;

import java.io.Serializable;

/**
 * 签约服务卡项的协议
 */
public class CardAgreement implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fdoctorUrl;//医生端协议地址

    public String getFdoctorUrl() {
        return fdoctorUrl;
    }

    public void setFdoctorUrl(String fdoctorUrl) {
        this.fdoctorUrl = fdoctorUrl;
    }
}
