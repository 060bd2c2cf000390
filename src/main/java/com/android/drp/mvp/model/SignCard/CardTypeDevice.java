/*
 * A Serializable device-and-count pair exposed through getters only; no setters exist in this
 * class.
 */
package com.android.drp.mvp.model.SignCard;

import java.io.Serializable;

/**
 * 签约服务卡项包含的设备及数量
 */
public class CardTypeDevice implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fdeviceName;//设备名称
    private Integer fdeviceNum;//数量

    public String getFdeviceName() {
        return fdeviceName;
    }

    public Integer getFdeviceNum() {
        return fdeviceNum;
    }
}
