/*
 * Holds three strings, a code, a name and a type, each with a plain getter and setter and no
 * checks or defaults; the upper-case field names carry over into accessor names such as getFCODE.
 */
package com.android.drp.mvp.model.MonitorBean;

public class DrugTypeBean {

    private String FCODE;
    private String FNAME;
    private String FTYPE;

    public String getFCODE() {
        return FCODE;
    }

    public void setFCODE(String FCODE) {
        this.FCODE = FCODE;
    }

    public String getFNAME() {
        return FNAME;
    }

    public void setFNAME(String FNAME) {
        this.FNAME = FNAME;
    }

    public String getFTYPE() {
        return FTYPE;
    }

    public void setFTYPE(String FTYPE) {
        this.FTYPE = FTYPE;
    }
}
