/*
 * Vector shape inside a block: a coordinate list that starts empty, plus a count and an index
 * array for the lines that cut it into convex pieces. The setters are independent, so callers must
 * keep the count and the array in step.
 */
package com.zentevel.tele.business.common;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 单元(Block)内的矢量形状
 */
public class BaseShape {
	private List<ShpPoint> coordinate = new ArrayList<ShpPoint>();
	// 拆分成凸多边形的切割线数目及其点索引(成对)
	private byte lineIndexNum;
	/**
	 * Since indexes come in pairs, the array holds twice lineIndexNum entries; two cutting lines
	 * need four indexes.
	 */
	private int[] splitLinesIndexs;

	public List<ShpPoint> getCoordinate() {
		return coordinate;
	}

	public void setCoordinate(List<ShpPoint> coordinate) {
		this.coordinate = coordinate;
	}

	public byte getLineIndexNum() {
		return lineIndexNum;
	}

	public void setLineIndexNum(byte lineIndexNum) {
		this.lineIndexNum = lineIndexNum;
	}

	public int[] getSplitLinesIndexs() {
		return splitLinesIndexs;
	}

	public void setSplitLinesIndexs(int[] splitLinesIndexs) {
		this.splitLinesIndexs = splitLinesIndexs;
	}
}
