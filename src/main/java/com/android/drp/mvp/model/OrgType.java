/*
 * Holds one organization-type record (id, name, introduction and order number) as a serializable
 * bean with plain getters and setters. The constructor sets id and name only. equals and hashCode
 * both cover all four fields, and toString yields the name alone.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

public class OrgType implements Serializable{
    /**
     * Fixed at 1, so the stream identifier stays the same when fields change.
     */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private String fid;

    /** 名称 */
    private String ftypeName;

    /** 简介 */
    private String ftypeIntro;

    /** 顺序号 */
    private Short forderNum;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFtypeName() {
        return ftypeName;
    }

    public void setFtypeName(String ftypeName) {
        this.ftypeName = ftypeName;
    }

    public String getFtypeIntro() {
        return ftypeIntro;
    }

    public void setFtypeIntro(String ftypeIntro) {
        this.ftypeIntro = ftypeIntro;
    }

    /**
     * The order number is a boxed Short and may be null; since it is numeric, equals compares
     * values rather than text.
     */
    public Short getForderNum() {
        return forderNum;
    }

    public void setForderNum(Short forderNum) {
        this.forderNum = forderNum;
    }

    /**
     * The only constructor; ftypeIntro and forderNum start as null.
     */
    public OrgType(String id, String name) {
        this.fid = id;
        this.ftypeName = name;
    }

    /**
     * Uses an exact-class check, then a null-aware comparison of all four fields; two Short values
     * match when numerically equal.
     */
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
        OrgType other = (OrgType) that;
        return (this.getFid() == null ? other.getFid() == null : this.getFid().equals(other.getFid()))
            && (this.getFtypeName() == null ? other.getFtypeName() == null : this.getFtypeName().equals(other.getFtypeName()))
            && (this.getFtypeIntro() == null ? other.getFtypeIntro() == null : this.getFtypeIntro().equals(other.getFtypeIntro()))
            && (this.getForderNum() == null ? other.getForderNum() == null : this.getForderNum().equals(other.getForderNum()));
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Uses the same 31-multiplier fold as Org. With all four fields null the result is 31 to
        // the fourth, 923521.
        result = prime * result + ((getFid() == null) ? 0 : getFid().hashCode());
        result = prime * result + ((getFtypeName() == null) ? 0 : getFtypeName().hashCode());
        result = prime * result + ((getFtypeIntro() == null) ? 0 : getFtypeIntro().hashCode());
        result = prime * result + ((getForderNum() == null) ? 0 : getForderNum().hashCode());
        return result;
    }

    /**
     * Returns the type name, or null when none is set.
     */
    @Override
    public String toString(){
        return this.ftypeName;
    }
}
