/*
 * Holds the name and phone of an expert linked to a doctor; unlike most beans here it is not
 * Serializable.
 */
package com.android.drp.bean;

public class DoctorRelaExpert {
	/**
	 *    与本医生关联的专家属性
	 *    专家名称
	 *    专家手机
	 */
	private String FNAME;
	/**
	 * A plain string with no format check on the phone value.
	 */
	private String FEXPERT;
	
	public String getFNAME() {
		return FNAME;
	}
	public void setFNAME(String fNAME) {
		this.FNAME = fNAME;
	}
	public String getFEXPERT() {
		return FEXPERT;
	}
	public void setFEXPERT(String fEXPERT) {
		this.FEXPERT = fEXPERT;
	}
	
}
