/*
 * Holds one administrative-area record: a Long id, a code, a description, six more text fields and
 * a level. It also holds two lists of nested AreaBean objects. AreaBeanDao stores and reads back
 * the nine scalar fields. The two lists are not among the columns that the DAO binds, so they
 * exist only in memory.
 */
package com.android.drp.mvp.model.greendao;

import java.util.List;

/**
 * 行政区域数据
 *
 */
public class AreaBean {
    private Long id;

    private String fcode;
    private String fdesc;
    private String fqun1;
    private String fqun2;
    private String fzip;
    private String flocal;
    private String fpcode;
    private String level;
    /**
     * Neither list is set by any constructor, so both start as null. They are filled only through
     * setSubArea and setThrArea.
     */
    private List<AreaBean> subArea;
    private List<AreaBean> thrArea;

    /**
     * The argument order is the column order: id, fcode, fdesc, fqun1, fqun2, fzip, flocal,
     * fpcode, level. AreaBeanDao.readEntity passes cursor positions offset+0 through offset+8 in
     * exactly this order, so reordering the parameters would silently swap fields.
     */
    public AreaBean(Long id, String fcode, String fdesc, String fqun1, String fqun2, String fzip,
            String flocal, String fpcode, String level) {
        this.id = id;
        this.fcode = fcode;
        this.fdesc = fdesc;
        this.fqun1 = fqun1;
        this.fqun2 = fqun2;
        this.fzip = fzip;
        this.flocal = flocal;
        this.fpcode = fpcode;
        this.level = level;
    }

    public AreaBean() {
    }

    /**
     * This constructor leaves id null. When such an object is inserted through AreaBeanDao, the id
     * is left unbound and SQLite generates the key.
     */
    public AreaBean(String fcode, String fdesc) {
        this.fcode = fcode;
        this.fdesc = fdesc;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFcode() {
        return this.fcode;
    }

    public void setFcode(String fcode) {
        this.fcode = fcode;
    }

    public String getFdesc() {
        return this.fdesc;
    }

    public void setFdesc(String fdesc) {
        this.fdesc = fdesc;
    }

    public String getFqun1() {
        return this.fqun1;
    }

    public void setFqun1(String fqun1) {
        this.fqun1 = fqun1;
    }

    public String getFqun2() {
        return this.fqun2;
    }

    public void setFqun2(String fqun2) {
        this.fqun2 = fqun2;
    }

    public String getFzip() {
        return this.fzip;
    }

    public void setFzip(String fzip) {
        this.fzip = fzip;
    }

    public String getFlocal() {
        return this.flocal;
    }

    public void setFlocal(String flocal) {
        this.flocal = flocal;
    }

    public String getFpcode() {
        return this.fpcode;
    }

    public void setFpcode(String fpcode) {
        this.fpcode = fpcode;
    }

    public List<AreaBean> getSubArea() {
        return subArea;
    }

    public void setSubArea(List<AreaBean> subArea) {
        this.subArea = subArea;
    }

    public List<AreaBean> getThrArea() {
        return thrArea;
    }

    public void setThrArea(List<AreaBean> thrArea) {
        this.thrArea = thrArea;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * Returns the description, so converting the object to a string shows fdesc. The result is
     * null if fdesc was never set.
     */
    @Override
    public String toString() {
        return fdesc;
    }
}
