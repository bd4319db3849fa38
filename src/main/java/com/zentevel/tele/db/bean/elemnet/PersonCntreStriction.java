/*
 * Person-count limit for a vehicle type, tied to an element ID: a maximum and a minimum, with the
 * minimum left at 0 unless set.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 人数限制信息
 */
public class PersonCntreStriction extends SubElement {
	private static final long serialVersionUID = -3336930305872702016L;

	private java.lang.Integer id;

	private java.lang.String strElementID;
	/**
	 * 人数限制的最大值
	 */
	private int iMaxCount;
	/**
	 * 人数限制的最小值，默认为0
	 */
	private int iMinCount;
	/**
	 * 对应的车类型
	 */

	private java.lang.String strVehicleType;
	

	public int getImaxcount() {
		return iMaxCount;
	}
	/**
	 * The setters store values as given; nothing here relates the minimum to the maximum or
	 * rejects negatives.
	 */
	public void setImaxcount(int imaxcount) {
		this.iMaxCount = imaxcount;
	}
	public int getImincount() {
		return iMinCount;
	}
	public void setImincount(int imincount) {
		this.iMinCount = imincount;
	}
	public java.lang.String getStrvehicletype() {
		return strVehicleType;
	}
	public void setStrvehicletype(java.lang.String strvehicletype) {
		this.strVehicleType = strvehicletype;
	}
	/**
	 * The private id and package-private element ID accessors keep those two fields out of reach
	 * of code outside this package.
	 */
	private java.lang.Integer getId() {
		return id;
	}
	private void setId(java.lang.Integer id) {
		this.id = id;
	}
	java.lang.String getStrelementid() {
		return strElementID;
	}
	void setStrelementid(java.lang.String strElementID) {
		this.strElementID = strElementID;
	}
	
}
