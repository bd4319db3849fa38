/*
 * Names the job's stages as enum constants, each with a display label carrying its T-code;
 * declaration order gives the stage sequence for ordinal comparisons.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: BaseInfo_beginPoint
 *
 *@Description: 作业的起始阶段（日志中为所处阶段），按运行顺序
 */
public enum BaseInfo_beginPoint {
	upLevel("上位(T3)"),
	divide("分幅(T5)"),
	typeSetting("文字排版(T4)"),
	unit("单元制作(T6)"),
	grid("格网制作(T7)");

	private String strDisPlayName;

	BaseInfo_beginPoint(String strDisPlayName) {
		this.strDisPlayName = strDisPlayName;
	}

	public String getStrDisPlayName() {
		return strDisPlayName;
	}
}
