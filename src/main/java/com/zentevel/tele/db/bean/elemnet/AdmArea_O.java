/*
 * Source administrative area polygon that exposes only a read-only area type, which
 * AdmArea_M.convert copies.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 行政区划（源库）
 */
public class AdmArea_O extends PolygonElement {

	/** 行政区划类型 */
	private byte byAdmAreaType;

	public byte getByadmareatype() {
		return byAdmAreaType;
	}
}
