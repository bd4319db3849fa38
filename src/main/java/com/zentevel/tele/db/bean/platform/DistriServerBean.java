/*
 * Record for a distribution server: a key, an IP address, a creation date, a status byte with a
 * matching display string, and its list of task links. setByStatus derives the display string from
 * the DistriServer_status constant whose ordinal equals the byte. setStrDisplayStatus can
 * overwrite that string directly.
 */
package com.zentevel.tele.db.bean.platform;

import com.zentevel.tele.db.com.enumst.DistriServer_status;

import java.util.Date;
import java.util.List;

/**
 * 制作服务器
 */
public class DistriServerBean {
	/**
	 * 主键
	 */
	private int iiD;
	/**
	 * IP地址
	 */
	private String strIP;
	/**
	 * 添加的时间
	 */
	private Date dtDate;
	/**
	 * 服务器状态，默认为未知
	 */
	private byte byStatus = DistriServer_status.Unknown
			.getByOrinal();

	/**
	 * 以下变量不进行hibernate映射
	 */
	// 显示数据状态
	private String strDisplayStatus;
	// distri与baseinfo做的一对多 多
	private List<BaseInfoDistriServerBean> lstBaseInfoDistriServerBean;

	public String getStrDisplayStatus() {
		return strDisplayStatus;
	}

	public void setStrDisplayStatus(String strDisplayStatus) {
		this.strDisplayStatus = strDisplayStatus;
	}

	public int getIiD() {
		return iiD;
	}

	public void setIiD(int iid) {
		iiD = iid;
	}

	public String getStrIP() {
		return strIP;
	}

	public void setStrIP(String strIP) {
		this.strIP = strIP;
	}

	public Date getDtDate() {
		return dtDate;
	}

	public void setDtDate(Date date) {
		dtDate = date;
	}

	public byte getByStatus() {
		return byStatus;
	}

	/**
	 * The field initializer sets the Unknown status without going through this setter, so
	 * strDisplayStatus stays null until this method or setStrDisplayStatus runs. A byte that
	 * matches no ordinal keeps the old display string, while the byte itself is always stored.
	 */
	public void setByStatus(byte byStatus) {
		for (int i = 0; i < DistriServer_status.values().length; i++) {
			if (DistriServer_status.values()[i].ordinal() == byStatus) {
				strDisplayStatus = DistriServer_status.values()[i]
						.getStrDisPlayName();
			}
		}
		this.byStatus = byStatus;
	}

	public List<BaseInfoDistriServerBean> getLstBaseInfoDistriServerBean() {
		return lstBaseInfoDistriServerBean;
	}

	public void setLstBaseInfoDistriServerBean(
			List<BaseInfoDistriServerBean> lstBaseInfoDistriServerBean) {
		this.lstBaseInfoDistriServerBean = lstBaseInfoDistriServerBean;
	}
}
