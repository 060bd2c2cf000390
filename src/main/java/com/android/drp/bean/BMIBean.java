/*
 * Serializable holder for one height, weight and BMI record, with its date and time kept as
 * separate strings. It declares no serialVersionUID, so the JVM derives one from the class shape,
 * and adding or removing a field breaks older serialized copies.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * BMI数据Bean
 * 
 */
public class BMIBean implements Serializable {
	private String FHEIGHT;   // 身高
	private String FWEIGHT;  //体重
	private String FWC;      // 腰臀比
	private String FBMI;          // BMI
	private String FDATE; // 日期
	private String FTIME; // 时间
	private String ROWNUM_;
	
	public String getFheight() {
		return FHEIGHT;
	}
	
	public void setFheight(String height) {
		this.FHEIGHT = height;
	}
	
	public String getFweight() {
		return FWEIGHT;
	}
	
	public void setFweight(String weight) {
		this.FWEIGHT = weight;
	}
	
	public String getFwc() {
		return FWC;
	}
	
	public void setFwc(String fwc) {
		this.FWC = fwc;
	}
	
	public String getFbmi() {
		return FBMI;
	}
	
	public void setFbmi(String bmi) {
		this.FBMI = bmi;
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
	 * Joins the two parts with a space, so "08:30" with an unset date gives "null 08:30".
	 */
	public String getFdateAndFtime() {
		return FDATE +" "+FTIME;
	}
	
}
