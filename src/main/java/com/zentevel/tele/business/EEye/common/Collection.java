/*
 * Enum tables of raw road attribute codes used by electronic-eye correction; each constant carries
 * the numeric code found in the source data, and RoadMaxSpeed also builds a lookup from road level
 * to speed limit.
 */
package com.zentevel.tele.business.EEye.common;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子眼修正用到的原始库道路属性代码
 */
public class Collection {

	/** 道路形态(byfow) */
	public enum RoadConfiguration {
		GATEWAYS(6), // 匝道
		RELIEF_ROAD(7), // 辅路
		PEDESTRIAN_STREET(10); // 步行街

		public final int type;

		RoadConfiguration(int type) {
			this.type = type;
		}
	}

	/** 道路等级(bynrc)及该等级道路的最高限速(km/h) */
	public enum RoadMaxSpeed {
		RoadHIGHWAY(1, 120), // 高速
		RoadCITYHIGHWAY(2, 100), // 城市高速
		RoadNATIONAL(3, 100), // 国道
		RoadPROVINCIAL(4, 80), // 省道
		RoadCOUNTY(5, 60), // 县道
		RoadTOWNSHIP(6, 40), // 乡镇道路
		RoadCOMMON(9, 40), // 其他道路
		RoadOTHERROAD(10, 30); // 细道路

		public final int level;

		/**
		 * Reachable only through roadLevelMap, e.g. bynrc 5 maps to 60.
		 */
		private final int speed;

		/** bynrc -> 最高限速 */
		public static final Map<Integer, Integer> roadLevelMap = new HashMap<Integer, Integer>();
		static {
			// Enum constants are constructed before this static block runs, so values() holds all
			// eight; levels 7 and 8 have no constant and get null from the map.
			for (RoadMaxSpeed road : values()) {
				roadLevelMap.put(road.level, road.speed);
			}
		}

		RoadMaxSpeed(int level, int speed) {
			this.level = level;
			this.speed = speed;
		}
	}

	/** 道路通行方向(bydtf) */
	public enum RunAspect {
		TWO_WAY_TRAFFIC(1), REVERSE_TRAFFIC(2), Forward_TRAFFIC(3);

		public final int type;

		RunAspect(int type) {
			this.type = type;
		}
	}

	/** 垂足处道路走向角的求取结果(几何库calc_point_at_polyline_angle的返回值) */
	public enum RoadShpAngleType {
		TWO_WAY_ANGLE(0), // 正反两个角度均有效
		Forward_ANGLE(1), // 仅正向角度有效
		REVERSE_ANGLE(2); // 仅反向角度有效

		public final int type;

		RoadShpAngleType(int type) {
			this.type = type;
		}
	}

	/** 构造物类型(byroadconstructtype) */
	public enum Structure {
		BRIDGE(1), // 桥梁
		CLOVERLEAF_INTERSECTION(3), // 立交桥
		STRADA_SOPRAELEVATE(5); // 高架路

		public final int type;

		Structure(int type) {
			this.type = type;
		}
	}
}
