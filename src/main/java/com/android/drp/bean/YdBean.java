/*
 * Holds one record of nine string fields with a getter and setter each and no logic between them.
 * Every field starts as null, and nothing checks formats or relations between fields.
 */
package com.android.drp.bean;

import java.io.Serializable;

public class YdBean implements Serializable{

	
	
	private String fid;
	private String fphone;
	private String fstep;
	private String ftarget;
	private String fkm;
	private String fkcal;
	private String fmin;
	private String fdate;
	private String frdate;
	
	
	
	public String getFid() {
		return fid;
	}

	/**
	 * The parameter has the same name as the field and hides it, so this. is required here.
	 * Without it the parameter would be assigned to itself, and the field would stay null; every
	 * setter below follows the same rule.
	 */
	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getFphone() {
		return fphone;
	}

	public void setFphone(String fphone) {
		this.fphone = fphone;
	}

	public String getFstep() {
		return fstep;
	}

	public void setFstep(String fstep) {
		this.fstep = fstep;
	}

	public String getFtarget() {
		return ftarget;
	}

	public void setFtarget(String ftarget) {
		this.ftarget = ftarget;
	}

	public String getFkm() {
		return fkm;
	}

	public void setFkm(String fkm) {
		this.fkm = fkm;
	}

	public String getFkcal() {
		return fkcal;
	}

	public void setFkcal(String fkcal) {
		this.fkcal = fkcal;
	}

	public String getFmin() {
		return fmin;
	}

	public void setFmin(String fmin) {
		this.fmin = fmin;
	}

	public String getFdate() {
		return fdate;
	}

	public void setFdate(String fdate) {
		this.fdate = fdate;
	}

	public String getFrdate() {
		return frdate;
	}

	public void setFrdate(String frdate) {
		this.frdate = frdate;
	}

	

}
