/*
 * Holds one watch's settings as a serializable bean of string fields, each with a getter and
 * setter that store it unchanged. Several settings pack multiple values into one string separated
 * by '#', and one uses '@'. Callers build and split these strings themselves, and this class
 * checks none of their contents. Alarm settings come in three numbered pairs: FCLOCKSET/FCLOCK,
 * FCLOCKSET2/FCLOCK2 and FCLOCKSET3/FCLOCK3.
 */
package com.android.drp.mvp.model;

import java.io.Serializable;

public class WatchSettingBean  implements Serializable {
	private String FID;
	private String FACCOUNT;
	private String FIPSET;
	private String FIP;
	/**
	 * 闹钟 起床时间#昼休开始#昼休结束#下班时间#休息日
	 */
	private String FCLOCKSET;
	/**
	 * The FCLOCKSET2/FCLOCK2 and FCLOCKSET3/FCLOCK3 fields below repeat this pair, each with its
	 * own accessors. Setting one slot leaves the others untouched.
	 */
	private String FCLOCK;
	private String FCLOCKSET2;
	private String FCLOCK2;
	private String FCLOCKSET3;
	private String FCLOCK3;
	/**
	 * 信息提醒 0关  1开#光机号码#昼休开始#昼休结束#工作日#休息日
	 */
	private String FINFO;//0就是关，1就是开
	/**
	 * 久坐 0关  1开#久坐开始#久坐结束#午休时间#工作日#休息日
	 */
	private String FSIT;
	/**
	 * gps 0关  1开
	 */
	private String FMEASURE;
	private String FSPORT;
	/**
	 * 运动 0 表示智能计步，1表示连续计步
	 */
	private String FSPORTH;
	/**
	 * 运动 FSPORTM格式 h:00-h:00@m:00-m:00
	 * 10@30@50@80
	 */
	private String FSPORTM;
	/**
	 * 开关灯时间
	 * 晚上开时间#晚上关时间#早上开时间#早上关时间#渐变时间#灯光开关
	 */
	private String FSBBM;
	/**
	 * 睡眠 1开 0关
	 */
	private String FSLEEPSET;
	/**
	 * 定时测量 0无 1体温 2血压 3血糖 4血氧 5尿酸 6压力
	 */
	private String FSLEEPEND;// 7 身高   8 体重
	private String FSLEEPSTART;
	/**
	 * 防丢器开关提醒
	 * Eg:是否开启防丢器（1代表开启，0代表关闭）#进入手机防丢模式（1代表开启，0代表关闭）
	   例如：1#0
	 */
	private String FSLEEPTEST;
	private String FSTEP;
	/**
	 * 0未升级过固件，1已升级过固件，2测试版
	 */
	private String FUPDATE;

	public String getFACCOUNT() {
		return FACCOUNT;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter. Java names are
	 * case-sensitive, so the unqualified FACCOUNT on the left is the field, and every setter here
	 * follows the same pattern.
	 */
	public void setFACCOUNT(String fACCOUNT) {
		FACCOUNT = fACCOUNT;
	}
	public String getFIPSET() {
		return FIPSET;
	}
	public void setFIPSET(String fIPSET) {
		FIPSET = fIPSET;
	}
	public String getFIP() {
		return FIP;
	}
	public void setFIP(String fIP) {
		FIP = fIP;
	}
	public String getFCLOCKSET() {
		return FCLOCKSET;
	}
	public void setFCLOCKSET(String fCLOCKSET) {
		FCLOCKSET = fCLOCKSET;
	}
	public String getFINFO() {
		return FINFO;
	}
	public void setFINFO(String fINFO) {
		FINFO = fINFO;
	}
	public String getFMEASURE() {
		return FMEASURE;
	}
	public void setFMEASURE(String fMEASURE) {
		FMEASURE = fMEASURE;
	}
	public String getFSPORT() {
		return FSPORT;
	}
	public void setFSPORT(String fSPORT) {
		FSPORT = fSPORT;
	}
	public String getFSLEEPSET() {
		return FSLEEPSET;
	}
	public void setFSLEEPSET(String fSLEEPSET) {
		FSLEEPSET = fSLEEPSET;
	}
	public String getFSTEP() {
		return FSTEP;
	}
	public void setFSTEP(String fSTEP) {
		FSTEP = fSTEP;
	}
	public String getFSIT() {
		return FSIT;
	}
	public void setFSIT(String fSIT) {
		FSIT = fSIT;
	}
	public String getFUPDATE() {
		return FUPDATE;
	}
	public void setFUPDATE(String fUPDATE) {
		FUPDATE = fUPDATE;
	}
	public String getFSBBM() {
		return FSBBM;
	}
	public void setFSBBM(String fSBBM) {
		FSBBM = fSBBM;
	}
	public String getFSLEEPEND() {
		return FSLEEPEND;
	}
	public void setFSLEEPEND(String fSLEEPEND) {
		FSLEEPEND = fSLEEPEND;
	}
	public String getFSLEEPSTART() {
		return FSLEEPSTART;
	}
	public void setFSLEEPSTART(String fSLEEPSTART) {
		FSLEEPSTART = fSLEEPSTART;
	}
	/**
	 * For the packed value "1#0", split("#") gives ["1","0"]. String.split drops trailing empty
	 * parts, so "1#" gives one element, while split("#", -1) keeps two.
	 */
	public String getFSLEEPTEST() {
		return FSLEEPTEST;
	}
	public void setFSLEEPTEST(String fSLEEPTEST) {
		FSLEEPTEST = fSLEEPTEST;
	}
	/**
	 * FSITSTART, FSITEND and FSITTIME are declared further down, after most of the accessors. Java
	 * allows a field to be used before its declaration within a class, so their position does not
	 * matter.
	 */
	public String getFSITSTART() {
		return FSITSTART;
	}
	public void setFSITSTART(String fSITSTART) {
		FSITSTART = fSITSTART;
	}
	public String getFSITEND() {
		return FSITEND;
	}
	public void setFSITEND(String fSITEND) {
		FSITEND = fSITEND;
	}
	public String getFSITTIME() {
		return FSITTIME;
	}
	public void setFSITTIME(String fSITTIME) {
		FSITTIME = fSITTIME;
	}
	public String getFCLOCK() {
		return FCLOCK;
	}
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		FID = fID;
	}
	public String getFSPORTH() {
		return FSPORTH;
	}
	public void setFSPORTH(String fSPORTH) {
		FSPORTH = fSPORTH;
	}
	/**
	 * FSPORTM uses '@' as its separator, so split it on "@". For example, "10@30@50@80" splits
	 * into four parts.
	 */
	public String getFSPORTM() {
		return FSPORTM;
	}
	public void setFSPORTM(String fSPORTM) {
		FSPORTM = fSPORTM;
	}
	public void setFCLOCK(String fCLOCK) {
		FCLOCK = fCLOCK;
	}
	/**
	 * 久坐FSIT格式 isStart#fsit1#fsit2#fsitstep#work1#work0
	 * 闹钟FCLOCKSET格式 	tim1#tim2#tim3#tim4#nhjx
	 * 信息提醒FINFO格式   isStart+"#"+work1+"#"+work0
	 */
	private String FSITSTART;
	private String FSITEND;
	private String FSITTIME;
	public String getFCLOCKSET2() {
		return FCLOCKSET2;
	}
	public void setFCLOCKSET2(String fCLOCKSET2) {
		FCLOCKSET2 = fCLOCKSET2;
	}
	public String getFCLOCK2() {
		return FCLOCK2;
	}
	public void setFCLOCK2(String fCLOCK2) {
		FCLOCK2 = fCLOCK2;
	}
	public String getFCLOCKSET3() {
		return FCLOCKSET3;
	}
	public void setFCLOCKSET3(String fCLOCKSET3) {
		FCLOCKSET3 = fCLOCKSET3;
	}
	public String getFCLOCK3() {
		return FCLOCK3;
	}
	public void setFCLOCK3(String fCLOCK3) {
		FCLOCK3 = fCLOCK3;
	}
}
