package com.zentevel.tele.business.EEye.bean;

/**
 * @description: 用于电子眼替换的道路属性Bean
 */
public class RoadInfoForEEyeCorrect {
	/**Strid*/
    private String strid;
    /**套图中该图框所包含道路所占的最大nrc(数值小表示功能等级高)*/
    private int bynrc;
    /**套图中该图框所包含道路所占的最大fow(数值小表示道路占用面积大)*/
    private int byfow;
    /**套图中该图框所包含道路所占的最大srt(数值小表示道路重要程度高)*/
    private int bysrt;
    /**该图框中该link的道路类型(需要分割)*/
    private int byroadconstructtype;
    /**道路使用类型标志(若为汽车专用标识是汽车专用道路，若为轮渡则道路是轮渡)*/
    private int bydtf;
    /**该道路在bydtf为汽车专用或者轮渡时的走向*/
    private String strspeciallane;
    
    /**道路起点Node的ID*/
    private String strStartNodeID;
    
    /**道路终点Node的ID*/
    private String strEndNodeID;

	/**
	 * @return the strStartNodeID
	 */
	public String getStrStartNodeID() {
		// The node IDs are strings, like strid. Nothing here requires them to be non-null or to
		// differ from each other.
		return strStartNodeID;
	}

	/**
	 * @param strStartNodeID the strStartNodeID to set
	 */
	public void setStrStartNodeID(String strStartNodeID) {
		this.strStartNodeID = strStartNodeID;
	}

	/**
	 * @return the strEndNodeID
	 */
	public String getStrEndNodeID() {
		return strEndNodeID;
	}

	/**
	 * @param strEndNodeID the strEndNodeID to set
	 */
	public void setStrEndNodeID(String strEndNodeID) {
		this.strEndNodeID = strEndNodeID;
	}

	/**
	 * @return the strspeciallane
	 */
	public String getStrspeciallane() {
		// The field comment gives this a meaning only when bydtf marks a car-only road or a ferry.
		// The bean itself does not check bydtf.
		return strspeciallane;
	}

	/**
	 * @param strspeciallane the strspeciallane to set
	 */
	public void setStrspeciallane(String strspeciallane) {
		this.strspeciallane = strspeciallane;
	}

	/**
	 * @return the bydtf
	 */
	public int getBydtf() {
		return bydtf;
	}

	/**
	 * @param bydtf the bydtf to set
	 */
	public void setBydtf(int bydtf) {
		this.bydtf = bydtf;
	}

	/**
	 * @return the strid
	 */
	public String getStrid() {
		return strid;
	}

	/**
	 * @param strid the strid to set
	 */
	public void setStrid(String strid) {
		this.strid = strid;
	}

	/**
	 * @return the bynrc
	 */
	public int getBynrc() {
		// bynrc, byfow and bysrt are plain ints with no range check. Per the field comments, a
		// smaller value ranks higher for each of them.
		return bynrc;
	}

	/**
	 * @param bynrc the bynrc to set
	 */
	public void setBynrc(int bynrc) {
		this.bynrc = bynrc;
	}

	/**
	 * @return the byfow
	 */
	public int getByfow() {
		return byfow;
	}

	/**
	 * @param byfow the byfow to set
	 */
	public void setByfow(int byfow) {
		this.byfow = byfow;
	}

	/**
	 * @return the bysrt
	 */
	public int getBysrt() {
		return bysrt;
	}

	/**
	 * @param bysrt the bysrt to set
	 */
	public void setBysrt(int bysrt) {
		this.bysrt = bysrt;
	}

	/**
	 * @return the byroadconstructtype
	 */
	public int getByroadconstructtype() {
		return byroadconstructtype;
	}

	/**
	 * @param byroadconstructtype the byroadconstructtype to set
	 */
	public void setByroadconstructtype(int byroadconstructtype) {
		this.byroadconstructtype = byroadconstructtype;
	}
    
}
