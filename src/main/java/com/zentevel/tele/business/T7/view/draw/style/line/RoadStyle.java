/*
 * Line style that selects roads when scale, byNRC and byThin all equal the element's values.
 * equals and toString use the same three fields.
 */
package com.zentevel.tele.business.T7.view.draw.style.line;

import com.zentevel.tele.business.T7.bean.Road;
import com.zentevel.tele.business.T7.bean.basic.GridElement;

public class RoadStyle extends LineStyle {

	private byte byNRC;
	
	private byte byThin;
	
	private int scale;

	public byte getByNRC() {
		return byNRC;
	}

	public void setByNRC(byte byNRC) {
		this.byNRC = byNRC;
	}

	public byte getByThin() {
		return byThin;
	}

	public void setByThin(byte byThin) {
		this.byThin = byThin;
	}
	
	public int getScale() {
		return scale;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}
	
	@Override
	public boolean match(GridElement gridElement) {
		// Any element that is not a Road throws ClassCastException here.
		Road road  = (Road)gridElement;
		if(road.getIScale() == scale && road.getByNRC()==byNRC && road.getByThin()==byThin){
			return true;
		}
		return false;
	}
	@Override
	public boolean equals(Object obj) {
		if(obj == null)
			return false;
		if(obj == this)
			return true;
		RoadStyle b = (RoadStyle)obj;
		// Inherited colors, widths and dashes are not compared, so two styles with the same three
		// keys but a different look count as equal.
		if(byNRC == b.byNRC && byThin == b.byThin && scale == b.scale)
			return true;
		else
			return false;
			
	}
	@Override
	public String toString() {
		// Builds a key such as "3-1-5000" for byNRC 3, byThin 1 and scale 5000.
		return new StringBuilder().append(byNRC).append("-").append(byThin).append("-").append(scale).toString();
	}

	
	
	
}
