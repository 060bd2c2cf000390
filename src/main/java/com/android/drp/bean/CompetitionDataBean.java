/*
 * Serializable record of one user's daily competition activity: steps, target status, distance,
 * calories and minutes as numbers, with the event id, phone and two dates as strings.
 */
package com.android.drp.bean;

import java.io.Serializable;

/**
 * 竞赛数据Bean
 * 
 */
public class CompetitionDataBean implements Serializable {

	/**
	 * A UID of 1L still fixes stream compatibility; changing it breaks previously serialized
	 * copies.
	 */
	private static final long serialVersionUID = 1L;
	private String fid;     // 赛事id
	private String fphone; // 用户名
	private int fstep; // 步数
	private int ftarget; // 达标情况
	/**
	 * Kilometres and kilocalories are floats, so a value such as 0.1 is stored only approximately
	 * and may print with extra digits.
	 */
	private float fkm; // 公里
	private float fkcal; // 大卡
	private int fmin; // 分钟数
	/**
	 * Both dates are plain strings with no parsing or ordering check between them.
	 */
	private String fdate;  //  日期
	private String frdate; //  日期
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFphone() {
		return fphone;
	}
	public void setFphone(String fphone) {
		this.fphone = fphone;
	}
	public int getFstep() {
		return fstep;
	}
	public void setFstep(int fstep) {
		this.fstep = fstep;
	}
	public int getFtarget() {
		return ftarget;
	}
	public void setFtarget(int ftarget) {
		this.ftarget = ftarget;
	}
	public float getFkm() {
		return fkm;
	}
	public void setFkm(float fkm) {
		this.fkm = fkm;
	}
	public float getFkcal() {
		return fkcal;
	}
	public void setFkcal(float fkcal) {
		this.fkcal = fkcal;
	}
	public int getFmin() {
		return fmin;
	}
	public void setFmin(int fmin) {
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
