/*
 * Polygon geometry that holds its coordinate list, the lower-left and upper-right corners of its
 * bounding box, and its block X/Y. It has no copy or box-recompute method like PolylineShp does,
 * so callers must keep the corners in step with the coordinates.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 面空间对象
 */
public class PolygonShp extends BaseShp {

	/** 所在图幅 */
	public int iblockX;

	public int iblockY;

	/** Shape坐标串 */
	private List<ShpPoint> coordinate;

	/** 外接矩形左下点 */
	private ShpPoint lbCoordinate;

	/** 外接矩形右上点 */
	private ShpPoint rtCoordinate;

	public List<ShpPoint> getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(List<ShpPoint> coordinate) {
		this.coordinate = coordinate;
	}

	public ShpPoint getLbCoordinate() {
		return lbCoordinate;
	}

	public void setLbCoordinate(ShpPoint lbCoordinate) {
		this.lbCoordinate = lbCoordinate;
	}

	public ShpPoint getRtCoordinate() {
		return rtCoordinate;
	}

	public void setRtCoordinate(ShpPoint rtCoordinate) {
		this.rtCoordinate = rtCoordinate;
	}
}
