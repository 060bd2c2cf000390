/*
 * Holds one request record with upper-case, F-prefixed fields and getters only. There is no
 * constructor with arguments and no setter, so the fields can only be filled by reflection, as
 * Gson does when the field names match the response keys.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * A patient's consultation or sign-up request to the doctor, as the server lists it.
 */
public class consultBean implements Serializable {
    /**
     * Every field is a String, including FID and FDATE, so ids and dates arrive as text.
     */
    private String FID;
    private String FACCOUNT;
    private String FNAME;
    private String FSEX;
    private String FICON;
    private String FDATE;
    private String FCONSULT;
    private String FMOTTO;
    private String FST;
    private String FOP_TYPE;
    private String FOP_CONTENT;
    private String FVOIP;

    public String getFID() {
        return FID;
    }

    public String getFACCOUNT() {
        return FACCOUNT;
    }

    public String getFNAME() {
        return FNAME;
    }

    public String getFSEX() {
        return FSEX;
    }

    public String getFICON() {
        return FICON;
    }

    public String getFDATE() {
        return FDATE;
    }

    public String getFCONSULT() {
        return FCONSULT;
    }

    public String getFMOTTO() {
        return FMOTTO;
    }

    public String getFST() {
        return FST;
    }

    public String getFOP_TYPE() {
        return FOP_TYPE;
    }

    public String getFOP_CONTENT() {
        return FOP_CONTENT;
    }

    public String getFVOIP() {
        return FVOIP;
    }
}
