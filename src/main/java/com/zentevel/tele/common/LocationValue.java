/*
 * Fixed map bounds in scaled integer coordinates, used as the origin for unit numbering. The
 * longitude minimum is 72*256*10000 = 184,320,000, so the width is 1,437,696,000 - 184,320,000 =
 * 1,253,376,000. The latitude minimum is 0, so the height equals the latitude maximum,
 * 798,720,000.
 */
package com.zentevel.tele.common;

/**
 * Description: 空间相关静态数值
 */
public class LocationValue {
	/**
	 * Private constructor, because the class only holds constants.
	 */
	private LocationValue() {
	}

	/**
	 * 地图地理范围经度最小值
	 */
	public static final int MAP_GEO_LOCATION_LONGITUDE_MIN = 72 * 256 * 10000;
	/**
	 * 地图地理范围纬度最小值
	 */
	public static final int MAP_GEO_LOCATION_LATITUDE_MIN = 0 * 256 * 10000;
	/**
	 * 地图网格范围地理经度最小值
	 */
	public static final int GRIDMAP_GEO_LOCATION_LONGITUDE_MIN = 0;
	/**
	 * 地图网格范围地理纬度最小值
	 */
	public static final int GRIDMAP_GEO_LOCATION_LATITUDE_MIN = 0;
	/**
	 * 地图地理范围经度最大值
	 */
	public static final int MAP_GEO_LOCATION_LONGITUDE_MAX = 1437696000;
	/**
	 * 地图地理范围纬度最大值
	 */
	public static final int MAP_GEO_LOCATION_LATITUDE_MAX = 798720000;
	/**
	 * 地图地理范围宽度，经度方向
	 */
	public static final int MAP_GEO_LOCATION_WIDTH = MAP_GEO_LOCATION_LONGITUDE_MAX- MAP_GEO_LOCATION_LONGITUDE_MIN;
	/**
	 * 地图地理范围长度，纬度方向
	 */
	public static final int MAP_GEO_LOCATION_HGITH = MAP_GEO_LOCATION_LATITUDE_MAX
			- MAP_GEO_LOCATION_LATITUDE_MIN;
}
