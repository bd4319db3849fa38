/*
 * Builds road vector shapes for a task, grouped by map block and then by layer. createVector
 * returns 0 at once when MethodUtil.judgeMakeData(task) is true. Otherwise load regularizes the
 * task's roads, simplifies them in batches, restores or swaps roads whose byfow is 8 or 5, groups
 * them by block and thins close vertices. executer then splits each road into TeleRoadPloylineShp
 * pieces and adds them to targetDataMap, which getDataMap exposes. combineRoad and deleteCloseRoad
 * are separate helpers: the first chains roads end to start, using lists sorted by first and last
 * point, and the second removes points of other roads that lie close to and parallel with a
 * segment.
 */
package com.zentevel.tele.business.T6.Road;

import com.zentevel.tele.business.T3.Road.RoadUnit;
import com.zentevel.tele.business.T6.IVectorBuilder;
import com.zentevel.tele.business.common.BaseShape;
import com.zentevel.tele.business.common.RoadUpLevelConfig;
import com.zentevel.tele.business.common.TeleRoadPloylineShp;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.common.Geomitry;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.common.LayerNo;
import com.zentevel.tele.db.bean.elemnet.PolylineShp;
import com.zentevel.tele.db.bean.elemnet.RoadNode;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.MethodUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoadVectorBuilderImpl implements IVectorBuilder {
	/**
	 * Group key that groupRoadForName uses for every road whose byfow is not 2; deleteCloseRoad
	 * passes that group through unchanged.
	 */
	private String strOther = "other";
	/**
	 * Orders roads by the string form of their first coordinate, so combineRoad and isExist can
	 * binary-search on start points. It returns -1 whenever either road has no points, whatever
	 * their order.
	 */
	private static Comparator<Road_M> scomparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) {
			if(o1.getStGeom().getCoordinate().size()>0&&o2.getStGeom().getCoordinate().size()>0){
				String stra = o1.getStGeom().getCoordinate().get(0).toString();
				String strb = o2.getStGeom().getCoordinate().get(0).toString();
				return stra.compareTo(strb);
			}else{
				return -1;
			}
		}
		
	};
	/**
	 * Same as scomparator, but keyed on each road's last coordinate, for searches on end points.
	 */
	private static Comparator<Road_M> ecomparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) {
			if(o1.getStGeom().getCoordinate().size()>0&&o2.getStGeom().getCoordinate().size()>0){
				String stra = o1.getStGeom().getCoordinate().
						get(o1.getStGeom().getCoordinate().size()-1).toString();
				String strb = o2.getStGeom().getCoordinate().
						get(o2.getStGeom().getCoordinate().size()-1).toString();
				return stra.compareTo(strb);
			}else{
				return -1;
			}
		}
		
	};
	/**
	 * Returns 0 when o1 has more points than o2 and 1 otherwise; rectangle sorts with it before
	 * thinning.
	 */
	private static Comparator<Road_M> pointcomparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) {
			int size1 = o1.getStGeom().getCoordinate().size();
			int size2 = o2.getStGeom().getCoordinate().size();
			if(size1>size2){
				return 0;
			}else{
			return 1;
			}
		}
	};
	/**
	 * Orders roads by strid; load sorts with it so that getRoad_id can binary-search by id.
	 */
	private static Comparator<Road_M> comparator = new Comparator<Road_M>() {
		public int compare(Road_M o1, Road_M o2) {

			String stra = o1.getStrid();
			String strb = o2.getStrid();
			return stra.compareTo(strb);
		}
	};
	/**
	 * Sentinel for "no match" indices, and the coordinate value of placeholder points in probe and
	 * padding roads.
	 */
	private final int invalid = -1;
	/**
	 * Per-block, per-layer shapes. Nothing in this class clears it, so repeated createVector calls
	 * on one instance add to the same lists, and getDataMap hands out this map itself.
	 */
	private Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap = new HashMap<BlockNo, Map<LayerNo, List<BaseShape>>>();

	public byte createVector(Task task, TaskData data) throws Exception {
		if(MethodUtil.judgeMakeData(task)){
			return 0;
		}
		byte status = 0;
		Map<BlockNo, List<Road_M>> admMap = null;
		/*
		 * 2: 加载当前任务的道路数据，并按图幅分组
		 */
		admMap = this.load(task, data);

		/*
		 * 3: 构建矢量
		 */
		if (admMap != null && admMap.size() > 0) {

			// Each block's roads are converted with the task's level, which decides back-road
			// handling and grade flags.
			for (BlockNo block : admMap.keySet()) {
				this.executer(targetDataMap, block, admMap.get(block), task.getbLevel());
			}
		}

		return status;
	}

	public Map<BlockNo, Map<LayerNo, List<BaseShape>>> getDataMap() {
		return targetDataMap;
	}

	/**
	 * Returns null when the task has no roads. Otherwise it returns a map from block to roads.
	 * elements is replaced by the list returned from newcoordinateRegularity, so the later clear
	 * and addAll act on that list, not on data's original.
	 */
	public Map<BlockNo, List<Road_M>> load(Task task, TaskData data) throws Exception {
		Map<BlockNo, List<Road_M>> map = null;
		List<Road_M> elements = data.getRoad_list();
		List<Road_M> roadramp = new ArrayList<Road_M>();
		// Keyed by position in the regularized list. It holds copies of byfow-8 roads taken before
		// simplification, so they can be put back if simplification drops them or leaves them too
		// short.
		Map<Integer,Road_M> locationmap = new HashMap<Integer, Road_M>();
		if(elements!=null&&elements.size()>0){
			elements = GeoUtil.newcoordinateRegularity(task.getbLevel(),elements);
			for(int i=0;i<elements.size();i++){
				if(elements.get(i).getByfow()==8){
					Road_M road_m = new Road_M();
					road_m.converRoad_M_forM(elements.get(i));
					locationmap.put(i, road_m);
				}
				// At levels above 2, copies of byfow-5 roads are kept before simplification and
				// later replace the simplified versions.
				if(elements.get(i).getByfow()==5&&task.getbLevel()>2){
					Road_M road_m = new Road_M();
					road_m.converRoad_M_forM(elements.get(i));
					roadramp.add(road_m);
				}
			}

			// At level 2, back roads and the rest are simplified separately (third argument true
			// for back roads), then the list is rebuilt with back roads first.
			if(task.getbLevel()==2){ 
				List<Road_M> shps = new ArrayList<>();
				List<Road_M> backgroundshps = new ArrayList<>();
				for(int i=0;i<elements.size();i++){
					if(task.getbLevel()==2&&isBackRoad(elements.get(i), task.getbLevel())){
						backgroundshps.add(elements.get(i));
					}else {
						shps.add(elements.get(i));
					}
				}
				
				PolylineUtil.reduceRoadByBatch(backgroundshps,task.getbLevel(),true);
				PolylineUtil.reduceRoadByBatch(shps,task.getbLevel(),false);
				elements.clear();
				elements.addAll(backgroundshps);
				elements.addAll(shps);
			}else{
				PolylineUtil.reduceRoadByBatch(elements,task.getbLevel(),false);
			}
			
			// Must run before the loop below, because getRoad_id binary-searches by strid.
			Collections.sort(elements, comparator);
			// A saved byfow-8 copy is appended when its id is missing or the simplified road kept
			// fewer than 4 points; in the second case the short simplified road stays in the list
			// as well.
			for(Map.Entry<Integer,Road_M> location:locationmap.entrySet()){
				Road_M road = getRoad_id(location.getValue().getStrid(), elements);
				if(road==null){
					elements.add(location.getValue());
				}else if(road.getStGeom().getCoordinate().size()<4){
					elements.add(location.getValue());
				}
			}
			
			// Removes every simplified byfow-5 road, with i-- so the element shifted into slot i
			// is still checked, then appends the unsimplified copies.
			if(task.getbLevel()>2){
				for(int i=0;i<elements.size();i++){
					if(elements.get(i).getByfow()==5){
						elements.remove(i);
						i--;
					}
				}
				elements.addAll(roadramp);
			}
			

			// Grouping uses a new BlockNo per road as the hash key, so roads share a group only
			// when their BlockNo values are equal.
			map = new HashMap<BlockNo, List<Road_M>>();
			for (int i = 0; i < elements.size(); i++) {
				Road_M element = elements.get(i);
				BlockNo block = new BlockNo(element.getiBlockX(), element.getiBlockY());
				if(!map.containsKey(block)){
					map.put(block, new ArrayList<Road_M>());
				}
				map.get(block).add(element);
			}
			// Thresholds for delpoint: the coordinate distance under which a vertex may be
			// dropped, and the largest allowed relative angle change (0.2 = 20%).
			int point_x=3;
			int point_y=3;
			double percent = 0.2;
			// Vertex thinning runs only at level 2 and above. It applies only to roads whose byfow
			// is not 8 or 5 and that have more than 3 points. Back roads use the tighter 2-unit
			// window, other roads 3 units.
			if(task.getbLevel()>=2){
				for(BlockNo block:map.keySet()){
					for(int i=0;i<map.get(block).size();i++){
						if(map.get(block).get(i).getByfow()!=8&&map.get(block).get(i).getByfow()!=5){
							if(map.get(block).get(i).getStGeom().getCoordinate().size()>3){
								if(task.getbLevel()>=2&&isBackRoad(map.get(block).get(i),task.getbLevel())){
									point_x=2;
									point_y=2;
								}else {
									point_x=3;
									point_y=3;
								}
								
								delpoint(map.get(block).get(i).getStGeom().getCoordinate(),point_x,point_y,percent);
							}
						}
					}
				}
				return map;
			}
				// Below level 2 the grouped roads are returned without vertex thinning.
				return map;
		}else{
			return map;
		}
	}

	/**
	 * Walks the interior vertices. When vertex i lies within point_x and point_y of vertex i-1, it
	 * removes i if replacing i by i-1 changes the neighbouring RoadUnit.getangle values by a small
	 * positive fraction below percent, and each new angle stays above 80% of the old one. Example:
	 * old 100, new 115 gives (115-100)/100 = 0.15, which is above 0 and below 0.2, and 115 > 80,
	 * so the vertex is removed. After a removal i-- re-tests the vertex that moved into slot i. A
	 * three-point list matches none of the cases below and is left unchanged.
	 */
	private void delpoint(List<ShpPoint> list,int point_x,int point_y,double percent) {
		for(int i=1;i<list.size()-1;i++){
			int xi = list.get(i-1).getX();
			int yi = list.get(i-1).getY();
			int xj = list.get(i).getX();
			int yj = list.get(i).getY();
			if(Math.abs(xi-xj)<=point_x&&Math.abs(yi-yj)<=point_y){
				// Vertex i is the second point (no i-2) but i+2 exists, so only the angle formed
				// at i+1 is compared.
				if(i-2<0&&i+2<=list.size()-1){
					double angle_org2 = RoadUnit.getangle(list.get(i+1), list.get(i), list.get(i+2));
					double angle_new2 = RoadUnit.getangle(list.get(i+1), list.get(i-1), list.get(i+2));
					double percent2 = (angle_new2-angle_org2)/angle_org2;
					if(percent2<percent&&percent2>0&&angle_new2>angle_org2*0.8){
						list.remove(i);
						i--;
					}
				}else if(i+2>list.size()-1&&i-2>=0){
					double angle_org1 = RoadUnit.getangle(list.get(i-1), list.get(i-2), list.get(i));
					double angle_new1 = RoadUnit.getangle(list.get(i-1), list.get(i-2), list.get(i+1));
					double percent1 = (angle_new1-angle_org1)/angle_org1;
					if(percent1<percent&&percent1>0&&angle_new1>angle_org1*0.8){
						list.remove(i);
						i--;
					}
				}else if(i-2>=0&&i+2<=list.size()-1){
					double angle_org1 = RoadUnit.getangle(list.get(i-1), list.get(i-2), list.get(i));
					double angle_org2 = RoadUnit.getangle(list.get(i+1), list.get(i), list.get(i+2));
					double angle_new1 = RoadUnit.getangle(list.get(i-1), list.get(i-2), list.get(i+1));
					double angle_new2 = RoadUnit.getangle(list.get(i+1), list.get(i-1), list.get(i+2));

					double angle_newadd = angle_new2+angle_new1;
					double angle_orgadd = angle_org2+angle_org1;
					double percent1 = (angle_newadd-angle_orgadd)/angle_orgadd;
					if(percent1<percent&&percent1>0&&angle_new1>angle_org1*0.8&&angle_new2>angle_org2*0.8){
						list.remove(i);
						i--;
					}
				}
			}
		}
	}

	/**
	 * Binary-searches by strid with a probe road. The list must be sorted by comparator. It
	 * returns null when the id is absent, and any one of them when ids repeat.
	 */
	private Road_M getRoad_id(String strid, List<Road_M> raodList) {
		Road_M road = new Road_M();
		road.setStrid(strid);
		int location = Collections.binarySearch(raodList, road, comparator);
		if(location>=0){
			return raodList.get(location);
		}else{
			return null;
		}
	}

	/**
	 * 执行器
	 * 
	 * @param targetDataMap
	 * @param block
	 * @param oldblockBeans
	 * @return
	 * @throws Exception
	 */
	public byte executer(Map<BlockNo, Map<LayerNo, List<BaseShape>>> targetDataMap, BlockNo block, List<Road_M> oldblockBeans,byte bLevel)
			throws Exception {
		// Adds the converted pieces of each road to the block's layer map, creating that map if
		// absent. It always returns 0.
		List<Road_M> blockBeans = oldblockBeans;
		byte status = 0;
		if (!targetDataMap.containsKey(block)) {
			targetDataMap.put(block, new HashMap<LayerNo, List<BaseShape>>());
		}
		Map<LayerNo, List<BaseShape>> layerMap = targetDataMap.get(block);
		for (int i = 0; i < blockBeans.size(); i++) {
			Road_M road = blockBeans.get(i);
			// The layer comes from the road's bynrc, but back roads are moved to LayerNo.BackRoad.
			// Roads with neither are skipped.
			LayerNo layerNo = getRoadLayerNo(road.getBynrc());
			if(isBackRoad(road, bLevel)){
				layerNo = LayerNo.BackRoad;
			}
			if (layerNo != null) {
				List<ShpPoint> newShp = road.getStGeom().getCoordinate();
				List<BaseShape> shps = this.divideRoadPolyline(newShp, road, layerNo.iid,bLevel);

				if (shps.size() > 0) {

					// reduce2 may empty the list, so it is checked again before a layer list is
					// created.
					PolylineUtil.reduce2(shps);
					
					if(shps.size()==0){
						continue;
					}
					
					if (!layerMap.containsKey(layerNo)) {
						layerMap.put(layerNo, new ArrayList<BaseShape>());
					}
					layerMap.get(layerNo).addAll(shps);
				}
			}
		}

		return status;
	}

	/**
	 * Looks up bynrc in LayerCollection.Road.layerMap and returns null when there is no entry.
	 */
	private LayerNo getRoadLayerNo(int irailwaytype) {

		if (LayerCollection.Road.layerMap.get().containsKey(irailwaytype)) {
			LayerNo layer = LayerCollection.Road.layerMap.get().get(irailwaytype);
			return layer;
		} else {
			return null;
		}
	}

	@SuppressWarnings("unused")
	private List<Road_M> getRoadMForLevel(Task task) throws Exception {

		List<Road_M> list = new ArrayList<Road_M>();

			// Loads with level 3 whatever the task's level is.
			list = DataLoadUtil.loadFromMid(task, Road_M.class, (byte) 3);
		return list;
	}

	/**
	 * Chains roads whose end point meets another road's start point. roadlist is the caller's list
	 * itself, and getNewRoad removes consumed roads from it, so the caller's list is emptied. The
	 * two copies are sorted by start and by end point for the binary searches in isExist.
	 */
	@SuppressWarnings("unused")
	public List<Road_M> combineRoad(List<Road_M> list,byte bLevel){
		
		List<Road_M> roadlist = list;
		List<Road_M> startelist = new ArrayList<Road_M>();
		List<Road_M> endlist = new ArrayList<Road_M>();
		// 将基于起点和终点的两个集合，
		// 分别使用二分法将源数据和起点与终点数据建立关联关系
		startelist.addAll(roadlist);
		endlist.addAll(roadlist);
		Collections.sort(startelist, scomparator);
		Collections.sort(endlist, ecomparator);
		List<Road_M> newroadlist = new ArrayList<Road_M>();
		// getNewRoad 会从 roadlist 中移除已处理的道路，因此始终取第一条
		for (int i = 0; i < roadlist.size();) {
			Road_M roadM = roadlist.get(i);
			// 这里使用递归，如果是递归，新的对象就不够明确，
			Road_M newroad = getNewRoad(roadM, roadlist, startelist, endlist,bLevel);
			newroadlist.add(newroad);
		}
		return newroadlist;
	}

	/**
	 * Builds a probe road with the point parsed from strid as its first point (flag true) or last
	 * point (flag false) and (-1,-1) as its other point. It then binary-searches list, which must
	 * be sorted by the matching comparator. strid must split on ';' into at least two parts. The
	 * match position picks the scan: headRoad at the first index, endRoad at the last, midRoad
	 * otherwise. It returns the index of a joinable road or -1.
	 */
	@SuppressWarnings("rawtypes")
	public int isExist(String strid, Comparator comparator, List<Road_M> list,
			Road_M currroad,boolean flag,byte bLevel) {
		int iValue = invalid;
		String sign = ";";
		// 根据比较器在list中查找nodeid，找到后看后续是否和curr一一对应
		Road_M road = new Road_M();
		if (flag) {
			PolylineShp polylineShp = new PolylineShp();
			List<ShpPoint> splist = new ArrayList<ShpPoint>();
			ShpPoint point1 = new ShpPoint(strid.split(sign)[0],strid.split(sign)[1]);
			ShpPoint point2 = new ShpPoint(invalid,invalid);
			splist.add(point1);
			splist.add(point2);
			polylineShp.setCoordinate(splist);
			road.setStGeom(polylineShp);
		} else {
			PolylineShp polylineShp = new PolylineShp();
			List<ShpPoint> splist = new ArrayList<ShpPoint>();
			ShpPoint point1 = new ShpPoint(strid.split(sign)[0],strid.split(sign)[1]);
			ShpPoint point2 = new ShpPoint(invalid,invalid);
			splist.add(point2);
			splist.add(point1);
			polylineShp.setCoordinate(splist);
			road.setStGeom(polylineShp);
		}

		// binarySearch returns any one of several roads sharing the node, so the helpers scan its
		// neighbours for one that can really be joined.
		int index = Collections.binarySearch(list, road, comparator);
		if (index < 0) {
			return invalid;
		} else {
			if (index == 0) {
				iValue = headRoad(strid, list, currroad, index,flag,bLevel);

			} else if (index == list.size() - 1) {

				iValue = endRoad(strid, list, currroad, index,flag,bLevel);

			} else {
				iValue = midRoad(strid, list, currroad, index,flag,bLevel);
			}
			return iValue;
		}
	}

	/**
	 * Scans forward from the match. It returns the first road whose node equals strid and that
	 * passes judgeOKCombine, combineForTwoRoad and the name check. Roads at the node that fail are
	 * skipped, and the scan stops with -1 at the first road with a different node.
	 */
	private int headRoad(String strid, List<Road_M> list, Road_M currroad,
			int index,boolean flag,byte bLevel) {

		if (index + 1 <= list.size()) {
			for (int i = index; i < list.size(); i++) {
				Road_M roadTest = list.get(i);
				String nodeid = "";
				if(flag){
					nodeid = roadTest.getStGeom().getCoordinate().get(0).toString();
					}else{
					nodeid = roadTest.getStGeom().getCoordinate().get(roadTest.getStGeom().getCoordinate().size()-1).toString();
				}

				if (judgeOKCombine(strid, currroad, roadTest, nodeid)) {
					
					// Argument order follows the direction of the join: with flag true the current
					// road comes first and the candidate follows it; otherwise the candidate
					// precedes it.
					if(flag?combineForTwoRoad(currroad,roadTest,bLevel):combineForTwoRoad(roadTest,currroad,bLevel)){
						boolean flagTest = false;
						flagTest = judgeRoadName(currroad, roadTest);
						if (flagTest) {
							return i;
						}
					}
				}else{
					if (!strid.equals(nodeid)) {
						return invalid;
					}
				}
			}
		}

		return invalid;
	}

	/**
	 * Names match when both are null or equal. A null candidate name against a named current road
	 * does not match.
	 */
	private boolean judgeRoadName(Road_M currroad, Road_M roadTest) {
		boolean flagTest = false;
		if (roadTest.getName()==null&&currroad.getName()==null) {
			flagTest = true;
		} else if (roadTest.getName() != null && roadTest.getName().equals(currroad.getName())) {
			flagTest = true;
		}
		return flagTest;
	}

	/**
	 * A candidate qualifies only if its node is exactly strid and its bynrc and bydtf equal the
	 * current road's.
	 */
	private boolean judgeOKCombine(String strid, Road_M currroad, Road_M roadTest, String nodeid) {
		if (nodeid.equals(strid)) {
			if (roadTest.getBynrc() == currroad.getBynrc()&&roadTest.getBydtf()==currroad.getBydtf()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans backward from the last element, with the same stop and skip rules as headRoad.
	 */
	private int endRoad(String strid, List<Road_M> list, Road_M currroad,
			int index,boolean flag,byte bLevel) {
		if (index - 1 >= 0) {
			for (int i = list.size()-1; i >= 0; i--) {
				Road_M roadTest = list.get(i);
				String nodeid = "";
				if(flag){
					nodeid = roadTest.getStGeom().getCoordinate().get(0).toString();
					}else{
					nodeid = roadTest.getStGeom().getCoordinate().get(roadTest.getStGeom().getCoordinate().size()-1).toString();
				}
				
				boolean flagTest = false;
				if (judgeOKCombine(strid, currroad, roadTest, nodeid)) {
					if(flag?!combineForTwoRoad(currroad,roadTest,bLevel):!combineForTwoRoad(roadTest,currroad,bLevel)){
						continue;
					}
					flagTest = judgeRoadName(currroad, roadTest);

				}
				int rValue = invalid;
				if (flagTest) {
					rValue = i;
					return rValue;
				}else{
					if (!strid.equals(nodeid)) {
						return invalid;
					}
				}
			}
		}
		return invalid;
	}

	/**
	 * Widens outward from the match one step at a time. Example: index 5 with count 2 tests slots
	 * 7 and 3. It ends with -1 once neither slot holds the node. Slots past either end get
	 * placeholder roads at (-1,-1), which never match, so the loop ends. The upper slot is tried
	 * first; if its node qualifies but the join or name check fails, the lower slot is not tried
	 * in that round.
	 */
	private int midRoad(String strid, List<Road_M> list, Road_M currroad,
			int index,boolean flag,byte bLevel) {

		// 在中间位置查找结果，此时应考虑索引向四周延升
		int count = 0;
		int j = index;
		int rVlaue;
		boolean rFlag;
		do {
			if (j >= list.size()) {
				return invalid;
			}
			int upcount = index + count;
			int downcount = index - count;
			Road_M uproad = null;
			Road_M downroad = null;
			uproad = judgeFindUPRoadIndex(list, upcount);
			downroad = judgeFindDownRoadIndex(list, downcount);
			String upnodeid = "";
			String downnodeid = "";
			if(flag){
				upnodeid = uproad.getStGeom().getCoordinate().get(0).toString();
				downnodeid = downroad.getStGeom().getCoordinate().get(0).toString();
				}else{
				upnodeid = uproad.getStGeom().getCoordinate().get(uproad.getStGeom().getCoordinate().size()-1).toString();
				downnodeid = downroad.getStGeom().getCoordinate().get(downroad.getStGeom().getCoordinate().size()-1).toString();
			}
			rVlaue = invalid;
			rFlag = false;
			if (!upnodeid.equals(strid) && !downnodeid.equals(strid)) {
				rFlag = true;
				rVlaue = invalid;
			} else {
				if (judgeOKCombine(strid, currroad, uproad, upnodeid)) {
					boolean flag1 = true;
					if(flag){
						flag1 = combineForTwoRoad(currroad, uproad,bLevel);
					}else{
						flag1 = combineForTwoRoad(uproad, currroad,bLevel);
					}
					
					rFlag = judgeIsReturnIndex(currroad, uproad, flag1);
					if (rFlag) {
						rVlaue = upcount;
					}
				} else if(judgeOKCombine(strid, currroad, downroad, downnodeid)) {
					boolean flag1 = true;
					if(flag){
						flag1 = combineForTwoRoad(currroad, downroad,bLevel);
					}else{
						flag1 = combineForTwoRoad(downroad, currroad,bLevel);
					}
					
					rFlag = judgeIsReturnIndex(currroad, downroad, flag1);
					if (rFlag) {
						rVlaue = downcount;
					}
				}
				count++;
			}
		} while (!rFlag);
		
		return rVlaue;
	}

	/**
	 * Same name rule as judgeRoadName, applied only when the geometric join check flag1 passed.
	 */
	private boolean judgeIsReturnIndex(Road_M currroad, Road_M uproad, boolean flag1) {
		boolean rFlag = false;
		if (flag1) {
			if (uproad.getName()==null&&currroad.getName()==null) {
				rFlag = true;
			} else if (uproad.getName() != null && uproad.getName().equals(currroad.getName())) {
				rFlag = true;
			}
		}
		return rFlag;
	}

	/**
	 * Below index 0 a placeholder road with two (-1,-1) points stands in, so comparisons stay
	 * defined.
	 */
	private Road_M judgeFindDownRoadIndex(List<Road_M> list, int downcount) {
		Road_M downroad;
		if (downcount >= 0) {
			downroad = list.get(downcount);
		} else {
					downroad = new Road_M();
					PolylineShp polylineShp = new PolylineShp();
					List<ShpPoint> splist = new ArrayList<ShpPoint>();
					ShpPoint point1 = new ShpPoint(invalid,invalid);
					ShpPoint point2 = new ShpPoint(invalid,invalid);
					splist.add(point1);
					splist.add(point2);
					polylineShp.setCoordinate(splist);
					downroad.setStGeom(polylineShp);
	}
		return downroad;
	}

	/**
	 * Past the last index a placeholder road with two (-1,-1) points stands in.
	 */
	private Road_M judgeFindUPRoadIndex(List<Road_M> list, int upcount) {
		Road_M uproad;
		if (upcount <= list.size() - 1) {
			uproad = list.get(upcount);
		} else {
					uproad = new Road_M();
					PolylineShp polylineShp = new PolylineShp();
					List<ShpPoint> splist = new ArrayList<ShpPoint>();
					ShpPoint point1 = new ShpPoint(invalid,invalid);
					ShpPoint point2 = new ShpPoint(invalid,invalid);
					splist.add(point1);
					splist.add(point2);
					polylineShp.setCoordinate(splist);
					uproad.setStGeom(polylineShp);
		}
		return uproad;
	}

	/**
	 * strstartid is the road's last point, looked up among start points (eindex); strendid is its
	 * first point, looked up among end points (sindex). The road is first removed from both sorted
	 * lists so it cannot match itself. After any join, the method calls itself on the merged copy
	 * until neither end can be extended.
	 */
	private Road_M getNewRoad(Road_M road, List<Road_M> list,
			List<Road_M> slist, List<Road_M> elist,byte bLevel) {

		String strstartid = road.getStGeom().getCoordinate().get(road.getStGeom().
				getCoordinate().size()-1).toString();
		String strendid = road.getStGeom().getCoordinate().get(0).toString();
		// 查看起点是否可以链接
		// 从递归开始后，应优化起点终点，既删除已经链接的对象，可优化索引的查找
		slist.remove(road);
		elist.remove(road);
		int eindex = isExist(strstartid, scomparator, slist, road,true,bLevel);
		int sindex = isExist(strendid, ecomparator, elist, road,false,bLevel);
		Road_M newroad = new Road_M();
		newroad.converRoad_M_forM(road);
		Road_M sroad = null;
		if (eindex >= 0) {
			List<ShpPoint> pointlist = new ArrayList<ShpPoint>();
			// Forward join drops the copy's last point, which the successor shares as its first
			// point. Example: [p,q,r] + [r,s] gives [p,q,r,s]. The join is refused when q equals
			// the successor's second point, because the result would double back.
			List<ShpPoint> compolyline1 = newroad.getStGeom().getCoordinate().subList(0,newroad.getStGeom().getCoordinate().size()-1);
			List<ShpPoint> compolyline2 = slist.get(eindex).getStGeom().getCoordinate();
			if(compolyline1.get(compolyline1.size()-1).equals(compolyline2.get(1))){
				eindex = invalid;
			}else{
				pointlist.addAll(compolyline1);
				pointlist.addAll(compolyline2);
				newroad.getStGeom().setCoordinate(pointlist);
				
				// The merged road takes the successor's end node and end grade, the larger display
				// level and the smaller byfow.
				newroad.setStrEndNodeID(slist.get(eindex).getStrEndNodeID());
				newroad.setByEndGrade(slist.get(eindex).getByEndGrade());// 同上
				if(slist.get(eindex).getBydisplaylevel()>road.getBydisplaylevel()){
					newroad.setBydisplaylevel(slist.get(eindex).getBydisplaylevel());
				}else{
					newroad.setBydisplaylevel(road.getBydisplaylevel());
				}
				
				if(slist.get(eindex).getByfow()<road.getByfow()){
					newroad.setByfow(slist.get(eindex).getByfow());
				}else{
					newroad.setByfow(road.getByfow());
				}
				// 根据值移除数据，是否应该全部移除
				// 确保每个对象只被移除一次
				list.remove(slist.get(eindex));
				sroad = slist.remove(eindex);
				slist.remove(road);
				// elist drops sroad only when there is no predecessor index, so sindex still
				// points at the same entry for combinRoad.
				if (sindex >= 0) {
					slist.remove(elist.get(sindex));
				} else {
					elist.remove(sroad);
				}

			}

		}

		// Backward join with the predecessor found at sindex, if any.
		if (sindex >= 0) {
			sindex = combinRoad(road, list, slist, elist, eindex, sindex,
					newroad, sroad);

		}

		list.remove(road);
		if (sindex >= 0 || eindex >= 0) {
			newroad = getNewRoad(newroad, list, slist, elist,bLevel);
		}
		// From level 3 up, grade fields of merged roads are reset to 0.
		if(bLevel>=3){
			newroad.setBygrade((byte)0);
			newroad.setByStartGrade((byte)0);
			newroad.setByEndGrade((byte)0);
		}
		return newroad;

	}

	/**
	 * Prepends the predecessor elist[sindex], minus its shared last point, to newroad. The join is
	 * refused when the predecessor's second-to-last point equals newroad's second point. Only this
	 * join recomputes the lb/rt bounding coordinates. If the predecessor is the very road just
	 * appended as successor, it is only removed from elist and sindex is returned unchanged.
	 */
	private int combinRoad(Road_M road, List<Road_M> list, List<Road_M> slist,
			List<Road_M> elist, int eindex, int sindex1, Road_M newroad,
			Road_M sroad) {
		int sindex = sindex1;
		List<ShpPoint> pointlist = new ArrayList<ShpPoint>();
		List<ShpPoint> compolyline1 = elist.get(sindex).getStGeom().getCoordinate().
				subList(0,elist.get(sindex).getStGeom().getCoordinate().size()-1);
		List<ShpPoint> compolyline2 = newroad.getStGeom().getCoordinate();
		int iInvalid = invalid;
		if (elist.get(sindex) != sroad) {
			if(compolyline1.get(compolyline1.size()-1).equals(compolyline2.get(1))){
				sindex = iInvalid;
			}else{
				pointlist.addAll(compolyline1);
				pointlist.addAll(compolyline2);
				newroad.getStGeom().setCoordinate(pointlist);
				GeoRect rect = GeoUtil.getRectByPoints(pointlist);
				ShpPoint lb = ShpPoint.valueOf(rect.getLeftDown());
				ShpPoint rt = ShpPoint.valueOf(rect.getRightUp());
				newroad.getStGeom().setLbCoordinate(lb);
				newroad.getStGeom().setRtCoordinate(rt);
				newroad.setStrStartNodeID(elist.get(sindex).getStrStartNodeID());
				newroad.setByStartGrade(elist.get(sindex).getByStartGrade());// 同上
				
				if(elist.get(sindex).getBydisplaylevel()>road.getBydisplaylevel()){
					newroad.setBydisplaylevel(elist.get(sindex).getBydisplaylevel());
				}else{
					newroad.setBydisplaylevel(road.getBydisplaylevel());
				}
				
				if(elist.get(sindex).getByfow()<road.getByfow()){
					newroad.setByfow(elist.get(sindex).getByfow());
				}else{
					newroad.setByfow(road.getByfow());
				}
				
				list.remove(elist.get(sindex));
				Road_M elistremove = elist.remove(sindex);
				elist.remove(road);
				if (sroad != null) {
					elist.remove(sroad);
				}
				if (eindex < 0) {
					slist.remove(elistremove);
				}
			}
		} else {

			elist.remove(sindex);
		}

		return sindex;

	}

	/**
	 * Returns false when judgeRoadRadinans reports the heading test, or when only one road has
	 * bycs 1. When both have bycs 1, it returns false if exactly one is byfow 8, if judgeInnerLink
	 * holds, or if bLevel is at most 2 and the grades differ. Otherwise the roads may be joined.
	 */
	private boolean combineForTwoRoad(Road_M roadM1, Road_M roadM2,byte bLevel) {

		boolean flag = true;
		// 判断航向角
		int iRadian = 100;
		if (judgeRoadRadinans(roadM1, roadM2,iRadian)) {
			flag = false;//航向角下，false
			//后续处理函数中，
			//将false的数据，只有满足最后的能合并才可以进行合并
		} else if(roadM1.getBycs() == 1||roadM2.getBycs() == 1){
			if(roadM1.getBycs() == 1&&roadM2.getBycs() == 1){
				if(judgeSurroundIsland(roadM1, roadM2)){
					flag = false;
				}else if(judgeInnerLink(roadM1, roadM2)){
					flag = false;
				}else if(bLevel<=2&&roadM1.getBygrade()!=roadM2.getBygrade()){
					flag = false;
				}
			}else{
				flag = false;
			}
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * True when exactly one of the two roads has byfow 8.
	 */
	private boolean judgeSurroundIsland(Road_M roadM1, Road_M roadM2) {
		
		if((roadM1.getByfow()==8&&roadM2.getByfow()!=8)||(roadM2.getByfow()==8&&roadM1.getByfow()!=8)){
			return true;
		}
		return false;
	}

	/**
	 * tan(100°) is about -5.67. The method returns true when the computed tangent is 0 or more, or
	 * when it is below -5.67. It returns false only for values from -5.67 up to 0; for example -2
	 * gives false and -8 gives true.
	 */
	private boolean judgeRoadRadinans(Road_M roadM1, Road_M roadM2,int iRadian) {

		if(PolylineUtil.computeTwoPolylineTan(roadM1.getStGeom().getCoordinate(), 
				roadM2.getStGeom().getCoordinate()) >= 0){
			return true;
		}
		else if(Math.tan(Math.toRadians(iRadian))>PolylineUtil.computeTwoPolylineTan(roadM1.getStGeom().getCoordinate(), 
				roadM2.getStGeom().getCoordinate()) 
				&& PolylineUtil.computeTwoPolylineTan(roadM1.getStGeom().getCoordinate(), 
						roadM2.getStGeom().getCoordinate()) < 0){
			return true;
		}

		return false;
	}

	/**
	 * True when one road's byfow is 5 or 3 and the other's is neither 5 nor 3.
	 */
	private boolean judgeInnerLink(Road_M roadM1, Road_M roadM2) {
		boolean flag = false;
		if(roadM1.getByfow()==5&&roadM2.getByfow()!=5&&roadM2.getByfow()!=3){
			flag = true;
		}else if(roadM2.getByfow()==5&&roadM1.getByfow()!=5&&roadM1.getByfow()!=3){
			flag = true;
		}else if(roadM1.getByfow()==3&&roadM2.getByfow()!=5&&roadM2.getByfow()!=3){
			flag = true;
		}else if(roadM2.getByfow()==3&&roadM1.getByfow()!=5&&roadM1.getByfow()!=3){
			flag = true;
		}
		return flag;
	}

	/**
	 * Maps the display level to an index through LayerCollection.RoadLevel, then reads the limit
	 * at that index from RoadUpLevelConfig.getBackUpLevel().
	 */
	public static int getMaxShowLevel(Road_M r) {
		
		int[] maxShowLevel = RoadUpLevelConfig.getBackUpLevel();
		

		return maxShowLevel[getShowRoadLevel(r.getBydisplaylevel())];
	}

	private static int getShowRoadLevel(byte byDisplaylevel) {
		
		int value = LayerCollection.RoadLevel.layerMap.get().get(byDisplaylevel);
		return value;
	}

	/**
	 * Splits the point list with PolylineUtil.dividePolyline. Pieces that are not
	 * TeleRoadPloylineShp are dropped; the rest get the road's attributes.
	 */
	private List<BaseShape> divideRoadPolyline(List<ShpPoint> sourceShp, Road_M road, int layerNo,byte blevel) {
		List<BaseShape> shps = new ArrayList<BaseShape>();

		List<BaseShape> oldshps = PolylineUtil.dividePolyline(sourceShp,false);
		
		for (BaseShape baseShape : oldshps) {
			if(baseShape instanceof TeleRoadPloylineShp){
				TeleRoadPloylineShp shp = this.organiseTeleRoadPloylineShp(road, layerNo, blevel, baseShape);
				shps.add(shp);
			}
			
		}
		return shps;
	}

	private TeleRoadPloylineShp organiseTeleRoadPloylineShp(Road_M road, int layerNo, byte blevel,
			BaseShape baseShape) {
		TeleRoadPloylineShp shp = (TeleRoadPloylineShp) baseShape;
		// bycs 1 maps to BuildindRoad 0, and every other bycs value to 1.
		if(road.getBycs()==1){
			shp.setBuildindRoad((byte) 0);
		}else{
			shp.setBuildindRoad((byte) 1);
		}
		
		// Construct type 2 sets only the tunnel flag and type 1 only the bridge flag; the other
		// flag keeps whatever the piece already had.
		if(road.getByroadconstructtype()==2){
			shp.setTunnel((byte) 1);
		}else if(road.getByroadconstructtype()==1){
			shp.setBridge((byte) 1);
		}else{
			shp.setTunnel((byte) 0);
			shp.setBridge((byte) 0);
		}
		
		shp.setGrade(road.getBygrade());
		// Start and end flags are 0 when the node grade is 127 or above the road's own grade, and
		// 1 otherwise. Example: grade 1 with start grade 3 gives 0; start grade 1 gives 1.
		if(road.getByStartGrade()==127){
			shp.setByStartGrade((byte)0);
		}else if(road.getBygrade()<road.getByStartGrade()){
			shp.setByStartGrade((byte)0);
		}else{
			shp.setByStartGrade((byte)1);
		}
		
		if(road.getByEndGrade()==127){
			shp.setByEndGrade((byte)0);
		}else if(road.getBygrade()<road.getByEndGrade()){
			shp.setByEndGrade((byte)0);
		}else{
			shp.setByEndGrade((byte)1);
		}
		// Above level 2 both end flags are cleared whatever was computed above.
		if(blevel>2){
			shp.setByEndGrade((byte)0);
			shp.setByStartGrade((byte)0);
		}
		
		shp.setNrc(road.getBynrc());
		shp.setLayerNO((byte) layerNo);
		return shp;
	}
	
	/**
	 * True only at level 2, for roads with bynrc 6 or more whose getMaxShowLevel is at most 2;
	 * every other level gives false.
	 */
	public static boolean isBackRoad(Road_M road,byte bLevel){
		boolean flag = false;
		if(bLevel>=2&&road.getBynrc()<6){
			flag = false;
		}else if(bLevel==2){
			if(getMaxShowLevel(road)>bLevel){
				flag = false;
			}else{
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * Groups byfow-2 roads by name and bynrc and thins groups whose bynrc is below 4 with
	 * rectangle. Other groups are copied through unchanged. byfow-4 roads are left out of the
	 * result, because groupRoadForName skips them.
	 */
	@SuppressWarnings("unused")
	private List<Road_M> deleteCloseRoad(List<Road_M> list,byte blevel) {
		// 删除近距离相似的点
		List<Road_M> returnlist = new ArrayList<Road_M>();
		// 对路进行分组:名称加等级
		
		Map<String,List<Road_M>> groupRoad = this.groupRoadForName(list);
		
		for(String string:groupRoad.keySet()){
		
			// The group key is name + ";" + bynrc, so its second part is the bynrc. A null name
			// gives the key "null;" plus the bynrc, so unnamed roads with equal bynrc share a
			// group.
			if(!strOther.equals(string)&&
					Integer.parseInt(string.split(";")[1])<4){
				List<Road_M> NRCSameRoadlist = groupRoad.get(string);
				this.rectangle(NRCSameRoadlist,blevel);
				returnlist.addAll(NRCSameRoadlist);	
			}else{
				returnlist.addAll(groupRoad.get(string));
			}
		}
		
		return returnlist;
	}

	private Map<String, List<Road_M>> groupRoadForName(List<Road_M> list) {
		Map<String,List<Road_M>> typemap = new HashMap<String,List<Road_M>>();
		for(int i=0;i<list.size();i++){
			//只有普通路参加抽稀
			Road_M road = list.get(i);
			if(road.getByfow()==4){ 
				continue;
			}
			if(road.getByfow()==2){
					String strNameAndType =road.getName()+";"+road.getBynrc();
					if(typemap.containsKey(strNameAndType)){
					List<Road_M> roadlist = typemap.get(strNameAndType);
					roadlist.add(road);
				}else{
					List<Road_M> roadlist = new ArrayList<Road_M>();
					roadlist.add(road);
					typemap.put(strNameAndType, roadlist);
				}
			}else{
				if(typemap.get(strOther)==null){
					List<Road_M> otherList = new ArrayList<Road_M>();
					otherList.add(road);
					typemap.put(strOther, otherList);
				}
				else{
					typemap.get(strOther).add(road);
				}
			}
		}
		return typemap;
	}

	/**
	 * Removes points of other roads that fall in a band of half-width iRange around this group's
	 * segments. It edits the roads and the list in place and returns the same list. When
	 * RoadUpLevelConfig gives a range of 0, nothing is changed.
	 */
	private List<Road_M> rectangle(List<Road_M> roadlist,byte blevel) {//每条路去一组点，判断是否在阙值范围内
		List<Road_M> returnlist = new ArrayList<Road_M>();
		int iRange = new RoadUpLevelConfig().getRectangle(blevel);
		if(iRange==0){
			returnlist = roadlist;
			return returnlist;
		}
		
		// Nodes are built before sorting, and each node keeps a reference to its owning road, so
		// removals through a node change that road directly.
		List<RoadNode> rnlist = this.getRoadNode(roadlist);
		
		Collections.sort(roadlist, pointcomparator);//降序排列
		for(int i=0;i<roadlist.size();i++){
			List<ShpPoint> pointlist = roadlist.get(i).getStGeom().getCoordinate();
			rectangleDeletePoint(pointlist,rnlist,iRange,roadlist,roadlist.get(i),blevel);
		}
		
		return roadlist;
	}

	/**
	 * For each segment of road, builds a four-corner band. It removes any point of a different
	 * road that is not one of the segment's end points, when that point passes the near-parallel
	 * angle check, passes judgeRemovePoint, and lies in the band or its bounding box. A road left
	 * with one point or none is removed from roadlist.
	 */
	private void rectangleDeletePoint(List<ShpPoint> pointlist, List<RoadNode> rnlist, int iRange,
			List<Road_M> roadlist,Road_M road,byte blevel) {
		for(int i=0;i<pointlist.size()-1;i++){
			ShpPoint shpPoint1 = pointlist.get(i);
			ShpPoint shpPoint2 = pointlist.get(i+1);
			List<ShpPoint> centerpoint = this.getCenterPoint(shpPoint1,shpPoint2,iRange);
			Polygon polygon=new Polygon();
			for (ShpPoint shpPoint : centerpoint) {
				polygon.addPoint(shpPoint.getX(), shpPoint.getY());
			}
			
			for (int j=0;j<rnlist.size();j++) {
				
				RoadNode roadNode = rnlist.get(j);
				ShpPoint roadPoint = roadNode.getPoi();
				Road_M roadp = roadNode.getRoadid();
				
				boolean anglepointjudge = true;
				if(road!=roadp&&!roadPoint.toString().equals(shpPoint1.toString())
						&&!roadPoint.toString().equals(shpPoint2.toString())){
					//这里需要 判断角度
					anglepointjudge = this.getRoadPointAndJudgeAngle(shpPoint1,shpPoint2,roadNode);
					
							if(anglepointjudge){
	
								boolean flag = judgeRemovePoint(pointlist, iRange, i, 
										shpPoint1, shpPoint2,roadPoint, roadp);
								if(flag){
									if(polygon.contains(roadPoint.getX(),roadPoint.getY())
											||polygon.getBounds().contains(roadPoint.getX(),roadPoint.getY())){
									rnlist.remove(roadNode);
									roadp.getStGeom().getCoordinate().remove(roadPoint);
									if(roadp.getStGeom().getCoordinate().size()<=1){
										roadlist.remove(roadp);
									}
								}
							}
						}
					}
			}
		}
	}

	/**
	 * Defaults to true when roadPoint is not found in its road or that road has one point.
	 * Otherwise it takes the point's neighbours on its road (using the only neighbour twice at
	 * either end) and the neighbours of segment i on the current road, and passes them to
	 * judgePoint.
	 */
	private boolean judgeRemovePoint(List<ShpPoint> pointlist, int iRange, int i, ShpPoint shpPoint1,
			ShpPoint shpPoint2, ShpPoint roadPoint, Road_M roadp) {
		boolean flag = true;
		int pointstate = roadp.getStGeom().getCoordinate().indexOf(roadPoint);
		if(pointstate<0||pointstate>roadp.getStGeom().getCoordinate().size()-1){
			flag = true;
		}else if(roadp.getStGeom().getCoordinate().size()==1){
			flag = true;
		}else{
			ShpPoint deletelastpoint = new ShpPoint();
			if(pointstate==0){
				deletelastpoint = (ShpPoint) roadp.getStGeom().getCoordinate().get(pointstate+1);
			}else{
				deletelastpoint = (ShpPoint) roadp.getStGeom().getCoordinate().get(pointstate-1);
			}
			ShpPoint deletenextpoint = new ShpPoint();
			if(pointstate==roadp.getStGeom().getCoordinate().size()-1){
				deletenextpoint = (ShpPoint) roadp.getStGeom().getCoordinate().get(pointstate-1);
			}else{
				deletenextpoint = (ShpPoint) roadp.getStGeom().getCoordinate().get(pointstate+1);
			}
			
			if(i<0||i>pointlist.size()-2){
				flag = true;
			}else{
				ShpPoint lastpoint = new ShpPoint();
				if(i==0){
					lastpoint = pointlist.get(i+1);
				}else{
					lastpoint = pointlist.get(i-1);
				}
				ShpPoint nextpoint = new ShpPoint();
				if(i==pointlist.size()-2){
					nextpoint = pointlist.get(i+1);
				}else{
					nextpoint = pointlist.get(i+2);
				}
				flag = judgePoint(iRange, shpPoint1, shpPoint2, lastpoint, 
						nextpoint, deletelastpoint, deletenextpoint);
			}
			
			
		}
		return flag;
	}

	/**
	 * True only when the other road's neighbour before the point lies in the band around the
	 * previous segment and the one after lies in the band around the next segment, so both roads
	 * run side by side there.
	 */
	private boolean judgePoint(int iRange, ShpPoint shpPoint1, ShpPoint shpPoint2, ShpPoint lastpoint,
			ShpPoint nextpoint, ShpPoint deletelastpoint, ShpPoint deletenextpoint) {
		boolean flag = true;
		List<ShpPoint> judgelastcenterpoint = this.getCenterPoint(lastpoint,shpPoint1,iRange);
		Polygon judgelastPolygon=new Polygon();
		List<ShpPoint> judgenextcenterpoint = this.getCenterPoint(shpPoint2,nextpoint,iRange);
		Polygon judgenextPolygon=new Polygon();
		for (ShpPoint shpPoint : judgelastcenterpoint) {
			judgelastPolygon.addPoint(shpPoint.getX(), shpPoint.getY());
		}
		for (ShpPoint shpPoint : judgenextcenterpoint) {
			judgenextPolygon.addPoint(shpPoint.getX(), shpPoint.getY());
		}
		
		if((judgelastPolygon.contains(deletelastpoint.getX(),deletelastpoint.getY())
			||judgelastPolygon.getBounds().contains(deletelastpoint.getX(),deletelastpoint.getY()))&&
				(judgenextPolygon.contains(deletenextpoint.getX(),deletenextpoint.getY())
			||judgenextPolygon.getBounds().contains(deletenextpoint.getX(),deletenextpoint.getY()))
				){
			flag = true;
		}else{
			flag = false;
		}
		return flag;
	}

	/**
	 * Returns the four corners of a band iRange wide on each side of the segment. A vertical
	 * segment is widened along x and a horizontal one along y. Any other segment is widened along
	 * its perpendicular by computePoint, so the division by dy there never sees dy = 0.
	 */
	private List<ShpPoint> getCenterPoint(ShpPoint shpPoint1, ShpPoint shpPoint2, int iRange) {
		ShpPoint centPoint1 = new ShpPoint();
		ShpPoint centPoint2 = new ShpPoint();
		ShpPoint centPoint3 = new ShpPoint();
		ShpPoint centPoint4 = new ShpPoint();
		List<ShpPoint> pointlist = new ArrayList<ShpPoint>();
		boolean flag = false;
		if(shpPoint1.getX()==shpPoint2.getX()){
			centPoint1.setX(shpPoint1.getX()-iRange);
			centPoint1.setY(shpPoint1.getY());
			centPoint2.setX(shpPoint1.getX()+iRange);
			centPoint2.setY(shpPoint1.getY());
			centPoint3.setX(shpPoint2.getX()+iRange);
			centPoint3.setY(shpPoint2.getY());
			centPoint4.setX(shpPoint2.getX()-iRange);
			centPoint4.setY(shpPoint2.getY());
			flag = true;
		}else if(shpPoint1.getY()==shpPoint2.getY()){
			centPoint1.setY(shpPoint1.getY()-iRange);
			centPoint1.setX(shpPoint1.getX());
			centPoint2.setY(shpPoint1.getY()+iRange);
			centPoint2.setX(shpPoint1.getX());
			centPoint3.setY(shpPoint2.getY()+iRange);
			centPoint3.setX(shpPoint2.getX());
			centPoint4.setY(shpPoint2.getY()-iRange);
			centPoint4.setX(shpPoint2.getX());
			flag = true;
		}
		
		if(flag){
			pointlist.add(centPoint1);
			pointlist.add(centPoint2);
			pointlist.add(centPoint3);
			pointlist.add(centPoint4);
			return pointlist;
		}else{
			centPoint1 = this.computePoint(shpPoint1,shpPoint2,iRange,true);
			centPoint2 = this.computePoint(shpPoint1,shpPoint2,iRange,false);
			centPoint3 = this.computePoint(shpPoint2,shpPoint1,iRange,false);
			centPoint4 = this.computePoint(shpPoint2,shpPoint1,iRange,true);
			pointlist.add(centPoint1);
			pointlist.add(centPoint2);
			pointlist.add(centPoint3);
			pointlist.add(centPoint4);
			return pointlist;
		}
		
	}

	/**
	 * comnum is the slope of the line perpendicular to the segment. The x offset is
	 * iRange/sqrt(comnum²+1), rounded, with sign +1 or -1 chosen by b, and y follows from that
	 * line through shpPoint1. Example: (0,0) to (10,10) with iRange 5 gives comnum -1, sqrt(12.5)
	 * ≈ 3.54, rounded to 4, so the point is (4,-4).
	 */
	private ShpPoint computePoint(ShpPoint shpPoint1, ShpPoint shpPoint2, int iRange, boolean b) {
		int num = 1;
		if(b){
			num = 1;
		}else{
			num = -1;
		}
		double comnum = ((double)(shpPoint2.getX()-shpPoint1.getX())/
				(double)(shpPoint2.getY()-shpPoint1.getY()))*(-1);
		double isSqrt = ((double)iRange*(double)iRange)/(comnum*comnum+1);
		int x = (int) (shpPoint1.getX()+num*Math.round(Math.sqrt(isSqrt)));
		int y = (int) (comnum*x+shpPoint1.getY()-comnum*shpPoint1.getX());
		ShpPoint returnpoint = new ShpPoint();
		returnpoint.setX(x);
		returnpoint.setY(y);
		return returnpoint;
	}
	
	
	/**
	 * Runs deleteCloseRoad at level 4 on two roads with the same name, bynrc and byfow, one of two
	 * points and one of three, and prints how many roads remain.
	 */
	public static void main(String[] args){
		ShpPoint shpPoint1_1 = new ShpPoint(1041812470 ,239400000);
		ShpPoint shpPoint1_2 = new ShpPoint(1041820094 ,239384470);
		ShpPoint shpPoint1_3 = new ShpPoint(1041825317 ,239376000);
		ShpPoint shpPoint1_4 = new ShpPoint(1041829835 ,239368376);
		ShpPoint shpPoint1_5 = new ShpPoint(1041835482 ,239359717);
		ShpPoint shpPoint1_6 = new ShpPoint(1041840000 ,239353882);
		ShpPoint shpPoint2_1 = new ShpPoint(1041814164 ,239400000);
		ShpPoint shpPoint2_2 = new ShpPoint(1041821505 ,239385129);
		ShpPoint shpPoint2_3 = new ShpPoint(1041827011 ,239376000);
		ShpPoint shpPoint2_4 = new ShpPoint(1041831105 ,239368941);
		ShpPoint shpPoint2_5 = new ShpPoint(1041836894 ,239360376);
		ShpPoint shpPoint2_6 = new ShpPoint(1041840000 ,239356235);
		Road_M road1 = new Road_M();
		road1.setName("abc");
		road1.setBynrc((byte)2);
		road1.setByfow((byte)2);
		List<ShpPoint> p1 = new ArrayList<ShpPoint>();
		List<ShpPoint> p2 = new ArrayList<ShpPoint>();
		PolylineShp ps1 = new PolylineShp();
		ps1.setCoordinate(p1);
		road1.setStGeom(ps1);
		PolylineShp ps2 = new PolylineShp();
		ps2.setCoordinate(p2);
		road1.getStGeom().getCoordinate().add(shpPoint1_1);
		road1.getStGeom().getCoordinate().add(shpPoint1_2);
		Road_M road2 = new Road_M();
		road2.setName("abc");
		road2.setBynrc((byte)2);
		road2.setByfow((byte)2);
		road2.setStGeom(ps2);
		road2.getStGeom().getCoordinate().add(shpPoint2_1);
		road2.getStGeom().getCoordinate().add(shpPoint2_2);
		road2.getStGeom().getCoordinate().add(shpPoint2_3);
		List<Road_M> list = new ArrayList<Road_M>();
		list.add(road1);
		list.add(road2);
		list = new RoadVectorBuilderImpl().deleteCloseRoad(list,(byte)4);
		System.out.println(list.size());
		
	}

	/**
	 * Creates one RoadNode for every point of every road, pairing the point with its owner, in
	 * list order.
	 */
	private List<RoadNode> getRoadNode(List<Road_M> roadlist) {
		List<RoadNode> rnlist = new ArrayList<RoadNode>();
		for(int i=0;i<roadlist.size();i++){
			Road_M rM = roadlist.get(i);
			List<ShpPoint> pointlist = rM.getStGeom().getCoordinate();
			for (ShpPoint shpPoint : pointlist) {
				RoadNode roadnode = new RoadNode(shpPoint,rM);
				rnlist.add(roadnode);
			}
		}
		return rnlist;
	}

	/**
	 * Folds the difference of the two line angles into 0–180 and treats the values as degrees. It
	 * returns true when the lines are within 15° of parallel or opposite. Example: 10 and 200
	 * differ by 190, which folds to 170, so the result is true.
	 */
	@SuppressWarnings("unused")
	private boolean judgeRemovePointAngle(ShpPoint one,ShpPoint two,ShpPoint otherone,ShpPoint othertwo) {
		double oneAngle = Geomitry.lineAngle(one,two);
		double twoAngle = Geomitry.lineAngle(otherone,othertwo);
		double angleOneToTwo = Math.abs(oneAngle-twoAngle);

		if(angleOneToTwo>180){
			angleOneToTwo = 360-angleOneToTwo;
		}
		// 两线夹角在15度到165度之间时不参加抽稀
		if(angleOneToTwo<165&&angleOneToTwo>15){
			return false;
		}else{
			return true;
		}
		
	}

	/**
	 * Takes the other road's direction at the node from the point to its successor, or from the
	 * predecessor when the point is last. It uses indexOf, so the first equal point counts. A road
	 * with one point or fewer returns false.
	 */
	private boolean getRoadPointAndJudgeAngle(ShpPoint shpPoint1, ShpPoint shpPoint2, RoadNode roadNode) {
		int index = roadNode.getRoadid().getStGeom().getCoordinate().indexOf(roadNode.getPoi());
		if(roadNode.getRoadid().getStGeom().getCoordinate().size()>1){
			if(index==roadNode.getRoadid().getStGeom().getCoordinate().size()-1){
				ShpPoint point = (ShpPoint) roadNode.getRoadid().getStGeom().getCoordinate().get(index-1);
				return judgeRemovePointAngle(shpPoint1,shpPoint2,point,roadNode.getPoi());
			}else{
				ShpPoint point = (ShpPoint) roadNode.getRoadid().getStGeom().getCoordinate().get(index+1);
				return judgeRemovePointAngle(shpPoint1,shpPoint2,roadNode.getPoi(),point);
			}
		}else{
			return false;
		}
	}

}
