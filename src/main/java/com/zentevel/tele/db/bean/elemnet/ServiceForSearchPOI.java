/*
 * Holds a service-facility point used for searching, with phone, postcode, administrative code,
 * service type codes, a parent service ID and name lists. The real-time service type is kept
 * twice: as the int iRTServiceType and as the string iRTServiceTypeOrg. Both the setter and the
 * getter of the string parse it and write the result into the int.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 用于检索的服务设施POI
 */
public class ServiceForSearchPOI extends PointElement {
	private static final long serialVersionUID = 1L;
	private String strTelList; // 有效电话
	private String strPostCode; // 邮政编码
	private String strAdmCode; // 行政区划
	private int iRTServiceType; // 实时服务类型
	private String iRTServiceTypeOrg;
	private String strSWServiceType; // 区间停车服务ID
	private String strParentServiceID;
	private int iuuid;
	private int pri;
	private List<BaseName> astServNames;
	private List<BaseName> astServAddrNames;
	private String strRoadForSearchPOI;

	public String getStrParentServiceID() {
		return strParentServiceID;
	}

	public void setStrParentServiceID(String strParentServiceID) {
		this.strParentServiceID = strParentServiceID;
	}

	public String getStrSWServiceType() {
		return strSWServiceType;
	}

	public void setStrSWServiceType(String strSWServiceType) {
		this.strSWServiceType = strSWServiceType;
	}

	public String getStrRoadForSearchPOI() {
		return strRoadForSearchPOI;
	}

	public void setStrRoadForSearchPOI(String strRoadForSearchPOI) {
		this.strRoadForSearchPOI = strRoadForSearchPOI;
	}

	public String getStrTelList() {
		return strTelList;
	}

	public void setStrTelList(String strTelList) {
		this.strTelList = strTelList;
	}

	public String getStrPostCode() {
		return strPostCode;
	}

	public void setStrPostCode(String strPostCode) {
		this.strPostCode = strPostCode;
	}

	public String getStrAdmCode() {
		return strAdmCode;
	}

	public void setStrAdmCode(String strAdmCode) {
		this.strAdmCode = strAdmCode;
	}

	public int getiRTServiceType() {
		return iRTServiceType;
	}

	public void setiRTServiceType(int iRTServiceType) {
		this.iRTServiceType = iRTServiceType;
	}

	public List<BaseName> getAstServNames() {
		return astServNames;
	}

	public void setAstServNames(List<BaseName> astServNames) {
		this.astServNames = astServNames;
	}

	public List<BaseName> getAstServAddrNames() {
		return astServAddrNames;
	}

	public void setAstServAddrNames(List<BaseName> astServAddrNames) {
		this.astServAddrNames = astServAddrNames;
	}

	public int getIuuid() {
		return iuuid;
	}

	public void setIuuid(int iuuid) {
		this.iuuid = iuuid;
	}

	/**
	 * Each call re-parses the string when it is non-null, so an int set directly through
	 * setiRTServiceType is replaced by the parsed value on the next call. For example, with "12"
	 * stored, this sets iRTServiceType to 12 and returns "12".
	 */
	public String getiRTServiceTypeOrg() {
		if (iRTServiceTypeOrg != null) {
			this.setiRTServiceType(Integer.valueOf(iRTServiceTypeOrg));
		}
		return iRTServiceTypeOrg;
	}

	/**
	 * The string is stored before it is parsed. A null or non-numeric value therefore throws
	 * NumberFormatException after the field has already changed, and the int keeps its old value.
	 */
	public void setiRTServiceTypeOrg(String iRTServiceTypeOrg) {
		this.iRTServiceTypeOrg = iRTServiceTypeOrg;
		this.setiRTServiceType(Integer.valueOf(iRTServiceTypeOrg));
	}
}
