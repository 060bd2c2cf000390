/*
 * Serializable carrier for one device reading, with fields for user, record id, account and device
 * code, a data type and date, and optional glucose, blood pressure, pulse and fBuaValue values.
 * Nothing here enforces which measurement fields are filled for a given data type. The class only
 * stores and returns the values.
 */
package com.android.drp.mvp.model.MonitorBean;

import java.io.Serializable;

public class UpEquData implements Serializable {

    /**
     * Fixed so that serialized forms stay readable across builds while the fields stay compatible;
     * change it only when old serialized data should be rejected.
     */
    private static final long serialVersionUID = 943970552317212363L;
    private String fuserid;//参照档案表
    private String fid;//主键
    private String faccount;//参见账户表
    private String fsbbm;//参见设备表
    private String dataType;//数据类型
    private String fdate;//日期
    private String fGluType;//测量血糖类型
    /**
     * A primitive float, so it reads 0.0 when never set, while the Integer pressure and fBuaValue
     * fields read null. A zero glucose value therefore cannot be told apart from a missing one.
     */
    private float fGluValue;//测量血糖值
    private Integer fssy;//收缩压
    private Integer fszy;//舒张压
    /**
     * Pulse is kept as a String, unlike the Integer pressure fields, so nothing checks that it is
     * numeric.
     */
    private String fxl;//脉率值
    private Integer fBuaValue;

    public String getFuserid() {
        return fuserid;
    }

    public void setFuserid(String fuserid) {
        this.fuserid = fuserid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFaccount() {
        return faccount;
    }

    public void setFaccount(String faccount) {
        this.faccount = faccount;
    }

    public String getFsbbm() {
        return fsbbm;
    }

    public void setFsbbm(String fsbbm) {
        this.fsbbm = fsbbm;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getFdate() {
        return fdate;
    }

    public void setFdate(String fdate) {
        this.fdate = fdate;
    }

    public String getfGluType() {
        return fGluType;
    }

    public void setfGluType(String fGluType) {
        this.fGluType = fGluType;
    }

    public float getfGluValue() {
        return fGluValue;
    }

    public void setfGluValue(float fGluValue) {
        this.fGluValue = fGluValue;
    }

    public Integer getFssy() {
        return fssy;
    }

    public void setFssy(Integer fssy) {
        this.fssy = fssy;
    }

    public Integer getFszy() {
        return fszy;
    }

    public void setFszy(Integer fszy) {
        this.fszy = fszy;
    }

    public String getFxl() {
        return fxl;
    }

    public void setFxl(String fxl) {
        this.fxl = fxl;
    }

    public Integer getfBuaValue() {
        return fBuaValue;
    }

    public void setfBuaValue(Integer fBuaValue) {
        this.fBuaValue = fBuaValue;
    }
}
