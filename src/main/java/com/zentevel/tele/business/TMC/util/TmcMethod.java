/*
 * Helpers for TMC building: a table from road class to display level and scale, parsing of degree
 * coordinate strings into integer coordinates with a bounding box, block splitting at a given
 * level, and shape copying.
 */
package com.zentevel.tele.business.TMC.util;

import com.zentevel.tele.business.T4.TextDispInfor;
import com.zentevel.tele.business.TMC.common.TMCRoadNrc;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TmcMethod {

	/** 度 -> 1/2560秒 */
	private static final double DEGREE_TO_COOR = 3600 * 2560;

	/**
	 * 道路等级(nrc) -> "最高显示级别_该级别下的尺度VS值"，低于最高级别的各级别全部显示
	 */
	public static Map<Integer, String> nrcToLevelScale = new HashMap<Integer, String>();
	static {
		// Every entry shares this one suffix built from the first IVSVALUE; only the leading level
		// digit differs, from 4 for HIGHSPEED down to 1 for OTHER.
		String vs = "_" + TextDispInfor.IVSVALUE[0];
		// Keys are enum ordinals, so reordering the TMCRoadNrc constants changes which road class
		// gets which level.
		nrcToLevelScale.put(TMCRoadNrc.HIGHSPEED.ordinal(), "4" + vs);
		nrcToLevelScale.put(TMCRoadNrc.CITYHIGHSPEED.ordinal(), "3" + vs);
		nrcToLevelScale.put(TMCRoadNrc.MAINROAD.ordinal(), "2" + vs);
		nrcToLevelScale.put(TMCRoadNrc.OTHER.ordinal(), "1" + vs);
	}

	/**
	 * 解析"经度 纬度,经度 纬度,..."(度)为坐标串(1/2560秒)，外接矩形左下、右上点依次加入minmax
	 */
	public static List<ShpPoint> getCoordinateForShpImportTool(String geom, List<ShpPoint> minmax) {
		List<ShpPoint> coordinate = new ArrayList<ShpPoint>();
		// Example: "116.5 39.9, 116.6 40.0" yields (1073664000, 367718400) and (1074585600,
		// 368640000). An empty pair throws NumberFormatException, and a pair with one number
		// throws ArrayIndexOutOfBoundsException.
		for (String lonLat : geom.split(",")) {
			String[] xy = lonLat.trim().split("\\s+");
			coordinate.add(new ShpPoint((int) Math.round(Double.parseDouble(xy[0]) * DEGREE_TO_COOR),
					(int) Math.round(Double.parseDouble(xy[1]) * DEGREE_TO_COOR)));
		}
		PolylineShp shp = new PolylineShp();
		shp.setRectangleRange(coordinate);
		// Points are appended, not replaced, so minmax grows by two per call: lower-left first,
		// then upper-right.
		minmax.add(shp.getLbCoordinate());
		minmax.add(shp.getRtCoordinate());
		return coordinate;
	}

	/**
	 * 将线按指定级别的block切割
	 */
	public static Map<BlockNo, List<PolylineShp>> getOverlapBlock(int level, PolylineShp polylineShp) {
		// A fresh Task with only its level set is passed on, so all its other fields keep their
		// defaults.
		Task task = new Task();
		task.setbLevel((byte) level);
		return PolylineUtil.getOverlapBlock(task, polylineShp);
	}

	/** 复制一条线(坐标点为新对象) */
	public static PolylineShp convert(PolylineShp polylineShp) {
		// Fills a new PolylineShp from the given one through its convert, so the argument itself
		// is not returned.
		PolylineShp shp = new PolylineShp();
		shp.convert(polylineShp);
		return shp;
	}
}
