/*
 * Line element whose geometry is a PolylineShp. The field is protected, so subclasses such as
 * RailWay assign it directly.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 线状要素父类
 */
public class PolylineElement extends Element {

	/** 空间对象，线 */
	protected PolylineShp stGeom;

	public PolylineShp getStGeom() {
		return stGeom;
	}

	public void setStGeom(PolylineShp stGeom) {
		this.stGeom = stGeom;
	}
}
