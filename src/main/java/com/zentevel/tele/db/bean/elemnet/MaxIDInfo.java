/*
 * Records, for one element kind and map sheet, the largest ID as a string.
 */
package com.zentevel.tele.db.bean.elemnet;

public class MaxIDInfo extends Entity {
	private static final long serialVersionUID = -8513672755169024769L;
	//要素名称
	private String elementName;
	//要素MAX_IDs
	private String maxID;
	
	//图幅ID
	private String mapID;

	public String getElementName() {
		return elementName;
	}

	/**
	 * The parameter is called className, but it sets elementName.
	 */
	public void setElementName(String className) {
		this.elementName = className;
	}

	public String getMaxID() {
		return maxID;
	}

	public void setMaxID(String maxID) {
		this.maxID = maxID;
	}

	public String getMapID() {
		return mapID;
	}

	public void setMapID(String mapID) {
		this.mapID = mapID;
	}

}
