/*
 * Extends MidRoadsRelationElement with a figure-type byte and two string ids, one for a background
 * figure and one for an arrow figure.
 */
package com.zentevel.tele.db.bean.elemnet;

public class CrossingFigure extends MidRoadsRelationElement {

	private static final long serialVersionUID = -2937106094515009508L;

	//图形类型
	private byte byFigureType;
	
	//背景编号
	private String strBackFigureID;
	
	//箭头编号
	private String strArrowFigureID;

	public byte getByfiguretype() {
		return byFigureType;
	}

	/**
	 * Accessor names are all lower case while the fields are camel case. Bean-style property names
	 * are therefore byfiguretype, strbackfigureid and strarrowfigureid.
	 */
	public void setByfiguretype(byte byfiguretype) {
		this.byFigureType = byfiguretype;
	}

	public String getStrbackfigureid() {
		return strBackFigureID;
	}

	public void setStrbackfigureid(String strbackfigureid) {
		this.strBackFigureID = strbackfigureid;
	}

	public String getStrarrowfigureid() {
		return strArrowFigureID;
	}

	public void setStrarrowfigureid(String strarrowfigureid) {
		this.strArrowFigureID = strarrowfigureid;
	}

}
