/*
 * Builds railway vector layers for a task. load takes the task's railway list, regularizes and
 * simplifies its coordinates at the task level, and groups the elements by block. createVector
 * then runs executer on each block: it maps each railway type to a layer, splits the line into
 * shapes, filters duplicates, simplifies, and appends the results to the shared target map keyed
 * by block and layer. Separately, unit merges railways of the same type and name whose ends meet.
 * getConnection finds the shared endpoint, isCross, isClose and inTan can reject the merge, and
 * getNewRailWay stitches the points into a new element with a fresh ID and bounding box.
 */
package com.zentevel.tele.business.T6.backgroundImpl;

import com.zentevel.tele.business.T6.ILayerTypeBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.RailWay_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RailWayEleBuilder implements ILayerTypeBuilder {

	@Override
	public byte createVector(Task task, Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, TaskData data)
			throws TeleException {

		// Stays 0 unless an executer call returns 1, which stops processing of the remaining
		// blocks.
		byte status = 0;

		// load returns null when the task has no railway elements, hence the null check below.
		Map<BlockNo, List<RailWay_M>> eleMap = load(task, data);

		if (eleMap != null && eleMap.size() > 0) {
			for (Iterator iterator = eleMap.keySet().iterator(); iterator.hasNext();) {
				BlockNo block = (BlockNo) iterator.next();
				List<RailWay_M> blockBeans = eleMap.get(block);
				// Each block's shapes are written into targetDataMap in place, and blocks are
				// visited in HashMap key order.
				status = executer(targetDataMap, block, blockBeans, task.getbLevel());
				if (status == 1) {
					break;
				}
			}
		}
		return status;
	}

	/**
	 * Pairs railways of equal type and matching name whose ends meet, appends each merged line to
	 * the list and marks both sources for removal. list.size() is re-read on each pass, so merged
	 * lines added at the end are visited later and can merge again. Example, if the angle check
	 * allows: A-B, B-C and C-D give A-B-C, then A-B-C-D, and clear leaves only the last.
	 */
	public List<RailWay_M> unit(List<RailWay_M> list, Task task) {
		Map<String, RailWay_M> cleaRailWays = new HashMap<String, RailWay_M>();
		for (int i = 0; i < list.size(); i++) {
			RailWay_M curRailWay = list.get(i);
			// Lines already used in a merge are skipped, both as the current line and as
			// candidates.
			if (!cleaRailWays.containsKey(curRailWay.getStrid())) {
				List<ShpPoint> shpPoints = curRailWay.getStGeom().getCoordinate();
				for (int j = 0; j < list.size(); j++) {
					if (!cleaRailWays.containsKey(list.get(j).getStrid())
							&& !list.get(j).getStrid().equals(curRailWay.getStrid()) && 
							list.get(j).getIrailwaytype() == curRailWay.getIrailwaytype() &&
							judgeName(list.get(j), curRailWay)) {
						List<ShpPoint> shpPoints2 = list.get(j).getStGeom().getCoordinate();
						// combine returns null when no endpoint is shared or a rejection check
						// fires; the break keeps only the first successful partner.
						RailWay_M newRailWay = combine(shpPoints, shpPoints2, curRailWay, list.get(j), task);
						if (newRailWay != null) {
							cleaRailWays.put(curRailWay.getStrid(), curRailWay);
							cleaRailWays.put(list.get(j).getStrid(), list.get(j));
							list.add(newRailWay);
							break;
						}
					}
				}
			}

		}
		// Removal waits until the scan ends, so indexes stay stable while merging.
		clear(list, cleaRailWays);
		return list;
	}

	/**
	 * Steps i back after each removal, so the element shifted into slot i is still checked.
	 */
	private void clear(List<RailWay_M> list, Map<String, RailWay_M> cleaRailWays) {
		for (int i = 0; i < list.size(); i++) {
			if (cleaRailWays.containsKey(list.get(i).getStrid())) {
				list.remove(i);
				i--;
			}
		}
	}

	private RailWay_M combine(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2,
			RailWay_M curRailWay, RailWay_M railWay, Task task) {
		RailWay_M newRailWay = null;
		// Lines that share an interior point, or share both endpoints (joining them would form a
		// ring), are not merged.
		if (unUnitCase(shpPoints, shpPoints2)) {
			return null;
		}
		// Zero means no endpoint is shared, so no merge is attempted.
		int flag = getConnection(shpPoints, shpPoints2);
		if (flag != 0) {
			// The merge is refused when the angle check at the joint flags it.
			if (inTan(shpPoints, shpPoints2, flag)) {
				return null;
			}
			newRailWay = getNewRailWay(curRailWay, railWay, flag, task);

		}
		return newRailWay;
	}

	private boolean unUnitCase(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2) {
		boolean flag = false;
		if (isCross(shpPoints, shpPoints2)) {
			flag = true;
		}
		if(isClose(shpPoints, shpPoints2)){
			flag = true;
		}
		return flag;
	}

	/**
	 * Treats the value from calcTanAngleLineToLine for the joint given by flag as a tangent.
	 * Results from 0 up to tan 75°, about 3.73, return true and block the merge; negative results,
	 * or results of 3.73 or more, allow it.
	 */
	private boolean inTan(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2, int flag) {
		double angle = GeoUtil.calcTanAngleLineToLine(shpPoints, shpPoints2, flag);
		if (angle >= 0 && angle < Math.tan(Math.toRadians(75))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Codes which endpoints coincide, checked in this order, first match wins: 1 start-start, 2
	 * first start equals second end, 3 first end equals second start, 4 end-end.
	 */
	private int getConnection(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2) {
		int flag = 0;
		// 获取端点类型
		if (shpPoints.get(0).equals(shpPoints2.get(0))) {
			flag = 1;
		} else if (shpPoints.get(0).equals(shpPoints2.get(shpPoints2.size() - 1))) {
			flag = 2;
		} else if (shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(0))) {
			flag = 3;
		} else if (shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(shpPoints2.size() - 1))) {
			flag = 4;
		}
		return flag;
	}

	/**
	 * Each branch drops the shared point from one side, so it appears once in the result. For flag
	 * 1 with A-B-C and A-D-E, the first line loses A, is reversed to C-B, and the second is
	 * appended, giving C-B-A-D-E. The removals act on the lists returned by getCoordinate.
	 */
	private RailWay_M getNewRailWay(RailWay_M curRailWay, RailWay_M railWay, int flag, Task task) {
		RailWay_M newRailWay;
		List<ShpPoint> shpPoints = null;
		if (flag == 1) {
			// 1与1头对头重合：逆转前一合并点，删除重合点，接后一合并点
			shpPoints = new ArrayList<ShpPoint>();
			List<ShpPoint> curPoints = curRailWay.getStGeom().getCoordinate();
			curPoints.remove(0);
			for (int j = curPoints.size() - 1; j >= 0; j--) {
				shpPoints.add(curPoints.get(j));
			}
			shpPoints.addAll(railWay.getStGeom().getCoordinate());
		} else if (flag == 2) {
			// 2与2头对尾重合：后一合并点直接接删除重合点的前一合并点
			shpPoints = railWay.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = curRailWay.getStGeom().getCoordinate();
			shpPoints2.remove(0);
			shpPoints.addAll(shpPoints2);
		} else if (flag == 3) {
			// 3与3尾对头重合：前一合并点直接接删除重合点的后一合并点
			shpPoints = curRailWay.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = railWay.getStGeom().getCoordinate();
			shpPoints2.remove(0);
			shpPoints.addAll(shpPoints2);
		} else if (flag == 4) {
			// 4与4尾对尾重合：前一合并点直接接删除重合点的逆转后一合并点
			shpPoints = curRailWay.getStGeom().getCoordinate();
			List<ShpPoint> shpPoints2 = railWay.getStGeom().getCoordinate();
			shpPoints2.remove(shpPoints2.size() - 1);
			for (int j = shpPoints2.size() - 1; j >= 0; j--) {
				shpPoints.add(shpPoints2.get(j));
			}
		}
		if (shpPoints != null) {
			newRailWay = new RailWay_M();
			// Attributes come from the current line; the ID is newly generated from the task level
			// and task ID.
			newRailWay.convert(curRailWay);
			newRailWay.setBygrade(curRailWay.getBygrade());
			newRailWay.setStrid(
					ElementID.createStrElementID(ElementKind.RAILWAY_INFO, task.getbLevel(), (byte) 60, task.getiTaskID()));
			PolylineShp geom = new PolylineShp();
			geom.setCoordinate(shpPoints);
			// The bounding box is recomputed from the merged points.
			GeoRect rect = GeoUtil.getRectByPoints(shpPoints);
			geom.setLbCoordinate(ShpPoint.valueOf(rect.getLeftDown()));
			geom.setRtCoordinate(ShpPoint.valueOf(rect.getRightUp()));
			newRailWay.setStGeom(geom);
			return newRailWay;
		} else {
			return null;
		}
	}

	/**
	 * Returns null rather than an empty map when there are no elements. Grouping runs on the list
	 * returned by newcoordinateRegularity, after batch simplification.
	 */
	public Map<BlockNo, List<RailWay_M>> load(Task task, TaskData data) throws TeleException {
		Map<BlockNo, List<RailWay_M>> map = null;
		List<RailWay_M> elements = data.getRailWay_list();
		if (elements != null && elements.size() > 0) {
			elements = GeoUtil.newcoordinateRegularity(task.getbLevel(), elements);
			PolylineUtil.reduceByBatch(elements, task.getbLevel());
			map = new HashMap<BlockNo, List<RailWay_M>>();
			for (int i = 0; i < elements.size(); i++) {
				RailWay_M element = elements.get(i);
				// Elements are bucketed by their block X and Y.
				BlockNo block = new BlockNo(element.getiBlockX(), element.getiBlockY());
				if (!map.containsKey(block)) {
					map.put(block, new ArrayList<RailWay_M>());
				}
				map.get(block).add(element);
			}
		}
		return map;
	}

	/**
	 * Creates block and layer entries on first use, so shapes for the same block and layer are
	 * appended to earlier results, not replaced.
	 */
	public byte executer(Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, BlockNo block,
			List<RailWay_M> blockBeans, byte bLevel) throws TeleException {
		byte status = 0;
		if (!targetDataMap.containsKey(block)) {
			targetDataMap.put(block, new HashMap<LayerNo, List<BaseShape>>());
		}
		Map<LayerNo, List<BaseShape>> layerMap = targetDataMap.get(block);
		for (int i = 0; i < blockBeans.size(); i++) {
			RailWay_M railWay = blockBeans.get(i);
			LayerNo layerNo = getRailLayerNo(railWay.getIrailwaytype());
			// Railway types with no layer mapping are dropped.
			if (layerNo != null) {
				List<ShpPoint> oldShp = railWay.getStGeom().getCoordinate();
				// The line is split into shapes, duplicates are filtered in mode 0 and the shapes
				// simplified; a layer entry is created only when something survives.
				List<BaseShape> shps = PolylineUtil.dividePolyline(oldShp, true);
				if (shps.size() > 0) {
					GeoUtil.filterDuplicate(shps, 0);
					PolylineUtil.reduce2(shps);
					if (shps.size() != 0) {
						if (!layerMap.containsKey(layerNo)) {
							layerMap.put(layerNo, new ArrayList<BaseShape>());
						}
						layerMap.get(layerNo).addAll(shps);
					}
				}
			}
		}
		return status;
	}

	/**
	 * Looks the type up in the railway layer table; null means the type has no layer.
	 */
	public static LayerNo getRailLayerNo(int irailwaytype) {
		if (LayerCollection.RailWay.layerMap.get().containsKey(irailwaytype)) {
			LayerNo layer = LayerCollection.RailWay.layerMap.get().get(irailwaytype);
			return layer;
		}
		return null;
	}

	/**
	 * True when both endpoints coincide, in either orientation, so joining the lines would close a
	 * loop.
	 */
	private boolean isClose(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2) {
		boolean flag = false;
		if(shpPoints.get(0).equals(shpPoints2.get(0)) && shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(shpPoints2.size() - 1))){
			flag = true;
		}
		if(shpPoints.get(0).equals(shpPoints2.get(shpPoints2.size() - 1)) && shpPoints.get(shpPoints.size() - 1).equals(shpPoints2.get(0))){
			flag = true;
		}
		return flag;
	}

	/**
	 * Keys each line's interior vertices by their "x,y" text. If any vertex of the other line,
	 * endpoints included, hits one of those keys, the lines touch somewhere other than end to end.
	 * A two-point line has no interior keys, so only the other line's interior can trigger a hit.
	 */
	private boolean isCross(List<ShpPoint> shpPoints, List<ShpPoint> shpPoints2) {
		Map<String, ShpPoint> map = new HashMap<String, ShpPoint>();
		Map<String, ShpPoint> map2 = new HashMap<String, ShpPoint>();
		for(int i = 1; i < shpPoints.size() - 1; i++){
			map.put(shpPoints.get(i).x + "," + shpPoints.get(i).y, shpPoints.get(i));
		}
		for(int i = 1; i < shpPoints2.size() - 1; i++){
			map2.put(shpPoints2.get(i).x + "," + shpPoints2.get(i).y, shpPoints2.get(i));
		}
		boolean flag = false;
		for(int i = 0; i < shpPoints2.size(); i++){
			if(map.containsKey(shpPoints2.get(i).x + "," + shpPoints2.get(i).y)){
				flag = true;
				break;
			}
		}
		for(int i = 0; i < shpPoints.size(); i++){
			if(map2.containsKey(shpPoints.get(i).x + "," + shpPoints.get(i).y)){
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	/**
	 * True when both names are null, or railWay2 is null while the first name is null, or both
	 * names are equal. A named first line against a null railWay2 or a null second name gives
	 * false.
	 */
	public boolean judgeName(RailWay_M railWay1, RailWay_M railWay2) {
		boolean flag = false;
		if (railWay1.getStrName() == null && (railWay2 == null || railWay2.getStrName() == null)) {
			flag = true;
		} else if (railWay1.getStrName() != null && railWay2 != null) {
			if (railWay1.getStrName().equals(railWay2.getStrName())) {
				flag = true;
			}
		} else {
			flag = false;
		}
		return flag;
	}
}
