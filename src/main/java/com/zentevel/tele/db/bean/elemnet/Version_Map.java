/*
 * Data holder pairing a version ID with a map ID and a project ID. The values arrive through the
 * three-argument constructor or through the setters, and each getter returns its value exactly as
 * it was set.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Version_Map extends Entity {

	private static final long serialVersionUID = 4424502945133524338L;

	/**
	 * 属性
	 */
	// 版本ID
	private long lVersionID;
	// 图幅号
	private String strMapID;
	
	//所属项目ID
	private String strProjectID;
	
	/**
	 * The no-argument constructor leaves the version ID at 0 and both strings null until the
	 * setters run.
	 */
	public Version_Map() {

	}
	
	public String getStrProjectID() {
		return strProjectID;
	}

	public void setStrProjectID(String strProjectID) {
		this.strProjectID = strProjectID;
	}
	
	/**
	 * 带参构造函数
	 */
	public Version_Map(long lversionid, String strmapid, String strProjectID) {
		this.lVersionID = lversionid;
		this.strMapID = strmapid;
		this.strProjectID = strProjectID;
	}

	public long getLversionid() {
		return lVersionID;
	}

	public void setLversionid(long lversionid) {
		this.lVersionID = lversionid;
	}

	public String getStrmapid() {
		return strMapID;
	}

	public void setStrmapid(String strmapid) {
		this.strMapID = strmapid;
	}

}
