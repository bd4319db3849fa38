/*
 * TMC road holding forward and backward road IDs, the block it lies in and its shape. The two
 * convert overloads fill different parts: one takes only the shape from a source Road, the other
 * copies only the IDs and sets the block.
 */
package com.zentevel.tele.business.TMC.old.bean;

import com.zentevel.tele.common.BlockNo;

/**
 * TMC道路，分块后每块一条
 */
public class TMCRoad {

	private int iForwardRoadID;

	private int iBackwardRoadID;

	/** 所在block，分块后设置 */
	private BlockNo blockNo;

	private TMCRoadShp geom;

	/** 由原始道路生成，形状取道路坐标 */
	public void convert(Road road) {
		geom = new TMCRoadShp();
		// The road IDs and the block are left untouched here.
		geom.setCoordinate(road.getCoordinate());
	}

	/** 复制道路ID并设置所在block */
	public void convert(TMCRoad road, BlockNo blockNo) {
		iForwardRoadID = road.iForwardRoadID;
		iBackwardRoadID = road.iBackwardRoadID;
		// geom is not copied, so it keeps whatever this object already held, which is null on a
		// fresh instance.
		this.blockNo = blockNo;
	}

	public int getiForwardRoadID() {
		return iForwardRoadID;
	}

	public void setiForwardRoadID(int iForwardRoadID) {
		this.iForwardRoadID = iForwardRoadID;
	}

	public int getiBackwardRoadID() {
		return iBackwardRoadID;
	}

	public void setiBackwardRoadID(int iBackwardRoadID) {
		this.iBackwardRoadID = iBackwardRoadID;
	}

	public TMCRoadShp getGeom() {
		return geom;
	}

	public void setGeom(TMCRoadShp geom) {
		this.geom = geom;
	}
}
