/*
 * Holds a map unit element and its list of border records, which are stored and returned exactly
 * as given.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class MapUnit extends Element{
	private List<MapUnitBorder> mapUnitBorder;

	
	public List<MapUnitBorder> getMapUnitBorder() {
		return mapUnitBorder;
	}

	public void setMapUnitBorder(List<MapUnitBorder> mapUnitBorder) {
		this.mapUnitBorder = mapUnitBorder;
	}
	
	

}
