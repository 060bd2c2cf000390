/*
 * Serializable blood pressure record holding account, device, source time, upload time, systolic,
 * diastolic and heart rate readings, abnormal and in-use markers, raw data and device details. All
 * fields are Strings except the Integer fmyc. Fields that take part in the ExpandNode annotations
 * are tagged: systolic, diastolic and heart rate as NodeValue1 to NodeValue3, the
 * manual-or-automatic flag as FFlag, and the transfer mode as FinType. In the same way, datatype
 * is tagged NodeName, nodeId NodeId and superiorId NodeParentId. No equals or hashCode is defined,
 * so two records are equal only when they are the same object.
 */
package com.android.drp.mvp.model.MonitorBean;

import com.android.drp.mvp.model.MonitorBean.ExpandNode.FFlag;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.FinType;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeName;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeParentId;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue1;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue2;
import com.android.drp.mvp.model.MonitorBean.ExpandNode.NodeValue3;

import java.io.Serializable;

public class UserRecBp implements Serializable {
	private static final long serialVersionUID = 1L;
	private String fid;//主键
	private String faccount;//账户
	private String fsbbm;//设备
	private String fdate;//数值来源时间
	private String fcdate;//本条记录上传到服务器的时间
	/**
	 * Declared before systolic yet tagged NodeValue2, while systolic is NodeValue1, so field order
	 * and annotation numbering disagree; keep the annotations in mind, not the order, when moving
	 * fields.
	 */
	@NodeValue2
	private String fszy;//舒张压mmHg
	/**
	 * Systolic and diastolic are Strings here but Integer in UpEquData, so moving a reading
	 * between the two needs a parse that fails on non-numeric text.
	 */
	@NodeValue1
	private String fssy;//收缩压mmHg
	@NodeValue3
	private String fxl;//心率bpm
	/**
	 * An Integer, so it is null when unset rather than 0.
	 */
	private Integer fmyc;//是否为异常值
	@FFlag
	private String fflag;//手动添加或自动采集
	private String fxlzt;//心律失常
	private String finuse;//是否使用当前记录
	private String fdata;//数值集合
	private String fsbType;//设备类型
	private String fsbNo;//设备厂商
	@FinType
	private String finType;//传输方式
	@NodeName
	private String datatype;

	@NodeId
	private String nodeId;

	@NodeParentId
	private String superiorId;

	/**
	 * date and time are separate from fdate and fcdate, and no setter updates one from another.
	 */
	private String date;
	private String time;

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

    public String getFsbbm() {
        return fsbbm;
    }

    public void setFsbbm(String fsbbm) {
        this.fsbbm = fsbbm;
    }

	public String getFdate() {
		return fdate;
	}

	public void setFdate(String fdate) {
		this.fdate = fdate;
	}

	public String getFcdate() {
		return fcdate;
	}

	public void setFcdate(String fcdate) {
		this.fcdate = fcdate;
	}

	public String getFszy() {
		return fszy;
	}

	public void setFszy(String fszy) {
		this.fszy = fszy;
	}

	public String getFssy() {
		return fssy;
	}

	public void setFssy(String fssy) {
		this.fssy = fssy;
	}

	public String getFxl() {
		return fxl;
	}

	public void setFxl(String fxl) {
		this.fxl = fxl;
	}

	public Integer getFmyc() {
		return fmyc;
	}

	public void setFmyc(Integer fmyc) {
		this.fmyc = fmyc;
	}

	public String getFflag() {
		return fflag;
	}

	public void setFflag(String fflag) {
		this.fflag = fflag;
	}

	public String getFinuse() {
		return finuse;
	}

	public void setFinuse(String finuse) {
		this.finuse = finuse;
	}

	public String getFxlzt() {
		return fxlzt;
	}

	public void setFxlzt(String fxlzt) {
		this.fxlzt = fxlzt;
	}

	public String getFdata() {
		return fdata;
	}

	public void setFdata(String fdata) {
		this.fdata = fdata;
	}

	public String getFsbType() {
		return fsbType;
	}

	public void setFsbType(String fsbType) {
		this.fsbType = fsbType;
	}

	public String getFsbNo() {
		return fsbNo;
	}

	public void setFsbNo(String fsbNo) {
		this.fsbNo = fsbNo;
	}

	public String getFinType() {
		return finType;
	}

	public void setFinType(String finType) {
		this.finType = finType;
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

	/**
	 * Static accessor that returns the constant 1L declared above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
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

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

}
