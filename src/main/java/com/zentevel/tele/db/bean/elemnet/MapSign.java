/*
 * Map label point element with a sign type and a list of names, both read-only here.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 地图标注（文字注记的原始要素）
 */
public class MapSign extends PointElement {

	/** 标注类型，对应符号代码的原始编码 */
	private int iMapSignType;

	private List<BaseName> astMapSignNames;

	public int getImapsigntype() {
		return iMapSignType;
	}

	public List<BaseName> getAstMapSignNames() {
		return astMapSignNames;
	}
}
