/*
 * Data holder for a water complex: a type code, a display-level byte, the IDs of the waters it
 * belongs to, and its names. Both list setters follow the same rule, where null empties an
 * existing list instead of replacing it.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class WaterComplex extends PointExElement {
	/**
	 * serialVersionUID.
	 */
	private static final long serialVersionUID = -2053458782979522721L;

	/**
	 * 水域复合属性
	 */
	// 水域复合种别
	private int iWaterComplexType;
	// 显示级别
	private byte byDisplayLevel;
	// 所属水域ID
	private List<String> astWaterIDList;
	// 水域复合要素名称
	private List<BaseName> astWaterComplexNames;

	public int getIwatercomplextype() {
		return this.iWaterComplexType;
	}

	public void setIwatercomplextype(int iwatercomplextype) {
		this.iWaterComplexType = iwatercomplextype;
	}

	public byte getBydisplaylevel() {
		return this.byDisplayLevel;
	}

	public void setBydisplaylevel(byte bydisplaylevel) {
		this.byDisplayLevel = bydisplaylevel;
	}

	public List<String> getAstWaterIDList() {
		return astWaterIDList;
	}

	/**
	 * When a list is already held, null clears it in place, so later gets return an empty list.
	 * Otherwise the argument is stored by reference, and that includes null when nothing was held.
	 */
	public void setAstWaterIDList(List<String> astStrWaterIDList) {
		if (astStrWaterIDList == null && this.astWaterIDList != null) {
			this.astWaterIDList.clear();
		} else {
			this.astWaterIDList = astStrWaterIDList;
		}
	}

	public List<BaseName> getAstWaterComplexNames() {
		return this.astWaterComplexNames;
	}

	public void setAstWaterComplexNames(List<BaseName> astWaterComplexNames) {
		if (astWaterComplexNames == null && this.astWaterComplexNames != null) {
			this.astWaterComplexNames.clear();
		} else {
			this.astWaterComplexNames = astWaterComplexNames;
		}
	}
}
