/*
 * Turns an AdmArea_M database element into a grid element by copying its block coordinates and
 * converted geometry, then runs the base class convert.
 */
package com.zentevel.tele.business.T7.bean;

import com.zentevel.tele.business.T7.bean.basic.GridElement;
import com.zentevel.tele.db.bean.elemnet.AdmArea_M;
import com.zentevel.tele.db.bean.elemnet.Element;

public class AdmArea extends GridElement {

	public AdmArea() {
		super();
	}

	@Override
	public void convert(Element element) {
		// Any Element that is not an AdmArea_M throws ClassCastException here.
		AdmArea_M admArea_M = (AdmArea_M) element;
		iBlockX = admArea_M.getiBlockX();
		iBlockY = admArea_M.getiBlockY();
		stGeom = super.transferBaseShpToGeo(admArea_M.getStGeom());
		super.convert(element);
	}
}
