/*
 * Polyline element tied to exactly one road: implements NestRoadID with a plain strRoadID property
 * and adds an integer warning type.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 与道路关联的折线要素
 *
 */
public class PolylineRelatedRoadElement extends PolylineElement implements NestRoadID {

	private static final long serialVersionUID = 1771835762372132887L;

	/**
	 * 指向一条道路的RoadID（唯一）
	 */
	private   String 	   strRoadID;
	
	/**
	 * 警告类型；默认值0："缺省"
	 */
	private    int   iwarningtype;
	
	@Override
	public String getStrRoadID() {
		return strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
		
	}

	/**
	 * The warning type is an int field, so it reads 0 until a setter assigns another value.
	 */
	public int getIwarningtype() {
		return iwarningtype;
	}

	public void setIwarningtype(int iwarningtype) {
		this.iwarningtype = iwarningtype;
	}

}
