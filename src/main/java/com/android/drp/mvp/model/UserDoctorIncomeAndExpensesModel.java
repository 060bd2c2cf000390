/*
 * Serializable value holder for one entry in a doctor's account ledger: an id, a type code telling
 * income from expense, a name, an amount and a timestamp. Each field is stored and returned as is
 * by its getter and setter pair, with no checks.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 医生账户收支明细
 */
public class UserDoctorIncomeAndExpensesModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer fid;
    private String ftype;//1：收入，2：支出
    private String fname;//收支名称
    /**
     * BigDecimal keeps the amount exact, with no binary rounding of fractional units.
     */
    private BigDecimal fmoney;//金额
    private Date fdate;//时间

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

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

    public BigDecimal getFmoney() {
        return fmoney;
    }

    public void setFmoney(BigDecimal fmoney) {
        this.fmoney = fmoney;
    }

    public Date getFdate() {
        return fdate;
    }

    public void setFdate(Date fdate) {
        this.fdate = fdate;
    }
}
