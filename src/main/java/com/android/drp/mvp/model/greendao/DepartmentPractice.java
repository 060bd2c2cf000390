package com.android.drp.mvp.model.greendao;

/**
 * 诊治类型字典：执业属性(ftype 1)、擅长领域(2)、科室(3)、职称(4)，fpcode 指向上级
 *
 * FCODE is UNIQUE, so a repeated sync replaces the stored row of the same code.
 */
public class DepartmentPractice {
    private Long id;
    private String fcode;  // 代码
    private String fname;  // 名称
    private String fpcode;  // 上级代码，顶层为空
    private String ftype;  // 类型
    private Integer fnum;  // 排序号

    public DepartmentPractice(Long id, String fcode, String fname, String fpcode, String ftype, Integer fnum) {
        this.id = id;
        this.fcode = fcode;
        this.fname = fname;
        this.fpcode = fpcode;
        this.ftype = ftype;
        this.fnum = fnum;
    }

    public DepartmentPractice() {
    }

    /**
     * id stays null here; used to mark the current choice in a picker.
     */
    public DepartmentPractice(String fcode, String fname) {
        this.fcode = fcode;
        this.fname = fname;
    }

    public Long getId() {
        return this.id;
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

    public String getFname() {
        return this.fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFpcode() {
        return this.fpcode;
    }

    public void setFpcode(String fpcode) {
        this.fpcode = fpcode;
    }

    public String getFtype() {
        return this.ftype;
    }

    public void setFtype(String ftype) {
        this.ftype = ftype;
    }

    public Integer getFnum() {
        return this.fnum;
    }

    public void setFnum(Integer fnum) {
        this.fnum = fnum;
    }

    /**
     * Returns fname alone, so a picker shows the name.
     */
    @Override
    public String toString() {
        return fname;
    }
}
