/*
 * Holds one account's step record as a serializable bean: overall step, distance, calorie and time
 * values, a fast set and a slow set of the same four measures, device fields, and node id, name
 * and parent fields. Callers fill and read it only through plain getters and setters, and no
 * method ties one field to another. Apart from the Date in fcdate, every field is a String, and
 * ExpandNode annotations mark which fields take the node id, name, parent, type, flag and numbered
 * value slots.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue10;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue11;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue12;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue13;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue5;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue6;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue7;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue8;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue9;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable is declared here, so the fields of QueryMonitorCondition are written with this
 * object only if that class is Serializable too. Otherwise its no-arg constructor rebuilds them
 * when the object is read back.
 */
public class UserRecSteps extends QueryMonitorCondition implements Serializable {

	/**
	 * Fixed at 1L, so serialized copies stay readable after compatible edits. An incompatible
	 * change to the fields needs this number changed by hand.
	 */
	private static final long serialVersionUID = 1L;

	// 对应的fid
	private String fid;

	// 用户账号
	private String faccount;

	// 日期
	private String fdate;

	// 创建时间
	private Date fcdate;

	// 步数
	@NodeValue1
	private String fstep;

	// 距离(km)
	@NodeValue2
	private String fkm;

	// 卡路里(kcal)
	@NodeValue3
	private String fkcal;

	// 时间(min)
	@NodeValue5
	private String fmin;

	/**
	 * The base measures use value tags 1, 2, 3 and 5 for step, km, kcal and min, and NodeValue4 is
	 * not used in this class.
	 */
	@FFlag
	private String fflag;

	/**
	 * ftype is the only field in these beans tagged NodeType.
	 */
	@NodeType
	private String ftype;

	// 设备编码
	private String fsbbm;

	// 数据
	private String fdata;

	/**
	 * The fast set takes tags 6 to 9 in the order step, min, kcal, km, unlike the base order step,
	 * km, kcal, min. For example, the fast distance is NodeValue9 while the base distance is
	 * NodeValue2.
	 */
	@NodeValue6
	private String fstepFast;

	// 时间(分钟)
	@NodeValue7
	private String fminFast;

	// 大卡
	@NodeValue8
	private String fkcalFast;

	// 公里
	@NodeValue9
	private String fkmFast;

	/**
	 * The slow set repeats the fast order on tags 10 to 13: step 10, min 11, kcal 12, km 13.
	 */
	@NodeValue10
	private String fstepSlow;
	
	// 时间(分钟)
	@NodeValue11
	private String fminSlow;

	// 大卡
	@NodeValue12
	private String fkcalSlow;

	// 公里
	@NodeValue13
	private String fkmSlow;
	
	// 设备类型
	private String fsbType;

	// ExpandNode 相关
	@NodeId
	private String nodeId;

	@NodeName
	private String datatype;

	@NodeParentId
	private String superiorId;

	/**
	 * date and time are separate Strings from fdate and fcdate. No method here keeps them in step,
	 * so setting one leaves the others unchanged.
	 */
	private String date;
	
	private String time;

	/**
	 * Each accessor only reads or stores its field, with no check or conversion, so a field never
	 * set reads back as null.
	 */
	public String getFid() {
		return fid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public String getFaccount() {
		return faccount;
	}
	public void setFaccount(String faccount) {
		this.faccount = faccount;
	}
	public String getFdate() {
		return fdate;
	}
	public void setFdate(String fdate) {
		this.fdate = fdate;
	}
	/**
	 * The getter returns and the setter keeps the very same Date object. Changes made to that
	 * object outside this bean therefore alter the stored creation time.
	 */
	public Date getFcdate() {
		return fcdate;
	}
	public void setFcdate(Date fcdate) {
		this.fcdate = fcdate;
	}
	public String getFstep() {
		return fstep;
	}
	public void setFstep(String fstep) {
		this.fstep = fstep;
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
	public String getFflag() {
		return fflag;
	}
	public void setFflag(String fflag) {
		this.fflag = fflag;
	}
	public String getFtype() {
		return ftype;
	}
	public void setFtype(String ftype) {
		this.ftype = ftype;
	}
	public String getFsbbm() {
		return fsbbm;
	}
	public void setFsbbm(String fsbbm) {
		this.fsbbm = fsbbm;
	}
	public String getFdata() {
		return fdata;
	}
	public void setFdata(String fdata) {
		this.fdata = fdata;
	}
	public String getFstepFast() {
		return fstepFast;
	}
	public void setFstepFast(String fstepFast) {
		this.fstepFast = fstepFast;
	}
	public String getFminFast() {
		return fminFast;
	}
	public void setFminFast(String fminFast) {
		this.fminFast = fminFast;
	}
	public String getFkcalFast() {
		return fkcalFast;
	}
	public void setFkcalFast(String fkcalFast) {
		this.fkcalFast = fkcalFast;
	}
	public String getFkmFast() {
		return fkmFast;
	}
	public void setFkmFast(String fkmFast) {
		this.fkmFast = fkmFast;
	}
	public String getFstepSlow() {
		return fstepSlow;
	}
	public void setFstepSlow(String fstepSlow) {
		this.fstepSlow = fstepSlow;
	}
	public String getFminSlow() {
		return fminSlow;
	}
	public void setFminSlow(String fminSlow) {
		this.fminSlow = fminSlow;
	}
	public String getFkcalSlow() {
		return fkcalSlow;
	}
	public void setFkcalSlow(String fkcalSlow) {
		this.fkcalSlow = fkcalSlow;
	}
	public String getFkmSlow() {
		return fkmSlow;
	}
	public void setFkmSlow(String fkmSlow) {
		this.fkmSlow = fkmSlow;
	}
	public String getFsbType() {
		return fsbType;
	}
	public void setFsbType(String fsbType) {
		this.fsbType = fsbType;
	}
	public String getNodeId() {
		return nodeId;
	}
	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
	public String getSuperiorId() {
		return superiorId;
	}
	public void setSuperiorId(String superiorId) {
		this.superiorId = superiorId;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
