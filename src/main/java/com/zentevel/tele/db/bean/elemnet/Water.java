/*
 * Water element built on PolygonElement that adds a water type, an area and a border list, and
 * copies another water element's data into itself. The two-argument convert copies the data and
 * then replaces the ID with a new one made from a task and step.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;

import java.util.List;

/**
 * 水系要素父类
 */
public class Water extends PolygonElement {

	/** 水系类型 */
	private int iWaterType;

	/** 面积 */
	private long lArea;

	private List<WaterBorder> astWaterBorders;

	public int getIwatertype() {
		return iWaterType;
	}

	public void setIwatertype(int iwatertype) {
		this.iWaterType = iwatertype;
	}

	public long getlArea() {
		return lArea;
	}

	public List<WaterBorder> getAstWaterBorders() {
		return astWaterBorders;
	}

	/**
	 * Copies the ID, grade, block position, type, area and geometry; astWaterBorders is left as it
	 * was.
	 */
	public void convert(Water water) {
		strID = water.strID;
		bygrade = water.bygrade;
		setiBlockX(water.getiBlockX());
		setiBlockY(water.getiBlockY());
		iWaterType = water.iWaterType;
		lArea = water.lArea;
		setStGeom(water.getStGeom());
	}

	/**
	 * 复制另一水系并按任务和步骤生成新的要素编号
	 */
	public void convert(Water water, Task task, byte bStep) {
		// The full copy runs first so that the new ID overwrites the copied one rather than the
		// reverse.
		convert(water);
		strID = ElementID.createStrElementID(ElementKind.WARTER_INFO, task, bStep);
	}
}
