/*
 * Holds one typed value record as strings with plain accessors, plus a helper that joins the date
 * and time into one string.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class XtyBean implements Serializable{

	private String FTYPE;
	private String FVALUE;
	private String FFLAG;
	private String FDATE;
	private String FTIME;
	private String ROWNUM_;

	public String getFtype() {
		return FTYPE;
	}

	public void setFtype(String ftype) {
		FTYPE = ftype;
	}

	public String getFvalue() {
		return FVALUE;
	}

	public void setFvalue(String fvalue) {
		FVALUE = fvalue;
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
	 * Joins FDATE and FTIME with a single space, so "d" and "t" give "d t". Java string
	 * concatenation turns a null field into the text "null", so an unset record gives "null null".
	 */
	public String getFdateAndFtime() {
		return FDATE + " " + FTIME;
	}
}
