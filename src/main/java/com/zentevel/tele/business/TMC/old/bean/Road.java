/*
 * Road record read for TMC building. Its natural order depends only on byFlag, so sorting a list
 * groups roads by flag value for the binary search.
 */
package com.zentevel.tele.business.TMC.old.bean;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.List;

/**
 * TMC制作读入的道路
 */
public class Road implements Comparable<Road> {

	/** 1:需与同一iRoadID的道路合并 */
	private byte byDF;

	private int iRoadID;

	/** 1:主道路 */
	private byte byFlag;

	/** 道路方向 */
	private byte byFW;

	private List<ShpPoint> coordinate;

	public byte getByDF() {
		return byDF;
	}

	public int getiRoadID() {
		return iRoadID;
	}

	public void setByFlag(byte byFlag) {
		this.byFlag = byFlag;
	}

	public byte getByFW() {
		return byFW;
	}

	public List<ShpPoint> getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(List<ShpPoint> coordinate) {
		this.coordinate = coordinate;
	}

	/** 按byFlag排序，用于二分查找主道路 */
	@Override
	public int compareTo(Road o) {
		// The byte operands widen to int before subtracting, so the result cannot overflow;
		// example: flag 1 against 0 gives 1, placing the main road after.
		return byFlag - o.byFlag;
	}
}
