package com.zentevel.tele.business.T7.bean.geometry;

/**
 * T7 render point (1/2560" or Mercator units); kept apart from the element point by its own type.
 */
public class ShpPoint extends com.zentevel.tele.db.bean.elemnet.ShpPoint {

	public ShpPoint() {
	}

	public ShpPoint(int x, int y, short z) {
		super(x, y, z);
	}
}
