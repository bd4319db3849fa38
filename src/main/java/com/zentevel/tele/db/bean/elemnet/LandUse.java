/*
 * Land-use polygon with a type and an area. convert copies part of another LandUse and copyobjec
 * copies all of it.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 土地利用要素父类
 */
public class LandUse extends PolygonElement {

	/** 土地利用类型 */
	private int iLandUseType;

	/** 面积 */
	private long lArea;

	public int getIlandusetype() {
		return iLandUseType;
	}

	public void setIlandusetype(int ilandusetype) {
		this.iLandUseType = ilandusetype;
	}

	public long getlArea() {
		return lArea;
	}

	/**
	 * 从源库要素转换：编号、类型、面积和空间对象
	 */
	public void convert(LandUse landUse) {
		strID = landUse.strID;
		iLandUseType = landUse.iLandUseType;
		lArea = landUse.lArea;
		setStGeom(landUse.getStGeom());
	}

	/**
	 * 完整复制，含等级和图幅
	 */
	public void copyobjec(LandUse landUse) {
		// Reuses convert for the ID, type, area and shared geometry, then adds grade and block
		// X/Y.
		convert(landUse);
		bygrade = landUse.bygrade;
		setiBlockX(landUse.getiBlockX());
		setiBlockY(landUse.getiBlockY());
	}
}
