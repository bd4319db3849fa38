/*
 * Turns a Water_M element into a grid element by copying its block coordinates and converted
 * geometry, then runs the base class convert.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Water_M;

public class Water extends GridElement {
	public Water() {
	}

	@Override
	public void convert(Element element) {
		Water_M water_M = (Water_M) element;
		iBlockX = water_M.getiBlockX();
		iBlockY = water_M.getiBlockY();
		stGeom = super.transferBaseShpToGeo(water_M.getStGeom());
		super.convert(element);
	}
}
