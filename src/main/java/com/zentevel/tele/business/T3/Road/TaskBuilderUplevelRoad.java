/*
 * Builds one map level's road layer for a task and stores it in TaskData. Roads come from original
 * data at level 0 or at the configured single-line level, and from the intermediate output of
 * lower-level tasks otherwise. Their codes are converted, and then, by level and configured
 * make-data type, they are selected, pruned, merged where two roads meet, and reduced from
 * parallel pairs to single lines. Control runs realBuild, loadRoad, makeRoadLevel,
 * upAndCombineRoad, then saveM1, with rollback on a database failure. Topology comes from maps
 * that group roads by shared endpoint, keyed by ShpPoint or its string form. Most steps change
 * those maps, lists and Road_M objects in place, so their order matters.
 */
package com.zentevel.tele.business.T3.Road;

import com.zentevel.tele.business.T6.Road.RoadVectorBuilderImpl;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.GradeNode;
import com.zentevel.tele.business.common.LayerTypeBuilder;
import com.zentevel.tele.business.common.RoadUpLevelConfig;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.LayerCollection;
import com.zentevel.tele.db.bean.elemnet.ComplexIntersection;
import com.zentevel.tele.db.bean.elemnet.EasyNode;
import com.zentevel.tele.db.bean.elemnet.Element;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Intersection_O;
import com.zentevel.tele.db.bean.elemnet.LinkByNum;
import com.zentevel.tele.db.bean.elemnet.LinkPairObj;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_O;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.Road_O;
import com.zentevel.tele.db.bean.elemnet.Road_line;
import com.zentevel.tele.db.bean.elemnet.Road_newinfo;
import com.zentevel.tele.db.bean.elemnet.RouteNo;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.TopologyRelation;
import com.zentevel.tele.db.bean.platform.LogBean;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.GeoUtil;
import com.zentevel.tele.util.MethodUtil;
import com.zentevel.tele.util.PolylineUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps no per-call state in instance fields; every build creates its own maps and lists. The sign
 * keys are static, so a setter call on any instance changes them for all instances.
 */
public class TaskBuilderUplevelRoad extends LayerTypeBuilder implements IUpLevelRoadBuiler{

	//按道路ID比较
	private static Comparator<Road_M> comparator = new Comparator<Road_M>() {
		@Override
		public int compare(Road_M o1, Road_M o2) {
			String stra = o1.getStrid();
			String strb = o2.getStrid();
			return stra.compareTo(strb);
		}
	};
	/**
	 * Keys of the map that upAndCombineRoad fills and saveM1 reads. Both read the static field at
	 * call time, so changing a sign between those two calls makes saveM1 miss the list.
	 */
	public static String strRoadSign = "Road";
	public static String strNodeSign = "Node";
	public static String strManoeuverSign = "Manoeuver";
	public static String strIntersectionSign = "Intersection";
	/**
	 * Multiplier used by changeCsOrRoadConstr when testing whether a combined road is large enough
	 * to keep its CS value.
	 */
	private final double dValue = 0.035714;

	/**
	 * @return the dValue
	 */
	public double getdValue() {
		return dValue;
	}

	/**
	 * @return the strRoadSign
	 */
	public String getStrRoadSign() {
		return strRoadSign;
	}

	/**
	 * @param strRoadSign the strRoadSign to set
	 */
	public void setStrRoadSign(String strRoadSign) {
		// Writes the static field, so the change is seen by every instance and every later build,
		// not only by this object.
		TaskBuilderUplevelRoad.strRoadSign = strRoadSign;
	}

	/**
	 * @return the strNodeSign
	 */
	public String getStrNodeSign() {
		return strNodeSign;
	}

	/**
	 * @param strNodeSign the strNodeSign to set
	 */
	public void setStrNodeSign(String strNodeSign) {
		TaskBuilderUplevelRoad.strNodeSign = strNodeSign;
	}

	/**
	 * @return the strManoeuverSign
	 */
	public String getStrManoeuverSign() {
		return strManoeuverSign;
	}

	/**
	 * @param strManoeuverSign the strManoeuverSign to set
	 */
	public void setStrManoeuverSign(String strManoeuverSign) {
		TaskBuilderUplevelRoad.strManoeuverSign = strManoeuverSign;
	}

	/**
	 * @return the strIntersectionSign
	 */
	public String getStrIntersectionSign() {
		return strIntersectionSign;
	}

	/**
	 * @param strIntersectionSign the strIntersectionSign to set
	 */
	public void setStrIntersectionSign(String strIntersectionSign) {
		TaskBuilderUplevelRoad.strIntersectionSign = strIntersectionSign;
	}

	/**
	 * Returns 0 when MethodUtil.judgeMakeData returns true for the task, in which case nothing is
	 * loaded, and also after a successful build. Returns 3 when no roads could be loaded, in which
	 * case nothing is saved. Returns 1 when a DBException occurs while loading, building or
	 * saving, after rollback has run.
	 */
	@Override
	public byte realBuild(Task task,TaskData data) throws TeleException 
	{
		byte reValue = 0;
		if (MethodUtil.judgeMakeData(task)){
			reValue = 0;
		}
		else{
			try {
				List<Road_M> rl = loadRoad(task,task.getbLevel());
				// loadRoad can return null as well as an empty list, since getLevelOrgRoad returns
				// null when the original data is empty, so both count as no roads.
				if (rl == null || rl.size() <= 0){
					reValue = 3;
				}

			if (rl != null 
					&& rl.size() > 0)
					 {
					long starttime = System.currentTimeMillis();
			
			// The task level is passed through; the resulting map, keyed by the sign strings, goes
			// straight to saveM1.
			Map<String, List<Element>> map = makeRoadLevel(rl, task.getbLevel(), task);
		
						saveM1(map, task,data);
					}
				}
			catch (DBException e) {
				e.printStackTrace();
				LogBean logBean = new LogBean();
				logBean.setBexception(e);
				logBean.setStrFailReason(e.getMessage());
				// Deletes the task's intermediate road, node and manoeuver data before reporting
				// failure. rollback catches its own DBException, so 1 is returned either way.
				rollback(task);
				return  1;
			}
		}
	  return reValue;
	}
	/**
	 * @description:按道路端点座标归集道路，再按座标点组织拓扑关系集合
	 * @param roadls
	 * @param task
	 * @return
	 */
	private List<TopologyRelation> collectTopologyRelation(List<Road_M> roadls,Task task){
		// Groups roads by the string form of their first and last coordinates, then turns each
		// grouping point into a TopologyRelation. A road whose ends coincide is listed twice under
		// one key. The result can hold nulls: once combineTopo has removed a complex
		// intersection's interior points, later keys for those points find no list.
		List<TopologyRelation> topls = new ArrayList<TopologyRelation>();
		//key=座标点字符串，value=该座标点对应道路集合
		Map<String,List<Road_M>> stationToRoad = new HashMap<String,List<Road_M>>();
		for(int i=0;i<roadls.size();i++){
			Road_M road = roadls.get(i);
			sortNodeData(stationToRoad,road,road.getStGeom().getCoordinate().get(0).toString());
			sortNodeData(stationToRoad,road,road.getStGeom().getCoordinate().get(road.getStGeom().getCoordinate().size()-1).toString());
		}
		List<String> station = new ArrayList<String>();
		// A copy of the keys is iterated because combineTopo removes keys from stationToRoad
		// during the loop; iterating the HashMap's key set directly would throw
		// ConcurrentModificationException.
		station.addAll(stationToRoad.keySet());
		for(int i=0;i<station.size();i++){
			//从station开始递归找出相连的道路和座标点，确定拓扑关系
			topls.add(findTopologyRela(stationToRoad,station.get(i)));
		}
		return topls;
	}
	
	/**
	 * @description:找出座标点对应拓扑关系：存在非经济道路(fow=4)时构建复杂交叉口，否则构建EasyNode
	 * @param station
	 * @param location
	 * @return
	 */
	private TopologyRelation findTopologyRela(Map<String, List<Road_M>> station,String location){
		List<String> innerroadid = null;
		List<Road_M> easyroad = null;
		List<Road_M> outroadid = null;
		List<ShpPoint> innerpoint = null;
		TopologyRelation topologyRelation = null;
		// Null once an earlier complex intersection has removed this point; null is then returned
		// and callers skip it.
		List<Road_M> rls = station.get(location);
		if(rls != null){
			outroadid = new ArrayList<Road_M>();
			innerroadid = new ArrayList<String>();
			easyroad = new ArrayList<Road_M>();
			innerpoint = new ArrayList<ShpPoint>();
			for(int i=0;i<rls.size();i++){
				// A road counts as inner when either its current fow or its original fow is 4;
				// update records original fow 4 on reclassified roads so they still count here.
				// Only the first inner road seeds the search and the loop stops, so later roads
				// are not added to easyroad; discoverTopoloy reaches them through the endpoints
				// instead. Example: [A fow 2, B fow 4, C fow 2] puts A in easyroad, then B seeds
				// discovery, which collects A and C, plus any roads at B's far end, as outer
				// roads.
				if(4 == rls.get(i).getByfow()||4 ==rls.get(i).getByoriginalityFow()){
					innerroadid.add(rls.get(i).getStrid());
					//递归找出拓扑关系
					discoverTopoloy(station,rls.get(i),outroadid,innerroadid,innerpoint);
					break;
				}else{
					easyroad.add(rls.get(i));
				}
			}
			// When discovery finds no outer road, or no inner road exists, the point becomes an
			// EasyNode holding the roads seen before the loop stopped, which is all of them when
			// none is inner.
			if(outroadid.size() !=0){
				//构建复杂交叉口
				topologyRelation = combineTopo(outroadid, innerpoint, station);
			}else{
				//构建EasyNode
				topologyRelation = combineTopoByEasy(easyroad, location);
			}
		}
		return topologyRelation;
	}
	
	/**
	 * @description:构建该点座标对应EasyNode对象
	 * @param easyroad
	 * @param location
	 * @return
	 */
	private TopologyRelation combineTopoByEasy(List<Road_M> easyroad ,String location){
		// Parses the station key back into coordinates. The key must be ShpPoint.toString() with x
		// and y as its first two ';'-separated fields, or parseInt or the array access throws.
		TopologyRelation topologyRelation = new TopologyRelation();
		// classIficationExtraction reads this flag: false selects the EasyNode branch, and true,
		// set by combineTopo, selects the ComplexIntersection branch.
		topologyRelation.setNotIntersection(false);
		EasyNode easyNode = new EasyNode();
		easyNode.setRoadid(easyroad);
		String[] strPoint = location.split(";");
		easyNode.setX(Integer.parseInt(strPoint[0]));
		easyNode.setY(Integer.parseInt(strPoint[1]));
		topologyRelation.setEasyNode(easyNode);
		return topologyRelation;
	}
	
	/**
	 * @description:构建ComplexIntersection对象，并从站点集合中去除其内部座标点
	 * @param outroadid
	 * @param innerpoint
	 * @param station
	 * @return
	 */
	private TopologyRelation combineTopo(List<Road_M> outroadid,List<ShpPoint> innerpoint,Map<String, List<Road_M>> station){
		// Removing every interior point's key stops later findTopologyRela calls from building the
		// same intersection again from another of its points. The keys match only because both
		// sides use ShpPoint.toString().
		TopologyRelation topologyRelation = new TopologyRelation();
		topologyRelation.setNotIntersection(true);
		ComplexIntersection complexIntersection = new ComplexIntersection();
		complexIntersection.setNodelist(innerpoint);
		complexIntersection.setOutroadidlist(outroadid);
		topologyRelation.setComplexIntersection(complexIntersection);
		for(int i=0;i<innerpoint.size();i++){
			station.remove(innerpoint.get(i).toString());
		}
		return topologyRelation;
		
	}
	/**
	 * @description:将站点加入对应组织数据结构中
	 * @param stationToRoad
	 * @param road
	 * @param strid
	 */
	private  void sortNodeData(Map<String, List<Road_M>> stationToRoad,
			Road_M road, String strid) {
		// Appends without a duplicate check, so the same road appears twice under one key when
		// both of its ends share the point.
		if(stationToRoad.get(strid) == null){
			List<Road_M> roadlist = new ArrayList<Road_M>();
			roadlist.add(road);
			stationToRoad.put(strid, roadlist);
		}else{
			List<Road_M> roadlist = stationToRoad.get(strid);
			roadlist.add(road);
		}
		
	}

	/**
	 * @description:递归方法，从道路找站点，再从站点找道路，直至探索出outroad道路集合；
	 * innerroadlist记录已探测的非经济道路以避免循环，innernode收集内部座标点
	 * @param station
	 * @param road
	 * @param outroadlist
	 * @param innerroadlist
	 * @param innernode
	 */
	private void discoverTopoloy(Map<String, List<Road_M>> station, 
			Road_M road, List<Road_M> outroadlist,List<String> innerroadlist,
			List<ShpPoint> innernode) {
		// Depth-first walk over connected inner roads (fow or original fow 4). The two endpoints
		// of each visited road go into innernode once, and every non-inner road touching them goes
		// into outroadlist once; contains relies on ShpPoint and Road_M equals. Recursion depth
		// grows with the length of a chain of inner roads.
		String startlocal = road.getStGeom().getCoordinate().get(0).toString();
		String endlocal = road.getStGeom().getCoordinate().get(road.getStGeom().getCoordinate().size()-1).toString();
		List<Road_M> roadlist = new ArrayList<Road_M>();
		// Roads at both ends of the current road, including the road itself twice. The identity
		// and id checks below stop it, or any road listed twice, from being walked again.
		roadlist.addAll(station.get(startlocal));
		roadlist.addAll(station.get(endlocal));
		if(innernode.contains(road.getStGeom().getCoordinate().get(0)) == false){
			innernode.add(road.getStGeom().getCoordinate().get(0));
		}
		if(innernode.contains(road.getStGeom().getCoordinate().get(road.getStGeom().getCoordinate().size()-1)) == false){
			innernode.add(road.getStGeom().getCoordinate().get(road.getStGeom().getCoordinate().size()-1));
		}
		for(int i=0;i<roadlist.size();i++){
			if(4 ==roadlist.get(i).getByfow()||4 ==roadlist.get(i).getByoriginalityFow()){
			// The caller puts the seed's id into innerroadlist before the first call, and each id
			// is added before its recursion. So every inner road is walked at most once, which
			// also ends recursion around loops of inner roads.
			if(innerroadlist.contains(roadlist.get(i).getStrid()) ==false && road != roadlist.get(i)){
				innerroadlist.add(roadlist.get(i).getStrid());
				discoverTopoloy(station,roadlist.get(i),outroadlist,innerroadlist,innernode);
				
			}
			}else{
				if(outroadlist.contains(roadlist.get(i)) ==false){
					outroadlist.add(roadlist.get(i));
				}
			}
		}
		
	}

	/**
	 * 加载本任务的道路：0层和单线层从原始数据加载，其他层从下层中间数据加载
	 * 
	 * @param taskInfo 构建的任务
	 * @param level 层级
	 * @return 道路(Road_M)列表
	 * @throws DBException 
	 */
	@Override
	public List<Road_M> loadRoad(Task taskInfo,int level) throws DBException {
			long loadroad = System.currentTimeMillis();
			List<Road_M> roadlist = new ArrayList<Road_M>();
			// Level 0 and the single-line level read this task's original data; other levels union
			// the Road_M output of every lower-level task. The result may be null when it comes
			// from getLevelOrgRoad.
			if(level == 0 
					|| level == TeleConfig.get().getSingleLine()){
				roadlist = getLevelOrgRoad(taskInfo);
			}else{
				roadlist = getQtherLevel(taskInfo,Road_M.class,level);
			}
			return roadlist;
	}
	
	/**
	 * 详细描述该方法实现的功能：获得O层同级数据Road
	 * 
	 * @param taskInfo ：构建的任务
	 * @return 道路(Road_M)列表
	 * @throws DBException 
	 */
	private List<Road_M> getLevelOrgRoad(Task taskInfo) throws DBException {
		// Loads original roads at the task's own level. Returns null rather than an empty list
		// when nothing is loaded, which realBuild reports as status 3; null elements in the loaded
		// list are skipped.
		List<Road_M> roadlist = new ArrayList<Road_M>();

		List<Road_O> list = DataLoadUtil.loadT3FromOrgForStGeom(taskInfo, taskInfo.getbLevel(), Road_O.class);
		if(list == null || list.size() == 0){
			return null;
		}
		for (Road_O element : list)
		{
			if (element == null)
			{
				continue;
			}
			Road_M rM = new Road_M();
			rM.converRoad_M(element);
			roadlist.add(rM);
		}
		return roadlist;
	}
	/**
	 * 组织本层道路数据
	 * 
	 * @param list 道路集合
	 * @param level 层级
	 * @param taskInfo 构建的任务
	 * @return 按类型归集的数据
	 * @throws DBException 
	 */
	@Override
	public <T extends Element > Map<String, List<T>> makeRoadLevel(List<Road_M> list, int level,Task taskInfo) throws DBException {
		// Only delegates. The unchecked generic lets one map hold Road_M, Node_M, Manoeuver_M and
		// Intersection_M lists under their sign keys.
		Map<String, List<T>> map = new HashMap<String, List<T>>();
		map = upAndCombineRoad(list,level,taskInfo);
		return map;
	}
	
	/**
	 * 将组织好的数据放入TaskData
	 * 
	 * @param listLevelbean
	 *            所有当前等级对象
	 * @param task
	 *            构建的任务
	 * @param data
	 * @return 0
	 * @throws DBException 
	 */
	@Override
	public  <T extends Element > int saveM1(Map<String, List<T>> listLevelbean,
			Task task,TaskData data) throws DBException {
		// Always returns 0. Node, manoeuver and intersection lists are only read when TeleConfig
		// reports MM data, and a missing or null list leaves that TaskData field as it was.
		List<?> roadlist = listLevelbean.get(strRoadSign);
		List<?> nodelist = null;
		List<?> manolist = null;
		List<?> interlist = null;
		if(TeleConfig.get().isHasMM()){
		    nodelist = listLevelbean.get(strNodeSign);
			manolist = listLevelbean.get(strManoeuverSign);
			interlist = listLevelbean.get(strIntersectionSign);
		}
		
		if(manolist != null){
			data.setManoeuverlist((List)manolist);
		}
		if(interlist != null){
			data.setInterlist((List)interlist);
		}
		if(nodelist != null){
			data.setNodelist((List)nodelist);
		}
		if(roadlist != null){
			long starttime = System.currentTimeMillis();
			
				// Roads already in TaskData win: if its road list is non-empty, the newly built
				// roads are not stored. getRoad_list() must not return null here.
				if(data.getRoad_list().size() == 0){
					data.setRoad_list((List)roadlist);
				}
		}
		
		return 0;
	}
	
	
	/**
	 * @description:组织level数据道路list对象：uplevel道路，封锁区道路合并
	 * @param oldlist
	 * @param level
	 * @param taskInfo
	 * @return
	 * @throws DBException 
	 */
	private  <T extends Element > Map<String, List<T>> upAndCombineRoad(List<Road_M> oldlist,int level,Task taskInfo) throws DBException{
		// list starts as the input, Combinelist holds the selected roads before pruning, and
		// upandcomlist collects the final roads. On the make-data type 1 path each step works on
		// the output of the one before.
		List<Road_M> list = oldlist,upandcomlist/*存储uplevel和两道分叉道路合并后的道路*/ 
		= new ArrayList<Road_M>(),Combinelist = new ArrayList<Road_M>();
		List<Node_M> nodelist = null;
		List<Manoeuver_M> manoeuverlist = null;
		List<Intersection_M> interlist = null;
		// Counts, per node id, how many selected roads start or end there; a road that starts and
		// ends at one node adds 2. Example: A (n1 to n2) and B (n2 to n3) give n1=1, n2=2, n3=1.
		// At level 2 and above, getGradeOrgNode leaves nodes with a count of 1 ungraded. Filled
		// only for non-zero levels.
		Map<String,Integer> nodeRoadSize = new HashMap<String,Integer>();
		//座标点对应的所有连结道路
		Map<ShpPoint, List<Road_M>> connectdotmap = new HashMap<ShpPoint, List<Road_M>>();
		if (level != 0) {
			long upold = System.currentTimeMillis();
			// At the single-line level the three lists are still null here, so the code conversion
			// always runs before selection.
			if (level == TeleConfig.get().getSingleLine()) {
				if (nodelist == null || manoeuverlist == null || interlist == null) {
					list = changeTele(list);
				}
			}
			//组织UPRoad
			Map<String, Road_M> upmap = upRoad(list,taskInfo);
			upold = System.currentTimeMillis();
		
			// HashMap iteration order is unspecified, so Combinelist does not keep the input
			// order.
			for ( String string : upmap.keySet()) {
				Combinelist.add(upmap.get(string)); 
				//统计每个Node连接的道路数
				if(nodeRoadSize.get(upmap.get(string).getStrStartNodeID()) != null){
					int iRoadSize = nodeRoadSize.get(upmap.get(string).getStrStartNodeID()) +1;
					nodeRoadSize.put(upmap.get(string).getStrStartNodeID(), iRoadSize);
				}else{
					nodeRoadSize.put(upmap.get(string).getStrStartNodeID(), 1);
				}
				if(nodeRoadSize.get(upmap.get(string).getStrEndNodeID()) != null){
					int iRoadSize = nodeRoadSize.get(upmap.get(string).getStrEndNodeID()) +1;
					nodeRoadSize.put(upmap.get(string).getStrEndNodeID(), iRoadSize);
				}else{
					nodeRoadSize.put(upmap.get(string).getStrEndNodeID(), 1);
				}
				
			}
			// Type 1 order: drop the listed fow codes above level 1; at level 2 reset grades and
			// merge parallel pairs; group endpoints; drop dummy fow-4 links above level 1; drop
			// short ramps above level 3; at level 2 record lengths and end points; merge two-road
			// points at levels 1 to 5; at level 2 apply ramp info; finally reset attributes.
			// roadSingleLine runs before topologyrelationship, so connectdotmap reflects its
			// output.
			if(TeleConfig.get().getiMakeDataType() == 1){
				if(level >1){
					delNotLockRoad(Combinelist);
				}
				if(level ==2){
					Combinelist = convertRoadList3(Combinelist,taskInfo);
				}
				if(level == 2){
					roadSingleLine(Combinelist,taskInfo);
				}
				topologyrelationship(Combinelist,connectdotmap);
				// taskInfo.getbLevel() equals level here, since realBuild passes the task level
				// down.
				if(taskInfo.getbLevel() > 1){
					deldummy(Combinelist,connectdotmap);
					}
				upandcomlist.addAll(Combinelist);
				// Lengths do not change between passes. In effect, the pass with num 0 removes
				// short fow-5 roads with non-zero NRC, the pass with num 5 removes those with NRC
				// 0, and the other passes find nothing new.
				for(int num = 0; num < 9; num++){
					if(taskInfo.getbLevel() > 3){
						delramproad(upandcomlist,connectdotmap,num,taskInfo);
						}
				}
				if(level ==2){
					evaluation(upandcomlist);
				}
				if(level >0 && level < 6){
					// Works on and returns the same list, after merging roads that meet two at a
					// point and removing the originals.
					upandcomlist=twoforkroadmerger(upandcomlist,taskInfo,connectdotmap);    //两岔路
				}				
				if (level == 2) {
					propertyRenew(upandcomlist);
				}
				delAttrubute(taskInfo,upandcomlist);
			}else{
				// Other make-data types only reset grades at level 3 and skip every topology step,
				// leaving connectdotmap empty.
				if(level ==3){
					Combinelist = convertRoadList3(Combinelist,taskInfo);
				}
					
				upandcomlist.addAll(Combinelist);
			}
		} else {
			//上一层为0层数据的组织
			upandcomlist = changeTele(list);			
			if(TeleConfig.get().isHasMM()){
				nodelist = loadNode(taskInfo, level);
				manoeuverlist = loadManoeuver(taskInfo, level, upandcomlist);
				interlist = loadInterseciotn(taskInfo, level);
			}
		}
		long time1 = System.currentTimeMillis();
		Map<String, List<T>> map = new HashMap<String, List<T>>();
		// convertRoadList builds a new Road_M per road and sets grades; the intersection list is
		// stored as loaded. At non-zero levels the node, manoeuver and intersection lists are null
		// and stay null through the convert methods.
		map.put(strRoadSign, (List<T>)convertRoadList(upandcomlist, level, taskInfo,nodeRoadSize));
		if(TeleConfig.get().isHasMM()){
			map.put(strNodeSign, (List<T>)convertNodeList(nodelist, level, taskInfo));
			map.put(strManoeuverSign, (List<T>)convertManoeverList(manoeuverlist, level, taskInfo));
			map.put(strIntersectionSign,(List<T>) interlist);

		}
		
		
		return map;
	}

	/**
	 * @description: 删除指定形态(fow)的道路
	 * @param Combinelist
	 */
	private void delNotLockRoad(List<Road_M> Combinelist){
		
		// Iterates from the end so that remove(i) never shifts an unchecked road into an index
		// already passed.
		for (int i = Combinelist.size()-1; i >=0; i--) {
			byte byfow = Combinelist.get(i).getByfow();
			if(byfow == (byte)6 || byfow == (byte)9 || byfow == (byte)13
					|| byfow == (byte)11
					|| byfow == (byte)12
					|| byfow == (byte)10
					|| byfow == (byte)14
					|| byfow == (byte)19){
				Combinelist.remove(i);
			}
		}

		
	}
	
	/**
	 * 将道路及其起终点等级置为0
	 *
	 * @param upandcomlist 道路集合
	 * @param task task
	 * @return 同一道路集合
	 */
	private List<Road_M> convertRoadList3(List<Road_M> upandcomlist, Task task) {
		// Changes the roads in place and returns the same list; the task is not read.
		for (Road_M road : upandcomlist) {
			road.setBygrade((byte)0);
			road.setByStartGrade((byte)0);
			road.setByEndGrade((byte)0);
		}
		return upandcomlist;
	}

	/**
	 * 按道路端点归集连接道路
	 * @param upandcomlist
	 * @param connectdotmap
	 */
	private void topologyrelationship(List<Road_M> upandcomlist,Map<ShpPoint, List<Road_M>> connectdotmap) {
		// Groups each road under its first and last ShpPoint, relying on ShpPoint equals and
		// hashCode. A road whose ends coincide is listed once when the point is new and twice when
		// the point already had roads, because both containsKey checks run before either put.
		for (Road_M road_M : upandcomlist) {
			ShpPoint shppoint_head=road_M.getStGeom().getCoordinate().get(0);
			ShpPoint shppoint_end=road_M.getStGeom().getCoordinate().get(road_M.getStGeom().getCoordinate().size()-1);
			boolean cz1 = true;
			boolean cz2 = true;
			if (connectdotmap.isEmpty() == true) {
				List<Road_M> road_mlist1 = new ArrayList<Road_M>();
				List<Road_M> road_mlist2 = new ArrayList<Road_M>();
				road_mlist1.add(road_M);
				road_mlist2.add(road_M);
				connectdotmap.put(shppoint_head, road_mlist1);
				connectdotmap.put(shppoint_end, road_mlist2);
			} else {
				if (connectdotmap.containsKey(shppoint_head) == true) {
					connectdotmap.get(shppoint_head).add(road_M);
					cz1 = false;
				}
				if (connectdotmap.containsKey(shppoint_end) == true) {
					connectdotmap.get(shppoint_end).add(road_M);
					cz2 = false;
				}
				if(cz1 == true){
					List<Road_M> list = new ArrayList<Road_M>();
					list.add(road_M);
					connectdotmap.put(shppoint_head, list);
				}
				if(cz2 == true){
					List<Road_M> list = new ArrayList<Road_M>();
					list.add(road_M);
					connectdotmap.put(shppoint_end, list);
				}
			}
		}

		
	}
	
	/**
	 * @description:合并两岔路
	 * @param upandcomlist
	 * @param task
	 * @param connectdotmap
	 * @return
	 */
	public List<Road_M> twoforkroadmerger(List<Road_M> upandcomlist,Task task,Map<ShpPoint, List<Road_M>> connectdotmap) throws DBException{
		// Roads with fewer than two coordinates are removed first. The surviving merged roads are
		// then added and every consumed road removed, so the caller's list ends up holding the
		// merged network.
		Road_M road_m = new Road_M();
		Map<ShpPoint,List<Road_M>> map = new HashMap<ShpPoint, List<Road_M>>();
		List<Road_M> result = new ArrayList<Road_M>();
	    List<Road_M> list = new ArrayList<Road_M>();
		for(Integer i=0;i<upandcomlist.size();i++){
			road_m=upandcomlist.get(i);
			if(upandcomlist.get(i).getStGeom().getCoordinate().size()>1){
			    map=	extract(road_m,map);
			}else{
				// i is an Integer, so intValue() forces remove(int); remove(i) would resolve to
				// remove(Object) and remove nothing. The decrement revisits the index the next
				// road shifted into.
				upandcomlist.remove(i.intValue());
				i--;
			}
			
		}
		// Any exception while merging is printed and swallowed; result then stays the empty list
		// it was created as.
		try {
			result = connectionvalue(map,list,task,connectdotmap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		for (Road_M road_m1 : result) {
			if(!upandcomlist.contains(road_m1)){
				upandcomlist.add(road_m1);
			}
		}
		// list holds every road passed to combineRoad, including merged roads that were merged
		// again. Removal runs after the additions, so a road that is both consumed and surviving
		// ends up removed.
		for (Road_M road_mlist : list) {
			upandcomlist.remove(road_mlist);	
		}
			return upandcomlist;
	}
	private Map<ShpPoint, List<Road_M>> extract(Road_M road_m,Map<ShpPoint, List<Road_M>> map) {
		// Same grouping as topologyrelationship, but on a map the caller passes in and gets back;
		// the very first road goes through assignment.
		ShpPoint key1 = road_m.getStGeom().getCoordinate().get(0);
		ShpPoint key2 = road_m.getStGeom().getCoordinate().get(road_m.getStGeom().getCoordinate().size()-1);
		boolean cz1 = true;
		boolean cz2 = true;
		Set entries = map.entrySet();
		if(entries.isEmpty() != true){
			if (map.containsKey(key1) == true) {
				map.get(key1).add(road_m);
				cz1 = false;
			}
			if (map.containsKey(key2) == true) {
				map.get(key2).add(road_m);
				cz2 = false;
			}
			if(cz1 == true){
				List<Road_M> list = new ArrayList<Road_M>();
				list.add(road_m);
				map.put(key1, list);
			}
			if(cz2 == true){
				List<Road_M> list = new ArrayList<Road_M>();
				list.add(road_m);
				map.put(key2, list);
			}
		}else{
			 assignment(map,key1,key2,road_m);
		}
		
		return map;
	}

	private Map<ShpPoint, List<Road_M>> assignment(Map<ShpPoint, List<Road_M>> map,ShpPoint key1,ShpPoint key2,Road_M road_m) {
		// Uses two separate lists so the head and tail keys never share one; if both keys are
		// equal, the second put replaces the first.
		List<Road_M> list = new ArrayList<Road_M>();
		List<Road_M> list1 = new ArrayList<Road_M>();
		list.add(road_m);
		list1.add(road_m);
		map.put(key1, list);
		map.put(key2, list1);
		return map;
	}

	private  List<Road_M> connectionvalue(Map<ShpPoint, List<Road_M>> map,
			List<Road_M> list1,Task task,Map<ShpPoint, List<Road_M>> connectdotmap) {
		// At each point joined by more than one road, tries to merge pairs. At task level 1, ramp
		// info is set first; then each non-fow-4 road asks RoadUnit for a partner, and combineRoad
		// joins them. combineRoad only edits lists, never keys, so the entry iterator stays valid.
		// Example: point P with A and B; A pairs with B, both leave P's list, j goes to -1 and
		// back to 0, and the loop condition ends the loop.
		Road_M road_m1 = new Road_M();
		Road_M road_m2 = new Road_M();
		List<Road_M> list_del = new ArrayList<Road_M>();
		int number = 0;
		//遍历地图
		for (Iterator<Map.Entry<ShpPoint, List<Road_M>>> it = map.entrySet()
				.iterator(); it.hasNext();) {
			Map.Entry<ShpPoint, List<Road_M>> entry = it.next();
			ShpPoint shppoint = entry.getKey();
			//获取一个节点的连接数
			if(map.get(shppoint).size() > 1){
				// number is the count before any merge at this point, and it is what
				// newcombineForTwoRoaddown4 receives even as merges shrink the list.
				number=map.get(shppoint).size();
				if (task.getbLevel() == 1) {
					rampAttributeModification(map.get(shppoint),shppoint,(byte) 5, (byte) 2);
				}
				for (int j = 0; j < map.get(shppoint).size(); j++) {
					boolean isComFlag = false;
					road_m1 = new Road_M();
					road_m2 = new Road_M();
					if(map.get(shppoint) == null || map.get(shppoint).size() == 0){
						break;
					}
					road_m1 = map.get(shppoint).get(j);
					//过滤 4字类型
					if(road_m1.getByfow() !=  4){
						road_m2 = new RoadUnit().newcombineForTwoRoaddown4(road_m1, map.get(shppoint), task.getbLevel(), shppoint,number);
						if(road_m2 != null){
							isComFlag =combineRoad(road_m1,road_m2,map,shppoint,task,list1);
						}
						// After a merge the list has lost road_m1 and its partner, so j is
						// decremented to examine the road that shifted into this slot.
						if (isComFlag) {
								j--;
							}
					}
				}
			}
		}
		//收集合并后剩余的道路
		List<Road_M> list = deletedate(map);
		list1.addAll(list_del);
		// The surviving roads are whatever remains in any point's list: merged roads and roads
		// that were never merged.
		return list;

	}
	/**
	 * For a two-road point: if both are ramps (the given fow and NRC; the caller passes 5 and 2),
	 * nothing changes. If exactly one is a ramp and the other differs from it in both fow and NRC,
	 * the other's FRC, NRC and FOW become the ramp's road_ramp and processing continues; any other
	 * mix returns. Then, for any list size, a single ramp gets road_ramp from rampEvaluation,
	 * which can replace the value just set.
	 */
	public static void rampAttributeModification(List<Road_M> roadList,
			ShpPoint shppoint, byte TELEROADFOW, byte TELEROADNRC) {
		/*
		 * 两条道路时：均为匝道则不作变化；只有一条为匝道时，将另一条道路的信息赋予匝道
		 */
		if (roadList.size() == 2) {
			if (roadList.get(0).getByfow() == TELEROADFOW
					&& roadList.get(0).getBynrc() == TELEROADNRC
					&& roadList.get(1).getByfow() == TELEROADFOW
					&& roadList.get(1).getBynrc() == TELEROADNRC) {
				return;
			} else if (roadList.get(0).getByfow() == TELEROADFOW
					&& roadList.get(0).getBynrc() == TELEROADNRC
					&& (roadList.get(1).getByfow() != TELEROADFOW && roadList
							.get(1).getBynrc() != TELEROADNRC)) {
				Road_newinfo road_ramp = new Road_newinfo();
				road_ramp.setByFRC(roadList.get(1).getByfrc());
				road_ramp.setByNRC(roadList.get(1).getBynrc());
				road_ramp.setByFOW(roadList.get(1).getByfow());
				roadList.get(0).setRoad_ramp(road_ramp);
			}else if(roadList.get(0).getByfow() != TELEROADFOW
					&& roadList.get(0).getBynrc() != TELEROADNRC
					&& (roadList.get(1).getByfow() == TELEROADFOW && roadList
							.get(1).getBynrc() == TELEROADNRC)){
				Road_newinfo road_ramp = new Road_newinfo();
				road_ramp.setByFRC(roadList.get(0).getByfrc());
				road_ramp.setByNRC(roadList.get(0).getBynrc());
				road_ramp.setByFOW(roadList.get(0).getByfow());
				roadList.get(1).setRoad_ramp(road_ramp);
			}else{
				return;
			}

		}
		Road_M road = null;
		int number = 0;
		// 只有一条匝道时，按角度为其选取主路信息
		for (int i = 0; i < roadList.size(); i++) {
			if (roadList.get(i).getByfow() == TELEROADFOW
					&& roadList.get(i).getBynrc() == TELEROADNRC) {
				road = roadList.get(i);
				number++;
			}
		}

		// rampEvaluation runs only when exactly one road at the point is a ramp, so points with
		// several ramps keep their roads unchanged.
		if (road != null && number == 1) {
			rampEvaluation(roadList, road, shppoint);
		}
	}

	public static void rampEvaluation(List<Road_M> roadList, Road_M road,
			ShpPoint shppoint) {
		// Chooses, among roads other than the ramp that have a different NRC, the one with the
		// smallest RoadUnit.getAngle against the ramp at the point. Starting at 1000 means any
		// computed angle below 1000 is taken. With no candidate, nothing is set.
		double angle_o = 1000;
		double angle = 1000;
		Road_M road1 = null;
		for (int i = 0; i < roadList.size(); i++) {
			if (roadList.get(i) != road
					&& roadList.get(i).getBynrc() != road.getBynrc()) {
				angle = RoadUnit.getAngle(roadList.get(i), shppoint,
						road, shppoint);
				if (angle < angle_o) {
					angle_o = angle;
					road1 = roadList.get(i);
				}
			}
		}
		if (road1 != null) {
			Road_newinfo road_ramp = new Road_newinfo();
			road_ramp.setByFRC(road1.getByfrc());
			road_ramp.setByNRC(road1.getBynrc());
			road_ramp.setByFOW(road1.getByfow());
			road.setRoad_ramp(road_ramp);
		}
	}

	/**
	 * Joins road_m1 and road_m2 at shppoint into a road built by convertNewRoad_M from road_m1, or
	 * from road_m2 when road_m1 has fow 4. At levels up to 2, road_m1's ramp info takes precedence
	 * over road_m2's. Both originals go into delroad, the bounding box is the union of both, and
	 * the map is rewired so the far ends list the new road while shppoint lists neither. Always
	 * returns true.
	 */
	private  boolean combineRoad(Road_M road_m1, Road_M road_m2,
			Map<ShpPoint, List<Road_M>> map, ShpPoint shppoint, Task taskInfo, List<Road_M> delroad) {
		Road_M newroad = new Road_M();
			if(road_m1.getByfow() !=  4){
				newroad.convertNewRoad_M(road_m1,taskInfo.getbLevel(),taskInfo, (byte) 35);
			}else {
				newroad.convertNewRoad_M(road_m2,taskInfo.getbLevel(),taskInfo, (byte) 35);
			}
		if (taskInfo.getbLevel() <= 2  && road_m1.getRoad_ramp() != null) {
			newroad.setRoad_ramp(road_m1.getRoad_ramp());
		} else if(taskInfo.getbLevel() <= 2  && road_m2.getRoad_ramp() != null){
			newroad.setRoad_ramp(road_m2.getRoad_ramp());
		}
		delroad.add(road_m1);
		delroad.add(road_m2);
		ShpPoint oneRoadMinPoint = road_m1.getStGeom().getLbCoordinate();
		ShpPoint oneRoadMaxPoint = road_m1.getStGeom().getRtCoordinate();
		ShpPoint twoRoadMinPoint = road_m2.getStGeom().getLbCoordinate();
		ShpPoint twoRoadMaxPoint = road_m2.getStGeom().getRtCoordinate();
		int lbx = 0, lby = 0, rtx = 0, rty = 0;
		// Union of the two bounding boxes: the smaller lower-left x and y, and the larger
		// upper-right x and y.
		if (oneRoadMinPoint.getX() < twoRoadMinPoint.getX()) {
			lbx = oneRoadMinPoint.getX();
		} else {
			lbx = twoRoadMinPoint.getX();
		}
		if (oneRoadMinPoint.getY() < twoRoadMinPoint.getY()) {
			lby = oneRoadMinPoint.getY();
		} else {
			lby = twoRoadMinPoint.getY();
		}
		if (oneRoadMaxPoint.getX() < twoRoadMaxPoint.getX()) {
			rtx = twoRoadMaxPoint.getX();
		} else {
			rtx = oneRoadMaxPoint.getX();
		}
		if (oneRoadMaxPoint.getY() < twoRoadMaxPoint.getY()) {
			rty = twoRoadMaxPoint.getY();
		} else {
			rty = oneRoadMaxPoint.getY();
		}
		newroad.getStGeom().setLbCoordinate(new ShpPoint(lbx, lby));
		newroad.getStGeom().setRtCoordinate(new ShpPoint(rtx, rty));

		List<ShpPoint> ShpPointlist = new ArrayList<ShpPoint>();
		ShpPoint roadOneStart = road_m1.getStGeom().getCoordinate().get(0);

		ShpPoint roadOneEnd = road_m1.getStGeom().getCoordinate()
				.get(road_m1.getStGeom().getCoordinate().size() - 1);
		ShpPoint roadTwoStart = road_m2.getStGeom().getCoordinate().get(0);
		ShpPoint roadTwoEnd = road_m2.getStGeom().getCoordinate()
				.get(road_m2.getStGeom().getCoordinate().size() - 1);

		// Four cases, by which end of each road touches shppoint. Example: road_m1 [P, Q] and
		// road_m2 [R, P] match here and give [R, P, P, Q], with the start grade from road_m2's
		// start and the end grade from road_m1's end. The lists at Q and R swap their original for
		// the new road. shppoint appears twice, once from each road.
		if (roadOneStart.equals(shppoint) && roadTwoEnd.equals(shppoint)) {
			ShpPointlist.addAll(road_m2.getStGeom().getCoordinate());
			ShpPointlist.addAll(road_m1.getStGeom().getCoordinate());
			newroad.getStGeom().setCoordinate(ShpPointlist);
			map.get(roadOneEnd).remove(road_m1);
			map.get(roadOneEnd).add(newroad);
			map.get(roadTwoStart).remove(road_m2);
			map.get(roadTwoStart).add(newroad);
			newroad.setByStartGrade(road_m2.getByStartGrade());
			newroad.setByEndGrade(road_m1.getByEndGrade());
		} else if (roadTwoStart.equals(shppoint) && roadOneStart.equals(shppoint)) {
			// Reverses road_m2's own coordinate list in place, so road_m2 keeps the reversed order
			// afterwards. The grades follow the reversal, taking road_m2's end grade as the new
			// start grade.
			Collections.reverse(road_m2.getStGeom().getCoordinate());
			ShpPointlist.addAll(road_m2.getStGeom().getCoordinate());
			ShpPointlist.addAll(road_m1.getStGeom().getCoordinate());
			newroad.getStGeom().setCoordinate(ShpPointlist);
			map.get(roadOneEnd).remove(road_m1);
			map.get(roadOneEnd).add(newroad);
			map.get(roadTwoEnd).remove(road_m2);
			map.get(roadTwoEnd).add(newroad);
			newroad.setByStartGrade(road_m2.getByEndGrade());
			newroad.setByEndGrade(road_m1.getByEndGrade());
		} else if (roadOneEnd.equals(shppoint) 	&& roadTwoEnd.equals(shppoint)) 
{
			ShpPointlist.addAll(road_m1.getStGeom().getCoordinate());
			Collections.reverse(road_m2.getStGeom().getCoordinate());
			ShpPointlist.addAll(road_m2.getStGeom().getCoordinate());
			newroad.getStGeom().setCoordinate(ShpPointlist);
			map.get(roadOneStart).remove(road_m1);
			map.get(roadOneStart).add(newroad);
			map.get(roadTwoStart).remove(road_m2);
			map.get(roadTwoStart).add(newroad);
			newroad.setByStartGrade(road_m1.getByStartGrade());
			newroad.setByEndGrade(road_m2.getByStartGrade());
		} else if (roadTwoStart.equals(shppoint)  && roadOneEnd.equals(shppoint)) {
			ShpPointlist.addAll(road_m1.getStGeom().getCoordinate());
			ShpPointlist.addAll(road_m2.getStGeom().getCoordinate());
			newroad.getStGeom().setCoordinate(ShpPointlist);
			map.get(roadOneStart).remove(road_m1);
			map.get(roadOneStart).add(newroad);
			map.get(roadTwoEnd).remove(road_m2);
			map.get(roadTwoEnd).add(newroad);
			newroad.setByStartGrade(road_m1.getByStartGrade());
			newroad.setByEndGrade(road_m2.getByEndGrade());
		}
		// Both roads leave shppoint's list, which is what lets connectionvalue's loop shrink and
		// end.
		map.get(shppoint).remove(road_m1);
		map.get(shppoint).remove(road_m2);
		return true;

	}

	private  List<Road_M> deletedate(Map<ShpPoint, List<Road_M>> map) {
		// Distinct roads still listed at any point. The HashSet depends on Road_M equals and
		// hashCode and gives no defined order.
		Set<Road_M> set = new HashSet<Road_M>();
		for (Map.Entry<ShpPoint, List<Road_M>> b : map.entrySet()) {
			List<Road_M> rlista = b.getValue();
			if (rlista != null) {
				set.addAll(rlista);
			}
		}
		List<Road_M> list = new ArrayList<Road_M>();
		list.addAll(set);
		return list;
	}

	private  void deldummy(List<Road_M> upandcomlist,Map<ShpPoint, List<Road_M>> connectdotmap) {
		// Candidates are fow-4 roads with exactly two coordinates. map4 counts endpoint degrees
		// over every road except fow 8, and each candidate counts itself, so both of its ends are
		// keys. Both ends of degree 3: deleted only if neither maxangle value has magnitude below
		// 0.2. A degree above 3, or of 2, at either end: fow is taken from a neighbour through
		// update. What remains, an end of degree 1 with the other of degree 1 or 3, is deleted.
		List<Road_M> list_roadM4 = new ArrayList<Road_M>();
		List<Road_M> del_list_roadM4 = new ArrayList<Road_M>();
		Map<ShpPoint, List<Road_M>> map4 = new HashMap<ShpPoint, List<Road_M>>();
		for (Road_M road_M : upandcomlist) {
			if (road_M.getByfow() == 4  && road_M.getStGeom().getCoordinate().size() == 2)
				list_roadM4.add(road_M);
			if (road_M.getByfow() != 8) 
				map4 = extract(road_M, map4);
		}
		
		for (int i = list_roadM4.size()- 1; i >= 0; i--) {
			Road_M road_M = list_roadM4.get(i);
			ShpPoint shppoint_delhead = road_M.getStGeom().getCoordinate().get(0);
			ShpPoint shppoint_delend = road_M.getStGeom().getCoordinate()
					.get(road_M.getStGeom().getCoordinate().size() - 1);
			if (map4.get(shppoint_delhead).size() == 3
					&& map4.get(shppoint_delend).size() == 3) {
				double comnum_head = maxangle(map4, shppoint_delhead, road_M);
				double comnum_end = maxangle(map4, shppoint_delend, road_M);
				if (!(Math.abs(comnum_head) < 0.2)
						&& !(Math.abs(comnum_end) < 0.2)) 
					del_list_roadM4.add(road_M);
						
			} else if(map4.get(shppoint_delhead).size() > 3){
				update(upandcomlist, road_M, map4.get(shppoint_delhead));
			}else if(map4.get(shppoint_delend).size() > 3){
				update(upandcomlist, road_M, map4.get(shppoint_delend));
			}else if(map4.get(shppoint_delhead).size() == 2){
				update(upandcomlist, road_M, map4.get(shppoint_delhead));
			}else if(map4.get(shppoint_delend).size() == 2){
				update(upandcomlist, road_M, map4.get(shppoint_delend));
			}else if(map4.get(shppoint_delhead).size() != 1 && map4.get(shppoint_delend).size() != 1){
				if(map4.get(shppoint_delhead).size() != 1){
					update(upandcomlist, road_M, map4.get(shppoint_delhead));
				}else{
					update(upandcomlist, road_M, map4.get(shppoint_delend));
				}
			}else{
				del_list_roadM4.add(road_M);
			}
		}
		for (Road_M road_M : del_list_roadM4) {
			upandcomlist.remove(road_M);
		}
		
	}
	
	private  void update(List<Road_M> upandcomlist, Road_M road_M, List<Road_M> list) {
		// Finds the first road in the list with the candidate's id and gives it the fow of the
		// first road at the point whose fow is not 4. It records original fow 4, so
		// findTopologyRela and discoverTopoloy still treat the road as inner. If every road at the
		// point has fow 4, nothing changes.
		boolean blog = false;
		for (Road_M road_M1 : upandcomlist) {
			if(road_M1.getStrid().equals(road_M.getStrid())){
				for (Road_M road_M2 : list) {
					if(road_M2.getByfow() != 4){
						road_M1.setByoriginalityFow((byte)4);
						road_M1.setByfow(road_M2.getByfow());
						blog = true;
						break;
					}
				}
				if(blog == true){
					break;
				}
			}
		}
		
	}

	private  double maxangle(Map<ShpPoint, List<Road_M>> map4,
			ShpPoint shppoint, Road_M road_M) {
		// Called only for degree-3 points, so listnum normally holds two values, one per other
		// road. Same sign: the larger value. First positive and second negative: the second.
		// Otherwise: the first. Examples: [0.5, 0.3] gives 0.5; [-0.1, -0.4] gives -0.1; [0.5,
		// -0.3] gives -0.3; [-0.3, 0.5] gives -0.3.
		List<Double> listnum = new ArrayList<Double>();
		double comnum = 0.0;
		// The key passed to RoadUnit is x, y and z concatenated with no separator.
		String ShotMapKey = new StringBuilder(String.valueOf(String.valueOf(shppoint.getX()))).
				append(String.valueOf(shppoint.getY())).
				append(String.valueOf(shppoint.getZ())).
				toString();
		for (Road_M road_map : map4.get(shppoint)) {
			double comnum1 =0;
			if(!(road_M.getStrid().equals(road_map.getStrid()))){
				comnum1 = new RoadUnit().computeTwoPolylineTan(road_M, road_map, ShotMapKey);
				listnum.add(comnum1);
			}
		}
		if ((listnum.get(0) > 0 && listnum.get(1) > 0)
				|| (listnum.get(0) < 0 && listnum.get(1) < 0)) {
			if (listnum.get(0) > listnum.get(1)) {
				comnum = listnum.get(0);
			} else {
				comnum = listnum.get(1);
			}
		} else if (listnum.get(0) > 0 && listnum.get(1) < 0) {
			comnum = listnum.get(1);
		} else {
			comnum = listnum.get(0);
		}

		return comnum;
	}

	private void delramproad(List<Road_M> Combinelist,
			Map<ShpPoint, List<Road_M>> connectdotmap, int num,Task task) {
		// Removes fow-5 roads whose listlength is below 5; roads with NRC 0 are removed only when
		// num is above 4. Backward iteration keeps the indices of unchecked roads stable after
		// each removal.
		for (int i = Combinelist.size() - 1; i >= 0; i--) {
			double length = 0;
			if(Combinelist.get(i).getByfow() == 5 && Combinelist.get(i).getBynrc() !=0){
				length = listlength(Combinelist.get(i),task);
				if(length <5){
					Combinelist.remove(Combinelist.get(i));
				}
			}else if((num > 4) && (Combinelist.get(i).getByfow() == 5 && Combinelist.get(i).getBynrc() ==0)){
				length = listlength(Combinelist.get(i),task);
				if(length <5){
					Combinelist.remove(Combinelist.get(i));
				}
			}
		}

	}

	private  void evaluation(List<Road_M> Combinelist) {
		// Stores each road's polyline length, truncated to int in raw coordinate units, and its
		// first and last points, for later reads through getIroadelelength, getPoint_head and
		// getPoint_tail.
		int length = 0;
		for (int i = 0; i < Combinelist.size(); i++) 
		{
			length = (int)getLength(Combinelist.get(i).getStGeom().getCoordinate());
			Combinelist.get(i).setIroadelelength(length);
			Combinelist.get(i).setPoint_head(Combinelist.get(i).getStGeom().getCoordinate().get(0));
			Combinelist.get(i).setPoint_tail(Combinelist.get(i).getStGeom().getCoordinate().get(Combinelist.get(i).getStGeom().getCoordinate().size() - 1));
		}
	}

	public void propertyRenew(List<Road_M> upandcomlist){
		/*
		 * 匝道有ramp属性时用其FRC/NRC，删除ramp属性fow为6的道路
		 */
		for (Road_M road : upandcomlist) {

			// First, fow-5 roads with ramp info take its FRC and NRC. Then every road whose ramp
			// info has FOW 6 is removed, iterating backwards. The ramp FOW is the neighbouring
			// road's fow, copied by rampAttributeModification or rampEvaluation.
			if (road.getByfow() == 5 && road.getRoad_ramp() != null) {
				road.setByfrc(road.getRoad_ramp().getByFRC());
				road.setBynrc(road.getRoad_ramp().getByNRC());
			}

		}
		for (int i = upandcomlist.size() - 1; i >= 0; i--) {
			if ((upandcomlist.get(i).getRoad_ramp() != null)
					&& (upandcomlist.get(i).getRoad_ramp().getByFOW() == (byte) 6)) {
				upandcomlist.remove(i);
			}
		}

	}

	private void delWeakPointRoad(Task task,
			List<Road_M> upandcomlist,
			Map<ShpPoint, List<Road_M>> connectdotmap) {
	int scale = -1;
	switch (task.getbLevel()) {
	case 0:
		scale = 10;
	case 1:
		scale = 100;	
	case 2:
		scale = 500;
	case 3:
		scale = 2000;
	case 4:
		scale = 10000;
	case 5:
		scale = 50000;
	case 6:
		scale = 200000;
	case 7:
		scale = 1000000;
		break;
	default:
		break;
	}
	// length is truncated to int before the comparisons, so length > 0.5 and length > 0.2 both
	// mean a scaled length of at least 1. A road qualifies for removal when its head or tail point
	// is not a key of connectdotmap.
	for (int i = upandcomlist.size()-1; i >=0; i--) {
		Road_M road = upandcomlist.get(i);
		int length = (int) getScaleLength(road.getIroadelelength(),scale);
		if (task.getbLevel() == 2) {
			if(RoadVectorBuilderImpl.getMaxShowLevel(road) <= 2){
				if (length > 0.5
						&& (connectdotmap.get(road.getPoint_head()) == null 
								|| connectdotmap.get(road.getPoint_tail()) == null)) {
					upandcomlist.remove(i);
				}	
			}
		}
		if (length > 0.2
				&& (connectdotmap.get(road.getPoint_head()) == null 
						|| connectdotmap.get(road.getPoint_tail()) == null)) {
			upandcomlist.remove(i);
		}
	}
}

	private void reduceRoadByBatch(List<Road_M> upandcomlist,
			Task taskInfo, Map<ShpPoint, List<Road_M>> connectdotmap, int level) {
		// Only levels 3, 4 and 5 simplify, each with its own fixed pair of x and y tolerances;
		// other levels leave the roads as they are.
		if(level == 3 ){
			optimizeroad(upandcomlist,taskInfo,connectdotmap,54211,36141);
		}
		if(level == 4 ){
			optimizeroad(upandcomlist,taskInfo,connectdotmap,361411,240941);
		}
		if(level == 5 ){
			optimizeroad(upandcomlist,taskInfo,connectdotmap,1445647,963764);
		}
	}

	private double listlength(Road_M road_m,Task task) {
		// Polyline length in raw coordinates, divided by the mean of the X and Y MM-to-geo factors
		// for the task level. Example: length 300 with factors 50 and 70 gives 300 * 2 / 120 = 5,
		// which delramproad keeps because it only removes values below 5.
		List<ShpPoint> listlength = new ArrayList<ShpPoint>();
		listlength=road_m.getStGeom().getCoordinate();
		int x1,y1,x2,y2;
		double pixel_x,pixel_y,length = 0,compute;
		for (int i = 0; i < listlength.size()-1; i++) {
			x1 = listlength.get(i).getX();
			y1 = listlength.get(i).getY();
			x2 = listlength.get(i+1).getX();
			y2 = listlength.get(i+1).getY();
			length = Math.sqrt(Math.abs(x1-x2)*Math.abs(x1-x2) + Math.abs(y1-y2)*Math.abs(y1-y2)) + length	;
		}
		TeleConfig tc = TeleConfig.get();
		pixel_x =tc.getMMToGeoX(task.getbLevel(), tc.getScaleCount(task.getbLevel()));
		pixel_y =tc.getMMToGeoY(task.getbLevel(), tc.getScaleCount(task.getbLevel()));
		compute = length*2/(pixel_x+pixel_y);
		return compute;
		
	}

	private void optimizeroad(List<Road_M> upandcomlist, Task task,
			Map<ShpPoint, List<Road_M>> connectdotmap, int coordinate_x,int coordinate_y) {
		// Roads with fow 8 or 5 are taken out as new Road_M objects and appended at the end
		// without simplification; the others are simplified and cleaned, so the list order
		// changes.
		List<Road_M> listroad = new ArrayList<Road_M>();
		List<ShpPoint> list = new ArrayList<ShpPoint>();
		for (int i = 0; i < upandcomlist.size(); i++) {
			if(upandcomlist.get(i).getByfow() ==  8 || upandcomlist.get(i).getByfow() ==  5){
				Road_M road_m =new Road_M();
				road_m.converRoad_M_forM(upandcomlist.get(i));
				listroad.add(road_m);
				// The decrement re-examines the index that the next road shifted into.
				upandcomlist.remove(i);
				i--;
			}
			
		}
		for(Road_M road_m :upandcomlist){
		
			// Simplification needs more than three coordinates and non-zero tolerances. Otherwise
			// list is the road's own coordinate list, and delrepeatdate receives the same list
			// twice.
			if(coordinate_x != 0 && coordinate_y != 0 && 	road_m.getStGeom().getCoordinate().size() > 3){
				list = GeoUtil.narrowhandle(road_m.getStGeom().getCoordinate(), coordinate_x,coordinate_y);
			}else{
				list = road_m.getStGeom().getCoordinate();
			}
			
			// The road keeps the original coordinate list as cleaned and returned by
			// delrepeatdate, not the simplified list.
			list = delrepeatdate(list,road_m.getStGeom().getCoordinate(),connectdotmap,road_m);
			 road_m.getStGeom().setCoordinate(list);
		}
		upandcomlist.addAll(listroad);
	}

	private List<ShpPoint> delrepeatdate(List<ShpPoint> list1,
			List<ShpPoint> list2,
			Map<ShpPoint, List<Road_M>> connectdotmap, Road_M road_m) {
		// list1 is the simplified list and list2 the road's original one. Protected points are
		// list2's first and last points, plus interior points at indices 1 to size-3 that are keys
		// of connectdotmap. For each index j from list1.size()-2 down to 2 where list1 repeats the
		// previous point's x and y, list2's point at j is collected. Collected points are removed
		// unless protected, except the first one collected (the highest index), which is never
		// removed.
		ShpPoint shppoint_list2 = new ShpPoint();
		int location = 0;
		Map<Integer, ShpPoint> listmap = new HashMap<Integer, ShpPoint>();
		listmap.put(0, list2.get(0));
		listmap.put(list2.size()-1, list2.get(list2.size()-1));
		for (int ShpPoint_location = 1; ShpPoint_location < list2.size()-2; ShpPoint_location++) {
			if(connectdotmap.containsKey(list2.get(ShpPoint_location))){ 
				location = ShpPoint_location;
				shppoint_list2 = list2.get(location);
				listmap.put(location , shppoint_list2);
			}
		}
		List<ShpPoint> listnumber = new ArrayList<ShpPoint>();
		for (int j = list1.size()-2; j >= 2 ; j--) { 
		if(list1.get(j).getX() == list1.get(j-1).getX()&& list1.get(j).getY() == list1.get(j-1).getY()){
			listnumber.add(list2.get(j));;
			}
		}
		for (int i = listnumber.size()-1; i >0; i--) {
			if(listmap.containsValue(listnumber.get(i))){
				
			}else{
				// remove(Object) deletes the first equal point in list2, which may sit at a
				// different index than the one collected.
				list2.remove(listnumber.get(i));
					}
		}
		return list2;
	}

	private void delAttrubute(Task task,
			List<Road_M> upandcomlist) {
		// Only at task levels 4 and 5: every road gets CS 1, and construct types 1 and 2 become 0.
		if (task.getbLevel() >= 4 && task.getbLevel() < 6){
			for (Road_M road_M : upandcomlist) {
				if(road_M.getBycs() != 1){
					road_M.setBycs((byte)1);
				}if(road_M.getByroadconstructtype() == 1){
					road_M.setByroadconstructtype((byte)0);
				}if(road_M.getByroadconstructtype() == 2){
					road_M.setByroadconstructtype((byte)0);
				}
			}
		}
		
	}

	/**
	 * @description:将道路属性原始NRC、FOW和DTF转化为tele中相关属性
	 * @param list
	 * @return
	 */
	private List<Road_M> changeTele(List<Road_M> list){
		// Converts in place and returns a new list holding the same objects. Order matters: NRC is
		// converted first, and getTeleFow then sees the converted NRC. Example: fow 9 with NRC 1
		// gets NRC 0, so getTeleFow yields 7; fow 9 with NRC 10 gets NRC 7 and yields 1. Ferries
		// (fow 8, ferry type 1) get NRC 10 directly.
		List<Road_M> teleRoad = new ArrayList<Road_M>();
		
		for(int i=0;i<list.size();i++){
			
			Road_M road = list.get(i);
			if(road.getByfow() == (byte)8 && road.getByferrytype() == 1){
				road.setBynrc((byte) 10);
			}else{
				road.setBynrc(getTeleNRC(road.getBynrc(),road.getByfow()));
			}
			
			road.setByfow(getTeleFow(road.getBynrc(), road.getByfow(),road.getBydtf(),road.getBysrt()));
			road.setBydtf(getRoadDTF(road.getBydtf()));
			teleRoad.add(road);
			
		}
		return teleRoad;
	}
	
	/**
	 * @description:得到tele中NRC属性值
	 * @param bynrc
	 * @param byFOW
	 * @return
	 */
	public byte getTeleNRC(byte bynrc,byte byFOW){
		// Maps 1 to 6 onto 0 to 5 and 9 onto 6; 10 becomes 7 when fow is 9 and 8 otherwise;
		// anything else becomes -1.
		byte byTele =(byte) -1;
		switch (bynrc) {
		case 1:
			byTele = 0;
			break;
		case 2:
			byTele = 1;
			break;
		case 3:
			byTele = 2;
			break;
		case 4:
			byTele = 3;
			break;
		case 5:
			byTele = 4;
			break;
		case 6:
			byTele = 5;
			break;
		case 9:
			byTele = 6;
			break;
		case 10:
			if(byFOW == 9){
				byTele = 7;
			}else{
				byTele = 8;
			}
			break;
		default:
			byTele = -1;
			break;
		}
		return byTele;
	}
	
	/**
	 * @description:得到tele中FOW属性值
	 * @param bynrc
	 * @param byFOW
	 * @param byDTF
	 * @param bySrt
	 * @return
	 */
	public byte getTeleFow(byte bynrc,byte byFOW,byte byDTF,byte bySrt){
		// The first matching check wins: fow 1 or 2 gives 2; fow 3, 5 or 8, or fow 9 with non-zero
		// NRC, gives 1; 7 gives 6; 4 gives 8; 6 is resolved by SRT; 9 with NRC 0 gives 7; 10 gives
		// 20. Anything else gives -1 and prints the fow to standard error. byDTF is not read.
		byte byTelefow = 0;
		if(byFOW == 1 ||  byFOW == 2){
			byTelefow =  (byte)2;
		}else if(judgeTeleFow(byFOW,bynrc)){
			byTelefow =  (byte)1;
		}else if(byFOW == 7){
			byTelefow =  (byte)6;
		}else if(byFOW == 4){
			byTelefow =  (byte)8;
		}else if(byFOW == 6){
			byTelefow =  returnTelefowBySrt(bySrt,byTelefow);
		}else if(byFOW == 9 && bynrc ==0){
			byTelefow =  (byte)7;
		}else if(byFOW ==  10){
			byTelefow =  (byte)20;
		}
		else{
			byTelefow =  -1;
			System.err.println(byFOW);
		}
		return byTelefow;
	}
	/**
	 * @description:判断FOW是否转为tele的1
	 * @param byFOW
	 * @param bynrc
	 * @return
	 */
	public boolean judgeTeleFow(byte byFOW,byte bynrc){
		// True for fow 3, 5 or 8 whatever the NRC, and for fow 9 only when the NRC is non-zero.
		boolean flag = false;
		if( 	byFOW == 3
				|| byFOW == 5
				|| byFOW == 8	){
			return true;
		}if(byFOW == 9 && bynrc != 0){
			return true;
		}
		return flag;
	}
	
	/**
	 * @description:按SRT得到tele中FOW属性值
	 * @param bySrt
	 * @param byOldTelefow
	 * @return
	 */
	public byte returnTelefowBySrt(byte bySrt,byte byOldTelefow){
		// Every branch assigns a value, so byOldTelefow is never returned; SRT values outside the
		// listed ones give 1.
		byte byTelefow = byOldTelefow;
		if(bySrt == 2 ){
			byTelefow = 5 ;
		}else
			if(bySrt == 3 ){
			byTelefow = 3 ;
		}else if(4 == bySrt){
			byTelefow =  (byte)13;
		}else if(5 == bySrt){
			byTelefow= (byte)11;
		}else if(6 == bySrt){
			byTelefow= (byte)12;
		}else if(7 == bySrt){
			byTelefow= (byte)10;
		}else if(8 == bySrt){
			byTelefow= (byte)14;
		}else if(9 == bySrt){
			byTelefow= (byte)9;
		}else if(11 == bySrt){
			byTelefow= (byte)4;
		}else if(12 == bySrt){
			byTelefow= (byte)19;
		}else{
			byTelefow = 1;
		}
		return byTelefow;
	}
	
	/**
	 * @description:转化DTF属性
	 * @return
	 */
	private byte getRoadDTF(byte byDTF){
		// 1 becomes 0, 3 becomes 1, 2 stays 2, 4 becomes 3, and anything else becomes -1.
		byte bValue = (byte)-1;
		if(byDTF == (byte)1){
			bValue = (byte)0;
		}else if(byDTF == (byte)3){
			bValue = (byte)1;
		}
		else if(byDTF == (byte)2){
			bValue = (byte)2;
		}
		else if(byDTF == (byte)4){
			bValue = (byte)3;
		}
		return bValue;
	}
	
	/**
	 * @description:复制道路并设置道路等级或起终点等级
	 * @param list
	 * @return
	 */
	public List<Road_M> convertRoadList(List<Road_M> list,int level,Task taskInfo,Map<String, Integer> nodeRoadSize){
		// Builds a new Road_M from each road. With make-data type 1 at level 3 or above, only the
		// road grade is set to 0 and the endpoint grades stay as converRoad_M_forM left them.
		// Otherwise both endpoint grades are looked up through getGradeOrgNode. taskInfo is not
		// read.
		List<Road_M> roadmlist = new ArrayList<Road_M>();
		GradeNode gradeNode = new GradeNode();
		
		for(Road_M road : list){
			Road_M roadM = new Road_M();
			roadM.converRoad_M_forM(road);
			
			if(level >=3 && 1==TeleConfig.get().getiMakeDataType()){
				roadM.setBygrade((byte) 0);
				}else{
				roadM.setByStartGrade(getGradeOrgNode(level, gradeNode, roadM.getStrStartNodeID(),nodeRoadSize));
				roadM.setByEndGrade(getGradeOrgNode(level, gradeNode, roadM.getStrEndNodeID(),nodeRoadSize));
				}
				
			roadmlist.add(roadM);
		}
		return roadmlist;
	}
	
	private byte getGradeOrgNode(int level, GradeNode gradeNode, String strid,Map<String, Integer> nodeRoadSize) {
		// 127 is returned whenever no grade applies. Up to level 1, the grade comes straight from
		// GradeNode. From level 2, the node's count in nodeRoadSize is read first, and a node used
		// by only one selected road keeps 127. Example: a node counted 1 gives 127; a node counted
		// 2 gives its GradeNode grade when one is found.
		byte  bygrade = (byte)127;
		if(level <=1){
			Node_O grdeNodeO = gradeNode.findGradeNode(strid, level);
			if(grdeNodeO!= null){
				bygrade =  grdeNodeO.getByGrade();
			}
		}else{
			int iRoadSize =  nodeRoadSize.get(strid);
			//只连接一条道路的端点不取等级
			if(iRoadSize <= 1){
				return bygrade;
			 }
			Node_O grdeNodeO = gradeNode.findGradeNode(strid, level);
			if(grdeNodeO!= null){
				bygrade =  grdeNodeO.getByGrade();
			}
		}
	
		return bygrade;
	}

	public List<Node_M> convertNodeList(List<Node_M> list,int level,Task taskInfo){
		// Null in, null out. At non-zero levels upAndCombineRoad never loads nodes, so the map
		// gets null and saveM1 leaves the TaskData node list alone.
		if (list == null){
			return null;
		}
		
		List<Node_M> nodemlist = new ArrayList<Node_M>();
		for(Node_M node : list){
			Node_M nodeM = new Node_M();
			nodeM.converNode_MForM(node);
			nodemlist.add(nodeM);
		}
		return nodemlist;
	}
	
	
	public List<Manoeuver_M> convertManoeverList(List<Manoeuver_M> list,int level,Task taskInfo){
		// Null passes through as null. The outgoing node id is set explicitly after
		// convertManoeruver, so each copy keeps the value addendNodeID computed, whatever
		// convertManoeruver copies.
		List<Manoeuver_M> nodemlist = new ArrayList<Manoeuver_M>();
		if (list == null){
			return null;
		}
		for(Manoeuver_M maM : list){
			Manoeuver_M nodeM = new Manoeuver_M();
			nodeM.convertManoeruver(maM);
			nodeM.setStroutgoingnodeid(maM.getStroutgoingnodeid());
			nodemlist.add(nodeM);
		}
		return nodemlist;
	}

	/**
	 * @description:选取升到本层的道路，CS道路经组合后再加入
	 * @param list
	 * @param task
	 * @return
	 */
	private  Map<String,Road_M> upRoad(List<Road_M> list, Task task) {
		// At the single-line level every road is taken; at other levels only roads whose maximum
		// show level reaches the task level. Roads with CS 1 go straight into the result by id,
		// and the rest are first combined by combinPartRoad. A later road with the same id
		// replaces an earlier one.
		Map<String,Road_M> upandcomlist = new HashMap<String,Road_M>();
		int level = task.getbLevel();
		List<Road_M> csroad = new ArrayList<Road_M>();
		for (Road_M road : list) {
			if (level == TeleConfig.get().getSingleLine()) {
				if (road.getBycs() != 1) {
					csroad.add(road);
				} else {
					upandcomlist.put(road.getStrid(), road);
				}				
			} else if (getMaxShowLevel(road) >= level) {
				if (road.getBycs() != 1) {
					csroad.add(road);
				} else {
					upandcomlist.put(road.getStrid(), road);
				}
			}
		}
		combinPartRoad(upandcomlist, csroad, task);
		return upandcomlist;
	}
	
	/**
	 * 
	 * @description:将碎线段组合后加入结果集合
	 * @param upandcomlist
	 * @param oldCSroad
	 * @param task
	 */
	private void combinPartRoad(Map<String,Road_M> upandcomlist, List<Road_M> oldCSroad, Task task) {
		// RoadUnit.unit combines the fragments; changeCsOrRoadConstr then adds every combined road
		// with flag 0, which marks the small ones as CS.
		List<Road_M> csroad = oldCSroad;
		RoadUnit roadUnit = new RoadUnit();
		csroad = roadUnit.unit(csroad, task);
			changeCsOrRoadConstr(upandcomlist, csroad, 0, task);
		
	}
	
	/**
	 * @description: 根据外包矩形对角距离设置CS属性，并加入结果集合
	 * @param upandcomlist
	 * @param list
	 * @param flag
	 * @param task
	 */
	private void changeCsOrRoadConstr(Map<String,Road_M> upandcomlist,List<Road_M> list, int flag, Task task) {
		// Every road ends up in the map by id. Example with an X factor of 20: a diagonal of 1000
		// gives 1000 / 20 * 0.035714 = 1.79, above 1, so the road is added as is. A diagonal of
		// 500 gives 0.89, and with flag 0 its CS is set to 1.
		for (int i = 0; i < list.size(); i++) {
			Road_M roadM = list.get(i);

			double dis = distance(
					roadM.getStGeom().getLbCoordinate(),
					roadM.getStGeom().getRtCoordinate());
			TeleConfig teleConfig = TeleConfig.get();
			double pixel = teleConfig
					.getMMToGeoX(task.getbLevel(),
							teleConfig.getScaleCount(task.getbLevel()));
			double compute = dis / pixel * dValue ;
			if (compute > 1) {
				upandcomlist.put(roadM.getStrid(), roadM);
			} else {
				if (flag == 0) {
					// 设置为CS
					roadM.setBycs((byte) 1);
				}
				upandcomlist.put(roadM.getStrid(), roadM);
			}
		}
	}
	
	/**
	 * @description:按照ID进行二分法查找道路
	 * @param strID
	 * @param list
	 * @return
	 */
	private Road_M searchRoadForID(String strID, List<Road_M> list) {
		// Binary search with comparator, so the list must already be sorted by it or the result is
		// undefined. Returns null when the id is absent; with duplicate ids, any matching road may
		// be returned.
		Road_M findRoad = new Road_M();
		findRoad.setStrid(strID);
		int istate = Collections.binarySearch(list,findRoad,comparator);
		if(istate >= 0){
			Road_M getroad = list.get(istate);
			return getroad;
		}else{
			return null;
		}

	}
	
	private double distance(ShpPoint shpPoint1,ShpPoint shpPoint2){
		// Euclidean distance via Math.hypot; the absolute values do not change the result.
		double x = Math.abs(shpPoint1.getX() - shpPoint2.getX());
		double y = Math.abs(shpPoint1.getY() - shpPoint2.getY());
		double distance = Math.hypot(x, y);
		return distance;
	}

	/**
	 * @description 根据道路获取当前的最大显示层
	 * @param road
	 * @return
	 */
	private int getMaxShowLevel(Road_M road) {
		// Maps the road's display level to a show level through LayerCollection, then indexes
		// RoadUpLevelConfig's array with it. The display level must be present in the layer map,
		// since getShowRoadLevel unboxes the lookup.
		int[] maxShowLevel = RoadUpLevelConfig.getUpLevel();
		return maxShowLevel[getShowRoadLevel(road.getBydisplaylevel())];
	}
	
	@Override
	public List<Node_M> loadNode(Task taskInfo,int level) throws DBException {
		// Level 0 reads original nodes; other levels union the Node_M output of the lower-level
		// tasks.
		List<Node_M> roadlist = new ArrayList<Node_M>();
		if(level ==0 ){
			roadlist = getLevelOrgNode(taskInfo);
		}else{
			roadlist = getQtherLevel(taskInfo,Node_M.class,level);
		}
		
		return roadlist;
		
	}
	
	/**
	 * 详细描述该方法实现的功能：获得O层同级数据Node
	 * 
	 * @param taskInfo ：构建的任务
	 * @return 节点(Node_M)列表
	 * @throws DBException 
	 */
	private List<Node_M> getLevelOrgNode(Task taskInfo) throws DBException {
		List<Node_M> roadlist = new ArrayList<Node_M>();

		// Loads level 0 whatever the task's level, and returns an empty list, never null, when
		// nothing is found.
		List<Node_O> list = DataLoadUtil.loadT3FromOrgForStGeom(taskInfo,(byte) 0, Node_O.class);
		if (list != null && list.size() > 0 ) {
			for (Node_O ele : list) {
				Node_M rM = new Node_M();
				if (ele == null) {
					continue;
				}
				rM.converNode_M(ele);
				roadlist.add(rM);
			}
		}else{
			return roadlist;
		}
		return roadlist;
	}

	@Override
	public byte rollback(Task task) {
		byte status = 0;
		try {
			// The three delete results are multiplied and cast to byte, so the status is 0
			// whenever any single delete returns 0. A DBException leaves the status at 0.
			status = (byte) (DataLoadUtil.deleteFromMidFile(task, Road_M.class, (byte) 1)*
					DataLoadUtil.deleteFromMidFile(task, Node_M.class, (byte) 1)*
					DataLoadUtil.deleteFromMidFile(task, Manoeuver_M.class, (byte) 1)
					);
		} catch (DBException e) {
			LogBean logBean = new LogBean();
			logBean.setBexception(e);
			logBean.setStrFailReason(e.getMessage());
		}
		return status;
	}

	@Override
	public List<Manoeuver_M> loadManoeuver(Task taskInfo,int level, List<Road_M> list)
			throws DBException {
		//加载交限并为其添加OUTGOINGNODEID
		List<Manoeuver_M> mlist = new ArrayList<Manoeuver_M>();
		// Only level 0 loads manoeuvers; other levels return an empty list.
		if(level == 0){
			mlist = getLevelOrgMan(taskInfo);
			addendNodeID(mlist,list);
		}
		return mlist;
	}

	/**
	 * Sorts the road list by id in place, which also reorders the caller's list, so
	 * searchRoadForID can binary-search it. With middle roads, the outgoing node is the end of the
	 * out road shared with the first middle road that touches it; the end node is tested before
	 * the start node. A missing out road is printed and the id left unset. Without middle roads,
	 * the outgoing node is the incoming node. Example: out road n5 to n6 with middle road n6 to n7
	 * gives n6.
	 */
	private void addendNodeID(List<Manoeuver_M> mlist, List<Road_M> list) {
			//本层所有道路按照ROADid进行排序，以便二分法查找
		Collections.sort(list,comparator);
		for (Manoeuver_M manoeuverM : mlist) {
			List<String> midroadlist = manoeuverM.getAstMidRoadIDList();
			// isNullorSize returns true for a non-empty list, so this branch handles manoeuvers
			// that have middle roads.
			if(isNullorSize(midroadlist)){
				//取退出道路与中间道路相连的端点NODE作为OUTGOINGNODEID
				Road_M outroad = searchRoadForID(manoeuverM.getStroutgoingroadid(),list);
				if(outroad != null){
					for (String string : midroadlist) {
						Road_M road = searchRoadForID(string, list);	
						if(road != null){
							if(outroad.getStrEndNodeID().equals(road.getStrEndNodeID())
								||outroad.getStrEndNodeID().equals(road.getStrStartNodeID())){
								manoeuverM.setStroutgoingnodeid(outroad.getStrEndNodeID());
								
								break;
							}else if(outroad.getStrStartNodeID().equals(road.getStrEndNodeID())
								||outroad.getStrStartNodeID().equals(road.getStrStartNodeID())){
								manoeuverM.setStroutgoingnodeid(outroad.getStrStartNodeID());
								break;
							}
						}
					}
				}else{
					System.out.println("缺道"+manoeuverM.getStroutgoingroadid());
				}
			}else{
				//无中间道路时，OUTGOINGNODEID取进入NODE
				manoeuverM.setStroutgoingnodeid(manoeuverM.getStringoingnodeid());
			}
		}
		
	}
	/**
	 * @description:得到相应等级JCT对象
	 * @param taskInfo
	 * @param level
	 * @return
	 * @throws DBException
	 */
	@Override
	public List<Intersection_M> loadInterseciotn(Task taskInfo,int level) throws DBException{
		// Only level 0 loads intersections. Each one gets an id from ElementID.createStrElementID
		// for its kind, the task and the byte 35, the same byte combineRoad passes to
		// convertNewRoad_M.
		List<Intersection_M> interlist = new ArrayList<Intersection_M>();
		if(level == 0){
			List<Intersection_O> inters=DataLoadUtil.loadForT3ByLevel(taskInfo, Intersection_O.class,"astInnerRoadList");
			for(int i=0;i<inters.size();i++){
				Intersection_O old = inters.get(i);
				Intersection_M newIntersec = new Intersection_M();
				newIntersec.convert(old);
				newIntersec.setStrid(ElementID.createStrElementID(ElementKind.INTER_INFO, taskInfo, (byte) 35));
				interlist.add(newIntersec);
			}
		}
		return interlist;		
	}
	/**
	 * 详细描述该方法实现的功能：获得O层同级数据Manoeuver
	 * 
	 * @param taskInfo ：构建的任务
	 * @return 
	 * @throws DBException
	 */
	private List<Manoeuver_M> getLevelOrgMan(Task taskInfo) throws DBException {
		List<Manoeuver_M> roadlist = new ArrayList<Manoeuver_M>();
		List<Manoeuver_O> list = null;
		list = DataLoadUtil.loadForT3ByLevelAndID(taskInfo,Manoeuver_O.class);
		// Returns null, not an empty list, when the load returns null; null elements are skipped.
		if (list == null) {
			return null;
		}
		for (Manoeuver_O element : list) {
			if (element == null) {
				continue;
			}
			Manoeuver_M rM = new Manoeuver_M();
			rM.convertManoeruver(element);
			roadlist.add(rM);
		}
		return roadlist;
	}
	
	
	
	/**
	 * @description 获取其他层的element对象
	 * @param task
	 * @param clazz
	 * @param level
	 * @return
	 */
	private <T extends Element> List<T> getQtherLevel(Task task,
			Class<T> clazz,int level) throws DBException {
		// Chooses by class name: Node_M loads nodes, and any other class loads Road_M whatever
		// clazz is. An exception while loading roads from one lower task is printed and that task
		// skipped, while node load failures propagate. With no lower tasks, the result is an empty
		// list.
		List<Task> downTaskList = Task.getDownLevelTask(task);
		List<T> eleList = new ArrayList<T>();
		for (Task downt : downTaskList) {
			if(clazz.getName().equals("com.zentevel.tele.db.bean.elemnet.Node_M")){	
				List<T> result = (List) DataLoadUtil.loadFromMid(downt, Node_M.class, (byte) 1);
				if (result != null && result.size() > 0) {
					eleList.addAll(result);
				}
			}else{
				List<T> result = null;
				try {
					result = (List) DataLoadUtil.loadFromMid(downt, Road_M.class, (byte) 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (result != null && result.size() > 0) {
					eleList.addAll(result);
				}
			}
		}
		return eleList;
	}
	/**
	 * @description 根据显示层级获取当前的显示层
	 * 
	 * @param byDisplaylevel
	 * @return
	 */
	private int getShowRoadLevel(byte byDisplaylevel) {
		// Unboxes the map value, so a display level missing from the layer map throws
		// NullPointerException.
		int value = LayerCollection.RoadLevel.layerMap.get().get(byDisplaylevel);
		return value;
	}
	
	/**
	 * @description:判断集合是否非空
	 * @param list
	 * @return
	 */
	public static boolean isNullorSize(List list){
		// True means the list has elements; null or empty gives false.
		if(list == null || list.size() <=0){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * @description 将成对的平行道路归并为单线
	 * @param Combinelist
	 * @param task
	 */
	public void roadSingleLine(List<Road_M> Combinelist,
			Task task) {
		//key为站点ShpPoint，交叉口复杂拓扑结构对象
		Map<ShpPoint,ComplexIntersection> intersection = new HashMap<ShpPoint, ComplexIntersection>();
		//key为站点ShpPoint，简单拓扑结构的道路集合
		Map<ShpPoint,List<Road_M>> easyNode_map = new HashMap<ShpPoint, List<Road_M>>();
		//区分出EasyNode与复杂交叉口
		classIficationExtraction(Combinelist, task,intersection, easyNode_map);
		//合并段落
		List<Road_line> roadList = roadCombine(Combinelist, intersection,easyNode_map);
		//路线匹配
		routeMatching(roadList);
		//修改
		delRoad(roadList,Combinelist,task);
		// The method runs at level 2 on Combinelist in four steps: classify points into easy nodes
		// and complex intersections, chain fow-2 roads into Road_line segments, pair parallel
		// segments, then rewrite Combinelist from the pairs. The maps are cleared once the
		// segments no longer need them.
		easyNode_map.clear();
		intersection.clear();
	}
	/**
	 * 计算fow为2道路的长度、端点和端点角度，继而区分出EasyNode与复杂交叉口
	 * @param Combinelist
	 * @param task
	 * @param intersection
	 * @param easyNode_map
	 */
	private void classIficationExtraction(List<Road_M> Combinelist, Task task,
			Map<ShpPoint, ComplexIntersection> intersection,
			Map<ShpPoint, List<Road_M>> easyNode_map) {
		// Fow-2 roads get their length, end points and heading angles at both ends. They need at
		// least two coordinates for get(1), and the headings come from getAngle, so they lie
		// between 0 and 360.
		for(int i=0;i<Combinelist.size();i++){      
			if(Combinelist.get(i).getByfow() ==2){			
				int length = (int) getLength(Combinelist.get(i).getStGeom().getCoordinate());
				Combinelist.get(i).setIroadelelength(length);
				Combinelist.get(i).setPoint_head((ShpPoint) Combinelist.get(i).getStGeom().getCoordinate().get(0));
				Combinelist.get(i).setPoint_tail((ShpPoint) Combinelist.get(i).getStGeom().getCoordinate().get(Combinelist.get(i).getStGeom().getCoordinate().size()-1));
				double angle = getAngle((ShpPoint)Combinelist.get(i).getStGeom().getCoordinate().get(0),(ShpPoint)Combinelist.get(i).getStGeom().getCoordinate().get(1));
				double angle1 = getAngle((ShpPoint)Combinelist.get(i).getStGeom().getCoordinate().get(Combinelist.get(i).getStGeom().getCoordinate().size()-2),(ShpPoint)Combinelist.get(i).getStGeom().getCoordinate().get(Combinelist.get(i).getStGeom().getCoordinate().size()-1));
				Combinelist.get(i).setdRoadAngle_head(angle);
				Combinelist.get(i).setdRoadAngle_tail(angle1);
			}
		}
		// A complex intersection is stored under each of its interior points, so any of them finds
		// the same object; an easy node is stored under a ShpPoint rebuilt from its x and y. Null
		// relations from collectTopologyRelation are skipped.
		List<TopologyRelation> topologyrelation = collectTopologyRelation(Combinelist,task);
		for(int i=0;i<topologyrelation.size();i++){
			if(topologyrelation.get(i) !=null){
				if(topologyrelation.get(i).isNotIntersection()){
					ComplexIntersection complexIntersection = topologyrelation.get(i).getComplexIntersection();
					for(int j=0;j<complexIntersection.getNodelist().size();j++){
						intersection.put(complexIntersection.getNodelist().get(j), complexIntersection);
					}
				}else{
					EasyNode easyNode = topologyrelation.get(i).getEasyNode();
					ShpPoint shppoint = new ShpPoint(easyNode.getX(),easyNode.getY());
					easyNode_map.put(shppoint, easyNode.getRoadid());
				}
			}
		}
		}
	
	/**
	 * 合并段落：从每条未连接的道路向两端延伸拼接
	 * @param raodList
	 * @param intersection
	 * @param easyNode_map
	 * @return
	 */
	private List<Road_line> roadCombine(List<Road_M> raodList,Map<ShpPoint,ComplexIntersection> intersection,Map<ShpPoint,List<Road_M>> easyNode_map){
		// Starts a segment at each fow-2 road not yet connected and extends it backwards from the
		// head and forwards from the tail, at most 1000 roads each way, marking each added road
		// connected. Reaching a road that is already connected marks the segment as a rotary
		// island and stops that direction.
		Road_M road_m;
		List<Road_line> list = new ArrayList<Road_line>();
		for (int i=0;i< raodList.size();i++) {
			road_m = raodList.get(i);
			if(road_m.isConnection()==false && road_m.getByfow()== 2){
				Road_line road_line=new Road_line();
				getRoad_Line(road_line,road_m);
				ShpPoint road_point;
				// 始端
				for(int j=0;j<1000;j++){
					// Each step continues from the head of the road just added, and that road is
					// prepended to the segment.
					road_point = road_m.getPoint_head();
					road_m = roadConnect(road_m,road_point, raodList,intersection, easyNode_map);
					if(road_m==null){
					 break;	
					}
					if(road_m.isConnection()){
						road_line.setRotary_island(true);
						break;
					}
					road_m.setConnection(true);
					road_line.getRoad_M().add(0, road_m);
				}
				
				// The tail walk restarts from the seed road, since road_m was moved along by the
				// head walk.
				road_m =raodList.get(i);
				// 末端
				for(int j=0;j<1000;j++){
					road_point = road_m.getPoint_tail();
					road_m = roadConnect(road_m,road_point, raodList,intersection, easyNode_map);
					if(road_m==null){
						break;
					}
					if(road_m.isConnection()){
							road_line.setRotary_island(true);
						break;
					}
					road_m.setConnection(true);
					road_line.getRoad_M().add(road_m);
				}
				// Computes the segment's NRC, name, route numbers and total length, which
				// routeMatching compares.
				Road_lineEvaluation(road_line);
				list.add(road_line);
			}
		}	
		return list;
	}
	/**
	 * @description: 获取当前连接座标点最佳下一条道路
	 * @param road_m	当前道路
	 * @param road_point 当前道路指定座标点
	 * @param raodList 道路集合
	 * @param intersection
	 * @param easyNode_map
	 * @return
	 */
	private Road_M roadConnect(Road_M road_m, ShpPoint road_point, List<Road_M> raodList,Map<ShpPoint,ComplexIntersection> intersection,Map<ShpPoint,List<Road_M>> easyNode_map){
		// Candidates are the fow-2 roads at the point, including road_m itself, which
		// roadIsTheConnect rejects. The first candidate that passes the attribute checks and whose
		// heading differs from road_m's by less than 45 or more than 315 degrees is returned; null
		// when none does.
		boolean blog;
		boolean isTheName = true;
		double maxAngle = 315d,minAngle = 45d;
		List<Road_M> list_road=getRoadList(raodList, road_m, road_point, intersection, easyNode_map);
		if(list_road.size()<=0){
			return null;
		}
		// Only at a three-road point are the names checked together. If all three are unnamed or
		// all share one name, isTheName is false and no road continues through this point.
		if(list_road.size()==3){
			isTheName=roadJunctionName(list_road, easyNode_map, road_point);// 判断下是否为同一个道路名
		}
		for(Road_M road:list_road){
			blog = roadIsTheConnect(road_m, road,isTheName);
			if(blog){
				if(getAnglePoor1(road_m,road_point, road, minAngle, maxAngle)){
					return road;
				}
			}
		}
		return null;
	}
	/**
	 * 计算拼接段落的NRC、路名、路线编号和长度
	 * @param road_line
	 */
	private void  Road_lineEvaluation(Road_line road_line){
		// NRC comes from the first road. The name is that of the longest road, with ties keeping
		// the earlier one. Route numbers come from the last road whose first route number has
		// prefix S or G. The length is the sum of the roads' stored lengths.
		int length =0;
		road_line.setByNRC(road_line.getRoad_M().get(0).getBynrc());// NRC
		for(int i=0;i<road_line.getRoad_M().size();i++){// 获取最大的道路长度的道路名
			if(road_line.getRoad_M().get(i).getIroadelelength()>length){
				road_line.setStrname(road_line.getRoad_M().get(i).getName());
				length=road_line.getRoad_M().get(i).getIroadelelength();
			}
			if(road_line.getRoad_M().get(i).getRouteNo1()!=null){
				if(road_line.getRoad_M().get(i).getRouteNo1().getPrefix().equals("S")||road_line.getRoad_M().get(i).getRouteNo1().getPrefix().equals("G")){
					road_line.setRouteNo1(road_line.getRoad_M().get(i).getRouteNo1());
					road_line.setRouteNo2(road_line.getRoad_M().get(i).getRouteNo2());
				}
			}
			road_line.setdRoadLength(road_line.getdRoadLength()+road_line.getRoad_M().get(i).getIroadelelength());
		}
	}
	/**
	 *	拼接道路
	 * @param road_line
	 * @param road_m
	 */
	private void getRoad_Line(Road_line road_line, Road_M road_m) {
		// Creates the road list on first use, then appends the seed road.
		if(road_line.getRoad_M()==null){
			List<Road_M> list = new ArrayList<Road_M>();
			road_line.setRoad_M(list);
		}
		road_line.getRoad_M().add(road_m);
	}
	/**
	 * 排序后为段落两两配对：满足合并条件，且环岛按包含关系、其他按端点距离判断
	 * @param roadList
	 */
	private void routeMatching(List<Road_line> roadList){
		// Sorts by Road_line.comparator, then for each unpaired segment scans the unpaired ones
		// after it. The scan stops at the first that fails roadIsTheMerge, so candidates must
		// follow directly in sort order. Both must share the rotary-island flag; islands pair by
		// bounding-box containment, others by endpoint distance. Pairing is mutual and the first
		// match wins.
		Road_line road_i;
		Road_line road_j;
		boolean marge = false;
		Collections.sort(roadList,Road_line.comparator);
		for(int i=0;i<roadList.size()-1;i++){
			road_i = roadList.get(i);
			if(road_i.getPair()==null){
			for(int j=i+1;j<roadList.size();j++){
				road_j = roadList.get(j);			
				if(road_j.getPair()==null){
					marge = false;
					marge = roadIsTheMerge(road_i, road_j);
					if(marge == false){
						break;
					}
					if(road_i.isRotary_island()==road_j.isRotary_island()){
						if(road_i.isRotary_island()){
							marge = isTheContain(road_i, road_j);
						}else{
							marge = isTheEndpointDistance(road_i, road_j);
						}
						if(marge){
							road_i.setPair(road_j);
							road_j.setPair(road_i);
							break;
						}
					}
				}							
			}	
			}	
		}
	}

	/**
	 * 取出座标点连接的fow为2的道路
	 * @param raodList
	 * @param road_m
	 * @param shppoint
	 * @param intersection
	 * @param easyNode_map
	 * @return
	 */
	private List<Road_M> getRoadList(List<Road_M> raodList, Road_M road_m,
			ShpPoint shppoint,Map<ShpPoint,ComplexIntersection> intersection,
			Map<ShpPoint,List<Road_M>> easyNode_map) {
		// An easy node at the point takes precedence over a complex intersection. Only fow-2 roads
		// are returned, and a point in neither map gives an empty list.
		List<Road_M> list_road = new ArrayList<Road_M>();
		if(easyNode_map.get(shppoint)!=null){
			for(int i=0;i<easyNode_map.get(shppoint).size();i++){				
				if(easyNode_map.get(shppoint).get(i).getByfow()==2){
					list_road.add(easyNode_map.get(shppoint).get(i));
				}
			}
		}else if(intersection.get(shppoint)==null){
				return list_road;
		}else{
			for(int i=0;i<intersection.get(shppoint).getOutroadidlist().size();i++){
				if(intersection.get(shppoint).getOutroadidlist().get(i).getByfow()==2){
				list_road.add(intersection.get(shppoint).getOutroadidlist().get(i));
				}
			}
		}
		return list_road;
	}

	/**
	 * 根据通行方向判断进入还是退出
	 * @param road_m
	 * @param point_head
	 * @param point_tail
	 * @return
	 */
	public static boolean getJudgeTheDirection(Road_M road_m,ShpPoint point_head,ShpPoint point_tail){
		// The result depends on which end of road_m equals which argument. For dtf 2: first
		// coordinate as point_head gives false, first as point_tail true, last as point_head
		// false, last as point_tail true. For any other dtf: first as point_head true, first as
		// point_tail false, last as point_head false, last as point_tail true. No match gives
		// false.
		ShpPoint point_head1;
		ShpPoint point_tail1;
		if(road_m.getBydtf()==(byte)1){
			point_head1=roadTwoExtreme_list(road_m).get(0);
			 point_tail1=roadTwoExtreme_list(road_m).get(1);
			if(point_head1.equals(point_head)){
				return true;
			}else if(point_head1.equals(point_tail)){
				return false;
			}else if(point_tail1.equals(point_head)){
				return false;
			}else if(point_tail1.equals(point_tail)){
				return true;
			}
		}else if(road_m.getBydtf()==(byte)2){
			point_head1=roadTwoExtreme_list(road_m).get(0);
			point_tail1=roadTwoExtreme_list(road_m).get(1);
			if(point_head1.equals(point_head)){
				return false;
			}else if(point_head1.equals(point_tail)){
				return true;
			}else if(point_tail1.equals(point_head)){
				return false;
			}else if(point_tail1.equals(point_tail)){
				return true;
			}			
		}else{
			point_head1=roadTwoExtreme_list(road_m).get(0);
			point_tail1=roadTwoExtreme_list(road_m).get(1);
			if(point_head1.equals(point_head)){
				return true;
			}else if(point_head1.equals(point_tail)){
				return false;
			}else if(point_tail1.equals(point_head)){
				return false;
			}else if(point_tail1.equals(point_tail)){
				return true;
			}	
		}	
		return false;
	}
	
	/**
	 * 判断两条道路能否连接
	 * @return
	 */
	private boolean roadIsTheConnect(Road_M road_m,Road_M road_m2,boolean isTheName){
		// Checks run in order and the first failure wins: same object, different NRC, different
		// route numbers, different names when road_m's NRC is not 0, 1 or 3, and finally the
		// three-road junction name result passed in by roadConnect.
		boolean blog = true;	
		if(road_m==road_m2){
			blog = false;
		}else if(road_m.getBynrc()!=road_m2.getBynrc()){	// NRC是否相同
			blog = false;
		}else if(roadIsTheRouteNo(road_m,road_m2)==false){	// 路线编号
			blog = false;
		}else if(road_m.getBynrc() != (byte)0 
				&& road_m.getBynrc() != (byte)1 
				&& road_m.getBynrc() != (byte)3
				&& isTheName(road_m,road_m2)==false){	// 判断路名 
			blog = false;
		}else if(isTheName == false){	// 路口周围3条路的路名判断
			blog = false;
		}
		return blog;
	}
	/**
	 * Same checks as roadIsTheConnect, applied to whole segments, with a length comparison in
	 * place of the junction name test.
	 */
	private boolean roadIsTheMerge(Road_line road_l,Road_line road_l2) {
		boolean blog = true;
		if(road_l==road_l2){
			blog = false;
		}else if(road_l.getByNRC()!=road_l2.getByNRC()){	// NRC是否相同
			blog = false;
		}else if(RoadUnit.roadIsTheRouteNo(road_l, road_l2) == false){	// 路线编号
			blog = false;
		}else if(road_l.getByNRC() != (byte)0 && road_l.getByNRC() != (byte)1 && road_l.getByNRC() != (byte)3
				&& road_l.isTheName(road_l2) == false){	// 判断路名 
			blog = false;
		}else if(isTheRoadLength(road_l,road_l2)==false){	// 判断长度
			blog = false;
		}
		return blog ;
	}
	/**
	 * @description:道路合并代码功能函数，road_m1 和 road_m2 合并
	 * @param road_m1
	 * @param key1
	 * @param road_m2
	 * @param key2
	 * @return
	 */
	public static Road_M merge(Road_M road_m1,ShpPoint key1,Road_M road_m2,ShpPoint key2){
		// The merged road takes road_m1's attributes. key1 and key2 must each be an end of their
		// own road. Coordinates run through the joint, and road_m2's own list is reversed in place
		// in the head-head and end-end cases. Heading angles come from the outer ends, and null is
		// returned when the keys are not ends. Example: road_m1 [A, B] and road_m2 [B, C] with
		// both keys B give [A, B, B, C].
		Road_M road = new Road_M();
		List<ShpPoint> list1=road_m1.getStGeom().getCoordinate();
		List<ShpPoint> list2=road_m2.getStGeom().getCoordinate();
		ShpPoint shp_head1=list1.get(0);
		ShpPoint shp_end1=list1.get(list1.size()-1);
		ShpPoint shp_head2=list2.get(0);
		ShpPoint shp_end2=list2.get(list2.size()-1);
		List<ShpPoint> slist=new ArrayList<ShpPoint>();
		//合并后的road继承road1
		road.converRoad_M_forM(road_m1);
		if(key1.equals(shp_head1)&&key2.equals(shp_head2)){
			Collections.reverse(list2);
			slist.addAll(list2);
			slist.addAll(list1);
			road.setdRoadAngle_head(road_m2.getdRoadAngle_tail());
			road.setdRoadAngle_tail(road_m1.getdRoadAngle_tail());
		}else if(key1.equals(shp_end1)&&key2.equals(shp_end2)){
			Collections.reverse(list2);
			slist.addAll(list1);
			slist.addAll(list2);
			road.setdRoadAngle_head(road_m1.getdRoadAngle_head());
			road.setdRoadAngle_tail(road_m2.getdRoadAngle_head());
		}else if(key1.equals(shp_end1)&&key2.equals(shp_head2)){
			slist.addAll(list1);
			slist.addAll(list2);
			road.setdRoadAngle_head(road_m1.getdRoadAngle_head());
			road.setdRoadAngle_tail(road_m2.getdRoadAngle_tail());
		}else if(key1.equals(shp_head1)&&key2.equals(shp_end2)){
			slist.addAll(list2);
			slist.addAll(list1);
			road.setdRoadAngle_head(road_m2.getdRoadAngle_head());
			road.setdRoadAngle_tail(road_m1.getdRoadAngle_tail());
		}else{
			road=null; 
			return road;
		}
		road.getStGeom().setCoordinate(slist);
		return road;
	}
	/**
	 * @description:road1，road2合并后从map中删除该两条路，并加入合并路对象road
	 * @param map
	 * @param strid1
	 * @param key1
	 * @param strid2
	 * @param key2
	 * @param road
	 * @return
	 */
	public static int delRoadMap(Map<ShpPoint, List<Road_M>> map,String strid1,ShpPoint key1,String strid2,ShpPoint key2,Road_M road){
		// Replaces the two originals with road in the lists at the merged road's end points, and
		// removes each original from its joint key. Because || short-circuits, at most one
		// original is removed from each end list. Returns 2 when both joints are the same point
		// and 1 otherwise.
		ShpPoint shpPoint1 = road.getStGeom().getCoordinate().get(0);
		ShpPoint shpPoint2 = road.getStGeom().getCoordinate().get(road.getStGeom().getCoordinate().size()-1);
		List<Road_M> rs1 = map.get(shpPoint1);
		List<Road_M> rs2 = map.get(shpPoint2);
		Road_M road1 = null;
		Road_M road2 = null;
		for(int i=0;i<map.get(key1).size();i++){
			if(map.get(key1).get(i).getStrid().equals(strid1)){
				road1 = map.get(key1).get(i);
			}
		}
		for(int i=0;i<map.get(key2).size();i++){
			if(map.get(key2).get(i).getStrid().equals(strid2)){
				road2 = map.get(key2).get(i);
			}
		}
		// 删除两条外部路，添加新路
		if(rs1.remove(road1)||rs1.remove(road2)){
			rs1.add(road);
		}
		if(rs2.remove(road1)||rs2.remove(road2)){
			rs2.add(road);
		}
		// 从连接点上删除原道路
		if(map.get(key1).size()>0){
			map.get(key1).remove(road1);
		}
		if(map.get(key2).size()>0){
			map.get(key2).remove(road2);
		}
		if(key1.equals(key2)){
			return 2;
		}
		return 1;
	}

	/**
	 * @description:判断两点间实际距离是否在按NRC和路名确定的限值内
	 * @param road_l
	 * @param point1
	 * @param point2
	 * @return
	 */
	private boolean getScaleLengthRoad(Road_line road_l,ShpPoint point1,ShpPoint point2) {
		// Scales the straight-line distance with scale 1 and stores it on road_l, overwriting any
		// earlier value. NRC 0 to 3 allows up to 3000; other NRCs allow 200, or 2000 when the
		// segment has a name.
		double distance = distance(point1, point2);
		double length = getScaleLength(distance, 1);
		road_l.setNumber(length);
		if(road_l.getByNRC()==0 || road_l.getByNRC()==1 || road_l.getByNRC()==2 || road_l.getByNRC()==3){
			if(length<=3000){
				return true;
			}
		}else{
			int len = 200;
			if(road_l.getStrname()!=null){
				len = 2000;
			}
			if(length<=len){
				return true;
			}
		}
		return false;
	}
	/**
	 * 返回道路的起点和终点
	 * @param road_m
	 * @return
	 */
	private static List<ShpPoint> roadTwoExtreme_list(Road_M road_m){
		List<ShpPoint> list = new ArrayList<ShpPoint>();// 存储顺序：起点、终点
		ShpPoint point_head = road_m.getStGeom().getCoordinate().get(0);
		ShpPoint point_tail = road_m.getStGeom().getCoordinate().get(road_m.getStGeom().getCoordinate().size()-1);
		list.add(point_head);
		list.add(point_tail);
		return list;
	}
	/**
	 * 删除道路段落及其属性改变
	 * @param roadList
	 * @param Combinelist
	 * @param task
	 */
	private void delRoad(List<Road_line> roadList, List<Road_M> Combinelist,
			Task task) {
		// Each pair is handled once: isTheDelLocation sets both records, so the partner, whose
		// record is no longer 0, is skipped. Record 1 segments are rewritten by
		// roadDelPropertyEvaluation, which adds to addRoad; record 2 segments become dtf 0 and fow
		// 1 in place. Roads with state 1 are then stripped from the end of the sorted Combinelist,
		// and addRoad is appended.
		List<Road_M> addRoad = new ArrayList<Road_M>();
		List<Road_M> addOldRoad = new ArrayList<Road_M>();
		List<Road_M> roadstr = new ArrayList<Road_M>();
		for(int i=0;i<roadList.size();i++){
			if(roadList.get(i).getPair()!=null&&roadList.get(i).getDelroadrecord()==0){
				isTheDelLocation(roadList.get(i),roadList.get(i).getPair(),addRoad);
			}
		}	
		for(int i=0;i<roadList.size();i++){
			if(roadList.get(i).getDelroadrecord()==1){
				roadList.get(i).roadDelPropertyEvaluation(addRoad,task.getbLevel(),task);
			}else if(roadList.get(i).getDelroadrecord()==2){
				for(int j=0;j<roadList.get(i).getRoad_M().size();j++){
					roadList.get(i).getRoad_M().get(j).setBydtf((byte)0);
					roadList.get(i).getRoad_M().get(j).setByfow((byte)1);
				}
			}
		}
		// The strip loop stops at the first road from the end whose state is not 1, so it depends
		// on comparatorAbstractRoad sorting state-1 roads last.
		Collections.sort(Combinelist,Road_M.comparatorAbstractRoad);
		for(int j=Combinelist.size()-1;j>=0;j--){
			if (Combinelist.get(j).getBstate()==1) {
				Combinelist.remove(j);
			} else {
				break;
			}
		}
		Combinelist.addAll(addRoad);
	}

	private void printRoad(List<Road_line> roadList) {
		for (Road_line road_line : roadList) {
			String routeNo = null;
			String routeNo2 = null;
			if(road_line.getRouteNo1()!=null){
				routeNo = road_line.getRouteNo1().toString();
			}
			if(road_line.getRouteNo2()!=null){
				routeNo2 = road_line.getRouteNo2().toString();
			}
		}
	}
	/**
	 * @description:收集map中所有fow不为4的道路（去重）
	 * @param map
	 * @return
	 */
	public static List<Road_M> delete(Map<ShpPoint, List<Road_M>> map) {
		// Distinct roads from every list, leaving out fow 4. Relies on Road_M equals and hashCode
		// and gives no defined order.
		Set<Road_M> set = new HashSet<Road_M>();
		for (Map.Entry<ShpPoint, List<Road_M>> b : map.entrySet()) {
			List<Road_M> rlista = new ArrayList<Road_M>();
			rlista = b.getValue();
			if (rlista != null) {
				for (int i = 0; i < rlista.size(); i++) {
					if (rlista.get(i).getByfow() != 4) {
						set.add(rlista.get(i));
					}
				}
			}
		}
		List<Road_M> list = new ArrayList<Road_M>();
		list.addAll(set);
		return list;
	}
	/**
	 * 判断两条道路的路线编号是否一致
	 * @param road_m
	 * @param road_m2
	 * @return
	 */
	public static boolean roadIsTheRouteNo(Road_M road_m,Road_M road_m2){
		// Route numbers matter only when road_m's NRC is 0, 1 or 3; otherwise the result is true.
		// All four null: true. road_m without a first number: matches only when road_m2 also lacks
		// one and both second numbers are present and equal. road_m with numbers against road_m2
		// with none: false. Equal first numbers: true if both seconds are absent, false if only
		// road_m2's is present, true if the seconds are equal. Anything else: false.
		if(road_m.getBynrc()!=(byte)0&&road_m.getBynrc()!=(byte)1&&road_m.getBynrc()!=(byte)3){
			return true;
		}
		RouteNo routeNo1 = road_m.getRouteNo1();
		RouteNo routeNo2 = road_m.getRouteNo2();
		RouteNo routeNo3 = road_m2.getRouteNo1();
		RouteNo routeNo4 = road_m2.getRouteNo2();

		if(routeNo1 == null && routeNo2 ==null &&  routeNo3 ==null && routeNo4 ==null ){
			return true;
		}else if(routeNo1 == null){
			return routeNo3 == null && routeNo2 != null && routeNo2.equals(routeNo4);
		}else if(routeNo3 ==null && routeNo4 ==null && routeNo1 !=null && (routeNo2 !=null ||routeNo2 ==null)){
			return false;
		}else if(routeNo1.equals(routeNo3) && routeNo2 ==null && routeNo4 ==null){
			return true;
		}else if(routeNo1.equals(routeNo3) && routeNo2 ==null && routeNo4 !=null){
			return false;
		}else if(routeNo1.equals(routeNo3) && routeNo2.equals(routeNo4)){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * 判断路名
	 * @return
	 */
	private boolean isTheName(Road_M road_m,Road_M road_m2) {
		// Null-aware name equality: two null names match, while a null and a non-null name do not.
		if(road_m.getName() == null ){
			if(road_m2.getName() == null){
				return true;
			}else{
				return false;
			}
		}else{
			if( road_m2.getName() == null){
				return false;
			}else{
				if(road_m.getName().equals(road_m2.getName())){
					return true;
				}else{
					return false;
				}
			}
		}
	}
	/**
	 * 路口道路名判断：全部无名或全部同名返回false，否则返回true
	 * @param road_mList
	 * @param easyNode_map
	 * @param shppoint
	 * @return
	 */
	private boolean roadJunctionName(List<Road_M> road_mList,Map<ShpPoint,List<Road_M>> easyNode_map,ShpPoint shppoint) {
		// Expects exactly three roads, as roadConnect ensures. All unnamed, or all sharing one
		// name, returns false. Any unnamed road among named ones, or two different names, returns
		// true.
		String name = null;
		if(road_mList.get(0).getName()==null && road_mList.get(1).getName()==null && road_mList.get(2).getName()==null){
			return false;
		}
		for (Road_M road_M : road_mList) {
			if(road_M.getName()==null){
				return true;
			}else {
				if(name==null){
					name = road_M.getName();
				}else{
					if(name.equals(road_M.getName())==false){
						return true;
					}
				}
			}
		}

		return false;

	}
	/**
	 * 判断道路长度
	 * @param road_l
	 * @param road_l2
	 * @return
	 */
	private boolean isTheRoadLength(Road_line road_l,Road_line road_l2){
		// Stores each scaled length on its segment. If both are below 4000 the check passes at
		// once; otherwise the raw length difference must be under 6% of the shorter. Example: raw
		// lengths 400000 and 420000 scale to about 4818 and 5059, and 20000 / 400000 = 5%, which
		// passes.
		double poor,percentage,leng1,leng2;
		poor = Math.abs(road_l.getdRoadLength()-road_l2.getdRoadLength());// 取长度差
		leng1=getScaleLength(road_l.getdRoadLength(), 1);
		leng2=getScaleLength(road_l2.getdRoadLength(), 1);
		road_l.setLeng(leng1);
		road_l2.setLeng(leng2);
		if(leng1<4000&&leng2<4000){
			return true;
		}else{
			percentage=poor/Math.min(road_l.getdRoadLength(), road_l2.getdRoadLength());
			if(percentage<0.06){// 长度差小于6%
				return true;
			}
		}
		return false;
	}
	/**
	 * 判断两段落首尾端点间的距离是否都在限值内
	 * @param road_l
	 * @param road
	 * @return
	 */
	private boolean isTheEndpointDistance(Road_line road_l,Road_line road){
		// Cross-compares ends: road_l's head with road's tail, and road_l's tail with road's head.
		// Both distances must be within getScaleLengthRoad's limit, and the number stored on
		// road_l ends as the value from the tail check.
		ShpPoint point_head_i = road_l.getRoad_M().get(0).getPoint_head();// 头
		ShpPoint point_tail_i = road_l.getRoad_M().get(road_l.getRoad_M().size()-1).getPoint_tail();// 尾
		ShpPoint point_head_j = road.getRoad_M().get(0).getPoint_head();// 头
		ShpPoint point_tail_j = road.getRoad_M().get(road.getRoad_M().size()-1).getPoint_tail();
		boolean blog_head2 = getScaleLengthRoad(road_l,point_head_i, point_tail_j);	// 头
		boolean blog_tail2 = getScaleLengthRoad(road_l,point_tail_i, point_head_j);// 尾部
		if(blog_head2 && blog_tail2){
			return true;
		}
		return false;
	}
	/**
	 * 判断一个段落的外包矩形是否包含另一个
	 * @param road_l
	 * @param road_l2
	 * @return
	 */
	private boolean isTheContain(Road_line road_l,Road_line road_l2) {
		// Collects every coordinate of each segment, takes their bounding boxes, and returns true
		// when either box lies strictly inside the other on all four sides.
		List<ShpPoint> list1 = new ArrayList<ShpPoint>();
		for(int i=0;i<road_l.getRoad_M().size();i++){
			list1.addAll(road_l.getRoad_M().get(i).getStGeom().getCoordinate());
		}
		List<ShpPoint> list2 = new ArrayList<ShpPoint>();
		for(int i=0;i<road_l2.getRoad_M().size();i++){
			list2.addAll(road_l2.getRoad_M().get(i).getStGeom().getCoordinate());
		}
		int x1_min =  1247673787,y1_min = 496084805;
		int x1_max = 0,y1_max = 0;
		int x2_min =  1247673787,y2_min = 496084805;
		int x2_max = 0,y2_max = 0;
		for (ShpPoint shpPoint : list1) {
			if(shpPoint.getX()<x1_min){
				x1_min = shpPoint.getX();
			}
			if(shpPoint.getY()<y1_min){
				y1_min = shpPoint.getY();
			}
			if(shpPoint.getX()>x1_max){
				x1_max = shpPoint.getX();
			}
			if(shpPoint.getY()>y1_max){
				y1_max = shpPoint.getY();
			}

		}
		for (ShpPoint shpPoint : list2) {
			if(shpPoint.getX()<x2_min){
				x2_min = shpPoint.getX();
			}
			if(shpPoint.getY()<y2_min){
				y2_min = shpPoint.getY();
			}
			if(shpPoint.getX()>x2_max){
				x2_max = shpPoint.getX();
			}
			if(shpPoint.getY()>y2_max){
				y2_max = shpPoint.getY();
			}
		}
		if(x1_min>x2_min&&y1_min>y2_min&&y1_max<y2_max&&x1_max<x2_max){
			return true;
		}else if(x1_min<x2_min&&y1_min<y2_min&&y1_max>y2_max&&x1_max>x2_max){
			return true;
		}
		return false;
	}
	/**
	 * 计算角度差值
	 * @param road_m
	 * @param shp
	 * @param road
	 * @param minAngle
	 * @param maxAngle
	 * @return
	 */
	public static boolean getAnglePoor1(Road_M road_m,ShpPoint shp,Road_M road, double minAngle, double maxAngle) {
		// At road_m's head, compares road_m's head angle with road's tail angle; at any other
		// point, road_m's tail angle with road's head angle. Example: 350 and 10 differ by 340,
		// above maxAngle 315, so the result is true; 100 and 40 differ by 60, so it is false.
		double angle = 1000d;
		double angle1 = -1000d;
		if(shp.equals(road_m.getPoint_head() )){ 
			angle= road_m.getdRoadAngle_head();
			angle1 = road.getdRoadAngle_tail();
		}else{
			angle =  road_m.getdRoadAngle_tail();
			angle1 = road.getdRoadAngle_head();
		}
		double anglepoor =  Math.abs(angle-angle1);
		if(anglepoor<minAngle || anglepoor > maxAngle){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Returns the best angle difference so far and keeps the matching road as the single entry in
	 * map. A num of -1000 means no candidate yet and accepts any difference below 45 or above 315.
	 * Otherwise, a difference below 45 replaces num when smaller, and one above 315 when larger.
	 * When road_m's dtf is neither 1 nor 2, road's coordinate list may first be reversed in place.
	 */
	public static double getAnglePoor(Road_M road_m,ShpPoint shp,Road_M road,ShpPoint shp2, double num,Map<ShpPoint,Road_M> map) {
		double angle = 1000d;
		double angle1 = -1000d;
		if (road_m.getBydtf() == 1 || road_m.getBydtf() == 2) {
		} else {
			List<ShpPoint> list1 = road_m.getStGeom().getCoordinate();	
			List<ShpPoint> list2 = road.getStGeom().getCoordinate();
			if(list1.get(0).equals(shp) && list2.get(0).equals(shp2)){
				Collections.reverse(list2);
			}
			if(list1.get(list1.size()-1).equals(shp) && list2.get(list2.size()-1).equals(shp2)){
				Collections.reverse(list2);
			}
		}
		// Neighbouring vertices of each road at its joint; getJudgeTheDirection then decides
		// whether each heading is taken towards the joint or away from it.
		ShpPoint point = getShpPoint(road_m, shp);
		ShpPoint point22 = getShpPoint(road, shp2);
		boolean blog1 = getJudgeTheDirection(road_m, point, shp);
		boolean blog2 = getJudgeTheDirection(road, point22, shp2);
		if (blog1 && blog2) {
			angle = getAngle(point, shp);
			angle1 = getAngle(point22, shp2);
		} else if (blog1) {
			angle = getAngle(point, shp);
			angle1 = getAngle(shp2, point22);
		} else if (blog2) {
			angle = getAngle(shp, point);
			angle1 = getAngle(point22, shp2);
		} else {
			angle = getAngle(shp, point);
			angle1 = getAngle(shp2, point22);
		}
		if(angle == 1000d || angle1== -1000d){		
		}else{
			double anglepoor =  Math.abs(angle-angle1);// 角度差
			if(anglepoor<45 || anglepoor > 315){
				if(num!=-1000){		
					if(anglepoor<45){
						if(anglepoor<num){
							map.clear();
							num = anglepoor;
							map.put(shp2, road);
						}
					}else if(anglepoor > 315){			
						if(anglepoor > num){
							map.clear();
							num = anglepoor;
							map.put(shp2, road);
						}
					}
				}else{
					map.clear();
					num = anglepoor;
					map.put(shp2, road);
				}
			}
		}
		return num;
	}
	/**
	 * 与道路端点相邻的座标点
	 * @param road_m
	 * @param point
	 * @return
	 */
	public static ShpPoint getShpPoint(Road_M road_m, ShpPoint point) {
		// Returns the second vertex when point is the first, the second-to-last when point is the
		// last, and null when point is neither end.
		ShpPoint point_head = roadTwoExtreme_list(road_m).get(0);
		ShpPoint point_tail = roadTwoExtreme_list(road_m).get(1);
		List<ShpPoint> list = road_m.getStGeom().getCoordinate();
		if(point_head.equals(point)){
			return list.get(1);
		}else if(point_tail.equals(point)){
			return list.get(list.size()-2);
		}
		return null;
	}
	
	/**
	 * @description:得到实际长度
	 * @param distance 距离值
	 * @param scale
	 * @return
	 */
	private double getScaleLength(double distance,int scale) {
		// Multiplies by a fixed factor and divides by scale; the segment pairing checks pass scale
		// 1.
		double length = distance * 0.0120442708/scale;
		return length;
	}
	/**
	 * Sum of segment lengths in raw coordinate units. The differences are computed as int, and
	 * hypot works on them as doubles.
	 */
	private double getLength(List<ShpPoint> list) {
		//计算折线长度
		double length = 0;
		for (int i = 0; i < list.size() - 1; i++) {
			int x = list.get(i).getX() - list.get(i + 1).getX();
			int y = list.get(i).getY() - list.get(i + 1).getY();
			length += Math.hypot(x, y);
		}
		return length;
	}
	

	/**
	 * Decides which road of a pair keeps its geometry. getAngle from road_l's first head to its
	 * last tail gives a bearing. Within 45 degrees of 0 or 180 the segments run mostly along y,
	 * and the one with the smaller or equal mean x gets record 2, the other 1. Otherwise, the one
	 * with the larger or equal mean y gets 2. Example: bearing 10 with mean x 100 against 200
	 * gives road_l record 2.
	 */
	private void isTheDelLocation(Road_line road_l,Road_line road2,List<Road_M> addRoad) {
		double angle1 =getAngle(road_l.getRoad_M().get(0).getPoint_head(),road_l.getRoad_M().get(road_l.getRoad_M().size()-1).getPoint_tail());// 获取角度
		ShpPoint meanvalue1 =getShpPointMeanValue(road_l);// 平均坐标
		ShpPoint meanvalue2 =getShpPointMeanValue(road2);
		if(angle1 < 45 || angle1 > 315 || (angle1 > 135 && angle1 < 225)){
			if(meanvalue1.getX()<=meanvalue2.getX()){
				road_l.setDelroadrecord(2);
				road2.setDelroadrecord(1);
			}else{
				road_l.setDelroadrecord(1);
				road2.setDelroadrecord(2);
			}
		}else{
			if(meanvalue1.getY()>=meanvalue2.getY()){
				road_l.setDelroadrecord(2);
				road2.setDelroadrecord(1);
			}else{
				road_l.setDelroadrecord(1);
				road2.setDelroadrecord(2);
			}
		}
		
		int num1 = 48916;
		int num2 = 5*500;
		getHoldRoad(road_l,road2,num1,num2,addRoad);
	}
	/**
	 * 得到段落的平均座标
	 * @param road_l
	 * @return
	 */
	private ShpPoint getShpPointMeanValue(Road_line road_l){
		// Sums in long so large coordinates do not overflow int; the means are truncated by
		// integer division. A segment with no coordinates would divide by zero.
		ShpPoint meanvalue = new ShpPoint();
		long x = 0;
		long y = 0;
		int num = 0;
		for(int i=0;i<road_l.getRoad_M().size();i++){
			List<ShpPoint> list = road_l.getRoad_M().get(i).getStGeom().getCoordinate();
			num = num+list.size();
			for(int j=0;j<list.size();j++){
				x =x+list.get(j).getX();
				y =y+list.get(j).getY();
			}			
		}
		meanvalue.setX((int)(x/num));
		meanvalue.setY((int)(y/num));
		return meanvalue;
	}
	/**
	 * 修改保存的道路
	 * @param road_m
	 * @param road
	 * @param cutOutLength 保留长度
	 * @param contentDis 距离值
	 * @param addRoad
	 */
	private void getHoldRoad(Road_line road_m,Road_line road, int cutOutLength, int contentDis, List<Road_M> addRoad){
		// Concatenates each segment's coordinates, tags them 1 and 2, and lets PolylineUtil split
		// them into pieces. Pieces with flag false become the head or tail part, depending on
		// whether the piece starts at the segment's first coordinate. Flagged pieces become the
		// centre part whichever end they start at. A later piece overwrites an earlier one in the
		// same slot.
		List<ShpPoint> Coordinate1 = new ArrayList<ShpPoint>(); 
		List<ShpPoint> Coordinate2 = new ArrayList<ShpPoint>(); 
		for(int i=0;i<road_m.getRoad_M().size();i++){
			Coordinate1.addAll(road_m.getRoad_M().get(i).getStGeom().getCoordinate());
		}
		for(int i=0;i<road.getRoad_M().size();i++){
			Coordinate2.addAll(road.getRoad_M().get(i).getStGeom().getCoordinate());
		}
		LinkByNum linkb1 = new LinkByNum();
		linkb1.setLink(Coordinate1);
		linkb1.setLinknum((byte)1);
		LinkByNum linkb2 = new LinkByNum();
		linkb2.setLink(Coordinate2);
		linkb2.setLinknum((byte)2);
		List<LinkPairObj> list = PolylineUtil.getContentLinkByDistance(linkb1, linkb2, cutOutLength, contentDis);
		
		for(int i=0;i<list.size();i++){
			if(list.get(i).isFlag() == false){
				List<LinkByNum> link = list.get(i).getLinklist();
				for(int j=0;j<link.size();j++){
					if(link.get(j).getLinknum() == 1){
						if(link.get(j).getLink().get(0).equals(Coordinate1.get(0))){// 表示以头部为基准
							road_m.setBaoliu_head(link.get(j).getLink());
						}else{
							road_m.setBaoliu_tail(link.get(j).getLink());// 表示以尾部为基准
						}
					}
					if(link.get(j).getLinknum() == 2){
						if(link.get(j).getLink().get(0).equals(Coordinate2.get(0))){// 表示以头部为基准
							road.setBaoliu_head(link.get(j).getLink());
						}else{
							road.setBaoliu_tail(link.get(j).getLink());// 表示以尾部为基准
						}
					}
				}
			}else{
				List<LinkByNum> link = list.get(i).getLinklist();
				for(int j=0;j<link.size();j++){
					if(link.get(j).getLinknum() == 1){
						if(link.get(j).getLink().get(0).equals(Coordinate1.get(0))){
							road_m.setBaoliu_centre(link.get(j).getLink());
						}else{
							road_m.setBaoliu_centre(link.get(j).getLink());
						}
					}
					if(link.get(j).getLinknum() == 2){
						if(link.get(j).getLink().get(0).equals(Coordinate2.get(0))){
							road.setBaoliu_centre(link.get(j).getLink());
						}else{
							road.setBaoliu_centre(link.get(j).getLink());
						}
					}
				}
			}
		}
	}
	/**
	 * 两点间角度
	 * @param point2_head
	 * @param point2_tail
	 * @return
	 */
	public static double getAngle(ShpPoint point2_head,ShpPoint point2_tail){
			// Bearing in degrees, measured clockwise from +y: 90 minus the atan2 angle, plus 360
			// when that would be negative, giving 0 up to but not including 360. Examples: (1,0)
			// gives 90, (0,1) gives 0, (-1,0) gives 270, (0,-1) gives 180, and equal points give
			// 90.
			double result = 1000d;
			double radians = Math.atan2(point2_tail.getY() - point2_head.getY(), point2_tail.getX() - point2_head.getX());
			double angle = Math.toDegrees(radians);
			if (angle > 90) {
				result = 450 - angle;
			} else {
				result = 90 - angle;
			}
			return result;
	}
}
