/*
 * Holds one record of three reading values with a flag, date and time, all as strings. Accessors
 * such as getFssy expose JavaBeans property names like fssy, not the field spelling FSSY.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class XyBean implements Serializable {

	private String FSSY;
	private String FSZY;
	private String FXL;
	private String FFLAG;
	private String FDATE;
	private String FTIME;
	private String ROWNUM_;

	public String getFssy() {
		return FSSY;
	}

	public void setFssy(String fssy) {
		FSSY = fssy;
	}

	public String getFszy() {
		return FSZY;
	}

	public void setFszy(String fszy) {
		FSZY = fszy;
	}

	public String getFxl() {
		return FXL;
	}

	public void setFxl(String fxl) {
		FXL = fxl;
	}

	public String getFflag() {
		return FFLAG;
	}

	public void setFflag(String fflag) {
		FFLAG = fflag;
	}

	public void setFdate(String fdate) {
		FDATE = fdate;
	}

	public String getFdate() {
		return FDATE;
	}

	public void setFtime(String ftime) {
		FTIME = ftime;
	}

	public String getFtime() {
		return FTIME;
	}

	/**
	 * Produces FDATE, a space, then FTIME; any null part is printed as "null".
	 */
	public String getFdateAndFtime() {
		return FDATE + " " + FTIME;
	}
}
