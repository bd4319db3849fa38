/*
 * Converts road and node records into per-block binary map data, building intersection nodes,
 * single nodes, links and turn rules for each block. The maps and lists held in the fields are
 * shared state. makeNodeInfo and makeRoadandNode fill them, the arrage methods merge intersections
 * that lie on block borders, and sort turns intersections and leftover nodes into MM nodes. It
 * then numbers link ends. makeBlock then turns one block's links and nodes into bytes through the
 * subclass hooks, and createResultFile and rollback manage the output file for a unit.
 */
package com.zentevel.tele.business.T6.MM;

import com.zentevel.tele.business.T6.TeleUnit;
import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Manoeuver_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.TaskCollectionBordNodesRoad;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.BasicDataOpratorUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds all working state for one run as instance fields, so an instance carries data between
 * calls and methods must run in order. Rule lookup in getRules returns nothing for a block until
 * makeRoadandNode has filled orgLinkData.
 */
public abstract class MMBase extends TeleUnit {
	
	/** ヘッダーSIZE */
	protected  static  final int HEAD_SIZE=20;
	
	/**リンクSIZE   */
	protected   static final int LINK_SIZE=11;
	

	/**　インターチェンジ情報*/
	protected List<Intersection_M> sectionList = new ArrayList<Intersection_M>();
	
	/** 全ノード情報 */
	protected Map<String, Node_M> allNodeMap = new HashMap<String, Node_M>();

	/** MMリンクデータ*/
	protected Map<BlockNo, List<RoadLink>> orgLinkData = new HashMap<BlockNo, List<RoadLink>>();

	/** MMノードデータ*/
	protected Map<BlockNo, List<MMNode>> orgNodeData = new HashMap<BlockNo, List<MMNode>>();

	
	/** 道路*/
	protected Map<String,Road_M> roadMap = new HashMap<String,Road_M>();

	/**
	 * Keyed by the incoming node ID of each manoeuvre; makeNodeInfo rebuilds it, and getRules
	 * reads it per inner node of an intersection.
	 */
	protected Map<String,List<Manoeuver_M>> manoeuverMap = new HashMap<String,List<Manoeuver_M>>(); //ノード交差点規制
	
	protected List<Node_M> allNodeList=new ArrayList<Node_M>(); //ノードリスト.

	protected List<Road_M> roadList=new ArrayList<Road_M>(); //全リンク
	
	/**
	 * Sorted in place by point string each time arrageBorderInter or taskblockcollection(Task)
	 * runs.
	 */
	protected List<BordNode> bordNodeList=new ArrayList<BordNode>(); //境界上のノード
	
	/**
	 * Filled by arrageInterPoint; when a node is inner to several intersections, the first one in
	 * sectionList is kept.
	 */
	protected Map<String,Intersection_M> innerpointToInter=new HashMap<String,Intersection_M>(); //内点から交差点へのマップ
	
	protected Map<String,Intersection_M> outpointToInter=new HashMap<String,Intersection_M>();

	/**
	 * Filled by taskblockcollection(Task) and read by taskblockcollection(), which turns entries
	 * into placeholder roads.
	 */
	protected List<TaskCollectionBordNodesRoad> taskCollectionBordNodesRoad=new ArrayList<TaskCollectionBordNodesRoad>();
	
	protected Map<String ,String > linkBradkPoint = new HashMap<String, String>();

	/**
	 * Subclass hook that turns the nodes left after intersection grouping into MM nodes, normally
	 * added to orgNodeData.
	 */
	protected abstract void makeOrgNodeDataByNode(List<Node_M> nodeList);

	/**
	 * Subclass hook that encodes one block's links and nodes into the block body bytes; makeBlock
	 * passes empty lists, never null.
	 */
	protected abstract byte[] makeBlockBody(BlockNo blockNo, List<RoadLink> roadLinks, List<MMNode> mmNodes)
			throws Exception;

	/**
	 * Subclass hook that wraps an encoded body with whatever block-level framing the format needs.
	 */
	protected abstract byte[] makeFullBlock(BlockNo blockNo, byte[] blockBody)
			throws Exception;

	
	/**
	 * Intersections are built first so their MM nodes take the lowest numbers in each block, and
	 * single nodes come after them. Link ends are resolved last, once every node exists.
	 */
	protected void sort() {
		if (sectionList!=null&&sectionList.size()!=0) {
			makeOrgNodeDataBySection();
		}
		
		// Gathers the inner node IDs of every intersection, so those nodes are not turned into
		// single nodes as well.
		List<Node_M> singleNodeList=new ArrayList<Node_M>();

		List<String> astNodeIDList=new ArrayList<String>();
		
		for(Intersection_M   section:sectionList){
			astNodeIDList.addAll(section.getAstInnerNodeIDList());
		}
	
	
		for(String  id:astNodeIDList){
				if(allNodeMap.get(id)!=null){
					// Removes entries from the shared allNodeMap itself, so after sort the map no
					// longer holds intersection inner nodes.
					allNodeMap.remove(id);
				}
		}
		
		// Whatever is left in allNodeMap becomes a single node. The order follows HashMap
		// iteration, not input order.
		addNode(singleNodeList);
		
		if(singleNodeList!=null &&singleNodeList.size()!=0){
		
		this.makeOrgNodeDataByNode(singleNodeList);
	
		}
		

		
		getOrgLinkData();
	
	}

	/**
	 * Copies every value of allNodeMap into the given list. A null or empty map leaves the list
	 * unchanged.
	 */
	private void addNode(List<Node_M> singleNodeList) {
		
		if(allNodeMap!=null&&allNodeMap.size()>0){
					
			for (Map.Entry<String, Node_M> nodMapKeyValue : allNodeMap.entrySet()) {
				singleNodeList.add(nodMapKeyValue.getValue());
			}
			
		}else{
			return;
		}
		
		
	}

	/**
	 * リンク修正。
	 */
	private void getOrgLinkData() {
		
		// For each block, sets each link's start and end node to the number of the MM node whose
		// linked node IDs contain the road's raw start or end ID. Blocks without nodes keep their
		// links unresolved.
		for(BlockNo blockNo:orgLinkData.keySet()){
			
			List<RoadLink> links = orgLinkData.get(blockNo);
			
			List<MMNode> perMmNodeList=orgNodeData.get(blockNo);
			
			if(perMmNodeList==null){
				continue;
			}
			
			for(RoadLink link:links){
				
				try {
					
					// If two MM nodes list the same raw node ID, the later one in the list wins,
					// because the loop does not stop at the first match.
					for(MMNode node:perMmNodeList){
						
						if(node.getLinkNode().contains(link.getRoad().getStrStartNodeID())){
							
							link.setStartNodeID(node.getNodeNo().getiNodeNo());
						}
						
						if(node.getLinkNode().contains(link.getRoad().getStrEndNodeID())){
							
							link.setEndNodeID(node.getNodeNo().getiNodeNo());
						}
	
					}	
					
				} catch (Exception e) {
					
					// A failure on one link is printed and skipped, so the other links of the
					// block are still resolved.
					e.printStackTrace();
				}
		
			}
	
	}
		
	}

	/**
	 * @param roadstrid:１F７２5７３２０７５F４７３１８
	 */
	protected LinkNo getLink(String roadstrid){
		
		// Splits on the letter F into block X, block Y and link number; for example "12F34F5678"
		// gives X=12, Y=34 and link 5678. Fewer than three parts or non-numeric parts throw at
		// runtime.
		String[] road=roadstrid.split("F");
		
		LinkNo link=new LinkNo();
		link.setiBlockNoX(Integer.parseInt(road[0]));
		link.setiBlockNoY(Integer.parseInt(road[1]));
		link.setiLinkNo(Long.parseLong(road[2]));
		
		return link;
	}
	
	/**
	 * 6、	交差点の内点を集合として
	 *インターチェンジ情報のリストから構成ﾉｰﾃﾞｰﾄ。
	 * 
	 * インターチェンジ情報集合内
      ひとつずつ処理
	 */
	protected   void makeOrgNodeDataBySection(){
		
		// Each intersection becomes one MM node in its own block, numbered by its position in that
		// block's list.
		for(Intersection_M   section:sectionList){
			
			MMNode mmNode=new MMNode();

			mmNode.setLinkNode(section.getAstInnerNodeIDList());
			
			BlockNo blockNo =new BlockNo(section.getiBlockX(),section.getiBlockY());
			
			List<MMNode> mmNodes=orgNodeData.get(blockNo);
			
			NodeNo nodeNo=new NodeNo();
			nodeNo.setiBlockNoX(section.getiBlockX());
			nodeNo.setiBlockNoY(section.getiBlockY());
			
			if(mmNodes!=null){
				// The node number is the list size before adding, as a string: the first node in a
				// block is "0", and the third is "2".
				nodeNo.setiNodeNo(mmNodes.size()+"");
				mmNode.setNodeNo(nodeNo);
				mmNodes.add(mmNode);
				
			}else{
				mmNodes=new ArrayList<MMNode>();
				nodeNo.setiNodeNo("0");
				mmNode.setNodeNo(nodeNo);
				mmNodes.add(mmNode);
				orgNodeData.put(blockNo, mmNodes);
			}
			
				// The inner and outer link lists are filled the same way. A road's start end
				// counts as connected when its start node is one of the intersection's inner
				// nodes, otherwise its end does. Roads missing from roadMap are skipped.
				List<Rule> ruleList=new ArrayList<Rule>();
				List<ConnectedLink> outerList=new ArrayList<ConnectedLink>();
				List<ConnectedLink> innerList=new ArrayList<ConnectedLink>();
				List<String> innerNodeIDList=section.getAstInnerNodeIDList();
				List<String> innerRoadIdList=section.getAstInnerRoadByList();
				List<String> outerRoadIdList=section.getAstOutRoadByList();
								
				for(String id :innerRoadIdList){
					
					Road_M road = roadMap.get(id);
					if(null!=road){
						
						ConnectedLink connectedLink = new ConnectedLink();
						connectedLink.setRoadId(road.getStrid());
						
						connectedLink.setLink(getLink(road.getStrid()));
						
						if(innerNodeIDList.contains(road.getStrStartNodeID())){
							connectedLink.setConnectStartNode(true);
						}else{
							connectedLink.setConnectStartNode(false);
						}
						innerList.add(connectedLink);
					}
				}
				
				for(String id :outerRoadIdList){
					Road_M road = roadMap.get(id);
					if(null!=road){
						
						ConnectedLink connectedLink = new ConnectedLink();
						connectedLink.setRoadId(road.getStrid());
						
						connectedLink.setLink(getLink(road.getStrid()));
						
						if(innerNodeIDList.contains(road.getStrStartNodeID())){
							connectedLink.setConnectStartNode(true);
						}else{
							connectedLink.setConnectStartNode(false);
						}
						outerList.add(connectedLink);
					}
				}
				
				mmNode.setConnectInfoOuter(outerList);
				mmNode.setConnectInfoInner(innerList);
				
				// Rules are taken from every inner node and concatenated, so an intersection with
				// three inner nodes can hold rules from all three.
				for(String nodeId:mmNode.getLinkNode()){
					
					List<Rule> perRuleList =getRules(mmNode,nodeId);
					
					ruleList.addAll(perRuleList);
				}

				mmNode.setRule(ruleList);
				
			mmNode.setIntersection(true);
		
		}
	}

	/**
	 * 8、	ノードから規制情報を取得
	 * @param mmNode
	 * @param nodeId
	 */
	protected List<Rule> getRules(MMNode mmNode,String nodeId){
		
		// Builds rules from the manoeuvres whose incoming node is nodeId, storing the outer link
		// positions as strings. If a road ID appears twice among the outer links, indexOf gives
		// the first position.
		List<Rule> ruleList = new ArrayList<Rule>();
		
		List<RoadLink> blockLinkList=orgLinkData.get(new BlockNo
				(mmNode.getNodeNo().getiBlockNoX(),mmNode.getNodeNo().getiBlockNoY()));
		
		// A block with no links gets no rules even if manoeuvres exist, so this depends on
		// makeRoadandNode having run.
		if(blockLinkList==null){
			return ruleList;  //無交通規制
		}
	
		List<Manoeuver_M> manoeuList=manoeuverMap.get(nodeId);

		if(manoeuList!=null){
			for(Manoeuver_M manoeuver :manoeuList){
				
				Rule rule=new  Rule();
				
				List<ConnectedLink> connectInfoOuter=mmNode.getConnectInfoOuter();	
				
				for(ConnectedLink connectedLink:connectInfoOuter){
					
					if(connectedLink.getRoadId().equals(manoeuver.getStringoingroadid())){
						rule.setiInLinkID(connectInfoOuter.indexOf(connectedLink)+"");
					}
					if(connectedLink.getRoadId().equals(manoeuver.getStroutgoingroadid())){
						rule.setiOutLinkID(connectInfoOuter.indexOf(connectedLink)+"");
					}	
				}
				// A manoeuvre is kept only when both its incoming and outgoing roads are among the
				// node's outer links; for example, incoming at position 0 and outgoing at 2 gives
				// the rule "0" to "2".
				if(rule.getiInLinkID()!=null && rule.getiOutLinkID()!=null){
					ruleList.add(rule);
				}
			}
			return ruleList;
		}else {
			return ruleList;
		}
	}
	
	/**
	 * @param mmNode
	 * @param blockNo
	 * @param mmNodes
	 * @param nodeNo
	 */
	protected void addMMNodes(MMNode mmNode,BlockNo blockNo,List<MMNode> mmNodes,NodeNo nodeNo){
		// Numbers and appends the node only when a list already exists; with a null list nothing
		// is added and nodeNo stays unset.
		if(mmNodes!=null){
			nodeNo.setiNodeNo(mmNodes.size()+"");
			mmNode.setNodeNo(nodeNo);
			mmNodes.add(mmNode);
		}
	}
	
	/**
	 * Adds outer links that start at this node. With no road IDs, it falls back to the node's
	 * single link road, and only when the node lies on a block border and that ID is non-empty.
	 */
	protected void makeCollection(Node_M node,Set<String> astStartRoadIDs,List<ConnectedLink> outerList){
		
		//2. TaskCollectionRect内に存在する道路：ノードが交差点を形成する
		if(null==astStartRoadIDs||astStartRoadIDs.size()==0){
			//1.基本ブロック間のリンク：境界リンクの取扱い。 
			if(node.getByBlockBorder()==1){
				
				String linkRoadId=node.getLinkroadid();
				
				if(linkRoadId!=null&&!"".equals(linkRoadId)){
					ConnectedLink connectedLink = new ConnectedLink();
					connectedLink.setRoadId(linkRoadId);
					connectedLink.setLink(getLink(linkRoadId));
					connectedLink.setConnectStartNode(true);
					outerList.add(connectedLink);
				}	
			}
		}else{
			
			for(String roadID:astStartRoadIDs){
				
				ConnectedLink connectedLink = new ConnectedLink();
				connectedLink.setRoadId(roadID);
				connectedLink.setLink(getLink(roadID));
				connectedLink.setConnectStartNode(true);
				outerList.add(connectedLink);
			}
		}
	}
	
	/**
	 * Mirror of makeCollection for links that end at this node, so each link added is marked as
	 * connected by its end.
	 */
	protected void makeEndConnection(Node_M node,Set<String> astEndRoadIDs,List<ConnectedLink> outerList){
		
		//2. TaskCollectionRect内に存在する道路：ノードが交差点を形成する
		if(null==astEndRoadIDs||astEndRoadIDs.size()==0){
			//1.基本ブロック間のリンク：境界リンクの取扱い。 
			if(node.getByBlockBorder()==1){
				
				String linkRoadId=node.getLinkroadid();
				
				if(linkRoadId!=null&&!"".equals(linkRoadId)){
					ConnectedLink connectedLink = new ConnectedLink();
					connectedLink.setRoadId(linkRoadId);
					connectedLink.setLink(getLink(linkRoadId));
					connectedLink.setConnectStartNode(false);
					outerList.add(connectedLink);
				}	
				
			}
		}else{
			
			for(String roadID:astEndRoadIDs){
				
				ConnectedLink connectedLink = new ConnectedLink();
				connectedLink.setRoadId(roadID);
				connectedLink.setLink(getLink(roadID));
				connectedLink.setConnectStartNode(false);
				outerList.add(connectedLink);
				
			}
		}
	}

	/**
	 * ノードと交差点規制のマップを作成する
	 */
	protected void makeNodeInfo(Task task,TaskData data) throws DBException {
		
		//ノード
		if(allNodeList!=null){
			
			// Rebuilds the node map from allNodeList; a repeated string ID keeps the later node.
			allNodeMap = new HashMap<String, Node_M>(allNodeList.size());
		
			for(Node_M node:allNodeList){
				allNodeMap.put(node.getStrid(), node);
			}
			
		}
		
		List<Manoeuver_M> manoeuverList=data.getManoeuverlist();
		if(manoeuverList!=null){
			// Groups manoeuvres by incoming node ID, so several manoeuvres from one node share a
			// list. A null manoeuvre list leaves the previous map in place.
			manoeuverMap = new HashMap<String,List<Manoeuver_M>>();
			List<Manoeuver_M> list = null;
			for(Manoeuver_M manoeuver:manoeuverList){
			
				list= manoeuverMap.get(manoeuver.getStringoingnodeid());
				
				if(null==list){
					list=new ArrayList<Manoeuver_M>();
				}
				list.add(manoeuver);
				manoeuverMap.put(manoeuver.getStringoingnodeid(), list);
			
			}
		}
	
	}
	
	protected 	void makeRoadandNode(TeleConfig config){

		// Uses the block division info of entry 0 for every node, whatever the level being
		// produced.
		int [] blockRec = config.getBlockDivInfo(0);


		//ノード位置修正
		for (Node_M node : allNodeList) {

			List<ShpPoint> nsplist = new ArrayList<ShpPoint>();
			List<ShpPoint> shplist = new ArrayList<ShpPoint>();

			// Each node coordinate is replaced with its scaled position relative to the geographic
			// origin of the basic block that contains it.
			shplist.add(node.getCoordinate());

			// 基本ブロックの左上の地理座標を求めます。

			node.setCoordinate((ShpPoint) ScalingLocation.scaleLocation(shplist, BlockNo
					.valueOf(node.getCoordinate(), blockRec[0], blockRec[1])
					.toGeoLocation(blockRec[0], blockRec[1]), blockRec).get(0));

			nsplist.add(shplist.get(0));

		}
	
		
		// Wraps each road in a RoadLink and groups it by the block stored on the road. Node IDs
		// are left for sort to resolve.
		for(Road_M road:roadList){
			
			RoadLink link =new RoadLink();
			link.setiBlockNoX(road.getiBlockX());
			link.setiBlockNoY(road.getiBlockY());
			link.setRoad(road);
			link.setLinkRuleDir(road.getBydtf());
			link.setCoordinate(road.getStGeom().getCoordinate());
			
			BlockNo blockNo =new BlockNo(road.getiBlockX(),road.getiBlockY());
			
			if(orgLinkData.get(blockNo)!=null){

				orgLinkData.get(blockNo).add(link);
			}else{
				List<RoadLink> roadLinks=new ArrayList<RoadLink>();
				roadLinks.add(link);
				orgLinkData.put(blockNo, roadLinks);
			}
		}

	}
	
	@Override
	protected byte[] makeBlock(byte level,BlockNo blockNo) throws Exception{

			// Missing lists are replaced with empty ones, so a block with no data still goes
			// through both encoding hooks.
			List<RoadLink> roadlinkList=orgLinkData.get(blockNo);

			if(roadlinkList==null){
				roadlinkList=new ArrayList<RoadLink>();
			}

			List<MMNode> mmNodeList=orgNodeData.get(blockNo);

			if(mmNodeList==null){
				mmNodeList=new ArrayList<MMNode>();
			}

			byte[] blockBody = makeBlockBody(blockNo, roadlinkList, mmNodeList);
			
			byte[] block = makeFullBlock(blockNo, blockBody);

			return block;
	}

	/**
	 * 境界上のノードを座標文字列で比較する
	 */
	private static Comparator<BordNode> bordcomparator = new Comparator<BordNode>(){  
	     //コンパレータメソッドcompareをオーバーライド 
	     @Override
	     public int compare(BordNode o1, BordNode o2) {  
	          
	         // Compares point strings as text, not numbers, so "10;5" sorts before "9;5". Equal
	         // points still end up next to each other, and getPoint must not return null.
	         String stra =o1.getPoint();
	         String strb=o2.getPoint();
	         return stra.compareTo(strb);  
	     }

	};

	/**
	 * 境界点も違うを見えるが単独のを限りなくセクションに入っていること
	 */
	protected void arrageBorderInter(Task task) {
		// Maps a border point to its intersections keyed by "blockX;blockY", keeping at most one
		// intersection per block. nodeInter makes sure each intersection is counted once, at the
		// first border point it is found under.
		Map<String,Map<String,Intersection_M>> wrongInter = new HashMap<String,Map<String,Intersection_M>>();
		Map<String,Intersection_M> nodeInter = new HashMap<String,Intersection_M>();//判断重复
		Collections.sort(bordNodeList, bordcomparator);
		for(int i=0;i<bordNodeList.size();i++)
		{
			BordNode bordNode = bordNodeList.get(i);
			if(innerpointToInter.containsKey(bordNode.getStrid()))
			{
				Intersection_M intersection_M =innerpointToInter.get(bordNode.getStrid());
				if(!nodeInter.containsKey(intersection_M.getStrid()))
				{
					nodeInter.put(intersection_M.getStrid(), intersection_M);
					if(!wrongInter.containsKey(bordNode.getPoint()))
					{
						List<Intersection_M> list = new ArrayList<Intersection_M>();
						list.add(intersection_M);
						Map<String,Intersection_M> blockInter = new HashMap<String,Intersection_M>();
						blockInter.put(intersection_M.getiBlockX()+";"+intersection_M.getiBlockY(), intersection_M);
						wrongInter.put(bordNode.getPoint(), blockInter);
					}
					else
					{
						Map<String,Intersection_M> blockInter =wrongInter.get(bordNode.getPoint());
						if(blockInter.get(intersection_M.getiBlockX()+";"+intersection_M.getiBlockY()) == null)
						{
							blockInter.put(intersection_M.getiBlockX()+";"+intersection_M.getiBlockY(), intersection_M);
						}
					}
				}
			}
		}
		
		// For each border point, the inner node, inner road and outer road strings of all its
		// intersections are joined with ";". The order follows the HashMap key order; for example,
		// two blocks with inner nodes "A" and "B" give "A;B" or "B;A".
		for(String point:wrongInter.keySet())
		{
			Intersection_M intersection_M =new Intersection_M();
			Map<String,Intersection_M> blockInter = wrongInter.get(point);
			String innernode = "";
			String innerRoad="";
			String OutRoad="";
			Set<String> set = blockInter.keySet();
			int num = 1;
			for(String block:set)
			{
				Intersection_M iM =blockInter.get(block);
				if(num!=set.size())
				{
					innernode = innernode+iM.getAstInnerNodeID()+";";
					innerRoad = innerRoad+iM.getAstInnerRoadList()+";";
					OutRoad = OutRoad+iM.getAstOutRoadList()+";";
				}
				else
				{
					innernode = innernode+iM.getAstInnerNodeID();
					innerRoad = innerRoad+iM.getAstInnerRoadList();
					OutRoad = OutRoad+iM.getAstOutRoadList();
				}
				num++;
			}
			intersection_M.setAstInnerNodeID(innernode);
			intersection_M.setAstInnerRoadList(innerRoad);
			intersection_M.setAstOutRoadList(OutRoad);
			
			// Each original intersection is replaced by a copy holding the merged lists, its own
			// block and a fresh ID. A point with a single intersection is still replaced, so its
			// ID changes.
			for(String block :set)
			{
				Intersection_M iM =blockInter.get(block);
				String[] blockxy = block.split(";");
				sectionList.remove(iM);
				Intersection_M newintersection_M =new Intersection_M();
				newintersection_M.convert(intersection_M);
				newintersection_M.setiBlockX(Integer.parseInt(blockxy[0]));
				newintersection_M.setiBlockY(Integer.parseInt(blockxy[1]));
				newintersection_M.setStrid(ElementID.createStrElementID(ElementKind.INTER_INFO, task,(byte)60));
				sectionList.add(newintersection_M);
			}
			
			
		}
	}
	
	/**入力 交差点のインターチェンジの数内点集合を打ち合わせる
	 * 没個内点を一個に埋め合わす
	 */
	protected void arrageInterPoint() {
		// Must run before arrageBorderInter and taskblockcollection(Task), which only look at
		// border nodes found in innerpointToInter.
		for(Intersection_M intersection_M:sectionList)
		{
			List<String> nodeid = intersection_M.getAstInnerNodeIDList();
			for(int i=0;i<nodeid.size();i++)
			{
				String innerid = nodeid.get(i);
				if(!innerpointToInter.containsKey(innerid))
				{
					innerpointToInter.put(innerid, intersection_M);
				}
			}
		}
	}
	
	/**
	 * task境界の道路、交差点の内点を収集する
	 */
	protected void taskblockcollection(Task task ) {
		Collections.sort(bordNodeList, bordcomparator);
		for(int i=0;i<bordNodeList.size();i++)
		{
			BordNode bordNode=bordNodeList.get(i);
			if(innerpointToInter.containsKey(bordNode.getStrid()))
			{
				TaskCollectionBordNodesRoad tcbnr = new TaskCollectionBordNodesRoad();
				
				// The point string is read as "x;y" integers. A border node is kept only when x
				// equals the task's left or right edge, or y equals its down or up edge.
				String[] point = bordNode.getPoint().split(";");
				int point_x = Integer.parseInt(point[0]);
				int point_y = Integer.parseInt(point[1]);
				if(point_x == task.getiTaskRectLeft()||point_x == task.getiTaskRectRight()||point_y == task.getiTaskRectDown()||point_y == task.getiTaskRectUp())
				{
					tcbnr.setPoint(bordNode.getPoint());
					tcbnr.setStrID(bordNode.getStrid());
					// The road is looked up by the border node's own ID. If none exists, the
					// exception is printed and the entry is still added, without start or end
					// nodes.
					Road_M road = roadMap.get(bordNode.getStrid());
					try {
						tcbnr.setStrStartNodeID(road.getStrStartNodeID());
						tcbnr.setStrEndNodeID(road.getStrEndNodeID());
					} catch (Exception e) {
						
						e.printStackTrace();
					}
					taskCollectionBordNodesRoad.add(tcbnr);
				}
			}
		}
	}

	/**
	 * Adds a minimal road (only ID, start and end node) for each recorded border entry not already
	 * in roadMap, so later lookups by that ID succeed; existing roads are never replaced.
	 */
	protected void taskblockcollection( ) {
		for(TaskCollectionBordNodesRoad tadkcollectionroad:taskCollectionBordNodesRoad)
		{
			if(roadMap.get(tadkcollectionroad.getStrID())==null)
			{
			Road_M road = new Road_M();
			road.setStrid(tadkcollectionroad.getStrID());
			road.setStrStartNodeID(tadkcollectionroad.getStrStartNodeID());
			road.setStrEndNodeID(tadkcollectionroad.getStrEndNodeID());
			roadMap.put(road.getStrid(), road);
		
			}
		}
	}
		
	/**
	 * ノード
	 */
	protected static byte[] makeMMNode(BlockNo basicBlock,MMNode mmNode) throws Exception {

		int iBit15 =15;
		int iBit3 = 3;

		ByteArrayOutputStream nodeBao = new ByteArrayOutputStream();
		DataOutputStream nodeDos = new DataOutputStream(nodeBao);
		
		//Section Attribute
		int sectionAttribute=0;
		// Bit 15 of the 2-byte attribute marks an intersection; single nodes write 0.
		if(mmNode.isIntersection()){
			sectionAttribute=BasicDataOpratorUtil.setBit(sectionAttribute,15,true);
		}
		
		// DataOutputStream.write keeps only the low 8 bits, so counts above 255 wrap. The outer
		// link list and the rule list must be non-null, while a null inner list counts as 0.
		nodeDos.writeShort(sectionAttribute);
		
		//num of outer	外リンク数目
		nodeDos.write(mmNode.getConnectInfoOuter().size());
		
		//num of inner　内リンク数目
		nodeDos.write(mmNode.getConnectInfoInner()==null?0:mmNode.getConnectInfoInner().size());
		
		//num of rule	規制数目
		nodeDos.write(mmNode.getRule().size());
		
		//外リンクの情報 (linkInfo0)
		for(ConnectedLink connectedLink:mmNode.getConnectInfoOuter()){
			
			// Each outer link takes 4 bytes: a flag word with the relative block location in bits
			// 0 to 3 and bit 15 set when the link connects by its end, then the low 16 bits of the
			// link number. For example, 2 outer, 1 inner and 1 rule give 5+8+4+2 = 19 bytes.
			BlockNo blockNo =new BlockNo(connectedLink.getLink().getiBlockNoX(),
					connectedLink.getLink().getiBlockNoY());
			
			//linkInfo0
			int nodeSign=0; 
			int location= BlockNo.location(blockNo,basicBlock);
			nodeSign=BasicDataOpratorUtil.setBits(nodeSign, location, 0, iBit3);
			
			if(connectedLink.isConnectStartNode()){
				nodeSign=BasicDataOpratorUtil.setBit(nodeSign, iBit15,false);
			}else{
				nodeSign=BasicDataOpratorUtil.setBit(nodeSign, iBit15,true);
			}
		
				//link ID
			nodeDos.writeShort(nodeSign);
			nodeDos.writeShort((int) connectedLink.getLink().getiLinkNo());
		}
		
		/**linkInfo1＆liknInfo2 Write*/
		writeNode(basicBlock, mmNode, iBit15, nodeDos);
		
		//entry exit　（規制）
			//交通規制
		for(Rule perRule:mmNode.getRule()){
			
			
			// Each rule is two bytes, the incoming and outgoing outer link positions; a missing
			// position is written as 0.
			if(perRule.getiInLinkID()!=null){
				nodeDos.write(new Integer(perRule.getiInLinkID()));
			}else{
				nodeDos.write(0);
			}
			
			if(perRule.getiOutLinkID()!=null){
				nodeDos.write(new Integer(perRule.getiOutLinkID()));
			}else{
				nodeDos.write(0);
			}
		}
	
		nodeDos.close();
		
		return   nodeBao.toByteArray() ;
	
	}

	/**
	* linkInfo1＆liknInfo2 Write
	*/
	
	/**
	 * @param basicBlock
	 * @param mmNode
	 * @param iBit15
	 * @param nodeDos
	 * @throws IOException
	 */
	protected static void writeNode(BlockNo basicBlock,MMNode mmNode, int iBit15, DataOutputStream nodeDos) throws IOException {
		// Inner links use the same 4-byte layout as outer links, except the location value is the
		// starting flag word instead of being set into bits 0 to 3. A null inner list writes
		// nothing.
		if(mmNode.getConnectInfoInner()!=null){
			for(ConnectedLink connectedLink:mmNode.getConnectInfoInner()){
				
				BlockNo blockNo =new BlockNo(connectedLink.getLink().getiBlockNoX(),
						connectedLink.getLink().getiBlockNoY());
				
				//linkInfo1
				int nodeSign=BlockNo.location(blockNo,basicBlock); 
				
				if(connectedLink.isConnectStartNode()){
					nodeSign=BasicDataOpratorUtil.setBit(nodeSign, iBit15,false);
				}else{
					nodeSign=BasicDataOpratorUtil.setBit(nodeSign, iBit15,true);
				}
				
				//link ID
				nodeDos.writeShort(nodeSign);
				nodeDos.writeShort((int) connectedLink.getLink().getiLinkNo());
			}
		}
		
	}
	/**	 
	* リンク属性1を作成する
	* ビット30-31：規制方向、25-29：FOW、24,23,22：道路構造種別、0-18：地理長さ
	*/
	protected static int getLinkAttribute1(RoadLink roadLink){
		
		int iBit30=30;
		int iBit31=31;
		int iBit25=25;
		int iBit29=29;
		int iBit24=24;
		int iBit23=23;
		int iBit22=22;
		int iBit18=18;
		int data=0;
		
		Road_M   road =roadLink.getRoad();
		// The rule direction goes in bits 30 and 31 and the form of way in bits 25 to 29. Road
		// construct types 5, 2 and 1 each set one bit, 24, 23 or 22; for example, type 2 sets only
		// bit 23, and any other type leaves all three clear.
		data= BasicDataOpratorUtil.setBits(data, roadLink.getLinkRuleDir(),iBit30,iBit31);
		data= BasicDataOpratorUtil.setBits(data, road.getByfow(),iBit25,iBit29);
		
		if(road.getByroadconstructtype() == 5){
			 data= BasicDataOpratorUtil.setBit(data,iBit24,true);
		}else{
			 data= BasicDataOpratorUtil.setBit(data,iBit24,false);
		}
		
		if(road.getByroadconstructtype() == 2){
			 data= BasicDataOpratorUtil.setBit(data,iBit23,true);
		}else{
			data= BasicDataOpratorUtil.setBit(data,iBit23,false);
		}
		
		if(road.getByroadconstructtype() == 1){
			data= BasicDataOpratorUtil.setBit(data,iBit22,true);
		}else{
			data= BasicDataOpratorUtil.setBit(data,iBit22,false);
		}
		 
		//地理長さ
		 data= BasicDataOpratorUtil.setBits(data, road.getIroadelelength(),0,iBit18);  

		 return data;
	}
	/**
	* リンク属性2：NRCをビット4～7に設定する
	*/
	protected static byte  getLinkAttribute2(RoadLink roadLink){
		int iBit4=4;
		int iBit7=7;
		byte data=0;
		// Only bits 4 to 7 are used, so an NRC value of 3 gives the byte 0x30.
		data= (byte) BasicDataOpratorUtil.setBits(data,roadLink.getRoad().getBynrc(),iBit4,iBit7);
		
		return  data;
	
	}
	
	/* 
	 * @see com.zentevel.tele.business.T6.TeleUnit#createResultFile(byte, int, int)
	 */
	@Override
	protected File createResultFile(byte level, int unitX, int unitY)
			throws Exception {
		// The path is destPath/mm/level/X/Y.tum with six-digit zero-padded unit numbers; for
		// example, level 1, X=12, Y=345 gives ".../mm/1/000012/000345.tum".
		String fileDir = String.format(TeleConfig.get().getDestPath()
				+ "/mm/" + level + "/" + "%06d" + "/", unitX);
		String fileName = String.format(fileDir + "%06d" + ".tum", unitY);
		File file = new File(fileName);
		// A new path gets its directories but no file yet, while an existing file is deleted and
		// recreated empty, so output never appends to an old file.
		if(!file.exists()){
			File filePath = new File(fileDir);
			filePath.mkdirs();
		}else{
			file.delete();
			file.createNewFile();
		}
		
		return file;
	}
	
	/**
	 * @param task
	 * @return
	 */
	@Override
	protected byte rollback(Task task) {
		byte status = (byte) 0;
		// Finds the unit from the inherited geoLocation and unit size, then builds the same path
		// as createResultFile using the task's level.
		UnitNo unitXY = UnitNo.valueOf(geoLocation, unitWidthAndHight[0],
				unitWidthAndHight[1]);

		String fileDir = String.format(TeleConfig.get().getDestPath() + "/"
				+ "mm" + "/" + task.getbLevel() + "/" + "%06d" + "/", unitXY.iX);

		String fileName = String.format(fileDir + "%06d" + ".tum", unitXY.iY);

		File file = new File(fileName);

		if (file.exists()) {
			// Returns 0 when the file was deleted or never existed, and 1 only when the delete
			// fails.
			status = file.delete() ? (byte) 0 : (byte) 1;
		}

		return status;
	}

	
}
