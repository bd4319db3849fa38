/*
 * Holds per-level area thresholds, indexed first by Water ordinal and then by level 0 to 7. The
 * Lake and Pond rows rise with the level, and the other rows are all zero.
 */
package com.zentevel.tele.common;

/**
 * 面积过滤：小于阈值（平方米）的要素在该级别不制作
 */
public class AreaFilter {

	private AreaFilter() {
	}

	/** [LayerCollection.Water序号][级别]，0为不过滤 */
	public static final long[][] WATER = {
			{ 0, 0, 0, 0, 0, 0, 0, 0 }, // WaterSeaArea
			{ 0, 0, 0, 0, 0, 0, 0, 0 }, // BigRiver
			{ 0, 0, 0, 0, 0, 0, 0, 0 }, // Canal
			{ 0, 0, 10000, 50000, 100000, 500000, 1000000, 5000000 }, // Lake
			{ 0, 0, 20000, 100000, 200000, 1000000, 2000000, 10000000 } // Pond
	};
}
