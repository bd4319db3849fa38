/*
 * Splits roads across map blocks and rebuilds the node, manoeuvre, intersection and border-node
 * records so that they point at the split pieces. The base class's divideRoad calls
 * arrangeRoadToNewNode, which maps each old road id to its pieces. It creates cross-linked nodes
 * at every new cut point and records old-node/old-road to piece ids in oldnodemap. arrange then
 * reads the task's node, manoeuvre and intersection lists from TestConServlet.taskManager. It
 * rewrites each piece's end and start node ids through converted copies of the stored nodes, and
 * at level 0 it also rebuilds manoeuvres, intersections and border nodes. The result is returned
 * as a map keyed by record kind.
 */
package com.zentevel.tele.business.T5.Road.MM;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.T3.Road.TaskBuilderUplevelRoad;
import com.zentevel.tele.business.T5.Road.DivRoadBuilerImpl;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.PointShp;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.exception.TeleException;
import com.zentevel.tele.util.GeoUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MMDivRoadBuilerImpl extends DivRoadBuilerImpl {

	/**
	 * Orders nodes by strid with String.compareTo. updataNode binary-searches a list that arrange
	 * sorted with this same comparator, so the two must stay in step.
	 */
	private static Comparator<Node_M> comparator = new Comparator<Node_M>() {
		@Override
		public int compare(Node_M o1, Node_M o2) {
			String stra = o1.getStrid();
			String strb = o2.getStrid();
			return stra.compareTo(strb);
		}

	};
	
	/**
	 * Orders road pieces by strid, in the same way that comparator orders nodes.
	 */
	private static Comparator<Road_M> comparatorRoad = new Comparator<Road_M>() {
		@Override
		public int compare(Road_M o1, Road_M o2) {
			String stra = o1.getStrid();
			String strb = o2.getStrid();
			return stra.compareTo(strb);
		}

	};
	/**
	 * Separator used both in the composite keys of oldnodemap and in the joined id lists stored on
	 * intersections.
	 */
	private String sign = ";";
	

	/**
	 * Rebuilds the task's manoeuvres against split roads. nodemap is oldnewnodemap from arrange,
	 * keyed by old node id. Road ids are looked up in oldnodemap under the keys written by
	 * arrangeOldNewRoad. A manoeuvre is dropped when its incoming node or either road cannot be
	 * resolved.
	 */
	private List<Manoeuver_M> changeMan(Map<String, String> oldnodemap,Map<String, Node_M> nodemap, Task taskInfo,TaskData data) throws TeleException {		
		List<Manoeuver_M> manList = TestConServlet.taskManager.getData_mid_mapT3().get(taskInfo).getManoeuverlist();		
		List<Manoeuver_M> newmanList = new ArrayList<Manoeuver_M>();
		for (Manoeuver_M manoeuverM : manList) {
			String inroadid = manoeuverM.getStringoingroadid();
			String outroadid = manoeuverM.getStroutgoingroadid();
			String innodeid = manoeuverM.getStringoingnodeid();
			String outnodeid = manoeuverM.getStroutgoingnodeid();
			Manoeuver_M newmanM = new Manoeuver_M();
			// The copy is built before the skip checks, so skipped manoeuvres still consume this
			// work but are never added.
			newmanM.convertNewManoeruver(manoeuverM, taskInfo.getbLevel(),taskInfo, (byte)45);
			if(nodemap.get(innodeid)==null){
				continue;
			}
			newmanM.setStringoingnodeid(nodemap.get(innodeid).getStrid());
			// Tries "road;node" first, the key written for a piece that kept the old road's end
			// node. It then tries "node;road", the key for one that kept the start node. For
			// example, with old road R1 from N1 to N2 cut into P1 and P2, "N1;R1" gives P1 and
			// "R1;N2" gives P2.
			if(oldnodemap.get(inroadid+sign+innodeid)!=null){
				newmanM.setStringoingroadid(oldnodemap.get(inroadid+sign+innodeid));
			}else{
				if(oldnodemap.get(innodeid+sign+inroadid)==null){
					continue;
				}
				newmanM.setStringoingroadid(oldnodemap.get(innodeid+sign+inroadid));
			}
			// The outgoing road tries the start-node key "node;road" first, then the end-node key
			// "road;node".
			if(oldnodemap.get(outnodeid+sign+outroadid)!=null){
				newmanM.setStroutgoingroadid(oldnodemap.get(outnodeid + sign+ outroadid));
			}else{
				if(oldnodemap.get(outroadid+sign+outnodeid)==null){
					continue;
				}
				newmanM.setStroutgoingroadid(oldnodemap.get(outroadid + sign+ outnodeid));
			}
			// The block of the manoeuvre is taken from the converted incoming node.
			newmanM.setiBlockX(nodemap.get(innodeid).getiBlockX());
			newmanM.setiBlockY(nodemap.get(innodeid).getiBlockY());
			newmanList.add(newmanM);
		}
		return newmanList;
	}
	
	/**
	 * Rebuilds each stored intersection from the split pieces in divOneRoadlist. It emits one copy
	 * per distinct block that its inner pieces fall in, each copy with a freshly created
	 * INTER_INFO id. An intersection whose inner roads yield no pieces collects no blocks and
	 * produces no output.
	 */
	private List<Intersection_M> arrangeOldNewInter(Map<String, List<Road_M>> divOneRoadlist,List<Node_M> nodeall, Task taskInfo,TaskData data) throws DBException {
		
		List<Road_M> roadList = new ArrayList<Road_M>();
		for (String key : divOneRoadlist.keySet()) {			
			List<Road_M> roadMs = divOneRoadlist.get(key);
			roadList.addAll(roadMs);
		}
		
		Collections.sort(roadList, comparatorRoad);
		List<Intersection_M> interlist = TestConServlet.taskManager.getData_mid_mapT3().get(taskInfo).getInterlist();
		List<Intersection_M> newIntersection = new ArrayList<Intersection_M>();
		for (Intersection_M intersectionM : interlist) {
			Intersection_M newinter = new Intersection_M();
			List<String> oldastInnerRoadID = intersectionM.getAstInnerRoadByList();
			List<BlockNo> blockNos = new ArrayList<BlockNo>();
			// Must run before makeOutRoadForNewInter, which reads the inner node ids this call
			// stores on newinter.
			makeInnerRoadForNewInter(divOneRoadlist, newinter, oldastInnerRoadID,blockNos);			
			List<String> oldastOutRoadID = intersectionM.getAstOutRoadByList();
			makeOutRoadForNewInter(divOneRoadlist, newinter, oldastOutRoadID);
			// Example: inner pieces lying in blocks (3,4) and (3,5) give two intersections with
			// the same road and node lists but different block numbers and ids.
			for(int i=0;i<blockNos.size();i++){
				Intersection_M newobj = new Intersection_M();
				newobj.convert(newinter);
				newobj.setiBlockX(blockNos.get(i).getiX());
				newobj.setiBlockY(blockNos.get(i).getiY());
				newobj.setStrid(ElementID.createStrElementID(ElementKind.INTER_INFO, taskInfo, (byte)45));
				newIntersection.add(newobj);
				}
			}
		return newIntersection;
	}

	/**
	 * Keeps the pieces of each old outer road that have exactly one endpoint among the
	 * intersection's inner nodes. It joins their ids with ';' and collects the other endpoint of
	 * each as an outer node. Pieces with both or neither ends inner are left out.
	 */
	public void makeOutRoadForNewInter(Map<String, List<Road_M>> divOneRoadlist,
			Intersection_M newinter, List<String> oldastOutRoadID) {
		if (TaskBuilderUplevelRoad.isNullorSize(oldastOutRoadID)) {
			StringBuffer newAstOutRoadID = new StringBuffer();
			List<Road_M> newastOutRoad = new ArrayList<Road_M>();
			// Depends on makeInnerRoadForNewInter having already set the inner node ids on
			// newinter.
			List<String> astInnerNodeID = newinter.getAstInnerNodeIDList();
			for (int i = 0; i < oldastOutRoadID.size(); i++) {
				List<Road_M> newRoads = divOneRoadlist.get(oldastOutRoadID.get(i));
				if(TaskBuilderUplevelRoad.isNullorSize(newRoads)){
					for (int j = 0;j<newRoads.size();j++) {
						if(judgeStartEndNodeByInter(astInnerNodeID, newRoads, j)){
							newastOutRoad.add(newRoads.get(j));
						}
					}
				}else{
					// An old outer road with no pieces only prints a message, and the loop carries
					// on.
					System.out.println(oldastOutRoadID.get(i)+"外部道路缺失");
				}
			}
			if(newastOutRoad.size()>0){
				List<String> astOuterNodeID = new ArrayList<String>();
				for(int j=0;j<newastOutRoad.size();j++){
						newAstOutRoadID.append(newastOutRoad.get(j).getStrid());
						if (j != newastOutRoad.size() - 1) {
							newAstOutRoadID.append(sign);
						}
						// Example: piece C from n3 to n7 with n3 inner adds n7 as an outer node.
						// The start end is checked first.
						if(astInnerNodeID.contains(newastOutRoad.get(j).getStrStartNodeID())){
							astOuterNodeID.add(newastOutRoad.get(j).getStrEndNodeID());
						}else{
							if(astInnerNodeID.contains(newastOutRoad.get(j).getStrEndNodeID())){
								astOuterNodeID.add(newastOutRoad.get(j).getStrStartNodeID());
							}
						}
					}
				// Outer roads and nodes are set only when at least one piece qualified, so
				// otherwise newinter keeps whatever it had.
				newinter.setAstOutRoadList(newAstOutRoadID.toString());
				StringBuffer outNodeBuffer = new StringBuffer();
				for(int i=0;i<astOuterNodeID.size();i++){
					outNodeBuffer.append(astOuterNodeID.get(i));
					if (i != astOuterNodeID.size() - 1) {
						outNodeBuffer.append(sign);
					}
				}
				newinter.setAstOutNodeID(outNodeBuffer.toString());
			}
		}
	}

	/**
	 * 判定道路是否只有一端为内部节点
	 * 
	 * @param astInnerNodeID
	 * @param newRoads
	 * @param j
	 * @return
	 */
	private boolean judgeStartEndNodeByInter(List<String> astInnerNodeID, List<Road_M> newRoads, int j) {
		// true 为外部道路 false 为内部道路
		if ((astInnerNodeID.contains(newRoads.get(j).getStrStartNodeID())&&!astInnerNodeID.contains(newRoads.get(j).getStrEndNodeID())
					|| (astInnerNodeID.contains(newRoads.get(j).getStrEndNodeID())&&!astInnerNodeID.contains(newRoads.get(j).getStrStartNodeID())))) {
			// Reached when exactly one of the two endpoints is an inner node, for example start
			// inner and end outside.
			return true;// 外部道路
		}
		return false;
	}

	/**
	 * Replaces each old inner road id with all of its pieces. It joins the piece ids with ';' and
	 * gathers each distinct start and end node id in first-seen order. It also adds each piece's
	 * block to blockNos once, using BlockNo equality.
	 */
	public void makeInnerRoadForNewInter(Map<String, List<Road_M>> divOneRoadlist,
			Intersection_M newinter, List<String> oldastInnerRoadID,List<BlockNo> blockNos) {
		if (TaskBuilderUplevelRoad.isNullorSize(oldastInnerRoadID)) {
			StringBuffer newAstInnerRoadID = new StringBuffer();
			List<Road_M> newastInnerRoad = new ArrayList<Road_M>();
			for (int i = 0; i < oldastInnerRoadID.size(); i++) {
				List<Road_M> newRoads = divOneRoadlist.get(oldastInnerRoadID.get(i));
				if(TaskBuilderUplevelRoad.isNullorSize(newRoads)){
					newastInnerRoad.addAll(newRoads);
				}else{
					// An old inner road with no pieces only prints a message, and the remaining
					// roads are still processed.
					System.out.println(oldastInnerRoadID.get(i)+"内部道路缺失");
				}
			}
			if(newastInnerRoad.size()>0){
				List<String> astInnerNodeID = new ArrayList<String>();
			for(int j=0;j<newastInnerRoad.size();j++){
					BlockNo blockNo = new BlockNo(newastInnerRoad.get(j).getiBlockX(),newastInnerRoad.get(j).getiBlockY());
					// blockNos is the caller's list, and its size decides how many intersection
					// copies arrangeOldNewInter emits.
					if(!blockNos.contains(blockNo)){
						blockNos.add(blockNo);
					}
					newAstInnerRoadID.append(newastInnerRoad.get(j).getStrid());
					if (j != newastInnerRoad.size() - 1) {
						newAstInnerRoadID.append(sign);
					}
					Road_M roadM = newastInnerRoad.get(j);
					// Example: pieces A from n1 to n2 and B from n2 to n3 give inner roads "A;B"
					// and inner nodes "n1;n2;n3".
					if(!astInnerNodeID.contains(roadM.getStrStartNodeID())){
						astInnerNodeID.add(roadM.getStrStartNodeID());
					}
					if(!astInnerNodeID.contains(roadM.getStrEndNodeID())){
						astInnerNodeID.add(roadM.getStrEndNodeID());
					}	
				}
			newinter.setAstInnerRoadList(newAstInnerRoadID.toString());
			StringBuffer innerNodeBuffer = new StringBuffer();
			for(int i=0;i<astInnerNodeID.size();i++){
				innerNodeBuffer.append(astInnerNodeID.get(i));
				if (i != astInnerNodeID.size() - 1) {
					innerNodeBuffer.append(sign);
				}
			}
			newinter.setAstInnerNodeID(innerNodeBuffer.toString());
			}
		}
	}

	/**
	 * Rewrites the end and then the start node of every piece through converted copies of the
	 * task's stored nodes. Node output is those converted nodes plus the cut-point nodes in
	 * newnodelist. Only level 0 adds Manoeuver and Intersection entries, and a BordNode entry when
	 * any border nodes were made.
	 */
	@Override
	public Map<String, List> arrange(Map<String, List<Road_M>> divOneRoadlist,
			List<Node_M> newnodelist, Task task, int [] blockRec,Map<String,String> oldnodemap,TaskData data)throws TeleException {
		List<Node_M> list= TestConServlet.taskManager.getData_mid_mapT3().get(task).getNodelist();	
		// Sorting is required because updataNode finds nodes with Collections.binarySearch using
		// the same comparator.
		Collections.sort(list, comparator);
		Map<String, Node_M> nodemap = new HashMap<String, Node_M>();
		Map<String, Node_M> oldnewnodemap = new HashMap<String, Node_M>();
		Map<String, List<Road_M>> newRoadMap = new HashMap<String, List<Road_M>>();
		List<BordNode> bordnodelist = new ArrayList<BordNode>();
		Map<String,String> movelist = new HashMap<String,String>();
		for(String key:divOneRoadlist.keySet()){
			List<Road_M> roadMs = divOneRoadlist.get(key);
			List<Road_M> roadList = new ArrayList<Road_M>();
			for(Road_M roadM:roadMs){
				// For each piece the end is handled first. updataNode sets a border node's
				// start/end flag by comparing the id against the road's end id at that moment.
				arrangeEndNodeByRoad(task, blockRec, list, nodemap,
						oldnewnodemap, bordnodelist, movelist, roadM);	
				arrangeStartNodeByRoad(task, blockRec, list, nodemap,
						oldnewnodemap, bordnodelist, movelist, roadM);
				roadList.add(roadM);
			}
			newRoadMap.put(key, roadList);
		}
		List<Road_M> roadlist= new ArrayList<Road_M>();
		for(String oldString:newRoadMap.keySet()){
			roadlist.addAll(newRoadMap.get(oldString));
		}
		Map<String, List> savem2 = new HashMap<String, List>();
		savem2.put("Road",roadlist );
		// nodemap is iterated in HashMap order, so the order of the node list is not fixed.
		List<Node_M> nodeall = new ArrayList<Node_M>();
		for(String string:nodemap.keySet()){
			nodeall.add(nodemap.get(string));
		}
		nodeall.addAll(newnodelist);
		savem2.put("Node", nodeall);
		// Both changeMan and arrangeOldNewInter read node and road ids that the loop above has
		// already rewritten.
		if (task.getbLevel() == 0) {
			List<Manoeuver_M> manList = changeMan(oldnodemap, oldnewnodemap,
					task,data);
			if (bordnodelist.size() > 0) {
				savem2.put("BordNode", bordnodelist);
			}
			List<Intersection_M> interlist = arrangeOldNewInter(newRoadMap,
					nodeall, task, data);	
					savem2.put("Manoeuver", manList);
					savem2.put("Intersection", interlist);
		}
		return savem2;
	}

	/**
	 * Resolves the start node of a piece. nodemap is keyed by stored node id, and a first visit
	 * converts the node through updataNode. Later visits either reuse the converted node or, for a
	 * border node, make a second copy when the piece lies in another block.
	 */
	private void arrangeStartNodeByRoad(Task task, int[] blockRec,
			List<Node_M> list, Map<String, Node_M> nodemap,
			Map<String, Node_M> oldnewnodemap, List<BordNode> bordnodelist,
			Map<String, String> movelist, Road_M roadM) {
		if (nodemap.get(roadM.getStrStartNodeID()) == null) {//起点是否为空
			Node_M node =  updataNode(roadM, list, task,
					roadM.getStrStartNodeID(), blockRec, oldnewnodemap,
					bordnodelist);	
			// updataNode returns null when the id is not in the sorted stored list. Cut-point
			// nodes from arrangeRoadToNewNode are such ids, and the piece then keeps its start id
			// unchanged.
			if(node!=null){						
				Set<String> startstrid = new HashSet<String>();
			startstrid.add(roadM.getStrid());
			node.setAstStartRoadIDs(startstrid);
			nodemap.put(roadM.getStrStartNodeID(), node);
			roadM.setStrStartNodeID(node.getStrid());
			}
		} else {
			Node_M havenode = nodemap.get(roadM.getStrStartNodeID());
			// A border node reached again is converted afresh with the piece's block, so the same
			// stored node can get one copy per block.
			if (havenode.getByBlockBorder() == 1) {// 起点是否已经更新过node，是边界点
				Node_M node = updataNode(roadM, list, task,
						roadM.getStrStartNodeID(), blockRec, oldnewnodemap,
						bordnodelist);
				// Same block: the new copy is discarded and the piece points at the existing one.
				if (node.getiBlockX() == havenode.getiBlockX()
						&& node.getiBlockY() == havenode.getiBlockY()) {// 是同一个图幅
					if (task.getbLevel() == 0) {
						// Overwrites the entry updataNode just wrote for the copy, so changeMan
						// resolves this old node to the kept node.
						oldnewnodemap.put(roadM.getStrStartNodeID(), havenode);
					}
					// 修改道路的头点
					roadM.setStrStartNodeID(nodemap.get(
							roadM.getStrStartNodeID()).getStrid());
					// 更新边界点
					BordNode bordNode = bordnodelist
							.remove(bordnodelist.size() - 1);
					// The removed entry is the border node that updataNode appended for the
					// discarded copy. It is re-pointed to the kept node's id so that no border
					// record names a node that is not output. This relies on updataNode having
					// appended one in this call.
					bordNode.setStrid(havenode.getStrid());
					bordnodelist.add(bordNode);
				} else {// 不是同一个图幅
					// Different block: the piece takes the new copy. The copy is stored in nodemap
					// under its new id, so it is also output as a node.
					roadM.setStrStartNodeID(node.getStrid());
					// 放入老节点map
					nodemap.put(roadM.getStrStartNodeID(), node);
				}
			} else { // 起点是否已经更新过node，不是是边界点
				// An inner node shared by several pieces collects every piece id in its start road
				// set.
				if (havenode.getAstStartRoadIDs() != null) {
					// 道路扣进去
					havenode.getAstStartRoadIDs().add(roadM.getStrid());
				} else {
					Set<String> endstrid = new HashSet<String>();
					endstrid.add(roadM.getStrid());
					havenode.setAstStartRoadIDs(endstrid);
				}
				havenode.setAstStartRoadIDs(havenode.getAstStartRoadIDs());	
				roadM.setStrStartNodeID(nodemap.get(roadM
						.getStrStartNodeID()).getStrid());
			}
		}
	}

	/**
	 * Mirror of arrangeStartNodeByRoad for the end node. It fills the end road set and writes the
	 * piece's end id, under the same first-visit, border-copy and shared-node rules.
	 */
	private void arrangeEndNodeByRoad(Task task, int[] blockRec,
			List<Node_M> list, Map<String, Node_M> nodemap,
			Map<String, Node_M> oldnewnodemap, List<BordNode> bordnodelist,
			Map<String, String> movelist, Road_M roadM) {
		// 终点是否已经更新过node
		if (nodemap.get(roadM.getStrEndNodeID()) == null) {
			Node_M node  = updataNode(roadM, list, task,
					roadM.getStrEndNodeID(), blockRec, oldnewnodemap,
					bordnodelist);
			if(node!=null){
			Set<String> endstrid = new HashSet<String>();
			endstrid.add(roadM.getStrid());
			node.setAstEndRoadIDs(endstrid);
			nodemap.put(roadM.getStrEndNodeID(), node);
			roadM.setStrEndNodeID(node.getStrid());
			}
		} else {
			Node_M havenode = nodemap.get(roadM.getStrEndNodeID());
			if (havenode.getByBlockBorder() == 1) {// 终点是否已经更新过node，是边界点
				Node_M node = updataNode(roadM, list, task,
						roadM.getStrEndNodeID(), blockRec, oldnewnodemap,
						bordnodelist);
				if (node.getiBlockX() == havenode.getiBlockX()
						&& node.getiBlockY() == havenode.getiBlockY()) {// 是同一个图幅
					if (task.getbLevel() == 0) {
						// As for the start node, this replaces the entry updataNode wrote for the
						// discarded copy with the kept node.
						oldnewnodemap.put(roadM.getStrEndNodeID(), havenode);
					}
					// 修改道路的尾点
					roadM.setStrEndNodeID(nodemap
							.get(roadM.getStrEndNodeID()).getStrid());
					// 更新边界点
					BordNode bordNode = bordnodelist.remove(bordnodelist
							.size() - 1);
					// Re-points the border record appended for the discarded copy to the kept end
					// node.
					bordNode.setStrid(havenode.getStrid());
					bordnodelist.add(bordNode);
				} else {// 不是同一个图幅
					roadM.setStrEndNodeID(node.getStrid());

					nodemap.put(roadM.getStrEndNodeID(), node);
				}
			} else { // 终点是否已经更新过node，不是是边界点
				if (havenode.getAstEndRoadIDs() != null) {
					havenode.getAstEndRoadIDs().add(roadM.getStrid());
				} else {
					 Set<String> endstrid = new HashSet<String>();
					 endstrid.add(roadM.getStrid());
					 havenode.setAstEndRoadIDs(endstrid);
				}
				havenode.setAstEndRoadIDs(havenode.getAstEndRoadIDs());	
				roadM.setStrEndNodeID(nodemap.get(roadM.getStrEndNodeID()).getStrid());
			}
		}
	}

	/**
	 * 
	 * @param roadM
	 * @param list
	 * @param task
	 * @param strid
	 * @param blockRec
	 * @param oldnewnodemap
	 * @param bordnodelist
	 * @return
	 */
	private Node_M updataNode(Road_M roadM, List<Node_M> list, Task task,
			String strid, int[] blockRec, Map<String, Node_M> oldnewnodemap,
			List<BordNode> bordnodelist) {
		// Converts the stored node with id strid into a new node placed in the road's block.
		// Missing ids yield null. A node on a block edge is flagged as a border node and gets a
		// BordNode record tied to this road.
		Node_M testn = new Node_M();// 用于二分查找的节点
		byte flag = 0;
		// The BordNode start/end flag is 1 only when strid equals the road's current end node id,
		// otherwise 0.
		if (roadM.getStrEndNodeID().equals(strid)) {
			flag = 1;
		} else {
			flag = 0;
		}
		testn.setStrid(strid);
		// A negative result means strid is not in the list, which must be sorted by comparator for
		// the search to hold.
		int nodestate = Collections.binarySearch(list, testn, comparator);
		if (nodestate < 0) { // 判定当前节点是否存在
			return null;
		} else {
			Node_M node = list.get(nodestate);
			Node_M nodeM = new Node_M();
			nodeM.convertNewNode_M(node, node.getByLevel(), task,(byte) 45);
			List<ShpPoint> nsplist = new ArrayList<ShpPoint>();
			nsplist.add(nodeM.getCoordinate());			
			nodeM.setiBlockX(roadM.getiBlockX());
			nodeM.setiBlockY(roadM.getiBlockY());
			BlockNo blockNo = new BlockNo(roadM.getiBlockX(),roadM.getiBlockY());
			// The block's origin location. blockRec[0] and blockRec[1] are added to its longitude
			// and latitude to reach the opposite edges.
			GeoLocation geoLocation = blockNo.toGeoLocation(blockRec[0], blockRec[1]);
			// judgeIsNotBorder returns true for points on an edge, so this branch is the border
			// case despite the name.
			if (judgeIsNotBorder(blockRec, nodeM, geoLocation)) {
				// 是图幅边界点
				nodeM.setByBlockBorder((byte) 1);
				BordNode bordNode = new BordNode();
				bordNode.setStrid(nodeM.getStrid());
				bordNode.setIblockx(nodeM.getiBlockX());
				bordNode.setIblocky(nodeM.getiBlockY());
				bordNode.setPoint(node.getCoordinate().toString());
				bordNode.setRoadstrid(roadM.getStrid());
				bordNode.setStartorend(flag);
				bordnodelist.add(bordNode);
			} else {
				// 图幅之内点
				nodeM.setByBlockBorder((byte) 0);
			}
			// Level 0 only: records old node id to converted node for changeMan. Callers may
			// overwrite it with an existing node.
			if (task.getbLevel() == 0) {
				oldnewnodemap.put(strid, nodeM);
			}
			return nodeM;
		}
	}

	/**
	 * True when the node's X lies on either longitude edge or its Y lies on either latitude edge
	 * of the block. It is also true when the node's task-border value is 5. Equality is exact, so
	 * a point one unit inside an edge is not a border point.
	 */
	private boolean judgeIsNotBorder(int[] blockRec, Node_M nodeM, GeoLocation geoLocation) {
		boolean flag=false;
		int iBorder  = 5;
		if(nodeM.getCoordinate().getX()==geoLocation.getiLongitude()){
			flag = true;
		}else if (nodeM.getCoordinate().getY()==geoLocation.getiLatitude()){
			flag = true;
		}else if (nodeM.getCoordinate().getX()==(geoLocation.getiLongitude()+blockRec[0])){
			flag = true;
		}else if (nodeM.getCoordinate().getY()==(geoLocation.getiLatitude()+blockRec[1])){
			flag = true;
		}else if(nodeM.getByistaskborder()==5){
			flag = true;
		}
		return flag;
	}

	// 将道路落在图幅边界上的端点移动两个单位
	private void moveblockpoint(int[] blockRec, Map<String,String> movenode,  Road_M roadM,Node_M node) {
		// strNine is tested as a prefix of node ids, and maxBound is the scaled coordinate treated
		// as the far edge.
		String strNine = "9";
		int maxBound = 255;
		BlockNo blockNo = new BlockNo(roadM.getiBlockX(),roadM.getiBlockY());
		GeoLocation lb = blockNo.toGeoLocation(blockRec[0], blockRec[1]);
		// Nothing moves when isShort reports true for the road's shape at level 0.
		if(!isShort(roadM,blockNo, (byte)0)){
			int bflag0 = isBlockPoint(roadM.getStGeom().getCoordinate().get(0),blockRec,blockNo);
			int bflag1 = isBlockPoint(roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1),blockRec,blockNo);
			// Acts only when at least one end of the road is off the block edges. It then moves
			// the first end found on an edge, checking in order: start on a longitude edge, start
			// on a latitude edge, end on a longitude edge, end on a latitude edge.
			if(bflag0==0||bflag1==0){
				String strid="";
				if(bflag0==1){
					strid = roadM.getStrStartNodeID();
					// For node ids starting with "9", the point moves only when node is a block
					// border node whose task-border value is not 5, and it is recorded under
					// node's id. Otherwise the method returns with the geometry unchanged.
					if(roadM.getStrStartNodeID().startsWith(strNine)){
						if(node.getByBlockBorder()==1&&node.getByistaskborder()!=5){
							strid = node.getStrid();
						}else{
							return ;
						}
					}
					ShpPoint point = ScalingLocation.setScalingLocationByGeo(roadM.getStGeom().getCoordinate().get(0).getX(), roadM.getStGeom().getCoordinate().get(0).getY(), lb.getiLongitude(), lb.getiLatitude(),blockRec[0],blockRec[1]);
					// Works in scaled block units. Example: scaled Y 0 with the next point at or
					// below it becomes 2. Scaled Y 255 becomes 253. Scaled Y 100 with the next
					// point at the same Y stays 100.
					if(point.getY()!=maxBound&&roadM.getStGeom().getCoordinate().get(1).getY()<=roadM.getStGeom().getCoordinate().get(0).getY()){
						if(point.getY()==0||roadM.getStGeom().getCoordinate().get(1).getY()<roadM.getStGeom().getCoordinate().get(0).getY()){
							point.setY(point.y + 2);
						}
					}else{
						point.setY(point.y - 2);
					}
					// Converts the shifted scaled point back to longitude and latitude before it
					// replaces the first shape point.
					point = ScalingLocation.setByGeoForLongLat(point.x, point.y, lb.getiLongitude(), lb.getiLatitude(), blockRec[0], blockRec[1]);
					roadM.getStGeom().getCoordinate().remove(0);
					roadM.getStGeom().getCoordinate().add(0, point);
					// movenode maps the chosen node id to the new point's text.
					movenode.put(strid, point.toString());
				}else if(bflag0==2){
					strid = roadM.getStrStartNodeID();
					if(roadM.getStrStartNodeID().startsWith(strNine)){
						if(node.getByBlockBorder()==1&&node.getByistaskborder()!=5){
							strid = node.getStrid();
						}else{
							return ;
						}
					}
					ShpPoint point = ScalingLocation.setScalingLocationByGeo(roadM.getStGeom().getCoordinate().get(0).getX(), roadM.getStGeom().getCoordinate().get(0).getY(), lb.getiLongitude(), lb.getiLatitude(),blockRec[0],blockRec[1]);
					if(point.getX()!=maxBound&&roadM.getStGeom().getCoordinate().get(1).getX()<=roadM.getStGeom().getCoordinate().get(0).getX()){
						if(point.getY()==0||roadM.getStGeom().getCoordinate().get(1).getX()<roadM.getStGeom().getCoordinate().get(0).getX()){
							point.setX(point.x + 2);
						}
					}else{
						point.setX(point.x - 2);
					}
					point = ScalingLocation.setByGeoForLongLat(point.x, point.y, lb.getiLongitude(), lb.getiLatitude(), blockRec[0], blockRec[1]);
					roadM.getStGeom().getCoordinate().remove(0);
					roadM.getStGeom().getCoordinate().add(0, point);
					movenode.put(strid, point.toString());
				}else if(bflag1==1){
					strid = roadM.getStrEndNodeID();
					if(roadM.getStrEndNodeID().startsWith(strNine)){
						if(node.getByBlockBorder()==1&&node.getByistaskborder()!=5){
							strid = node.getStrid();
						}else{
							return ;
						}
					}
					ShpPoint point = ScalingLocation.setScalingLocationByGeo(roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getX(), roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getY(), lb.getiLongitude(), lb.getiLatitude(),blockRec[0],blockRec[1]);
					if(point.getY()!=maxBound&&roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-2).getY()<=roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getY()){
						if(point.getY()==0||roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-2).getY()<roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getY()){
							point.setY(point.y + 2);
						}
					}else{
						point.setY(point.y - 2);
					}
					point = ScalingLocation.setByGeoForLongLat(point.x, point.y, lb.getiLongitude(), lb.getiLatitude(), blockRec[0], blockRec[1]);
					roadM.getStGeom().getCoordinate().remove(roadM.getStGeom().getCoordinate().size()-1);
					roadM.getStGeom().getCoordinate().add(point);
					movenode.put(strid, point.toString());
				}else if(bflag1==2){
					strid = roadM.getStrEndNodeID();
					if(roadM.getStrEndNodeID().startsWith(strNine)){
						if(node.getByBlockBorder()==1&&node.getByistaskborder()!=5){
							strid = node.getStrid();
						}else{
							return ;
						}
					}
					ShpPoint point = ScalingLocation.setScalingLocationByGeo(roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getX(), roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getY(), lb.getiLongitude(), lb.getiLatitude(),blockRec[0],blockRec[1]);
					if(point.getX()!=maxBound&&roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-2).getX()<=roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getX()){
						if(point.getX()==0||roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-2).getX()<roadM.getStGeom().getCoordinate().get(roadM.getStGeom().getCoordinate().size()-1).getX()){
							point.setX(point.x + 2);
						}
					}else{
						point.setX(point.x - 2);
					}
					point = ScalingLocation.setByGeoForLongLat(point.x, point.y, lb.getiLongitude(), lb.getiLatitude(), blockRec[0], blockRec[1]);
					roadM.getStGeom().getCoordinate().remove(roadM.getStGeom().getCoordinate().size()-1);
					roadM.getStGeom().getCoordinate().add(point);
					movenode.put(strid, point.toString());
				}
			}
			
		}
	}

	/**
	 * 是否为精度边界点
	 * @param blockRec
	 * @param shpPoint
	 * @param blockNo
	 * @return  
	 * 0 非边界点  1 经度边界点 2 纬度边界点
	 */
	private int isBlockPoint(ShpPoint shpPoint, int[] blockRec,BlockNo blockNo) {
		GeoLocation lb = blockNo.toGeoLocation(blockRec[0], blockRec[1]);
		int rValue =0;
		// Returns 1 when X lies on the left or right edge, whatever Y is, so a corner point gives
		// 1. It returns 2 when X is off those edges but Y lies on the bottom or top edge, and 0
		// otherwise.
		if(shpPoint.getX()!=lb.getiLongitude()&&shpPoint.getX()!=(lb.getiLongitude()+blockRec[0])){
			// 非经度边界
			if(shpPoint.getY()==lb.getiLatitude()||shpPoint.getY()==(lb.getiLatitude()+blockRec[1])){
				// 纬度边界
				rValue = 2;
			}
		}else{
			// 经度边界
			rValue = 1;
		}
		return rValue;
	}

	/**
	 * Returns GeoUtil.coordRegularity for the road's coordinates in the given block and level.
	 */
	private boolean isShort(Road_M road, BlockNo blockNo,byte bLevel) {
		return GeoUtil.coordRegularity(blockNo, bLevel, road.getStGeom().getCoordinate());
	}
	/**
	 * Turns TeleConfig's map division info on for the base division and turns it off again after
	 * the base call returns.
	 */
	@Override
	public void divideRoad(List<Road_M> list, Task task,TaskData data) throws TeleException {
		TeleConfig conf = TeleConfig.get();
		conf.reloadMapDivInfo(true);
		super.divideRoad(list, task,data);
		conf.reloadMapDivInfo(false);
	}

	/**
	 * Sets M state 4 before the base class saves the arranged map.
	 */
	@Override
	public void saveM2(Map<String, ?> map, Task task,TaskData data) throws DBException {
		this.setMState((byte)4);
		super.saveM2(map, task,data);
	}

	/**
	 * Builds the map from old road strid to its pieces. Keys of oldIdNewRoadMap are indexes into
	 * list. Cut points get new nodes, and ends that match the old road's ends are recorded in
	 * oldnodemap at level 0.
	 */
	@Override
	public Map<String, List<Road_M>>  arrangeRoadToNewNode(
			List<Road_M> list, Task task, 
			List<Node_M> newnodelist, Map<String,String> oldnodemap,Map<Integer, List<Road_M>> oldIdNewRoadMap) {
		Map<String, List<Road_M>> divOneRoadlist = new HashMap<String, List<Road_M>>();
		Map<String,List<Node_M>> newnode = new HashMap<String,List<Node_M>>();
		for(Integer key:oldIdNewRoadMap.keySet()){
			Road_M oldRoadM = list.get(key);
			List<ShpPoint> coPoints = oldRoadM.getStGeom().getCoordinate();
			// Old end points are compared as ShpPoint text, so a piece end counts as an original
			// end only if its text matches exactly.
			String headstate = coPoints.get(0).toString();
			String endstate = coPoints.get(coPoints.size()-1).toString();
			List<Road_M> newRoadMs = oldIdNewRoadMap.get(key);
			for(int i=0 ;i< newRoadMs.size();i++){
				Road_M newroad  = newRoadMs.get(i);
				BlockNo blockNo = new BlockNo(newroad.getiBlockX(), newroad.getiBlockY());
				Node_M startnM = isNotStartGetNode(newroad,
						headstate,task,blockNo,oldRoadM);
				Node_M endM = isNotEndGetNode(newroad,
						endstate,task,blockNo,oldRoadM);
				//设置旧新NodeM映射
				if(startnM!=null){
					String skey = startnM.getCoordinate().toString();
					// newnode spans all old roads in this call and groups cut-point nodes by
					// coordinate text. Example: R cut at p into P1 and P2 gives node a for P1's
					// end and node b for P2's start.
					if(newnode.get(skey)==null){
						List<Node_M> nodemlist = new ArrayList<Node_M>();
						startnM.setMyselfroadid(newroad.getStrid());
						nodemlist.add(startnM);
						newnode.put(skey, nodemlist);
						newroad.setStrStartNodeID(startnM.getStrid());
						startnM.setLinkroadid(newroad.getStrid());
						newnodelist.add(startnM);
					}else{
						List<Node_M> nodemlist = newnode.get(skey);
						Node_M listnode =nodemlist.get(0);
						listnode.setLinkroadid(newroad.getStrid());
						listnode.setIlblockx(startnM.getiBlockX());
						listnode.setIlblocky(startnM.getiBlockY());
						startnM.setLinkroadid(listnode.getMyselfroadid());
						startnM.setIlblockx(listnode.getiBlockX());
						startnM.setIlblocky(listnode.getiBlockY());
						newroad.setStrStartNodeID(startnM.getStrid());
						newnodelist.add(startnM);
					}
				}else{
					// A piece start that matches the old road's head keeps the old node. At level
					// 0 this is recorded as "oldStartNode;oldRoad" mapping to the piece id, and a
					// later piece with the same match overwrites it.
					if(task.getbLevel()==0){
					arrangeOldNewRoad(oldnodemap,oldRoadM.getStrStartNodeID(),oldRoadM.getStrid(),newroad.getStrid(),0);	
					}
				}
				//设置旧新NodeM映射
				if(endM!=null){
					String skey = endM.getCoordinate().toString();
					if(newnode.get(skey)==null){
						List<Node_M> nodemlist = new ArrayList<Node_M>();
						endM.setMyselfroadid(newroad.getStrid());
						nodemlist.add(endM);
						newnode.put(skey, nodemlist);
						newroad.setStrEndNodeID(endM.getStrid());
						endM.setLinkroadid(newroad.getStrid());
						newnodelist.add(endM);
					}else{
						List<Node_M> nodemlist = newnode.get(skey);
						Node_M listnode =nodemlist.get(0);
						listnode.setLinkroadid(newroad.getStrid());
						listnode.setIlblockx(endM.getiBlockX());
						listnode.setIlblocky(endM.getiBlockY());
						endM.setLinkroadid(listnode.getMyselfroadid());
						endM.setIlblockx(listnode.getiBlockX());
						endM.setIlblocky(listnode.getiBlockY());
						newroad.setStrEndNodeID(endM.getStrid());
						newnodelist.add(endM);
					}
				}else{
					if(task.getbLevel()==0){
					arrangeOldNewRoad(oldnodemap,oldRoadM.getStrEndNodeID(),oldRoadM.getStrid(),newroad.getStrid(),1);
					}
				}
			}
			// The pieces are stored under the old road's strid, and this list is the one whose
			// node ids arrange later rewrites.
			divOneRoadlist.put(oldRoadM.getStrid(), newRoadMs);
		}
		return divOneRoadlist;
	}

	/**
	 * Select 0 writes the start-node key "node;road" and select 1 writes the end-node key
	 * "road;node". changeMan probes both forms. Any other select writes nothing.
	 */
	private void arrangeOldNewRoad(Map<String, String> map, String nodeid,String oldroadid, String newroadid,int select) {
		String sign = ";";
		if(select==0){
			map.put(nodeid+sign+oldroadid,newroadid);
		}else if(select==1){
			map.put(oldroadid+sign+nodeid,newroadid);
		}
	}
	/**
	 * When the piece's first point differs from the old road's head, it returns a new border node
	 * at that point holding this piece as its start road and sets start grade 127. Otherwise it
	 * copies the old start grade and returns null, as it also does for an empty coordinate list.
	 */
	private Node_M isNotStartGetNode(Road_M newroad,
			String headstr,Task task,BlockNo blockNo,Road_M oldRoad) {
		if(newroad.getStGeom().getCoordinate()!=null&&newroad.getStGeom().getCoordinate().size()>0){
		String newRoadstartPoint = newroad.getStGeom().getCoordinate().get(0).toString();
		if(!newRoadstartPoint.equals(headstr)){
			Node_M nodeM = setNodeM(task, newroad, blockNo,0);
			Set<String> set = new HashSet<String>();
			set.add(newroad.getStrid());
			nodeM.setAstStartRoadIDs(set);
			newroad.setByStartGrade((byte)127);
			return nodeM;
		}else{
			newroad.setByStartGrade(oldRoad.getByStartGrade());
		}
		}
		return null;
	}

	/**
	 * End-point counterpart of isNotStartGetNode, using the last shape point, the end road set and
	 * the end grade.
	 */
	private Node_M isNotEndGetNode(Road_M newroad,
			String endstr,Task task,BlockNo blockNo,Road_M oldRoad) {
		if(newroad.getStGeom().getCoordinate()!=null&&newroad.getStGeom().getCoordinate()!=null
				&&newroad.getStGeom().getCoordinate().size()>0){
		String newRoadstartPoint = newroad.getStGeom().getCoordinate().get(newroad.getStGeom().getCoordinate().size()-1).toString();
		if(!newRoadstartPoint.equals(endstr)){
			Node_M nodeM = setNodeM(task, newroad, blockNo,newroad.getStGeom().getCoordinate().size()-1);
			Set<String> set = new HashSet<String>();
			set.add(newroad.getStrid());
			nodeM.setAstEndRoadIDs(set);
			newroad.setByEndGrade((byte)127);
			return nodeM;
		}else{
			newroad.setByEndGrade(oldRoad.getByEndGrade());
		}
		}
		return null;
	}

	/**
	 * 
	 * @param task
	 * @param newroad
	 * @param blockNo
	 * @param state 0 为起点 不为零尾点
	 * @return
	 */
	private Node_M setNodeM(Task task, Road_M newroad, BlockNo blockNo, int state) {
		Node_M nodeM = new Node_M();
		// The id is made with ElementKind.ROAD_INFO and the same fixed 45 used for the other
		// created ids.
		nodeM.setStrid(ElementID.createStrElementID(ElementKind.ROAD_INFO, task,(byte) 45));
		PointShp geom = new PointShp();
		// state is used directly as the coordinate index: 0 for the first point, size-1 for the
		// last.
		geom.setCoordinate(newroad.getStGeom().getCoordinate().get(state));
		nodeM.setCoordinate(geom.getCoordinate());
		nodeM.setByLevel(task.getbLevel());		
		// Every cut-point node is created as a block border node in the given block.
		nodeM.setByBlockBorder((byte) 1);
		nodeM.setiBlockX(blockNo.getiX());
		nodeM.setiBlockY(blockNo.getiY());
		return nodeM;
	}
}
