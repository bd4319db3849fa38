/*
 * Fixed road tables: UP_LEVEL and BACK_UP_LEVEL are indexed by road display grade, RECTANGLE by
 * map level.
 */
package com.zentevel.tele.business.common;

/**
 * 道路上位配置：按道路显示等级（LayerCollection.RoadLevel.layerMap给出的下标）取道路显示到的最高级别
 */
public class RoadUpLevelConfig {

	/** 道路上位到的最高级别 */
	private static final int[] UP_LEVEL = { 0, 1, 2, 3, 4, 5, 6 };

	/** 道路作为前景道路（非背景道路）显示到的最高级别 */
	private static final int[] BACK_UP_LEVEL = { 0, 0, 1, 2, 3, 4, 5 };

	/** 各级别删除近距离相似点的阈值（地理单位），0为不删除 */
	private static final int[] RECTANGLE = { 0, 0, 0, 0, 1000, 2000, 4000, 8000 };

	public static int[] getUpLevel() {
		// The array itself is returned, not a copy, so a caller writing into it changes it for
		// every other user.
		return UP_LEVEL;
	}

	public static int[] getBackUpLevel() {
		return BACK_UP_LEVEL;
	}

	/**
	 * @return 有道路的最高级别
	 */
	public int getMaxLevel() {
		// Scans UP_LEVEL for its largest entry, which is 6 with the table as written.
		int iMax = 0;
		for (int iLevel : UP_LEVEL) {
			iMax = Math.max(iMax, iLevel);
		}
		return iMax;
	}

	public int getRectangle(byte bLevel) {
		// Valid levels are 0 to 7; level 5 gives 2000, and a negative level or one past 7 throws
		// ArrayIndexOutOfBoundsException.
		return RECTANGLE[bLevel];
	}
}
