/*
 * Adds form-of-way and traffic-restriction bytes, an int location code and a road name to
 * PolylineElement. All four are protected fields, so subclasses may change them directly, and
 * their accessors store values as given without checks.
 */
package com.zentevel.tele.db.bean.elemnet;

public class RoadSingleLine extends PolylineElement {
	/** 功能等级：6：9:未定义 */
	protected byte byFOW;
	/**交通限制属性*/
	protected byte byDTF;
	/**	道路所处位置0：普通道路 1：服务区内部道路*/
	protected int location;
	/**道路名*/
	protected String roadName;
	
	public byte getByFOW() {
		return byFOW;
	}
	public void setByFOW(byte byFOW) {
		this.byFOW = byFOW;
	}
	public byte getByDTF() {
		return byDTF;
	}
	public void setByDTF(byte byDTF) {
		this.byDTF = byDTF;
	}
	public int getLocation() {
		return location;
	}
	public void setLocation(int location) {
		this.location = location;
	}
	public String getRoadName() {
		return roadName;
	}
	public void setRoadName(String roadName) {
		this.roadName = roadName;
	}
	
}
