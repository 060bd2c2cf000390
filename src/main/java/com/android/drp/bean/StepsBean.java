/*
 * Holds one activity entry as seven String fields read and written through getters and setters;
 * with no constructor declared, all of them start null.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class StepsBean implements Serializable{
    private String FDATE;//日期
    private String FTIME;//时间
    /**
     * The step, distance, calorie and minute values are Strings, so totals across entries need
     * parsing first, and a null or empty value would make Integer.parseInt or Double.parseDouble
     * throw.
     */
    private String FSTEP;//步数
    private String FKM;//公里
    private String FKCAL;//千卡
    private String FMIN;//分钟
    /**
     * FFLAG is a free string here; this class defines no set of allowed values.
     */
    private String FFLAG;//标识

    public String getFDATE() {
        return FDATE;
    }

    public void setFDATE(String FDATE) {
        this.FDATE = FDATE;
    }

    public String getFTIME() {
        return FTIME;
    }

    public void setFTIME(String FTIME) {
        this.FTIME = FTIME;
    }

    public String getFSTEP() {
        return FSTEP;
    }

    public void setFSTEP(String FSTEP) {
        this.FSTEP = FSTEP;
    }

    public String getFKM() {
        return FKM;
    }

    public void setFKM(String FKM) {
        this.FKM = FKM;
    }

    public String getFKCAL() {
        return FKCAL;
    }

    public void setFKCAL(String FKCAL) {
        this.FKCAL = FKCAL;
    }

    public String getFMIN() {
        return FMIN;
    }

    public void setFMIN(String FMIN) {
        this.FMIN = FMIN;
    }

    public String getFFLAG() {
        return FFLAG;
    }

    public void setFFLAG(String FFLAG) {
        this.FFLAG = FFLAG;
    }
}
