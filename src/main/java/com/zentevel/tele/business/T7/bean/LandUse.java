/*
 * Turns a LandUse_M element into a grid element, keeping its land-use type along with block
 * coordinates and converted geometry, then passes the same element to the base class convert.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.LandUse_M;

public class LandUse extends GridElement {
	private int ilandUseType;

	public LandUse() {
		super();
	}

	@Override
	public void convert(Element element) {
		// Any Element that is not a LandUse_M throws ClassCastException here.
		LandUse_M landUse_M = (LandUse_M) element;
		ilandUseType = landUse_M.getIlandusetype();
		iBlockX = landUse_M.getiBlockX();
		iBlockY = landUse_M.getiBlockY();
		stGeom = super.transferBaseShpToGeo(landUse_M.getStGeom());
		super.convert(element);
	}

	public int getIlandUseType() {
		return ilandUseType;
	}
	public void setIlandUseType(int ilandUseType) {
		this.ilandUseType = ilandUseType;
	}
}
