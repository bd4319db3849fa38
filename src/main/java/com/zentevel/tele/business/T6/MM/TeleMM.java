/*
 * Builds the binary block data for one task at its level. If the task's output .tum file already
 * exists, nothing is built. Otherwise it loads roads, nodes and border nodes from the task data
 * and turns each node into an MMNode, including links that reach it from other blocks. Each block
 * is then written as link records, node records and shape-point records, behind a 20-byte header.
 * makeBlockBody must run before makeFullBlock for the same block, because it sets
 * first_link_strid, link_count and node_count, which the header reads. sectionTempMap and
 * point_temp carry byte offsets from the node and point sections into the link records.
 */
package com.zentevel.tele.business.T6.MM;

import com.zentevel.tele.action.distriManage.TestConServlet;
import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.GeoLocation;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.common.UnitNo;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.CollectionBordNode;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.bean.elemnet.TaskCollectionBordNodesRoad;
import com.zentevel.tele.exception.DBException;
import com.zentevel.tele.util.DataLoadUtil;
import com.zentevel.tele.util.ShpVectorUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeleMM extends MMBase {

	/**
	 * Numeric id of the first link after sorting, with every "F" removed from its strid; the
	 * header stores only its low 32 bits.
	 */
	private long first_link_strid;

	private int link_count;
	private int node_count;
	/**
	 * Running byte offset of the next point record. It starts right after the node section and
	 * grows by each point record written.
	 */
	private int point_temp;
	
	/**
	 * Maps a node number to the byte offset of its node record within the block. It is rebuilt for
	 * every block, so link records can only look up nodes of the current block.
	 */
	private Map<String, Integer> sectionTempMap;

	@Override
	protected List<BlockNo> collectData(Task task, TaskData task_data) throws Exception {
		List<BlockNo> bs_list = new ArrayList<BlockNo>();
		
		// True means the .tum file is already on disk, so the method returns the empty list
		// without loading anything.
		boolean b = findFile(task);
		if(!b) {
			loadData(task, task_data);
			arrageInterPoint();
			taskblockcollection( task);
			taskCollectionBordNodesRoad = 
					DataLoadUtil.loadBordNode(TaskCollectionBordNodesRoad.class);
			taskblockcollection();
			arrageBorderInter(task);
			
			taskblockcollection(task);
			
			// loadData leaves roadList null when the task data has no roads, and there is then
			// nothing to sort or write.
			if(roadList == null) {
				return bs_list;
			}
			
			sort();
			// Node blocks come first, then each link block not already listed, so every block
			// appears only once.
			bs_list.addAll(orgNodeData.keySet());
			for(BlockNo b_no : orgLinkData.keySet()) {
				if(!bs_list.contains(b_no)) {
					bs_list.add(b_no);
				}
			}
			
			return bs_list;
		}
		return bs_list;
	}
	
	private void collectAllCollectionToInter() {
	}
	
	/**
	 * The path is built from the unit that holds the task rectangle's left-bottom corner, as
	 * destPath/mm/level/X/Y.tum with X and Y zero-padded to six digits; unit X 12, Y 345 gives
	 * .../000012/000345.tum.
	 */
	private boolean findFile(Task task) {
		GeoLocation geoLocation = GeoLocation.valueOf(task.getiTaskRectLeft(), task.getiTaskRectDown());
		long[] lUnitWidthAndHight = TeleConfig.get().getUnitDivInfo(task.getbLevel());
		UnitNo unitXY = UnitNo.valueOf(geoLocation, lUnitWidthAndHight[0], lUnitWidthAndHight[1]);
		String fileDir = String.format(TeleConfig.get().getDestPath() + "/mm/" + task.getbLevel() + "/"
				+ "%06d" + "/", unitXY.iX);
		String fileName = String.format(fileDir + "%06d" + ".tum", unitXY.iY);
		File file = new File(fileName);
		return file.exists();
	}
	
	@Override
	protected void makeOrgNodeDataByNode(List<Node_M> singleNodeList) {
		for (Node_M node : singleNodeList) {
			Set<String> astStartRoadIDs = node.getAstStartRoadIDs();
			Set<String> astEndRoadIDs = node.getAstEndRoadIDs();
			
			MMNode mmNode = new MMNode();
			mmNode.setLinkNode(new ArrayList<String>());
			mmNode.getLinkNode().add(node.getStrid());
			//Block Info
			BlockNo blockNo = new BlockNo(node.getiBlockX(), node.getiBlockY());
			List<MMNode> mMNodes = orgNodeData.get(blockNo);
			//Node Info
			NodeNo nodeNo = new NodeNo();
			nodeNo.setiBlockNoX(node.getiBlockX());
			nodeNo.setiBlockNoY(node.getiBlockY());
			
			addMMNodes(mmNode, blockNo, mMNodes, nodeNo);
			// No list existed for this block yet, so addMMNodes received null. This node then
			// becomes the block's first entry, with node number "0".
			if(mMNodes == null){
				mMNodes = new ArrayList<MMNode>();
				nodeNo.setiNodeNo("0");
				mmNode.setNodeNo(nodeNo);
				mMNodes.add(mmNode);
				orgNodeData.put(blockNo, mMNodes);
			}
			
			List<ConnectedLink> outerList = new ArrayList<ConnectedLink>();
			
			makeCollection(node,astStartRoadIDs,outerList);
			
			makeEndConnection(node, astEndRoadIDs, outerList);
			
			makeThreeWBorderNCBorder(node,outerList);
			
			List<String> linkNodeList = new ArrayList<String>();
			linkNodeList.add(node.getStrid());
			
			mmNode.setConnectInfoOuter(outerList);
			mmNode.setConnectInfoInner(new ArrayList<ConnectedLink>());
			List<Rule> ruleList = getRules(mmNode,node.getStrid());
			mmNode.setRule(ruleList);
			mmNode.setIntersection(false);
			
		}
	}

	/**
	 * Only applies to nodes flagged as lying on a block border that have no linkroadid, whether
	 * null or empty. Border nodes are matched by their point string.
	 */
	protected void makeThreeWBorderNCBorder(Node_M node, List<ConnectedLink> outerList) {
		if(node.getByBlockBorder() == 1
				&& (node.getLinkroadid() == null || "".equals(node.getLinkroadid()))
				){
			List<BordNode> nodelList = bordNodeMap.get(node.getPoint());
			if(nodelList == null || nodelList.size() == 0){
				return;
			}
			
			// Set when at least one border node at the same point lies in a different block.
			boolean existDifferent = false;
			for (BordNode bordNode2 : nodelList) {
				if(bordNode2.getIblockx() != node.getiBlockX() || bordNode2.getIblocky() != node.getiBlockY()){
					existDifferent = true;
					break;
				}
			}
			
			makeDifference(node, outerList, nodelList, existDifferent);
		}
	}

	/**
	 * When some border nodes at this point lie in other blocks, each of those adds a connection. A
	 * startorend of 1 means the road touches here with its end, so connectStartNode is false; any
	 * other value means its start. Otherwise the shared collection border map is searched for the
	 * same point instead.
	 */
	protected void makeDifference(Node_M node, List<ConnectedLink> outerList,
			List<BordNode> nodelList, boolean existDifferent) {
		if(existDifferent){
			for (int i=0; i< nodelList.size() ;i++) {
				BordNode sameBordNode = nodelList.get(i);
				if(sameBordNode.getIblockx() != node.getiBlockX() || sameBordNode.getIblocky() != node.getiBlockY()){
					ConnectedLink connectedLink = new ConnectedLink();
					connectedLink.setRoadId(sameBordNode.getRoadstrid());
					connectedLink.setLink(getLink(sameBordNode.getRoadstrid()));
					if(sameBordNode.getStartorend() == 1){
						connectedLink.setConnectStartNode(false);
					}else{
						connectedLink.setConnectStartNode(true);
					}
					outerList.add(connectedLink);
				}
			}
		}else{
			List<CollectionBordNode> colNodeList = TestConServlet.collectionBordMap.get(node.getPoint());
			if(colNodeList == null || colNodeList.size() == 0){
				return;
			}
			makeExist(node, outerList, colNodeList);
		}
	}

	/**
	 * Same rule as the branch above, applied to collection border nodes. If all of them sit in the
	 * node's own block, no connection is added.
	 */
	protected void makeExist(Node_M node, List<ConnectedLink> outerList,
			List<CollectionBordNode> colNodeList) {
		boolean existDiff = false;
		for (CollectionBordNode bordNode2 : colNodeList) {
			if(bordNode2.getIblockx() != node.getiBlockX() || bordNode2.getIblocky() != node.getiBlockY()){
				existDiff = true;
				break;
			}
		}

		if(existDiff){
			for (int i=0; i< colNodeList.size() ;i++) {
				CollectionBordNode sameBordNode = colNodeList.get(i);
				if(sameBordNode.getIblockx() != node.getiBlockX() || sameBordNode.getIblocky() != node.getiBlockY()){
					ConnectedLink connectedLink = new ConnectedLink();
					connectedLink.setRoadId(sameBordNode.getRoadstrid());
					connectedLink.setLink(getLink(sameBordNode.getRoadstrid()));
					if(sameBordNode.getStartorend() == 1){
						connectedLink.setConnectStartNode(false);
					}else{
						connectedLink.setConnectStartNode(true);
					}
					outerList.add(connectedLink);
				}
			}
		}
	}
	
	/**
	 * Fills the shared fields used by the later steps. When the task has no roads it returns at
	 * once and leaves the other fields as they were.
	 */
	private void loadData(Task task, TaskData task_data) throws Exception {
		roadList = task_data.getRoadMM_list();
		if(roadList == null) {
			return;
		}
		
		roadMap = new HashMap<String, Road_M>(roadList.size());
		
		for(Road_M road : roadList) {
			// If two roads share a strid, the later one replaces the earlier in the map.
			roadMap.put(road.getStrid(), road);
		}

		sectionList = task_data.getInterlist();
		
		System.currentTimeMillis();
		
		allNodeList = task_data.getNodelist();
		
		makeNodeInfo(task, task_data);
		
		bordNodeList = task_data.getBordnodelist();
		makeBorderNodeAndCollectionBorderNode(bordNodeList);
		
		TeleConfig config = TeleConfig.get();
		
		makeRoadandNode(config);
	}
	
	/**
	 * Groups border nodes by point string. A null list leaves the existing map unchanged, and that
	 * map starts out empty.
	 */
	protected void makeBorderNodeAndCollectionBorderNode(List<BordNode> bordNodeList) throws DBException {
		if(bordNodeList != null) {
			bordNodeMap  = new HashMap<String, List<BordNode>>();
			for (BordNode bordNode : bordNodeList) {
				String point = bordNode.getPoint();
				List<BordNode> list = bordNodeMap.get(point);
				if(list == null){
					list = new ArrayList<BordNode>();
				}
				list.add(bordNode);
				bordNodeMap.put(point,list);
			}
		}
	}
	
	/**
	 * Lays out a block body as links, nodes and points. Node offsets begin at 11 bytes per link
	 * plus 20 for the header. For example, 3 links place the first node at 53; if that node's
	 * record is 40 bytes, the next node starts at 93. After the nodes, point_temp holds the offset
	 * of the first point record.
	 */
	@Override
	protected byte[] makeBlockBody(BlockNo blockNo, List<RoadLink> roadlinkList,
			List<MMNode> mmNodeList) throws Exception {
		
		ByteArrayOutputStream sectionBao = new ByteArrayOutputStream();
		DataOutputStream sectionDos = new DataOutputStream(sectionBao);
		
		int sectionTemp = roadlinkList.size() * 11 + 20;
		sectionTempMap = new HashMap<String, Integer>();
		
		for(MMNode mmNode : mmNodeList) {
			byte[] mmNodeInfo = makeMMNode(blockNo, mmNode);
			sectionDos.write(mmNodeInfo, 0, mmNodeInfo.length);
			sectionTempMap.put(mmNode.getNodeNo().getiNodeNo(), sectionTemp);
			sectionTemp += mmNodeInfo.length;
		}
		
		sectionDos.close();
		
		byte[] allNodeInfo = sectionBao.toByteArray();
		
		point_temp = sectionTemp;
		
		ByteArrayOutputStream linkBao = new ByteArrayOutputStream();
		DataOutputStream linkDos = new DataOutputStream(linkBao);
		
		ByteArrayOutputStream pointBao = new ByteArrayOutputStream();
		DataOutputStream pointDos = new DataOutputStream(pointBao);
		
		int roadLinkCount = 0;
		// Links are sorted first, so the first link, whose id goes into the header, is the
		// smallest by RoadLink's ordering.
		Collections.sort(roadlinkList);
		for(RoadLink roadLink : roadlinkList) {
			if(roadLinkCount == 0) {
				// Removing "F" must leave only digits; otherwise parsing throws
				// NumberFormatException.
				first_link_strid = new Long(roadLink.getRoad().getStrid().replaceAll("F", ""));
			}
			roadLinkCount++;
			byte[] roadLinkInfo = makeRoadLink(roadLink, mmNodeList, linkDos);
			linkDos.write(roadLinkInfo, 0, roadLinkInfo.length);
			
			List<ShpPoint> pointList=roadLink.getCoordinate();
			TeleConfig config = TeleConfig.get();
			int[] blockRec = config.getBlockDivInfo(0);
			// Coordinates are rescaled relative to the block's origin, using the block division of
			// level 0.
			pointList = ScalingLocation.scaleLocation(pointList, blockNo.toGeoLocation(blockRec[0], blockRec[1]), blockRec);
			
			List<ShpPoint> cleanPointList = new ArrayList<ShpPoint>();
			cleanPointList=ShpVectorUtil.cleanPoint(pointList);
			
			// If cleanPoint returns null, all original points are kept. If it leaves one point,
			// the original first point is appended. If it leaves none, the first point is written
			// twice. So a record normally holds at least two points.
			if(cleanPointList == null){
				cleanPointList = new ArrayList<ShpPoint>();
				cleanPointList.addAll(pointList);
			}else if( 1 == cleanPointList.size()){
				cleanPointList.add(pointList.get(0));
			}else if(cleanPointList.size() == 0){
				cleanPointList.add(pointList.get(0));;
				cleanPointList.add(pointList.get(0));;
			}
			
			byte[] pointInfo = makePoint(cleanPointList);
			pointDos.write(pointInfo, 0, pointInfo.length);
			
			// Advanced only after makeRoadLink has written the old value, so each link points at
			// its own point record.
			point_temp = point_temp + pointInfo.length;
		}
		
		linkDos.close();
		pointDos.close();
		
		byte[] allLinkInfo = linkBao.toByteArray();
		
		byte[] allPointInfo = pointBao.toByteArray();
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		
		// Sections are joined in the same order that the offsets assumed: links, then nodes, then
		// points.
		dos.write(allLinkInfo, 0, allLinkInfo.length);
		dos.write(allNodeInfo, 0, allNodeInfo.length);
		dos.write(allPointInfo, 0, allPointInfo.length);
		// Pads the body with one zero byte so its length is even.
		if(bao.size() % 2 != 0) {
			dos.write((int) 0);
		}
		link_count = roadlinkList.size();
		node_count = mmNodeList.size();
		return bao.toByteArray();
	}
	
	/**
	 * Writes the current point offset straight to linkDos, then returns the start and end node
	 * offsets followed by the two attribute fields. A node not found in this block stays -1, which
	 * is written as 0xFFFF. writeShort keeps only the low 16 bits of larger offsets.
	 */
	private byte[] makeRoadLink(RoadLink roadLink, List<MMNode> mmNodeList, DataOutputStream linkDos) throws Exception {
		
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		
		linkDos.writeShort(point_temp);
		
		int startIndex = -1;
		int endIndex = -1;
		for(MMNode node : mmNodeList) {
			if(node.getNodeNo().getiNodeNo().equals(roadLink.getStartNodeID())) {
				startIndex = sectionTempMap.get(node.getNodeNo().getiNodeNo());
			}
			
			if(node.getNodeNo().getiNodeNo().equals(roadLink.getEndNodeID())) {
				endIndex = sectionTempMap.get(node.getNodeNo().getiNodeNo());
			}
		}
		
		dos.writeShort(startIndex);
		dos.writeShort(endIndex);
		dos.writeInt(getLinkAttribute1(roadLink));
		dos.write(getLinkAttribute2(roadLink));

		return bao.toByteArray();
	}
	
	/**
	 * The record is a 2-byte count followed by one byte for x and one for y per point, so 3 points
	 * take 8 bytes. writeByte keeps only the low 8 bits of each scaled coordinate.
	 */
	private static byte[] makePoint(List<ShpPoint> pointList) throws Exception {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		
		dos.writeShort(pointList.size());
		for(ShpPoint point : pointList) {
			dos.writeByte(point.x);
			dos.writeByte(point.y);
		}
		
		dos.close();
		
		return bao.toByteArray();
	}
	
	@Override
	protected byte[] makeFullBlock(BlockNo blockNo, byte[] blockBody) throws Exception {
		
		// The header adds 20 bytes, so a 100-byte body gives a block size of 120.
		int iBlockSize = blockBody.length + 20;
		
		ByteArrayOutputStream linkBao = new ByteArrayOutputStream();
		DataOutputStream linkDos = new DataOutputStream(linkBao);
		
		linkDos.write((int) 0);
		linkDos.writeInt(blockNo.getiX());
		linkDos.writeInt(blockNo.getiY());
		linkDos.writeShort(iBlockSize);
		linkDos.writeInt((int)first_link_strid);
		linkDos.writeShort(link_count);
		linkDos.writeShort(node_count);
		linkDos.write((int) 0);
		
		linkDos.write(blockBody, 0, blockBody.length);
		
		linkDos.close();
		
		return linkBao.toByteArray();
	}

	/**
	 * Starts empty so border lookups still work when the task has no border node list.
	 */
	private Map<String, List<BordNode>> bordNodeMap=new HashMap<String, List<BordNode>>();

}
