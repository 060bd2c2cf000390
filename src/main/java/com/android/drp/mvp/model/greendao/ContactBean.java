/*
 * Holds one address-book contact and is Serializable. It is keyed by a Long id, and its
 * contact_id, user_name and superiorId fields carry the NodeId, NodeName and NodeParentId
 * annotations. Two constructors fill a contact from a patient record or from a doctor record, and
 * they place the relation code differently. The patient form writes it to type_p, derives is_duty
 * from it and copies the package code into f_sign_combo. The doctor form writes it to type_d and
 * always sets is_duty to "0". The 22-argument constructor sets every field except name and letter,
 * which are set only through their setters.
 */
package com.android.drp.mvp.model.greendao;

import com.android.drp.mvp.model.DoctorInfoBean.ReturnDoctorInfo;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.PatientInfoBean.ReturnPatientInfo;

import java.io.Serializable;

/**
 * 通讯录类
 *
 */
public class ContactBean implements Serializable {
    /**
     * The fixed serialVersionUID keeps the serialized form's identity stable as long as this value
     * is left unchanged.
     */
    private static final long serialVersionUID = -6735207535921875492L;
    /**
     * The record key. The patient and doctor constructors set it to null explicitly, and the
     * no-argument and 22-argument forms can also leave it null.
     */
    private Long id;
    /** 对方ID */
    @NodeId
    private String contact_id;
    private String faccount;
    /** 名称 */
    @NodeName
    private String user_name;
    private String note_name;
    private String avatar;
    private String remark;
    private String type;
    /**
     * 1.朋友
     2.患者
     */
    private String type_d;
    /**
     * 类型1.同事 2.教授 3.好友(权重)
     4.家庭医生 5=系统管理员
     */
    private String type_p;
    /** 标题 */
    private String title;
    /** 科室拼装 */
    private String office;
    /** 擅长 */
    private String brief;
    private String price;
    private String buy_num;
    /** 我的ID */
    private String userId;
    /**
     * A primitive long, so it is 0 rather than null when never set.
     */
    private long photoId;
    /** 2=在线医生，3=离线医生, 1=平台客服 4=AI机器人(出现人机对话) -1=删除(无法聊天) */
    private String fstate;
    /** 好友关系 */
    private String fmutual;
    /** 是否存在值班关系 */
    private String is_duty;
    /** 签约套餐 */
    private String f_sign_combo;
    /** 属于人 */
    @NodeParentId
    private String superiorId;
    /**
     * No constructor assigns name or letter, so both stay null until setName and setLetter are
     * called.
     */
    private String name;
    private String letter;

    /**
     * The parameter order is not the field declaration order. type_p comes before fstate, which
     * comes before type_d, and superiorId and userId come near the end. Positional callers must
     * follow this signature exactly, because every argument after id is a String apart from
     * photoId, so a misplaced argument still compiles.
     */
    public ContactBean(Long id, String contact_id, String faccount, String user_name,
                       String note_name, String avatar, String remark, String type, String type_p, String fstate, String type_d,
                       String fmutual, String is_duty, String f_sign_combo, String title, String office, String brief, String price,
                       String buy_num, String superiorId, String userId, long photoId) {
        this.id = id;
        this.contact_id = contact_id;
        this.faccount = faccount;
        this.user_name = user_name;
        this.note_name = note_name;
        this.avatar = avatar;
        this.remark = remark;
        this.type = type;
        this.type_p = type_p;
        this.fstate = fstate;
        this.type_d = type_d;
        this.fmutual = fmutual;
        this.is_duty = is_duty;
        this.f_sign_combo = f_sign_combo;
        this.title = title;
        this.office = office;
        this.brief = brief;
        this.price = price;
        this.buy_num = buy_num;
        this.superiorId = superiorId;
        this.userId = userId;
        this.photoId = photoId;
    }
    /**
     * Sets only the key and contact_id; every other field stays null, and photoId stays 0.
     */
    public ContactBean(Long id, String contact_id) {
        this.id = id;
        this.contact_id = contact_id;
    }
    public ContactBean() {
    }
    /**
     * Builds a patient-side contact for the owning userId. contact_id comes from getFid, brief
     * from getFmotto and f_sign_combo from getFcode. type_d, note_name, remark, title, office,
     * price, buy_num and superiorId stay null.
     */
    public ContactBean(String userId, ReturnPatientInfo obj, String type, String type_relation) {
        this.id = null;
        this.userId = userId;
        this.contact_id = obj.getFid();
        this.faccount = obj.getFaccount();
        this.user_name = obj.getFname();
        this.avatar = obj.getFavatar();
        this.brief = obj.getFmotto();
        this.type = type;  // 2代表患者，1代表用户，3代表医生
        this.type_p = type_relation;  // 1代表同事，2代表教授，3代表朋友，4代表签约关系
        this.fstate = obj.getFstate();  // 2=在线医生，3=离线医生, 1=平台客服 4=AI机器人(出现人机对话) -1=删除(无法聊天)
        // "4".equals tolerates a null relation. For example, type_relation "4" gives is_duty "1",
        // while "1", "3" or null give "0".
        if ("4".equals(type_relation)) {  // 4的时候代表有值班关系，0代表默认没有值班关系
            this.is_duty = "1";
        } else {
            this.is_duty = "0";
        }
        this.fmutual = obj.getFmutual();  // 0代表单方好友，1代表相互好友关系
        this.f_sign_combo = obj.getFcode();  // 签约套餐
    }
    /**
     * Builds a doctor-side contact. contact_id comes from getDoctorFid, and the relation goes into
     * type_d rather than type_p, so type_p stays null. f_sign_combo is not set here, unlike in the
     * patient form.
     */
    public ContactBean(String userId, ReturnDoctorInfo obj, String type, String type_relation) {
        this.id = null;
        this.userId = userId;
        this.contact_id = obj.getDoctorFid();
        this.faccount = obj.getFaccount();
        this.user_name = obj.getFname();
        this.avatar = obj.getFavatar();
        this.brief = obj.getFmotto();
        this.type = type;  // 2代表患者，1代表用户，3代表医生
        this.type_d = type_relation;
        this.fstate = obj.getFstate();  // 2=在线医生，3=离线医生, 1=平台客服 4=AI机器人(出现人机对话) -1=删除(无法聊天)
        // Set to "0" whatever the relation value is, unlike the patient form, which derives it
        // from the relation.
        this.is_duty = "0";  // 0代表默认没有值班关系
        this.fmutual = obj.getFmutual();  // 0代表单方好友，1代表相互好友关系
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getContact_id() {
        return this.contact_id;
    }
    public void setContact_id(String contact_id) {
        this.contact_id = contact_id;
    }
    public String getFaccount() {
        return this.faccount;
    }
    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }
    public String getUser_name() {
        return this.user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getNote_name() {
        return this.note_name;
    }
    public void setNote_name(String note_name) {
        this.note_name = note_name;
    }
    public String getAvatar() {
        return this.avatar;
    }
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
    public String getRemark() {
        return this.remark;
    }
    public void setRemark(String remark) {
        this.remark = remark;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getType_d() {
        return this.type_d;
    }
    public void setType_d(String type_d) {
        this.type_d = type_d;
    }
    public String getType_p() {
        return this.type_p;
    }
    public void setType_p(String type_p) {
        this.type_p = type_p;
    }
    public String getTitle() {
        return this.title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getOffice() {
        return this.office;
    }
    public void setOffice(String office) {
        this.office = office;
    }
    public String getBrief() {
        return this.brief;
    }
    public void setBrief(String brief) {
        this.brief = brief;
    }
    public String getPrice() {
        return this.price;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public String getBuy_num() {
        return this.buy_num;
    }
    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }
    public String getUserId() {
        return this.userId;
    }
    public void setUserId(String userId) {
        this.userId = userId;
    }
    /**
     * Returns 0 when no photo id was ever assigned.
     */
    public long getPhotoId() {
        return this.photoId;
    }
    public void setPhotoId(long photoId) {
        this.photoId = photoId;
    }
    public String getFstate() {
        return this.fstate;
    }
    public void setFstate(String fstate) {
        this.fstate = fstate;
    }
    public String getFmutual() {
        return this.fmutual;
    }
    public void setFmutual(String fmutual) {
        this.fmutual = fmutual;
    }
    public String getIs_duty() {
        return this.is_duty;
    }
    public void setIs_duty(String is_duty) {
        this.is_duty = is_duty;
    }
    public String getSuperiorId() {
        return this.superiorId;
    }
    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }
    public String getF_sign_combo() {
        return this.f_sign_combo;
    }
    public void setF_sign_combo(String f_sign_combo) {
        this.f_sign_combo = f_sign_combo;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getLetter() {
        return this.letter;
    }
    public void setLetter(String letter) {
        this.letter = letter;
    }
}
