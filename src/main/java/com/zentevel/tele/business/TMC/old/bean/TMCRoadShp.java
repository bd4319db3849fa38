/*
 * Polyline shape tagged with a TMCRoad's forward and backward road IDs. convert copies only those
 * two IDs and leaves the geometry alone.
 */
package com.zentevel.tele.business.TMC.old.bean;

import com.zentevel.tele.db.bean.elemnet.PolylineShp;

/**
 * TMC道路形状，带所属道路的ID
 */
public class TMCRoadShp extends PolylineShp {

	private int iForwardRoadID;

	private int iBackwardRoadID;

	public void convert(TMCRoad road) {
		iForwardRoadID = road.getiForwardRoadID();
		iBackwardRoadID = road.getiBackwardRoadID();
	}
}
