/*
 * Holder for one level's task division: a scale code, the level, and the geographic width and
 * height of one task.
 */
package com.zentevel.tele.business.common;

/**
 * 各级别的任务（单元）分幅信息（MapTaskDivInfo.txt）
 */
public class MapTaskDivInfo {

	/**
	 * This field has a setter but no getter, so it is written but cannot be read back through this
	 * class.
	 */
	private int iScaleCode;

	private int iLevel;

	private int iTaskWidthToGeo;

	private int iTaskHightToGeo;

	public void setiScaleCode(int iScaleCode) {
		this.iScaleCode = iScaleCode;
	}

	public int getiLevel() {
		return iLevel;
	}

	public void setiLevel(int iLevel) {
		this.iLevel = iLevel;
	}

	public int getiTaskWidthToGeo() {
		return iTaskWidthToGeo;
	}

	public void setiTaskWidthToGeo(int iTaskWidthToGeo) {
		this.iTaskWidthToGeo = iTaskWidthToGeo;
	}

	public int getiTaskHightToGeo() {
		return iTaskHightToGeo;
	}

	public void setiTaskHightToGeo(int iTaskHightToGeo) {
		this.iTaskHightToGeo = iTaskHightToGeo;
	}
}
