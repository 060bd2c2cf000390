/*
 * Holds one picture as an id and a path string; DietDrugCheckRecord keeps lists of these for its
 * medication, meal and check pictures.
 */
package com.android.drp.mvp.model.MonitorBean;

public class PicBean {

    private String fid;
    private String fpicPath;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFpicPath() {
        return fpicPath;
    }

    public void setFpicPath(String fpicPath) {
        this.fpicPath = fpicPath;
    }
}
