/*
 * Describes one link between a user and a measuring device as a serializable bean with plain
 * getters and setters and no logic. It carries two groups of fields: lowercase ones such as
 * fuserId and fequType, and uppercase ones such as FID, FSN and FEQU_TYPE. The uppercase fields
 * keep that spelling in their accessors, for example getFEQU_TYPE.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

/**
 * 用户设备绑定表
 */
public class UserEquipmentBind implements Serializable {
    private static final long serialVersionUID = 1L;

    private String fuserId;//用户id
    private Integer fequId;//设备id  两张表主键
    private String fuserType;//用户类型,0：患者；1：医生

    /**
     * The two type codes use different schemes: a blood pressure monitor is "1" here but "05" in
     * FEQU_TYPE. Translating between them needs an explicit mapping, not a plain copy.
     */
    private String fequType;//设备类型：1：血压计，2：血糖仪，3：体重秤，4：血氧仪， 5：体温计
    private String fstate;//状态 0：失效；1：使用中
    private String fSnCode;//设备code
    private String funbindDate;//解绑日期
    private String FID;//绑定id
    private String FSN;//绑定序列号
    private String FEQU_TYPE;//绑定code 01：体温计，04：血氧仪，05：血压计，0601：血糖仪，0602：尿酸仪，07：体重仪
    private String FDATE;
    private String FNAME;//绑定设备名称

    public String getFuserId() {
        return fuserId;
    }

    public void setFuserId(String fuserId) {
        this.fuserId = fuserId;
    }

    public Integer getFequId() {
        return fequId;
    }

    public void setFequId(Integer fequId) {
        this.fequId = fequId;
    }

    public String getFuserType() {
        return fuserType;
    }

    public void setFuserType(String fuserType) {
        this.fuserType = fuserType;
    }

    public String getFequType() {
        return fequType;
    }

    public void setFequType(String fequType) {
        this.fequType = fequType;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }

    /**
     * The accessor is spelled getfSnCode, with a lowercase f. Any code that looks the property up
     * by accessor name must use that exact spelling.
     */
    public String getfSnCode() {
        return fSnCode;
    }

    public void setfSnCode(String fSnCode) {
        this.fSnCode = fSnCode;
    }

    public String getFunbindDate() {
        return funbindDate;
    }

    public void setFunbindDate(String funbindDate) {
        this.funbindDate = funbindDate;
    }

    public String getFID() {
        return FID;
    }

    public void setFID(String FID) {
        this.FID = FID;
    }

    public String getFSN() {
        return FSN;
    }

    public void setFSN(String FSN) {
        this.FSN = FSN;
    }

    public String getFEQU_TYPE() {
        return FEQU_TYPE;
    }

    public void setFEQU_TYPE(String FEQU_TYPE) {
        this.FEQU_TYPE = FEQU_TYPE;
    }

    public String getFDATE() {
        return FDATE;
    }

    public void setFDATE(String FDATE) {
        this.FDATE = FDATE;
    }

    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }
}
