/*
 * Landmark element linked to a service POI through a read-only poiId.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 地标，对应服务设施的POI
 */
public class LandMark extends Element {

	private String poiId;

	public String getPoiId() {
		return poiId;
	}
}
