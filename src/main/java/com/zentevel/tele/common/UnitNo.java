package com.zentevel.tele.common;

import com.zentevel.tele.business.common.TeleConfig;

/**
 * Description: 单元坐标
 */
public class UnitNo {
	/**
	 * 内部单元从0开始编码
	 * 4个byte的X轴号码，4个byte的y轴号码
	 */

	/**
	 * X轴单元号码
	 */
	public int iX = 0;

	/**
	 * y轴单元号码
	 */
	public int iY = 0;

	/**
	 * 根据具体的地理位置、单元分割规则取单元号码
	 * 
	 * @param stPosInUnit 地理位置
	 * @param lUnitWidth 单元长度
	 * @param lUnitHight 单元宽度
	 * @return 结果
	 */
	public static UnitNo valueOf(GeoLocation stPosInUnit, long lUnitWidth,
			long lUnitHight) {
		UnitNo temp = new UnitNo();
		// The unit index is the offset from the map minimum divided by the unit size. For example,
		// offset 2,500 with width 1,000 gives 2. A negative offset truncates toward zero, so it
		// lands in unit 0.
		temp.iX = (int) ((stPosInUnit.getiLongitude() - LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN) / lUnitWidth);
		temp.iY = (int) ((stPosInUnit.getiLatitude() - LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN) / lUnitHight);
		return temp;
	}

	/**
	 * Description: 根据具体的地理位置、单元分割规则取单元号码
	 * 
	 * @param stPos 地理位置
	 * @param bLevel 层级范围
	 * @return 结果
	 */
	public static UnitNo valueOf(GeoLocation stPos, byte bLevel) {

		// UnitDiv[0] is the unit width and UnitDiv[1] the unit height for this level.
		long[] UnitDiv = TeleConfig.get().getUnitDivInfo(
				bLevel);
		UnitNo block = UnitNo.valueOf(stPos, UnitDiv[0], UnitDiv[1]);
		return block;
	}

	/**
	 * Description: 根据层级范围,网格大小
	 * 
	 */
	public static UnitNo valueOf(GeoLocation stPos, byte bLevel, int iScale) {
		long[] UnitDiv = TeleConfig.get().getUnitDivInfo(
				bLevel,iScale);
		UnitNo block = UnitNo.valueOf(stPos, UnitDiv[0], UnitDiv[1]);
		return block;
	}

	/**
	 * 根据具体单元分割规则计算最左下点地理位置
	 * 
	 * @param lUnitWidth 单元长度
	 * @param lUnitHight 单元宽度
	 * @return 结果
	 */
	public GeoLocation toGeoLocation(long lUnitWidth, long lUnitHight) {
		GeoLocation leftDownLoc = new GeoLocation();

		// Inverse of valueOf. It returns the unit's lower-left corner, computed in long and then
		// narrowed to int. For example, iX 2 with width 1,000 gives the minimum + 2,000.
		leftDownLoc.setiLongitude((int) (this.iX * lUnitWidth + LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN));
		leftDownLoc.setiLatitude((int) (this.iY * lUnitHight + LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN));
		return leftDownLoc;
	}

	/**
	 * 根据具体层级分割规则计算最左下点地理位置
	 * 
	 * @return 结果
	 */
	public  GeoLocation toGeoLocation(byte bLevel) {
		long[] UnitDiv = TeleConfig.get().
				getUnitDivInfo(bLevel);
		GeoLocation leftDownLoc = new GeoLocation();

		// Same as toGeoLocation(long, long), with the unit size taken from this level's division.
		leftDownLoc.setiLongitude((int) (this.iX * UnitDiv[0] + LocationValue.MAP_GEO_LOCATION_LONGITUDE_MIN));
		leftDownLoc.setiLatitude((int) (this.iY * UnitDiv[1] + LocationValue.MAP_GEO_LOCATION_LATITUDE_MIN));
		return leftDownLoc;
	}

	/**
	 * 返回空字符串
	 * 
	 * @return 字符串
	 */
	public static String getStrID() {
		return "";
	}

}
