/*
 * Mutable holder of three strings: a sign-service type id, a switch and a price. The price stays
 * text with no parsing, so format and null checks fall to callers. Unlike most of its neighbours
 * it is not Serializable and defines no equals.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

/**
 * to 护士其个人签约套餐设置
 */

public class SignComboSetting {

    private String fsignServiceTypeId;

    private String fsignServiceSwitch;

    private String fsignServicePrice;

    public String getFsignServiceTypeId() {
        return fsignServiceTypeId;
    }

    public void setFsignServiceTypeId(String fsignServiceTypeId) {
        this.fsignServiceTypeId = fsignServiceTypeId;
    }

    public String getFsignServiceSwitch() {
        return fsignServiceSwitch;
    }

    public void setFsignServiceSwitch(String fsignServiceSwitch) {
        this.fsignServiceSwitch = fsignServiceSwitch;
    }

    public String getFsignServicePrice() {
        return fsignServicePrice;
    }

    public void setFsignServicePrice(String fsignServicePrice) {
        this.fsignServicePrice = fsignServicePrice;
    }
}
