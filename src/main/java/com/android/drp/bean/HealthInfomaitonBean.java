/*
 * Holds one health-news item: id, status, type, image, title, content, link, author, entry date
 * and recommender, all as strings. It is not Serializable, and its accessors store values without
 * checks.
 */
package com.android.drp.bean;

public class HealthInfomaitonBean {
	private String FID; // 序号
	private String FST;
	private String FTYPE;// 资讯类型
	/**
	 * Only the image reference string is kept here, not the image data.
	 */
	private String FIMG;// 图片
	private String FTITLE;// 资讯标题
	private String FCONTENT;// 资讯内容
	/**
	 * The link is stored as given; nothing here checks that it parses as a URL.
	 */
	private String FURL;// 资讯链接URL
	private String FAUTHOR;// 作者姓名
	/**
	 * The date is text, so ordering by it is only right if every value uses the same fixed-width
	 * format.
	 */
	private String FDATE;// 录入日期
	private String FUSER; //推荐人
	public String getFID() {
		return FID;
	}
	public void setFID(String fID) {
		this.FID = fID;
	}
	public String getFST() {
		return FST;
	}
	public void setFST(String fST) {
		this.FST = fST;
	}
	public String getFIMG() {
		return FIMG;
	}
	public void setFIMG(String fIMG) {
		this.FIMG = fIMG;
	}
	public String getFTITLE() {
		return FTITLE;
	}
	public void setFTITLE(String fTITLE) {
		this.FTITLE = fTITLE;
	}
	public String getFCONTENT() {
		return FCONTENT;
	}
	public void setFCONTENT(String fCONTENT) {
		this.FCONTENT = fCONTENT;
	}
	public String getFTYPE() {
		return FTYPE;
	}
	public void setFTYPE(String fTYPE) {
		this.FTYPE = fTYPE;
	}
	public String getFAUTHOR() {
		return FAUTHOR;
	}
	public void setFAUTHOR(String fAUTHOR) {
		this.FAUTHOR = fAUTHOR;
	}
	public String getFURL() {
		return FURL;
	}
	public void setFURL(String fURL) {
		this.FURL = fURL;
	}
	public String getFDATE() {
		return FDATE;
	}
	public void setFDATE(String fDATE) {
		this.FDATE = fDATE;
	}
	public String getFUSER() {
		return FUSER;
	}
	public void setFUSER(String fUSER) {
		this.FUSER = fUSER;
	}
	
	
}
