/*
 * Serializable value object for an IM contact: the contactid is fixed at construction, and the
 * other fields are strings that start null. Because it is Serializable, a whole contact can be put
 * into an Intent extra or a Bundle.
 */
package com.yuntongxun.ecdemo.ui.contact;

import java.io.Serializable;

/**
 * IM 联系人：contactid 为对方账号（手机号），remark 存头像地址
 */
public class ECContacts implements Serializable {

    /**
     * A fixed serialVersionUID keeps contacts serialized earlier readable after compatible field
     * changes; changing the value makes them unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the only field the constructor sets, and it has no setter, so a contact's account
     * cannot change.
     */
    private String contactid;
    private String nickname;
    private String remark;
    private String message;
    private String fnotename;
    private String faddress;
    private String fmotto;
    private String fsex;
    private String fregion;
    private String fheight;
    private String fweight;
    private String fbdate;
    private String fwc;
    private String fstep;

    /**
     * Every other field starts null, so readers of nickname, remark and the profile fields must
     * expect null.
     */
    public ECContacts(String contactid) {
        this.contactid = contactid;
    }

    public String getContactid() {
        return contactid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFnotename() {
        return fnotename;
    }

    public void setFnotename(String fnotename) {
        this.fnotename = fnotename;
    }

    public String getFaddress() {
        return faddress;
    }

    public void setFaddress(String faddress) {
        this.faddress = faddress;
    }

    public String getFmotto() {
        return fmotto;
    }

    public void setFmotto(String fmotto) {
        this.fmotto = fmotto;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFregion() {
        return fregion;
    }

    public void setFregion(String fregion) {
        this.fregion = fregion;
    }

    public String getFheight() {
        return fheight;
    }

    public String getFweight() {
        return fweight;
    }

    public String getFbdate() {
        return fbdate;
    }

    public String getFwc() {
        return fwc;
    }

    public String getFstep() {
        return fstep;
    }
}
