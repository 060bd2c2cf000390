/*
 * Holds one record of string values together with a date and a time, with a getter and setter per
 * field and no logic. Fields start as null, and accessor names keep the field spelling, so bean
 * property names such as FXYBHD match the fields.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class XlBean implements Serializable{

	private String FXYBHD;
	private String FXL;
	private String FZDXLBFB;
	private String FFLAG;
	private String FDATE;
	private String FTIME;
	private String ROWNUM_;

	public String getFXYBHD() {
		return FXYBHD;
	}

	public void setFXYBHD(String fXYBHD) {
		FXYBHD = fXYBHD;
	}

	public String getFXL() {
		return FXL;
	}

	public void setFXL(String fXL) {
		FXL = fXL;
	}

	public String getFZDXLBFB() {
		return FZDXLBFB;
	}

	public void setFZDXLBFB(String fZDXLBFB) {
		FZDXLBFB = fZDXLBFB;
	}

	public String getFFLAG() {
		return FFLAG;
	}

	public void setFFLAG(String fFLAG) {
		FFLAG = fFLAG;
	}

	public String getFDATE() {
		return FDATE;
	}

	public void setFDATE(String fDATE) {
		FDATE = fDATE;
	}

	public String getFTIME() {
		return FTIME;
	}

	public void setFTIME(String fTIME) {
		FTIME = fTIME;
	}

}
