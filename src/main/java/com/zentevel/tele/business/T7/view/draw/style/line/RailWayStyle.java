/*
 * Line style that applies to railway elements whose type number equals the configured railWayType.
 */
package com.zentevel.tele.business.T7.view.draw.style.line;

import com.zentevel.tele.business.T7.bean.Railway;
import com.zentevel.tele.business.T7.bean.basic.GridElement;

public class RailWayStyle extends LineStyle {

	private int railWayType;

	public int getRailWayType() {
		return railWayType;
	}

	public void setRailWayType(int railWayType) {
		this.railWayType = railWayType;
	}

	@Override
	public boolean match(GridElement gridElement) {
		// Any element that is not a Railway throws ClassCastException here.
		Railway road = (Railway) gridElement;
		if (road.getIrailWayType() == railWayType) {
			return true;
		}
		return false;
	}
}
