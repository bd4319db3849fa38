/*
 * Railway polyline with a type and names. copyobjec copies another railway's ID, grade, block,
 * type and geometry; convert does the same, then gives the copy a new ID.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;

import java.util.List;

/**
 * 铁路要素父类
 */
public class RailWay extends PolylineElement {

	/** 铁路类型 */
	protected int iRailWayType;

	private List<BaseName> astRailWayNames;

	public int getIrailwaytype() {
		return iRailWayType;
	}

	public List<BaseName> getAstRailWayNames() {
		return astRailWayNames;
	}

	/**
	 * Names are not copied, and the geometry object is shared with the source.
	 */
	public void copyobjec(RailWay railWay) {
		strID = railWay.strID;
		bygrade = railWay.bygrade;
		setiBlockX(railWay.getiBlockX());
		setiBlockY(railWay.getiBlockY());
		iRailWayType = railWay.iRailWayType;
		stGeom = railWay.stGeom;
	}

	/**
	 * 复制另一条铁路并按任务和步骤生成新的要素编号
	 */
	public void convert(RailWay railWay, Task task, byte bStep) {
		copyobjec(railWay);
		// Overwrites the ID copied just above, so the result is a new element and not a duplicate.
		strID = ElementID.createStrElementID(ElementKind.RAILWAY_INFO, task, bStep);
	}
}
