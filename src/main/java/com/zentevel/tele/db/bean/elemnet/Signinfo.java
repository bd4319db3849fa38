/*
 * Annotation element for a map label or icon. It holds a name, a selectable name, address, phone,
 * source element ID, parent service and unit number, kind, start and end scale numbers and levels,
 * icon and text display scales, priority, language, and three coordinate lists. The lists start
 * empty, so callers can append at once. convertSignInfor copies the ID, grade, block and every
 * field declared here from another Signinfo. The copy gets new list objects that hold the same
 * ShpPoint instances.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 注记（Mark、文字）信息
 */
public class Signinfo extends Element {

	/** 名称 */
	private String strName;

	/**
	 * Second name held beside strName; the two are set and copied independently.
	 */
	private String strSelectName;

	private String strAddrInfo;

	private String strTel;

	/** 原始要素编号 */
	private String strOrgId;

	private String strParentServiceID;

	private String strUnitNo;

	private String strshpid;

	/** 种类 */
	private int iKind;

	/**
	 * Start and end scale numbers are independent ints, and nothing here checks their order.
	 */
	private int isBegin_Scaleno;

	private int isEnd_Scaleno;

	/** 图标、文字的显示比例尺位 */
	private int iIconVs;

	/**
	 * Text display scale, set separately from the icon scale iIconVs.
	 */
	private int iTextVs;

	/**
	 * Plain int priority; no logic in this class reads it.
	 */
	private int iPriority;

	private int iTxtConfAdv;

	/**
	 * Start and end levels are bytes, so each holds only -128 to 127.
	 */
	private byte bBegin_level;

	private byte bEnd_level;

	private byte byLanguage;

	/** 显示坐标串 */
	private List<ShpPoint> coorList = new ArrayList<ShpPoint>();

	/** 道路名称沿线坐标串 */
	private List<ShpPoint> followLineCoorList = new ArrayList<ShpPoint>();

	/**
	 * Coordinates of the road-name line, kept apart from followLineCoorList.
	 */
	private List<ShpPoint> roadNameLineCoorList = new ArrayList<ShpPoint>();

	public String getStrName() {
		return strName;
	}

	public void setStrName(String strName) {
		this.strName = strName;
	}

	public String getStrSelectName() {
		return strSelectName;
	}

	public void setStrSelectName(String strSelectName) {
		this.strSelectName = strSelectName;
	}

	public String getStrAddrInfo() {
		return strAddrInfo;
	}

	public void setStrAddrInfo(String strAddrInfo) {
		this.strAddrInfo = strAddrInfo;
	}

	public String getStrTel() {
		return strTel;
	}

	public void setStrTel(String strTel) {
		this.strTel = strTel;
	}

	public String getStrOrgId() {
		return strOrgId;
	}

	public void setStrOrgId(String strOrgId) {
		this.strOrgId = strOrgId;
	}

	public String getStrParentServiceID() {
		return strParentServiceID;
	}

	public void setStrParentServiceID(String strParentServiceID) {
		this.strParentServiceID = strParentServiceID;
	}

	public String getStrUnitNo() {
		return strUnitNo;
	}

	public void setStrUnitNo(String strUnitNo) {
		this.strUnitNo = strUnitNo;
	}

	public String getStrshpid() {
		return strshpid;
	}

	public void setStrshpid(String strshpid) {
		this.strshpid = strshpid;
	}

	public int getIkind() {
		return iKind;
	}

	public void setIkind(int ikind) {
		this.iKind = ikind;
	}

	public int getIsBegin_Scaleno() {
		return isBegin_Scaleno;
	}

	public void setIsBegin_Scaleno(int isBegin_Scaleno) {
		this.isBegin_Scaleno = isBegin_Scaleno;
	}

	public int getIsEnd_Scaleno() {
		return isEnd_Scaleno;
	}

	public void setIsEnd_Scaleno(int isEnd_Scaleno) {
		this.isEnd_Scaleno = isEnd_Scaleno;
	}

	public int getiIconVs() {
		return iIconVs;
	}

	public void setiIconVs(int iIconVs) {
		this.iIconVs = iIconVs;
	}

	public int getiTextVs() {
		return iTextVs;
	}

	public void setiTextVs(int iTextVs) {
		this.iTextVs = iTextVs;
	}

	public int getiPriority() {
		return iPriority;
	}

	public void setiPriority(int iPriority) {
		this.iPriority = iPriority;
	}

	public int getiTxtConfAdv() {
		return iTxtConfAdv;
	}

	public void setiTxtConfAdv(int iTxtConfAdv) {
		this.iTxtConfAdv = iTxtConfAdv;
	}

	public byte getbBegin_level() {
		return bBegin_level;
	}

	public void setbBegin_level(byte bBegin_level) {
		this.bBegin_level = bBegin_level;
	}

	public byte getbEnd_level() {
		return bEnd_level;
	}

	public void setbEnd_level(byte bEnd_level) {
		this.bEnd_level = bEnd_level;
	}

	public byte getByLanguage() {
		return byLanguage;
	}

	public void setByLanguage(byte byLanguage) {
		this.byLanguage = byLanguage;
	}

	/**
	 * Returns the live list, so appending to the result changes this annotation.
	 */
	public List<ShpPoint> getCoorList() {
		return coorList;
	}

	/**
	 * Accepts null. convertSignInfor turns a null source list into a new empty one.
	 */
	public void setCoorList(List<ShpPoint> coorList) {
		this.coorList = coorList;
	}

	public List<ShpPoint> getFollowLineCoorList() {
		return followLineCoorList;
	}

	public void setFollowLineCoorList(List<ShpPoint> followLineCoorList) {
		this.followLineCoorList = followLineCoorList;
	}

	public List<ShpPoint> getRoadNameLineCoorList() {
		return roadNameLineCoorList;
	}

	public void setRoadNameLineCoorList(List<ShpPoint> roadNameLineCoorList) {
		this.roadNameLineCoorList = roadNameLineCoorList;
	}

	/*
	 * 复制另一个注记的属性，坐标串复制为新的列表（调用方会向其追加坐标）
	 */
	public void convertSignInfor(Signinfo other) {
		// Base fields go through Element's accessors, and this class's fields are then assigned
		// directly. Strings are shared as references, since String is immutable.
		setStrid(other.getStrid());
		setBygrade(other.getBygrade());
		setiBlockX(other.getiBlockX());
		setiBlockY(other.getiBlockY());
		strName = other.strName;
		strSelectName = other.strSelectName;
		strAddrInfo = other.strAddrInfo;
		strTel = other.strTel;
		strOrgId = other.strOrgId;
		strParentServiceID = other.strParentServiceID;
		strUnitNo = other.strUnitNo;
		strshpid = other.strshpid;
		iKind = other.iKind;
		isBegin_Scaleno = other.isBegin_Scaleno;
		isEnd_Scaleno = other.isEnd_Scaleno;
		iIconVs = other.iIconVs;
		iTextVs = other.iTextVs;
		iPriority = other.iPriority;
		iTxtConfAdv = other.iTxtConfAdv;
		bBegin_level = other.bBegin_level;
		bEnd_level = other.bEnd_level;
		byLanguage = other.byLanguage;
		// New lists mean that appending to the copy leaves the source's lists unchanged. The
		// ShpPoint objects inside are the same instances, though, so moving a point affects both.
		coorList = copy(other.coorList);
		followLineCoorList = copy(other.followLineCoorList);
		roadNameLineCoorList = copy(other.roadNameLineCoorList);
	}

	private static List<ShpPoint> copy(List<ShpPoint> list) {
		// A null list becomes a new empty list, so the copy never holds null: null gives [], and
		// [p1, p2] gives a new list holding p1 and p2.
		return list == null ? new ArrayList<ShpPoint>() : new ArrayList<ShpPoint>(list);
	}
}
