/*
 * Holds one person's profile as a plain mutable bean of eight String fields with paired getters
 * and setters and no logic. Every value stays text, including birth date, height, weight and
 * waistline, so no unit, format or range is applied here. All fields start null.
 */
package com.android.drp.mvp.model;

/**
 * 个人信息
 */

public class PersonalInfoModel {
    private String fid;
    private String fname;
    private String fbdate;
    /**
     * Height and weight are Strings, so a caller needing numbers must parse them and handle null
     * or non-numeric text.
     */
    private String fbodyHeight;
    private String fbodyWeight;
    private String fhealthState;
    private String fsex;

    private String fbodyWaistline;

    public String getFbodyWaistline() {
        return fbodyWaistline;
    }

    public void setFbodyWaistline(String fbodyWaistline) {
        this.fbodyWaistline = fbodyWaistline;
    }

    public String getFsex() {
        return fsex;
    }

    public void setFsex(String fsex) {
        this.fsex = fsex;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFbdate() {
        return fbdate;
    }

    public void setFbdate(String fbdate) {
        this.fbdate = fbdate;
    }

    public String getFbodyHeight() {
        return fbodyHeight;
    }

    public void setFbodyHeight(String fbodyHeight) {
        this.fbodyHeight = fbodyHeight;
    }

    public String getFbodyWeight() {
        return fbodyWeight;
    }

    public void setFbodyWeight(String fbodyWeight) {
        this.fbodyWeight = fbodyWeight;
    }

    public String getFhealthState() {
        return fhealthState;
    }

    public void setFhealthState(String fhealthState) {
        this.fhealthState = fhealthState;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
