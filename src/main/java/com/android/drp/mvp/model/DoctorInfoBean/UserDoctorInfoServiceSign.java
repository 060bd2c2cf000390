/*
 * Holds one signed-service entry of a doctor's service settings: the parent service id, a
 * sign-service type id, an on/off switch string, a price and an attached CardType. Instances are
 * built empty and filled by setters, or built through the four-argument constructor, which leaves
 * fid and cardType null. equals and hashCode compare fid, fserviceId, fsignServiceTypeId,
 * fsignServiceSwitch and fsignServicePrice. cardType takes no part in either of them, nor in
 * toString.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import com.android.drp.mvp.model.SignCard.CardType;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 用户医生签约服务关系表
 */
public class UserDoctorInfoServiceSign implements Serializable {
    private Integer fid;

    private Integer fserviceId;

    private Integer fsignServiceTypeId;

    private String fsignServiceSwitch;

    private BigDecimal fsignServicePrice;

    /**
     * Neither constructor sets this field; only setCardType fills it. Because it is outside equals
     * and hashCode, two entries that differ only in card type count as equal.
     */
    private CardType cardType;

    private static final long serialVersionUID = 1L;

    /**
     * Leaves every field null, for callers that fill the bean through its setters.
     */
    public UserDoctorInfoServiceSign(){

    }

    /**
     * Sets four of the fields. fid stays null until setFid is called, so two beans built here from
     * the same arguments are equal (both fids are null) and share a hash.
     */
    public UserDoctorInfoServiceSign(Integer fserviceId,Integer fsignServiceTypeId,String fsignServiceSwitch,BigDecimal fsignServicePrice ){
        this.fserviceId=fserviceId;
        this.fsignServiceTypeId=fsignServiceTypeId;
        this.fsignServiceSwitch=fsignServiceSwitch;
        this.fsignServicePrice=fsignServicePrice;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public Integer getFserviceId() {
        return fserviceId;
    }

    public void setFserviceId(Integer fserviceId) {
        this.fserviceId = fserviceId;
    }

    public Integer getFsignServiceTypeId() {
        return fsignServiceTypeId;
    }

    public void setFsignServiceTypeId(Integer fsignServiceTypeId) {
        this.fsignServiceTypeId = fsignServiceTypeId;
    }

    public String getFsignServiceSwitch() {
        return fsignServiceSwitch;
    }

    public void setFsignServiceSwitch(String fsignServiceSwitch) {
        this.fsignServiceSwitch = fsignServiceSwitch;
    }

    public BigDecimal getFsignServicePrice() {
        return fsignServicePrice;
    }

    public void setFsignServicePrice(BigDecimal fsignServicePrice) {
        this.fsignServicePrice = fsignServicePrice;
    }

    public CardType getCardType() {
        return cardType;
    }

    public void setCardType(CardType cardType) {
        this.cardType = cardType;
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
        UserDoctorInfoServiceSign other = (UserDoctorInfoServiceSign) that;
        // Compares each field null-safely, where null matches only null. The Integer ids compare
        // by value, while the price uses BigDecimal.equals, so 5.0 and 5.00 count as different.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFserviceId() == null ? other.getFserviceId() == null : this.getFserviceId().equals(other.getFserviceId()))
            && (this.getFsignServiceTypeId() == null ? other.getFsignServiceTypeId() == null : this.getFsignServiceTypeId().equals(other.getFsignServiceTypeId()))
            && (this.getFsignServiceSwitch() == null ? other.getFsignServiceSwitch() == null : this.getFsignServiceSwitch().equals(other.getFsignServiceSwitch()))
            && (this.getFsignServicePrice() == null ? other.getFsignServicePrice() == null : this.getFsignServicePrice().equals(other.getFsignServicePrice()));
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over the same five fields as equals, with null counted as 0.
        // With every field null the result is 31^5 = 28629151. A bean from the four-argument
        // constructor, with fid null, starts from 31 * 1 + 0 = 31 before the other four fields are
        // mixed in.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFserviceId() == null) ? 0 : getFserviceId().hashCode());
        result = prime * result + ((getFsignServiceTypeId() == null) ? 0 : getFsignServiceTypeId().hashCode());
        result = prime * result + ((getFsignServiceSwitch() == null) ? 0 : getFsignServiceSwitch().hashCode());
        result = prime * result + ((getFsignServicePrice() == null) ? 0 : getFsignServicePrice().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes hashCode() as Hash, so the text reflects the same five fields. cardType is left
        // out.
        return getClass().getSimpleName() + " [Hash = " + hashCode() + ", fid=" + fid + ", fserviceId=" + fserviceId + ", fsignServiceTypeId=" + fsignServiceTypeId + ", fsignServiceSwitch=" + fsignServiceSwitch + ", fsignServicePrice=" + fsignServicePrice + ", serialVersionUID=" + serialVersionUID + "]";
    }
}
