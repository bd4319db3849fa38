/*
 * Holds each layer's visible level range, plus per-thread lookup maps from enum ordinal to minimum
 * and maximum level that contains reads. Each ThreadLocal builds its map on the first get() in a
 * thread from the enum fields, so TeleConfig must be readable by then. When the make-data type is
 * 1, building either map overwrites AdmArea's iMinLevel with 6 on the shared enum constant, and
 * every thread then sees that value.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.business.common.TeleConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 图层类型、各类型对应的层级范围
 * Description: AdmArea-行政区划要素 ;Land-土地覆盖与利用要素;Water-水体要素;RailWay-铁路要素;
 *              SubwayEntrance-地铁出入口;BusStop-汽车站;RailWayStop-城铁站;Txt-文字;Mark-poi;
 *              RoadName-道路名称;SubWayName-地铁名称
 * 注:数据制作类型为1时,行政区划要素的最小级别为6
 */
public enum LayerType {
	AdmArea("行政区划元素", 5, 7), Land("土地覆盖与利用元素", 0, 6), Water("水体元素",
			0, 7), RailWay("铁路元素", 0, 7), Mark("POI", 0, 4), BusStop("汽车站", 0, 1), RailWayStop(
			"城铁站", 0, 2), SubwayEntrance("地铁出入口", 0, 0), Txt("文字", 0, 7), RoadName(
			"道路名称", 0, 5), SubWayName("地铁名称", 0, 3);
	public String strContext;

	public int iMinLevel;

	public int iMaxLevel;

	/**
	 * 各图层类型的最小级别(按序号)
	 */
	public static ThreadLocal<Map<Integer, Integer>> minlevelMap = new ThreadLocal<Map<Integer, Integer>>() {
		protected Map<Integer, Integer> initialValue() {
			Map<Integer, Integer> minLevels = new HashMap<Integer, Integer>();
			minlevelMap.set(minLevels);
			LayerType[] layerTypes = LayerType.values();
			// 为级联数据时,更改级别
			if (TeleConfig.get().getiMakeDataType()== 1) {
				// layerTypes[0] is AdmArea, the first declared constant, so its range changes from
				// 5..7 to 6..7 for this map and any map built later.
				layerTypes[0].iMinLevel = 6;
			}
			for (int i = 0; i < layerTypes.length; i++) {
				minLevels.put(layerTypes[i].ordinal(), layerTypes[i].iMinLevel);
			}
			return minLevels;
		};
	};

	/**
	 * 各图层类型的最大级别(按序号)
	 */
	public static ThreadLocal<Map<Integer, Integer>> maxlevelMap = new ThreadLocal<Map<Integer, Integer>>() {
		protected Map<Integer, Integer> initialValue() {
			Map<Integer, Integer> maxLevels = new HashMap<Integer, Integer>();
			maxlevelMap.set(maxLevels);
			LayerType[] layerTypes = LayerType.values();
			// 为级联数据时,更改级别
			if (TeleConfig.get().getiMakeDataType()== 1) {
				layerTypes[0].iMinLevel = 6;
			}
			for (int i = 0; i < layerTypes.length; i++) {
				maxLevels.put(layerTypes[i].ordinal(), layerTypes[i].iMaxLevel);
			}
			return maxLevels;
		};
	};

	private LayerType(String strContext, int iminLevel, int imaxLevel) {
		this.strContext = strContext;
		this.iMinLevel = iminLevel;
		this.iMaxLevel = imaxLevel;
	}

	/**
	 * 判断当前级别,该图层类型是否包含
	 * @param byLevel 当前级别
	 * @param layerType  图层数据
	 * @return true 包含 ,false不包含
	 */
	public static boolean contains(byte byLevel, LayerType layerType) {

		// Both bounds are inclusive: Mark (0..4) passes levels 0 through 4 and fails 5, and with
		// make-data type 1 AdmArea fails level 5.
		if (byLevel <= maxlevelMap.get().get(layerType.ordinal())
				&& byLevel >= minlevelMap.get().get(layerType.ordinal())) {
			return true;
		}
		return false;

	}
}
