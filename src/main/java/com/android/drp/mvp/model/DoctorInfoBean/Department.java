/*
 * Serializable record of one department row: an Integer fid, string fcode, fname, ftypeCode and
 * fpcode, an Integer fnum and a string forgCode. equals compares all seven fields null-safely and
 * hashCode folds the same seven in the same order, so the two stay consistent. toString dumps each
 * field after the current hash.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;

/**
 * to 组织部门表
 */

public class Department implements Serializable{
    private static final long serialVersionUID = 1L;
    private Integer fid;

    private String fcode;

    private String fname;

    private String ftypeCode;

    private String fpcode;

    private Integer fnum;

    private String forgCode;

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFtypeCode() {
        return ftypeCode;
    }

    public void setFtypeCode(String ftypeCode) {
        this.ftypeCode = ftypeCode;
    }

    public String getFpcode() {
        return fpcode;
    }

    public void setFpcode(String fpcode) {
        this.fpcode = fpcode;
    }

    public Integer getFnum() {
        return fnum;
    }

    public void setFnum(Integer fnum) {
        this.fnum = fnum;
    }

    public String getForgCode() {
        return forgCode;
    }

    public void setForgCode(String forgCode) {
        this.forgCode = forgCode;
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
        Department other = (Department) that;
        // The Integer fields are compared with equals, not ==, so two separate Integer objects
        // holding the same number match. The getClass check means a subclass instance never equals
        // a plain Department.
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFcode() == null ? other.getFcode() == null : this.getFcode().equals(other.getFcode()))
            && (this.getFname() == null ? other.getFname() == null : this.getFname().equals(other.getFname()))
            && (this.getFtypeCode() == null ? other.getFtypeCode() == null : this.getFtypeCode().equals(other.getFtypeCode()))
            && (this.getFpcode() == null ? other.getFpcode() == null : this.getFpcode().equals(other.getFpcode()))
            && (this.getFnum() == null ? other.getFnum() == null : this.getFnum().equals(other.getFnum()))
            && (this.getForgCode() == null ? other.getForgCode() == null : this.getForgCode().equals(other.getForgCode()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Integer.hashCode is the int value itself. If only fid is set to 7 and every other field
        // is null, the fold gives 31 + 7 = 38, and multiplying by 31 six more times gives
        // 33725139878. In int arithmetic that wraps to -634598490, and negative hashes are normal.
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFcode() == null) ? 0 : getFcode().hashCode());
        result = prime * result + ((getFname() == null) ? 0 : getFname().hashCode());
        result = prime * result + ((getFtypeCode() == null) ? 0 : getFtypeCode().hashCode());
        result = prime * result + ((getFpcode() == null) ? 0 : getFpcode().hashCode());
        result = prime * result + ((getFnum() == null) ? 0 : getFnum().hashCode());
        result = prime * result + ((getForgCode() == null) ? 0 : getForgCode().hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // StringBuilder.append prints a null field as the text null; the hash shown is recomputed
        // on every call.
        sb.append("Hash = ").append(hashCode());
        sb.append(", fid=").append(fid);
        sb.append(", fcode=").append(fcode);
        sb.append(", fname=").append(fname);
        sb.append(", ftypeCode=").append(ftypeCode);
        sb.append(", fpcode=").append(fpcode);
        sb.append(", fnum=").append(fnum);
        sb.append(", forgCode=").append(forgCode);
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
