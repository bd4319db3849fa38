/*
 * Service facility (POI) point element with a real-time service type, a parent service ID, phone
 * and address strings, a shape ID and names. Only the real-time type and the names have setters.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 服务设施（POI）
 */
public class Service extends PointElement {

	/** 实时服务类型 */
	private int iRTServiceType;

	/** 区间停车服务ID */
	private String strSWServiceType;

	/**
	 * Parent service ID; Signinfo has a field with the same name.
	 */
	private String strParentServiceID;

	/** 有效电话 */
	private String strTelList;

	private String strAddrInfo;

	private String strshpid;

	private List<BaseName> astServNames;

	public int getiRTServiceType() {
		return iRTServiceType;
	}

	public void setiRTServiceType(int iRTServiceType) {
		this.iRTServiceType = iRTServiceType;
	}

	public String getStrSWServiceType() {
		return strSWServiceType;
	}

	public String getStrParentServiceID() {
		return strParentServiceID;
	}

	public String getStrTelList() {
		return strTelList;
	}

	public String getStrAddrInfo() {
		return strAddrInfo;
	}

	public String getStrshpid() {
		return strshpid;
	}

	public List<BaseName> getAstServNames() {
		return astServNames;
	}

	/**
	 * Stores the list reference exactly as given.
	 */
	public void setAstServNames(List<BaseName> astServNames) {
		this.astServNames = astServNames;
	}
}
