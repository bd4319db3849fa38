/*
 * Area element whose geometry is a PolygonShp. The field is private, so subclasses reach it
 * through the accessors.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 面状要素父类
 */
public class PolygonElement extends Element {

	/** 空间对象，面 */
	private PolygonShp stGeom;

	public PolygonShp getStGeom() {
		return stGeom;
	}

	public void setStGeom(PolygonShp stGeom) {
		this.stGeom = stGeom;
	}
}
