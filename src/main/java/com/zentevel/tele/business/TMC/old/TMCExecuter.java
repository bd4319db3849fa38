/*
 * Builds TMC roads in four steps that must run in order: load roads through the DAO, merge roads
 * that share a road id, cut each result into blocks, and save them, returning the DAO's status
 * byte. Roads with byDF 1 are grouped by road id. In each group the road matching byFlag 1 is the
 * main road, and other roads touching its start or end are either joined to its point list or
 * emitted as separate forward or backward TMCRoads. Block division uses the level-0 block sizes
 * from TeleConfig and rescales coordinates to each block.
 */
package com.zentevel.tele.business.TMC.old;

import com.zentevel.tele.business.TMC.old.bean.Road;
import com.zentevel.tele.business.TMC.old.bean.TMCRoad;
import com.zentevel.tele.business.TMC.old.bean.TMCRoadShp;
import com.zentevel.tele.business.TMC.old.dao.ITMCDao;
import com.zentevel.tele.business.TMC.old.util.GeomUtil;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.factory.DaoFactroy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TMCExecuter {

	public static void main(String[] args) {
		new TMCExecuter().run();
	}

	public byte run() {
		System.out.println("TMC制作开始====");
		List<Road> eleRoads = load();
		List<TMCRoad> unitRoads = unit(eleRoads);
		List<TMCRoad> tmcRoads = divide(unitRoads);
		byte status = storge(tmcRoads);
		System.out.println("TMC制作结束====");
		return status;
	}

	private List<TMCRoad> unit(List<Road> eleRoads) {
		List<TMCRoad> newRoads = new ArrayList<TMCRoad>();
		Map<Integer, List<Road>> groupMap = new HashMap<Integer, List<Road>>();

		for (int i = 0; i < eleRoads.size(); ++i) {
			// Only roads with byDF 1 take part in merging; all other roads pass through directly
			// as forward TMCRoads.
			if (eleRoads.get(i).getByDF() == 1) {
				if (!groupMap.containsKey(eleRoads.get(i).getiRoadID())){
					groupMap.put(eleRoads.get(i).getiRoadID(), new ArrayList<Road>());
				}
				groupMap.get(eleRoads.get(i).getiRoadID()).add(eleRoads.get(i));
			}else{
				newRoads.add(getTMCRoad(eleRoads.get(i),(byte)1));
			}// 每个Road原来都是一个TMCRoad，只要对于Forward Road分类。
		}

		for (Integer key : groupMap.keySet()) {
			List<Road> oneGroup = groupMap.get(key);

			Road keyRoad = new Road();
			keyRoad.setByFlag((byte)1);
			Collections.sort(oneGroup, comparator);
			// The group is sorted first because binarySearch needs the same comparator ordering;
			// keyRoad carries only byFlag 1 as the probe value.
			int index = Collections.binarySearch(oneGroup, keyRoad, comparator);
		
			if (index >= 0) {
                //**** 找到主道路后　 与其它合并  如得方向一样(道路子路)则合并　 不一样(道路支路)则单独另生生一个TMCRoad
				Road curRoad = oneGroup.get(index);
				List<ShpPoint> curShpPoints = curRoad.getCoordinate();
				ShpPoint startPoint=null;
				ShpPoint endPoint=null;

				for (int i = 0; i < oneGroup.size(); ++i) {
					if (i != index) {

						// The endpoints are re-read on every pass because earlier merges may have
						// replaced or extended curShpPoints.
						startPoint = curShpPoints.get(0);
						endPoint = curShpPoints.get(curShpPoints.size() - 1);
						List<ShpPoint> otherShpPoints = oneGroup.get(i).getCoordinate();

						if (startPoint.equals(otherShpPoints.get(0))) {  //子路
							if (oneGroup.get(i).getByFW() == curRoad.getByFW()) { // 1. 如果是子路并其方向和母路方向一致
																						
								List<ShpPoint> tempPoints = new ArrayList<ShpPoint>();// 记录合并后的坐标序列
								// The shared start point is dropped from the other road, which is
								// then reversed and placed before the main road. For example, main
								// A-B-C with other A-D-E gives E-D-A-B-C. The other road's own
								// point list is modified in place.
								otherShpPoints.remove(0);				
								for (int j = otherShpPoints.size() - 1; j >= 0; j--) {
									tempPoints.add(otherShpPoints.get(j));
								}
								tempPoints.addAll(curShpPoints);
								// 注意这里进行交换
								curShpPoints = tempPoints;
							} else {
								newRoads.add(getTMCRoad(oneGroup.get(i),(byte)0));
							}

						} else if (startPoint.equals(otherShpPoints.get(otherShpPoints.size() - 1))) {  //支路
							if (oneGroup.get(i).getByFW() != curRoad.getByFW()) {
								newRoads.add(getTMCRoad(oneGroup.get(i),(byte)1));
							} else {
								// The other road ends where the main road starts, so its last
								// point is dropped and the main points are appended. For example,
								// D-E-A with A-B-C gives D-E-A-B-C.
								otherShpPoints.remove(otherShpPoints.size() - 1);
								otherShpPoints.addAll(curShpPoints);
								
								curShpPoints = otherShpPoints;
							}
						} else if (endPoint.equals(otherShpPoints.get(0))) { //支路
							if (oneGroup.get(i).getByFW() != curRoad.getByFW()) {
								newRoads.add(getTMCRoad(oneGroup.get(i),(byte)1));
							} else {
								// The other road starts at the main road's end, so its first point
								// is dropped and the rest is appended. For example, A-B-C with C-D
								// gives A-B-C-D.
								otherShpPoints.remove(0);
								curShpPoints.addAll(otherShpPoints);
							}							
						} else if (endPoint.equals(otherShpPoints.get(otherShpPoints.size() - 1))) {  //子路
							if (oneGroup.get(i).getByFW() == curRoad.getByFW()) { // 相同

								// Both roads end at the same point, so the other road without that
								// point is appended in reverse. For example, A-B-C with E-D-C
								// gives A-B-C-D-E.
								otherShpPoints.remove(otherShpPoints.size() - 1);
								
								for (int j = otherShpPoints.size() - 1; j >= 0; j--) {
									curShpPoints.add(otherShpPoints.get(j));
								}								
							} else {
								newRoads.add(getTMCRoad(oneGroup.get(i),(byte)0));
							}
						} else {
							// Roads that touch neither end of the main road are kept apart as
							// forward TMCRoads.
							newRoads.add(getTMCRoad(oneGroup.get(i),(byte)1));
						}
					}
				}
				curRoad.setCoordinate(curShpPoints);
				newRoads.add(getTMCRoad(curRoad,(byte)1));
				
			} else {
				for (int i = 0; i < oneGroup.size(); ++i) { //不管三七二十一，都生成TMCRoad
					newRoads.add(getTMCRoad(oneGroup.get(i),(byte)1));
				}
			}
		}
		return newRoads;
	}
	
	/**
	 * Copies the road through convert, then records its id as the forward id for code 1 or the
	 * backward id for code 0; any other code sets neither.
	 */
	private TMCRoad getTMCRoad(Road road, byte byCode) {
		TMCRoad road2 = new TMCRoad();
		road2.convert(road);
		
		if (byCode == 1){ //Forward Road
			road2.setiForwardRoadID(road.getiRoadID());
		}
		
		if (byCode == 0){ //Backward Road
			road2.setiBackwardRoadID(road.getiRoadID());
		}
		return road2;
	}

	static Comparator<Road> comparator = new Comparator<Road>() {
		public int compare(Road o1, Road o2) {
			return o1.compareTo(o2);
		}
	};

	private byte storge(List<TMCRoad> tmcRoads) {
		ITMCDao dao = DaoFactroy.createTMCDao();
		return dao.saveTMCRoads(tmcRoads);
	}

	/**
	 * GeomUtil splits each road into the blocks it overlaps, and every piece becomes its own
	 * TMCRoad, so one input road can yield several outputs.
	 */
	private List<TMCRoad> divide(List<TMCRoad> eleRoads) {
		List<TMCRoad> tmcRoads = new ArrayList<TMCRoad>();
		int[] blockRec = TeleConfig.get().getBlockDivInfo(0);
		for (int i = 0; i < eleRoads.size(); i++) {
			TMCRoad road = eleRoads.get(i);
			Map<BlockNo, List<TMCRoadShp>> divRoadShps;
			// 根据原始数据盒设置block块
			divRoadShps = GeomUtil.getOverlapBlock(road.getGeom(),
					blockRec[0], blockRec[1]);
			for (BlockNo blockNo : divRoadShps.keySet()) {
				List<TMCRoad> newTmcRoads = getTMCRoads(road, divRoadShps
						.get(blockNo), blockNo);
				tmcRoads.addAll(newTmcRoads);
			}
		}

		return tmcRoads;
	}

	private List<TMCRoad> getTMCRoads(TMCRoad road,
			List<TMCRoadShp> list, BlockNo blockNo) {
		List<TMCRoad> tmcRoads = new ArrayList<TMCRoad>();
		int[] blockRec = TeleConfig.get().getBlockDivInfo(0);
		// Coordinates are rescaled relative to the block's lower-left corner, and each piece
		// receives the road's attributes plus the block number.
		GeoLocation lb = blockNo.toGeoLocation(blockRec[0], blockRec[1]);
		for (int i = 0; i < list.size(); i++) {
			TMCRoadShp tmcRoadShp = list.get(i);
			List<ShpPoint> regulCoord = ScalingLocation.scaleLocation(
					tmcRoadShp.getCoordinate(), lb, blockRec);
			tmcRoadShp.setCoordinate(regulCoord);
			tmcRoadShp.convert(road);
			TMCRoad tmcRoad = new TMCRoad();
			tmcRoad.convert(road, blockNo);
			tmcRoad.setGeom(tmcRoadShp);
			tmcRoads.add(tmcRoad);
		}
		return tmcRoads;
	}

	private List<Road> load() {
		ITMCDao dao = DaoFactroy.createTMCDao();
		return dao.loadRoads();
	}
}
