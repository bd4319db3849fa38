/*
 * Administrative area polygon at the intermediate stage. convert fills it from a source AdmArea_O,
 * and copyobjec fills it from another AdmArea_M.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 行政区划（中间数据）
 */
public class AdmArea_M extends PolygonElement {

	/** 行政区划类型 */
	private byte byAdmAreaType;

	public byte getByadmareatype() {
		return byAdmAreaType;
	}

	public void setByadmareatype(byte byadmareatype) {
		this.byAdmAreaType = byadmareatype;
	}

	/**
	 * 从源库要素转换：编号、类型和空间对象
	 */
	public void convert(AdmArea_O admArea) {
		// Grade and block X/Y are left as they were, and the geometry object is shared with the
		// source.
		strID = admArea.strID;
		byAdmAreaType = admArea.getByadmareatype();
		setStGeom(admArea.getStGeom());
	}

	/**
	 * 完整复制，含等级和图幅，返回本对象
	 */
	public AdmArea_M copyobjec(AdmArea_M admArea) {
		strID = admArea.strID;
		byAdmAreaType = admArea.byAdmAreaType;
		setStGeom(admArea.getStGeom());
		// Unlike convert, this also copies grade and block X/Y, then returns this object so calls
		// can be chained.
		bygrade = admArea.bygrade;
		setiBlockX(admArea.getiBlockX());
		setiBlockY(admArea.getiBlockY());
		return this;
	}
}
