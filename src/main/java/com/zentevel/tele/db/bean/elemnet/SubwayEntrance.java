/*
 * Subway entrance element whose id, type code, Chinese name and coordinate text are exposed
 * through getters only.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 地铁出入口
 */
public class SubwayEntrance extends Element {

	private String smid;

	/** 类型，对应符号代码的原始编码 */
	private String type;

	/** 中文名称 */
	private String namec;

	/** 坐标，"经度 纬度" */
	private String geom1;

	public String getSmid() {
		return smid;
	}

	public String getType() {
		return type;
	}

	public String getNamec() {
		return namec;
	}

	/**
	 * Given back as the stored text, not split into numbers.
	 */
	public String getGeom1() {
		return geom1;
	}
}
