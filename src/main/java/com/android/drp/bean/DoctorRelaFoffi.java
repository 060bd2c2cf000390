/*
 * Holds the name and professional title of a follow-up person linked to a doctor; it is not
 * Serializable.
 */
package com.android.drp.bean;

public class DoctorRelaFoffi {
	/**
	 *    与本医生关联的随访属性
	 *    随访名称
	 *    随访职称
	 */
	
	private String FNAME;
	/**
	 * The title is free text; nothing here limits its values.
	 */
	private String FPROFESSION;
	
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		this.FNAME = fNAME;
	}
	public String getFPROFESSION() {
		return FPROFESSION;
	}
	public void setFPROFESSION(String fPROFESSION) {
		this.FPROFESSION = fPROFESSION;
	}
	
}
