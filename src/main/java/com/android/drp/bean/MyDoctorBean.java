/*
 * Holds one doctor or service entry as plain string fields plus an int id. The entry is filled
 * through the five-argument constructor or field by field through setters, and being Serializable
 * it can be passed or stored as one object.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and instances serialized before the change then fail to load.
 */
public class MyDoctorBean implements Serializable{
    private int id;
    private String icon;//图标
    private String name;//标题
    private String describe;//描述
    /**
     * The price and the charge and period fields below are Strings, not numbers, so callers must
     * parse them before doing arithmetic and must handle null or empty values themselves.
     */
    private String fcharge_consult;//价格
    private String fcharge_type;//支付类型
    /**
     * JavaBeans introspection reads getFACCOUNT and the other uppercase accessors as properties
     * with the same uppercase names, because names whose first two letters are capitals are not
     * decapitalized.
     */
    private String FACCOUNT;
    private String FCHARGE_YEAR;
    private String FOP_EDATE;
    private String FOP_SDATE;
    private String FOP_TYPE;
    private String FCHARGE_MONTH;
    private String FCHARGE_QUARTER;
    private String course;

    /**
     * Sets only id, icon, name, describe and course; every charge, account and FOP field stays
     * null until its setter is called, and there is no no-argument constructor.
     */
    public MyDoctorBean(int id,String icon,String name,String describe,String course){
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.describe = describe;
        this.course = course;

    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getFcharge_consult() {
        return fcharge_consult;
    }

    public void setFcharge_consult(String fcharge_consult) {
        this.fcharge_consult = fcharge_consult;
    }

    public String getFcharge_type() {
        return fcharge_type;
    }

    public void setFcharge_type(String fcharge_type) {
        this.fcharge_type = fcharge_type;
    }

    public String getFCHARGE_YEAR() {
        return FCHARGE_YEAR;
    }

    public void setFCHARGE_YEAR(String FCHARGE_YEAR) {
        this.FCHARGE_YEAR = FCHARGE_YEAR;
    }

    public String getFOP_EDATE() {
        return FOP_EDATE;
    }

    public void setFOP_EDATE(String FOP_EDATE) {
        this.FOP_EDATE = FOP_EDATE;
    }

    public String getFOP_TYPE() {
        return FOP_TYPE;
    }

    public void setFOP_TYPE(String FOP_TYPE) {
        this.FOP_TYPE = FOP_TYPE;
    }

    public String getFCHARGE_MONTH() {
        return FCHARGE_MONTH;
    }

    public void setFCHARGE_MONTH(String FCHARGE_MONTH) {
        this.FCHARGE_MONTH = FCHARGE_MONTH;
    }

    public String getFACCOUNT() {
        return FACCOUNT;
    }

    public void setFACCOUNT(String FACCOUNT) {
        this.FACCOUNT = FACCOUNT;
    }

    public String getFCHARGE_QUARTER() {
        return FCHARGE_QUARTER;
    }

    public void setFCHARGE_QUARTER(String FCHARGE_QUARTER) {
        this.FCHARGE_QUARTER = FCHARGE_QUARTER;
    }

    public String getFOP_SDATE() {
        return FOP_SDATE;
    }

    public void setFOP_SDATE(String FOP_SDATE) {
        this.FOP_SDATE = FOP_SDATE;
    }
}
