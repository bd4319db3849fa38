/*
 * Polyline geometry with a coordinate list, bounding-box corners and block X/Y. convert
 * deep-copies another polyline, and setRectangleRange rebuilds the box from a list of points.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 线空间对象
 */
public class PolylineShp extends BaseShp {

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

	/**
	 * 复制另一条线的坐标串、外接矩形和图幅（坐标点为新对象）
	 */
	public void convert(PolylineShp other) {
		// If the source has no coordinate list, the current list is kept, not cleared.
		if (other.coordinate != null) {
			coordinate = new ArrayList<ShpPoint>(other.coordinate.size());
			for (ShpPoint p : other.coordinate) {
				coordinate.add(copy(p));
			}
		}
		lbCoordinate = copy(other.lbCoordinate);
		rtCoordinate = copy(other.rtCoordinate);
		iblockX = other.iblockX;
		iblockY = other.iblockY;
	}

	/**
	 * Returns a new ShpPoint with the same x, y and z, or null when given null.
	 */
	private static ShpPoint copy(ShpPoint p) {
		return p == null ? null : new ShpPoint(p.x, p.y, p.z);
	}

	/**
	 * 按坐标串重新计算外接矩形
	 */
	public void setRectangleRange(List<ShpPoint> points) {
		// An empty list throws IndexOutOfBoundsException, and the list is not stored as the
		// coordinates.
		ShpPoint first = points.get(0);
		int minX = first.x, minY = first.y, maxX = first.x, maxY = first.y;
		for (ShpPoint p : points) {
			minX = Math.min(minX, p.x);
			minY = Math.min(minY, p.y);
			maxX = Math.max(maxX, p.x);
			maxY = Math.max(maxY, p.y);
		}
		// For points (3,7), (1,9) and (5,2) the corners are (1,2) and (5,9); z of both corners
		// stays 0.
		lbCoordinate = new ShpPoint(minX, minY);
		rtCoordinate = new ShpPoint(maxX, maxY);
	}
}
