/*
 * Road-related polyline element that adds an int gradient length, a gradient type byte and the id
 * of the road direction it belongs to.
 */
package com.zentevel.tele.db.bean.elemnet;

public class Gradient extends PolylineRelatedRoadElement {

	private static final long serialVersionUID = -3760592352436149214L;

	//隶属道路方向编号
	private String strRoadID;
	
	//坡度长度
	private int iGradientLength;
	
	//坡度类型
	private byte byGradientType;

	public int getIgradientlength() {
		return iGradientLength;
	}

	public void setIgradientlength(int igradientlength) {
		this.iGradientLength = igradientlength;
	}

	public byte getBygradienttype() {
		return byGradientType;
	}

	public void setBygradienttype(byte bygradienttype) {
		this.byGradientType = bygradienttype;
	}

	/**
	 * Overrides the inherited road id accessors so that they read and write this class's own
	 * strRoadID field.
	 */
	@Override
	public String getStrRoadID() {
		return strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}

}
