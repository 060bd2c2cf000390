/*
 * A dictionary entry of id and name; fid is boxed, so an entry without an id reads as null.
 */
package com.android.drp.mvp.model;

/**
 * 健康状况（疾病）字典项：引导页第五页的可选标签
 */
public class Diseasestate {
    private Integer fid;
    private String fname;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }
}
