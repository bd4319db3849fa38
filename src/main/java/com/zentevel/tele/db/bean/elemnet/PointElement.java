/*
 * Point element whose geometry is a PointShp, kept by reference through its getter and setter.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 点状要素父类
 */
public class PointElement extends Element {

	/** 空间对象，点 */
	private PointShp stGeom;

	public PointShp getStGeom() {
		return stGeom;
	}

	public void setStGeom(PointShp stGeom) {
		this.stGeom = stGeom;
	}
}
