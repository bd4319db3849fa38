/*
 * Turns a RailWay_M element into a grid element, keeping its railway type along with block
 * coordinates and converted geometry, then passes the same element to the base class convert.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;

public class Railway extends GridElement {
	private int irailWayType;

	public Railway() {
		super();
	}

	public int getIrailWayType() {
		return irailWayType;
	}
	public void setIrailWayType(int irailWayType) {
		this.irailWayType = irailWayType;
	}

	@Override
	public void convert(Element element) {
		// Any Element that is not a RailWay_M throws ClassCastException here.
		RailWay_M railWay_M = (RailWay_M) element;
		iBlockX = railWay_M.getiBlockX();
		iBlockY = railWay_M.getiBlockY();
		irailWayType = railWay_M.getIrailwaytype();
		stGeom = super.transferBaseShpToGeo(railWay_M.getStGeom());
		super.convert(element);
	}
}
