/*
 * Serializable holder for the server's version reply. UpdateChecker reads the version code, file
 * name and message from it, and for wristband checks it also stores the file name as the band's
 * version name.
 */
package com.android.drp.update.version_update.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable{
    private String downloadUrl;
    private Integer fid;
    private String fversionName;
    /**
     * Must be non-null on a successful reply, because UpdateChecker unboxes it into an int before
     * comparing.
     */
    private Integer fversionCode;
    /**
     * Appended to the update base URL to form the download link, and also used as the wristband
     * version name.
     */
    private String ffileName;
    private String fapp;
    private String fmessage;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public Integer getFid() {
        return fid;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public String getFversionName() {
        return fversionName;
    }

    public void setFversionName(String fversionName) {
        this.fversionName = fversionName;
    }

    public Integer getFversionCode() {
        return fversionCode;
    }

    public void setFversionCode(Integer fversionCode) {
        this.fversionCode = fversionCode;
    }

    public String getFfileName() {
        return ffileName;
    }

    public void setFfileName(String ffileName) {
        this.ffileName = ffileName;
    }

    public String getFapp() {
        return fapp;
    }

    public void setFapp(String fapp) {
        this.fapp = fapp;
    }

    public String getFmessage() {
        return fmessage;
    }

    public void setFmessage(String fmessage) {
        this.fmessage = fmessage;
    }
}
