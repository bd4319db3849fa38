/*
 * Border polyline of an area element, tagged with the owning element's ID through a
 * package-private setter.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 面要素的边界线父类
 */
public class BaseBorder extends PolylineElement {

	/** 所归属的element的ID */
	private String strElementID;

	void setStrelementid(String strElementID) {
		this.strElementID = strElementID;
	}
}
