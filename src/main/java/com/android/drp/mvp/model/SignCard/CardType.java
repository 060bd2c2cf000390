/*
 * A Serializable description of one service card: code, name, exact price, agreement, an enabled
 * flag and the devices it includes. Only devices lacks a setter.
 */
package com.android.drp.mvp.model.SignCard;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 签约服务卡项（套餐）
 */
public class CardType implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer fid;
    private String fcode;//套餐编码，V 开头为 VIP 套餐
    private String fname;//套餐名称
    /**
     * BigDecimal keeps the price exact. Compare prices with compareTo, because equals also checks
     * scale, so 10.0 and 10.00 are not equal.
     */
    private BigDecimal fmoney;//价格
    private CardAgreement agreement;//签约协议
    /**
     * A primitive boolean, so it is false whenever the value is never set.
     */
    private boolean checked;//本医生已开通
    /**
     * Readable through getDevices only; no setter exists in this class, so it stays null unless
     * filled directly.
     */
    private List<CardTypeDevice> devices;//包含的设备

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public BigDecimal getFmoney() {
        return fmoney;
    }

    public void setFmoney(BigDecimal fmoney) {
        this.fmoney = fmoney;
    }

    public CardAgreement getAgreement() {
        return agreement;
    }

    public void setAgreement(CardAgreement agreement) {
        this.agreement = agreement;
    }

    public List<CardTypeDevice> getDevices() {
        return devices;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
