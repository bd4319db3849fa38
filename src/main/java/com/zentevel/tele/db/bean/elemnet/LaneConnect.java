/*
 * Stores a lane connection as a mid-roads relation, adding a lane and traffic-direction type byte
 * and a lane dependency string.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 
 * @Title: LaneConnect.java 
 * @Package com.zentevel.tele.db.bean.elemnet 
 * @Description: 车道连接类
 */
public class LaneConnect extends MidRoadsRelationElement {
	
	private static final long serialVersionUID = 1963483519478744217L;

	//车道与交通方向类型
	private byte byLaneDirectionType;
	
	//车道从属关系
	private String strLaneDependent;

	/**
	 * A byte holds -128 to 127, so any direction type code must fit that range.
	 */
	public byte getBylanedirectiontype() {
		return byLaneDirectionType;
	}

	public void setBylanedirectiontype(byte bylanedirectiontype) {
		this.byLaneDirectionType = bylanedirectiontype;
	}

	public String getStrlanedependent() {
		return strLaneDependent;
	}

	public void setStrlanedependent(String strlanedependent) {
		this.strLaneDependent = strlanedependent;
	}
	
}
