/*
 * Turns the task's bus stops into point annotations (Signinfo). Loading groups the raw stops with
 * Util.busStopClassification and merges each group's line names into one sorted, de-duplicated
 * string. It then keeps one representative stop per group. Each kept stop is matched to a sign
 * code by its type, and only stops whose level range covers the task level are kept. Each is named
 * as "stop(lines)" and given a scaled integer coordinate. realBuild optionally converts name
 * widths and appends the results to the task data, or reports status 3 when nothing was produced.
 */
package com.zentevel.tele.business.T3.mark;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.common.bean.SignCode;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.business.search.Util;
import com.zentevel.tele.db.bean.elemnet.BusStop;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.Signinfo;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusStopImpl extends LayerTypeBuilder {

	@Override
	public byte rollback(Task task) throws DBException {

		return 0;
	}

	@Override
	protected byte realBuild(Task task, TaskData data) throws TeleException {
		// 返回值
		byte bStatue = 0;
		// 获得公交站点的注记数据
		List<Signinfo> list = loadBusStopInfor(task);

		// 如果站点信息不为0则去制作，否则即是没有数据，返回错误代码
		if (null != list && list.size() > 0) {
			// 制作数据类型为2时转换名称的全半角
			if (2 == TeleConfig.get().getiMakeDataType()) {
				for (int i = 0; i < list.size(); i++) {
					// For make-data type 2, names are rewritten in place through
					// RoadNameImpl.stringToBSBC before the list is appended to the task data.
					String strDBC = RoadNameImpl.stringToBSBC(list.get(i).getStrName());
					list.get(i).setStrName(strDBC);
				}
			}
			// 得到结果放到注记信息数据列表中
			data.getSigninfo_list().addAll(list);
		} else {
			// Status 3 means no annotation came out: either no stops were loaded, or none matched
			// a sign code whose level range covers the task level.
			bStatue = 3;
		}

		return bStatue;
	}

	@SuppressWarnings("unchecked")
	private List<Signinfo> loadBusStopInfor(Task task) throws DBException {
		List<Signinfo> lSigninfos = new ArrayList<Signinfo>();

		List<SignCode> signCodeList = new ArrayList<SignCode>();
		List<BusStop> busStops = new ArrayList<BusStop>();
		try {
			// Sign codes with orgCodeType "1" are loaded and sorted with the same comparator the
			// binary search uses. Collections.binarySearch gives no defined index on a list that
			// is unsorted for that comparator.
			signCodeList = DataLoadUtil.loadFromMidByProperty(SignCode.class, (byte) 0,
					"orgCodeType", "1");
			Collections.sort(signCodeList, MarkImpl.getCompareOrgCode());
			// Fetches the task's bus stops, ordered by smid, with grouping and reduction happening
			// next.
			List<BusStop> allBusStops = DataLoadUtil.loadPlusDataByTask(task, BusStop.class, "smid");

			if (allBusStops != null && allBusStops.size() > 0) {
				busStops = getBusStopInfo(allBusStops);
			}
			if (busStops != null && busStops.size() > 0) {
				int iIndex = 0;
				for (int i = 0; i < busStops.size(); i++) {
					SignCode signCode = new SignCode();
					Signinfo signifor = new Signinfo();
					// The stop type is parsed as a long org code. A non-numeric type throws
					// NumberFormatException, which the DBException handler does not catch, so it
					// ends the whole load.
					signCode.setOrgCode(Long.parseLong(busStops.get(i).getType()));
					iIndex = Collections.binarySearch(signCodeList, signCode, MarkImpl.getCompareOrgCode());
					// A negative index means no sign code has this org code; the stop is skipped
					// without an annotation.
					if (iIndex < 0) {
						continue;
					}
					signCode = signCodeList.get(iIndex);
					// Both ends of the level window are inclusive: begin 3 and end 5 accept task
					// levels 3, 4 and 5.
					if (signCode.getBeginLevel() <= task.getbLevel() && task.getbLevel() <= signCode.getEndLevel()) {
						// 根据LevelType.BusStop与种类编码生成ID
						signifor.setStrid(ElementID.createStrElementID(ElementKind.BUSSTOP_INFO, task, (byte) 35));
						// 原始要素Id 赋值
						signifor.setStrOrgId(busStops.get(i).getSmid());
						// 站点名称；
						// 站点线路信息；
						// 将站点信息中的线路转换
						String strBusStopNameAndBusLineName = assembleStopNameAndLineName(
								busStops.get(i).getNamec(), busStops.get(i).getBusStopLineInfo());
						// 此字段将用户“名称”字段拼接“站点线路信息”
						signifor.setStrName(strBusStopNameAndBusLineName);
						// 语言无
						signifor.setByLanguage((byte) 1);
						// 设置类别 从成分化表中获取的类别
						signifor.setIkind(signCode.getKind());
						// 优先级
						signifor.setiPriority((int) signCode.getPri());
						// 取出经纬坐标并将它转换成整型
						String strCoorString = String.format(busStops.get(i).getGeom1());
						// geom1 holds "x y" separated by one space. Each part is scaled by
						// 9.216E06 and truncated toward zero to an int, so 0.5 becomes 4,608,000.
						String[] acStrCoorStrings = strCoorString.split(" ");
						double dX = Double.parseDouble(acStrCoorStrings[0]);
						double dY = Double.parseDouble(acStrCoorStrings[1]);
						int iX = (int) (dX * 9.216E06);
						int iY = (int) (dY * 9.216E06);
						List<ShpPoint> coorPoints = new ArrayList<ShpPoint>();
						coorPoints.add(new ShpPoint(iX, iY));
						signifor.setCoorList(coorPoints);
						// 开始级别
						signifor.setbBegin_level((byte) signCode.getBeginLevel());
						// 开始比例尺号
						signifor.setIsBegin_Scaleno(signCode.getBeginScaleNo());
						// 结束级别
						signifor.setbEnd_level((byte) signCode.getEndLevel());
						// 结束比例尺号，当开始级别与结束级别相等时，比例尺号以Scale为准；当开始级别与结束级别不等时，
						// 比例尺号取当前级别的比例尺个数
						if (signCode.getBeginLevel() == signCode.getEndLevel()) {
							// When the begin and end levels are equal, the sign code's own end
							// scale number is used. Otherwise the number of scales configured for
							// the task level is used.
							signifor.setIsEnd_Scaleno(signCode.getEndScaleNo());
						} else {
							signifor.setIsEnd_Scaleno(TeleConfig.get().getScaleCount(task.getbLevel()));
						}
						// 显示方式：结束比例尺号
						signifor.setiTxtConfAdv(signCode.getEndScaleNo());
						lSigninfos.add(signifor);
					}

				}
			}

		} catch (DBException e) {
			e.printStackTrace();
			// The failure is printed and rethrown, so the partly built list is not returned.
			System.err.println("加载指定任务的汽车站数据失败!");
			throw e;
		}
		return lSigninfos;
	}

	/**
	 * 拼接站点名称和线路信息串
	 * @param strBusStopName 站点名称
	 * @param strBusStopLineInfo 格式：44,89（桥)
	 * @return 格式：拼接以上信息 湖口车站(44,89等)
	 */
	private String assembleStopNameAndLineName(String strBusStopName, String strBusStopLineInfo) {
		// Both arguments must be non-null. An empty line string splits into one empty part, giving
		// "name()".
		String busLineName = "";
		String busLineNameTemp = "";
		String[] busLineNameList = strBusStopLineInfo.split(",");
		// The first line name is always included, however long the result gets.
		busLineNameTemp = strBusStopName + "(" + busLineNameList[0];
		busLineName = strBusStopName + "(" + busLineNameList[0];
		// 将线路信息拼接，控制在30个字符以内
		for (int j = 1; j < busLineNameList.length; j++) {
			busLineNameTemp = busLineNameTemp + "," + busLineNameList[j];
			if (30 < busLineNameTemp.length()) {
				busLineName = busLineName + "等";
				break;
			} else {
				busLineName = busLineName + "," + busLineNameList[j];
			}
		}
		busLineName = busLineName + ")";
		return busLineName;
	}

	/**
	 * 根据站点smid将站点线路子表进行拼接
	 * @param busStopList
	 * @return
	 */
	private List<BusStop> getBusStopInfo(List<BusStop> busStopList) {
		// Groups the stops by the key Util.busStopClassification assigns, builds one line string
		// per key, and returns one stop per group.
		Map<String, List<BusStop>> busStopMap = new HashMap<String, List<BusStop>>();
		busStopMap = Util.busStopClassification(busStopList);
		Map<String, String> busStopLineInfo = getBusStopLineInfo(busStopMap);
		List<BusStop> bstopList = new ArrayList<BusStop>();
		bstopList = delReapBusStop(busStopMap, busStopLineInfo);
		return bstopList;
	}

	/**
	 * 将站点线路按站点种类分类
	 * @param busStopMap
	 * @return
	 */
	private Map<String, String> getBusStopLineInfo(Map<String, List<BusStop>> busStopMap) {
		Map<String, List<String>> busLineIdByStopId = Util.getBusLineId();
		Map<String, List<String>> busLineNamebyLineId = Util.getBusLineNames();
		Map<String, String> stopLineInfoByStopName = new HashMap<String, String>();
		List<String> lineNameList = new ArrayList<String>();
		String lineNames = "";
		// Each group key maps to its line names after they are de-duplicated, sorted and converted
		// with stringToBSBC.
		for (String s : busStopMap.keySet()) {
			lineNameList = Util.getBusLineNameBybStopid(busStopMap.get(s), busLineIdByStopId, busLineNamebyLineId);
			lineNames = getStopLineName(lineNameList);
			stopLineInfoByStopName.put(s, RoadNameImpl.stringToBSBC(lineNames));
		}

		return stopLineInfoByStopName;
	}

	/**
	 * 将站点线路进行去重
	 * @param stopLineNameList
	 * @return
	 */
	public String getStopLineName(List<String> stopLineNameList) {
		Map<String, String> lineNames = new HashMap<String, String>();
		List<String> stopLineNames = new ArrayList<String>();
		for (String name : stopLineNameList) {
			// 先按半角括号拆分，拆不开再按全角括号拆分
			String[] names = name.split("\\(");
			if (names.length == 1) {
				names = name.split("\uFF08");
			}
			// The map acts as a seen-set, so only the first occurrence of each base name is kept.
			if (lineNames.get(names[0]) == null) {
				lineNames.put(names[0], names[0]);
				stopLineNames.add(names[0]);
			}
		}

		// The sort is plain string order, so "101" comes before "44".
		Collections.sort(stopLineNames);
		String strStopLineNames = "";
		for (int i = 0; i < stopLineNames.size(); i++) {
			strStopLineNames += stopLineNames.get(i) + ",";
		}

		// 去掉末尾的逗号
		if (strStopLineNames.length() > 0) {
			// Drops the trailing comma. An empty input list yields "".
			strStopLineNames = strStopLineNames.substring(0, strStopLineNames.length() - 1);
		}
		return strStopLineNames;
	}

	/**
	 * 根据站点信息的经纬度及站点线路信息，把重合的站点给滤除
	 * @param busStopMap
	 * @param busStopLineInfo
	 * @return
	 */
	private List<BusStop> delReapBusStop(Map<String, List<BusStop>> busStopMap, Map<String, String> busStopLineInfo) {
		List<BusStop> bstopList = new ArrayList<BusStop>();
		for (String s : busStopMap.keySet()) {
			List<BusStop> bstops = busStopMap.get(s);
			// Groups of one or two stops keep their first stop, so every group must hold at least
			// one stop.
			if (bstops.size() < 3) {
				bstops.get(0).setBusStopLineInfo(busStopLineInfo.get(s));
				bstopList.add(bstops.get(0));
			} else {
				double len = 0;
				int index = 0;
				// For groups of three or more, each stop's summed distance to all stops in the
				// group is computed, and the smallest sum wins. For stops at x = 0, 1 and 10 on
				// one line, the sums are 11, 10 and 19, so the stop at 1 is kept.
				for (int j = 0; j < bstops.size(); j++) {
					double length = 0;
					for (int i = 0; i < bstops.size(); i++) {
						Double[] coordinateJ = BusStopImpl.getLonAndLat(bstops.get(j).getGeom1());
						Double[] coordinateI = BusStopImpl.getLonAndLat(bstops.get(i).getGeom1());
						length += Math.sqrt(Math.pow((coordinateJ[0] - coordinateI[0]), 2)
								+ Math.pow((coordinateJ[1] - coordinateI[1]), 2));
					}
					if (j == 0) {
						len = length;
						index = j;
					} else {
						// The comparison is strict, so on a tie the earlier stop in the group is
						// kept.
						if (len > length) {
							len = length;
							index = j;
						}
					}
				}
				bstops.get(index).setBusStopLineInfo(busStopLineInfo.get(s));
				bstopList.add(bstops.get(index));
			}

		}
		return bstopList;
	}

	/**
	 * 将坐标转换成 经 纬度
	 * @param strLonAndLat
	 * @return
	 */
	public static Double[] getLonAndLat(String strLonAndLat) {
		// Splits on single spaces and scales every part by 9.216E06. Unlike the coordinate set in
		// loadBusStopInfor, the values stay doubles and are not truncated.
		String[] lonAndLat = strLonAndLat.split(" ");
		Double[] lonandlat = new Double[lonAndLat.length];
		for (int i = 0; i < lonAndLat.length; i++) {
			lonandlat[i] = Double.valueOf(lonAndLat[i]) * 9.216E06;
		}
		return lonandlat;
	}

}
