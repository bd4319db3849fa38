/*
 * Capacity restriction sub-element that records its owning element's ID through a package-private
 * setter.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 容量限制信息
 */
public class CapacityRestriction extends SubElement {

	/** 所归属的element的ID */
	private String strElementID;

	void setStrelementid(String strElementID) {
		this.strElementID = strElementID;
	}
}
