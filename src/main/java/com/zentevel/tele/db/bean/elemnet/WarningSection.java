/*
 * Data holder that adds a valid-direction byte and a road ID to PolylineRelatedRoadElement,
 * returning each value exactly as it was set.
 */
package com.zentevel.tele.db.bean.elemnet;

public class WarningSection extends PolylineRelatedRoadElement {

	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = 4830375437778021732L;

	// 有效方向
	private byte byValidDirection;

	// 所属道路ID
	private String strRoadID;

	public byte getByvaliddirection() {
		return this.byValidDirection;
	}

	public void setByvaliddirection(byte byvaliddirection) {
		this.byValidDirection = byvaliddirection;
	}

	/**
	 * Overrides the inherited road-ID accessors so the value is kept in this class's own field.
	 */
	@Override
	public String getStrRoadID() {
		return this.strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}

}
