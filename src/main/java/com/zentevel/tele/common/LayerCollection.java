/*
 * Each nested enum lists feature types with an iid code. Its static layerMap, along with
 * minlevelMap and maxlevelMap for Water and LandUse, is a ThreadLocal map from iid to a value,
 * built from the enum constants on first use in each thread. RailWay's map also adds every line
 * type from TeleConfig's underground rail style table as Subway. RoadLevel maps the byte iid to
 * the constant's ordinal. Because the maps are per thread, a change made through get() in one
 * thread is not seen in other threads.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.business.common.TeleConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * 各要素的类型代码(iid)与图层、制作级别范围的对应
 */
public class LayerCollection {

	private LayerCollection() {
	}

	/** 水系类型 */
	public enum Water {
		WaterSeaArea(1, LayerNo.Sea, 0, 7), BigRiver(2, LayerNo.River, 0, 7), Canal(3, LayerNo.River, 0, 5),
		Lake(4, LayerNo.Lake, 0, 7), Pond(5, LayerNo.Lake, 0, 4);

		public int iid;

		private LayerNo layerNo;

		private int iMinLevel;

		private int iMaxLevel;

		/**
		 * For example, layerMap.get().get(4) gives LayerNo.Lake; an iid not listed gives null.
		 */
		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = byIid(Water.class, t -> t.iid, t -> t.layerNo);

		/**
		 * For example, for Pond (iid 5), minlevelMap gives 0 and maxlevelMap gives 4.
		 */
		public static ThreadLocal<Map<Integer, Integer>> minlevelMap = byIid(Water.class, t -> t.iid, t -> t.iMinLevel);

		public static ThreadLocal<Map<Integer, Integer>> maxlevelMap = byIid(Water.class, t -> t.iid, t -> t.iMaxLevel);

		private Water(int iid, LayerNo layerNo, int iMinLevel, int iMaxLevel) {
			this.iid = iid;
			this.layerNo = layerNo;
			this.iMinLevel = iMinLevel;
			this.iMaxLevel = iMaxLevel;
		}
	}

	/** 土地利用类型 */
	public enum LandUse {
		Island(1, LayerNo.Island, 0, 6), Park(2, LayerNo.Green, 0, 3), GreenStreet(3, LayerNo.Green, 0, 3),
		Lawn(4, LayerNo.Green, 0, 2), Forest(5, LayerNo.Forest, 0, 5);

		public int iid;

		private LayerNo layerNo;

		private int iMinLevel;

		private int iMaxLevel;

		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = byIid(LandUse.class, t -> t.iid, t -> t.layerNo);

		public static ThreadLocal<Map<Integer, Integer>> minlevelMap = byIid(LandUse.class, t -> t.iid, t -> t.iMinLevel);

		public static ThreadLocal<Map<Integer, Integer>> maxlevelMap = byIid(LandUse.class, t -> t.iid, t -> t.iMaxLevel);

		private LandUse(int iid, LayerNo layerNo, int iMinLevel, int iMaxLevel) {
			this.iid = iid;
			this.layerNo = layerNo;
			this.iMinLevel = iMinLevel;
			this.iMaxLevel = iMaxLevel;
		}
	}

	/** 铁路类型：SubwayOne及以上为地铁，各线路的类型为地铁样式表(UnderGroundRailStyle.txt)的图层代码 */
	public enum RailWay {
		Railway(1, LayerNo.RailWay), SubwayOne(3, LayerNo.Subway);

		public int iid;

		private LayerNo layerNo;

		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = ThreadLocal.withInitial(() -> {
			Map<Integer, LayerNo> map = mapByIid(RailWay.class, t -> t.iid, t -> t.layerNo);
			// The map is built when a thread first calls get, so it reads the TeleConfig that
			// get() returns in that thread at that moment. Later style changes are seen only in
			// threads that have not built the map yet, or after remove(). A style entry reusing
			// iid 1 or 3 overwrites the enum's value.
			for (Map<String, Integer> lines : TeleConfig.get().getUnderRailStyle().values()) {
				for (Integer iLineType : lines.values()) {
					map.put(iLineType, LayerNo.Subway);
				}
			}
			return map;
		});

		private RailWay(int iid, LayerNo layerNo) {
			this.iid = iid;
			this.layerNo = layerNo;
		}
	}

	/** 道路功能等级(NRC)，都在道路图层 */
	public enum Road {
		Nrc0(0), Nrc1(1), Nrc2(2), Nrc3(3), Nrc4(4), Nrc5(5), Nrc6(6), Nrc7(7);

		public int iid;

		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = byIid(Road.class, t -> t.iid, t -> LayerNo.Road);

		private Road(int iid) {
			this.iid = iid;
		}
	}

	/** 道路显示等级(bydisplaylevel)：layerMap给出RoadUpLevelConfig上位级别表的下标 */
	public enum RoadLevel {
		Display0(0), Display1(1), Display2(2), Display3(3), Display4(4), Display5(5), Display6(6), Display7(7);

		public int iid;

		public static ThreadLocal<Map<Byte, Integer>> layerMap = ThreadLocal.withInitial(() -> {
			Map<Byte, Integer> map = new HashMap<Byte, Integer>();
			for (RoadLevel level : values()) {
				// Keys are Byte, so a lookup needs a byte key: get((byte) 3) gives 3, while an
				// Integer key 3 finds nothing.
				map.put((byte) level.iid, level.ordinal());
			}
			return map;
		});

		private RoadLevel(int iid) {
			this.iid = iid;
		}
	}

	/** 行政区划类型 */
	public enum AdmArea {
		ProvinceAdmArea(1);

		public int iid;

		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = byIid(AdmArea.class, t -> t.iid, t -> LayerNo.AdmArea);

		private AdmArea(int iid) {
			this.iid = iid;
		}
	}

	/** 行政区划边界：iid为行政区划类型 */
	public enum AdmAreaBorder {
		/**
		 * Takes the area type's iid, so ProvinceBorder has iid 1; its map is separate from
		 * AdmArea's, so the shared code does not clash.
		 */
		ProvinceBorder(AdmArea.ProvinceAdmArea.iid);

		public int iid;

		public static ThreadLocal<Map<Integer, LayerNo>> layerMap = byIid(AdmAreaBorder.class, t -> t.iid,
				t -> LayerNo.AdmAreaBorder);

		private AdmAreaBorder(int iid) {
			this.iid = iid;
		}
	}

	/**
	 * Wraps mapByIid in ThreadLocal.withInitial, so each thread lazily builds its own HashMap.
	 */
	private static <E extends Enum<E>, V> ThreadLocal<Map<Integer, V>> byIid(Class<E> type, Function<E, Integer> iid,
			Function<E, V> value) {
		return ThreadLocal.withInitial(() -> mapByIid(type, iid, value));
	}

	/**
	 * When two constants share an iid, the later one in declaration order keeps its value.
	 */
	private static <E extends Enum<E>, V> Map<Integer, V> mapByIid(Class<E> type, Function<E, Integer> iid,
			Function<E, V> value) {
		Map<Integer, V> map = new HashMap<Integer, V>();
		for (E constant : type.getEnumConstants()) {
			map.put(iid.apply(constant), value.apply(constant));
		}
		return map;
	}
}
