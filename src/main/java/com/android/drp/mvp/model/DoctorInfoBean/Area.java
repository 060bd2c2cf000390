/*
 * Serializable value holder for one area row with seven string fields. Unlike the plain beans
 * nearby, it defines value equality. equals and hashCode walk the same seven fields in the same
 * order, so equal objects always give equal hashes and instances can serve as keys in hash-based
 * collections. toString prints every field together with the current hash.
 */
package com.android.drp.mvp.model.DoctorInfoBean;

import java.io.Serializable;

/**
 * to 区域表
 */

public class Area implements Serializable{
    private static final long serialVersionUID = 1L;
    private String  fcode;
    private String fdesc;
    private String fqun1;
    private String fqun2;
    private String fzip;
    private String flocal;
    private String fpcode;

    public String getFcode() {
        return fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFdesc() {
        return fdesc;
    }

    public void setFdesc(String fdesc) {
        this.fdesc = fdesc;
    }

    public String getFqun1() {
        return fqun1;
    }

    public void setFqun1(String fqun1) {
        this.fqun1 = fqun1;
    }

    public String getFqun2() {
        return fqun2;
    }

    public void setFqun2(String fqun2) {
        this.fqun2 = fqun2;
    }

    public String getFzip() {
        return fzip;
    }

    public void setFzip(String fzip) {
        this.fzip = fzip;
    }

    public String getFlocal() {
        return flocal;
    }

    public void setFlocal(String flocal) {
        this.flocal = flocal;
    }

    public String getFpcode() {
        return fpcode;
    }

    public void setFpcode(String fpcode) {
        this.fpcode = fpcode;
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
        Area other = (Area) that;
        // Each field is compared null-safely: two nulls match, a null against a value does not,
        // and otherwise String.equals decides. The getClass check above means an instance of a
        // subclass never equals a plain Area, even when every field is identical.
        return (this.getFcode() == null ? other.getFcode() == null : this.getFcode().equals(other.getFcode()))
            && (this.getFdesc() == null ? other.getFdesc() == null : this.getFdesc().equals(other.getFdesc()))
            && (this.getFqun1() == null ? other.getFqun1() == null : this.getFqun1().equals(other.getFqun1()))
            && (this.getFqun2() == null ? other.getFqun2() == null : this.getFqun2().equals(other.getFqun2()))
            && (this.getFzip() == null ? other.getFzip() == null : this.getFzip().equals(other.getFzip()))
            && (this.getFlocal() == null ? other.getFlocal() == null : this.getFlocal().equals(other.getFlocal()))
            && (this.getFpcode() == null ? other.getFpcode() == null : this.getFpcode().equals(other.getFpcode()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the usual multiply-by-31 fold, with 0 used for a null field. With all seven fields
        // null the result is 1 multiplied by 31 seven times, which is 27512614111 and wraps in int
        // arithmetic to 1742810335; int overflow wraps silently and never throws. The hash depends
        // on mutable fields, so changing one while the object is a HashMap key or HashSet member
        // leaves it unreachable there.
        result = prime * result + ((getFcode() == null) ? 0 : getFcode().hashCode());
        result = prime * result + ((getFdesc() == null) ? 0 : getFdesc().hashCode());
        result = prime * result + ((getFqun1() == null) ? 0 : getFqun1().hashCode());
        result = prime * result + ((getFqun2() == null) ? 0 : getFqun2().hashCode());
        result = prime * result + ((getFzip() == null) ? 0 : getFzip().hashCode());
        result = prime * result + ((getFlocal() == null) ? 0 : getFlocal().hashCode());
        result = prime * result + ((getFpcode() == null) ? 0 : getFpcode().hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // This calls hashCode, so the printed hash changes whenever any field changes.
        sb.append("Hash = ").append(hashCode());
        sb.append(", fcode=").append(fcode);
        sb.append(", fdesc=").append(fdesc);
        sb.append(", fqun1=").append(fqun1);
        sb.append(", fqun2=").append(fqun2);
        sb.append(", fzip=").append(fzip);
        sb.append(", flocal=").append(flocal);
        sb.append(", fpcode=").append(fpcode);
        // serialVersionUID is a static constant, so this always prints 1.
        sb.append(", serialVersionUID=").append(serialVersionUID);
        sb.append("]");
        return sb.toString();
    }
}
