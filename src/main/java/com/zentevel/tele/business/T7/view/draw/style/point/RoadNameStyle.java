/*
 * Point style for road names that applies to any Road whose byNRC equals the configured one,
 * whatever its scale or other fields.
 */
package com.zentevel.tele.business.T7.view.draw.style.point;

import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.basic.GridElement;

public class RoadNameStyle extends PointStyle {
	
	private byte byNRC;

	public byte getByNRC() {
		return byNRC;
	}

	public void setByNRC(byte byNRC) {
		this.byNRC = byNRC;
	}

	@Override
	public boolean match(GridElement gridElement) {
		Road road  = (Road)gridElement;
		if(road.getByNRC() ==byNRC ){
			return true;
		}
		return false;
	}

	
}
