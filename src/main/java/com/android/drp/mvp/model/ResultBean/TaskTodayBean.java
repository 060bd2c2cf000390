/*
 * A Serializable item pairing a to-do category with its name and count, with plain getters and
 * setters.
 */
package com.android.drp.mvp.model.ResultBean;

import java.io.Serializable;

/**
 * 医生今日待办：一类待办任务及其数量
 */
public class TaskTodayBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ftype;//待办类型，打开任务患者列表时作为 ftype
    private String fname;//待办名称
    /**
     * A boxed Integer, so a missing count reads as null, not 0, and unboxing it directly would
     * throw.
     */
    private Integer fcount;//数量

    public String getFtype() {
        return ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public Integer getFcount() {
        return fcount;
    }

    public void setFcount(Integer fcount) {
        this.fcount = fcount;
    }
}
