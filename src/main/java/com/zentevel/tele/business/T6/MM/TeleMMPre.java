/*
 * Builds per-block binary map-matching data from a task's roads, nodes, intersections and
 * block-border nodes, on top of MMBase. collectData loads the task data into inherited fields,
 * runs the inherited arrangement and sort steps, saves virtual border nodes through EleDaoImpl and
 * returns the blocks to rebuild. For isolated nodes on a block border, makeOrgNodeDataByNode
 * either links them to roads in neighbouring blocks or records CollectionBordNode rows for later.
 * makeBlockBody serialises the link, node and point tables and leaves offsets and counts in
 * thread-local fields that makeFullBlock reads for the header, so makeFullBlock must follow
 * makeBlockBody on the same thread.
 */
package com.zentevel.tele.business.T6.MM;

import com.zentevel.tele.business.common.TeleConfig;
import com.zentevel.tele.business.database.bean.Task;
import com.zentevel.tele.business.database.bean.TaskData;
import com.zentevel.tele.common.BlockNo;
import com.zentevel.tele.common.ScalingLocation;
import com.zentevel.tele.db.bean.elemnet.BordNode;
import com.zentevel.tele.db.bean.elemnet.CollectionBordNode;
import com.zentevel.tele.db.bean.elemnet.Intersection_M;
import com.zentevel.tele.db.bean.elemnet.Node_M;
import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;
import com.zentevel.tele.db.dao.IEleDao;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;
import com.zentevel.tele.util.ShpVectorUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeleMMPre extends MMBase {

	/**
	 * Border nodes grouped by their point string, so nodes of different blocks sharing one
	 * location end up in one list; filled in loadData.
	 */
	private Map<String, List<BordNode>> bordNodeMap = new HashMap<String, List<BordNode>>();
	/**
	 * Set once virtual border nodes have been saved; while true, collectData returns an empty
	 * block list.
	 */
	private boolean haveCollectionBordNode;
	/**
	 * Virtual border nodes gathered by makeDifference and makeNewNodes, then saved to ORG in
	 * collectData.
	 */
	private List<CollectionBordNode> collectionBordNodes = new ArrayList<CollectionBordNode>();

	/**
	 * Strid of the first link after sorting, with every "F" removed; thread-local so each thread
	 * keeps its own value between makeBlockBody and makeFullBlock.
	 */
	private static ThreadLocal<Long> first_link_strid = new ThreadLocal<Long>() {
		@Override
		protected Long initialValue() {
			return 0L;
		}
	};
	private static ThreadLocal<Integer> link_count = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};
	private static ThreadLocal<Integer> node_count = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};
	/**
	 * Running byte offset into the block body: starts at the end of the node table and grows by
	 * each link's point record.
	 */
	private static ThreadLocal<Integer> point_temp = new ThreadLocal<Integer>() {
		@Override
		protected Integer initialValue() {
			return 0;
		}
	};
	/**
	 * Node number to byte offset of that node's record, read by makeRoadLink for the start and end
	 * offsets.
	 */
	private static ThreadLocal<Map<String, Integer>> sectionTempMap = new ThreadLocal<Map<String, Integer>>() {
		@Override
		protected Map<String, Integer> initialValue() {
			return new HashMap<String, Integer>();
		}
	};

	/**
	 * Returns the blocks in orgNodeData first, then the orgLinkData blocks not yet listed; the
	 * list is empty when the task has no roads or when virtual border nodes were saved.
	 */
	@Override
	protected List<BlockNo> collectData(Task task, TaskData data) throws Exception {
		List<BlockNo> blockNoList = new ArrayList<BlockNo>();

		// Must run first, since every later step reads the road, node and section fields it fills.
		loadData(task, data);

		arrageInterPoint();

		taskblockcollection(task);
		taskblockcollection();
		// DB中blockID变成最新的
		arrageBorderInter(task);
		// 本次数据没有道路直接跳出
		if (roadList == null) {
			// No roads: sorting and saving are skipped entirely.
			return blockNoList;
		}

		// 排序
		sort();

		// 只做差分
		blockNoList.addAll(orgNodeData.keySet());
		// contains keeps a block present in both maps from appearing twice.
		for (BlockNo b : orgLinkData.keySet()) {
			if (!blockNoList.contains(b)) {
				blockNoList.add(b);
			}
		}

		if (collectionBordNodes.size() > 0) {
			IEleDao eleDao = new EleDaoImpl();
			eleDao.saveToORG(collectionBordNodes);
			haveCollectionBordNode = true;
		}

		// These rows are saved whenever present but do not change the returned list.
		if (taskCollectionBordNodesRoad.size() > 0) {
			IEleDao eleDao = new EleDaoImpl();
			eleDao.saveToORG(taskCollectionBordNodesRoad);
		}

		if (haveCollectionBordNode) {
			blockNoList = new ArrayList<BlockNo>();
		}
		return blockNoList;
	}

	/**
	 * 根据参数nodeList构造mmNode实体并添加到TELE MM数据中 <br>
	 * 
	 * @param singleNodeList
	 *            当前图幅中所有独立node的集合
	 */
	@Override
	protected void makeOrgNodeDataByNode(List<Node_M> singleNodeList) {
		// Each isolated node becomes one MMNode whose link node list holds only that node's strid.
		for (Node_M n : singleNodeList) {
			Set<String> astStartRoadIDs = n.getAstStartRoadIDs();
			Set<String> astEndRoadIDs = n.getAstEndRoadIDs();

			MMNode mmNode = new MMNode();
			mmNode.setLinkNode(new ArrayList<String>());
			mmNode.getLinkNode().add(n.getStrid());

			BlockNo blockNo = new BlockNo(n.getiBlockX(), n.getiBlockY());
			List<MMNode> mmNodes = orgNodeData.get(blockNo);

			NodeNo nodeNo = new NodeNo();
			nodeNo.setiBlockNoX(n.getiBlockX());
			nodeNo.setiBlockNoY(n.getiBlockY());

			addMMNodes(mmNode, blockNo, mmNodes, nodeNo);

			// When the block has no node list yet, this node becomes its first entry with number
			// "0" and the list is registered in orgNodeData.
			if (mmNodes == null) {
				mmNodes = new ArrayList<MMNode>();
				nodeNo.setiNodeNo("0");
				mmNode.setNodeNo(nodeNo);
				mmNodes.add(mmNode);
				orgNodeData.put(blockNo, mmNodes);
			}

			// Connections are appended in this order: start roads, end roads, then links across
			// the block border.
			List<ConnectedLink> outerList = new ArrayList<ConnectedLink>();

			makeCollection(n, astStartRoadIDs, outerList);
			makeEndConnection(n, astEndRoadIDs, outerList);
			makeThreeWBorderNCBorder(n, outerList);

			List<String> linkNodeList = new ArrayList<String>();
			linkNodeList.add(n.getStrid());
			mmNode.setConnectInfoOuter(outerList);
			mmNode.setConnectInfoInner(new ArrayList<ConnectedLink>());
			List<Rule> ruleList = getRules(mmNode, n.getStrid());
			mmNode.setRule(ruleList);
			mmNode.setIntersection(false);
		}
	}

	protected void makeThreeWBorderNCBorder(Node_M n, List<ConnectedLink> outerList) {
		// Only nodes flagged as lying on a block border and having a null or empty linkroadid are
		// handled; with no border nodes at the same point, nothing is added.
		if (n.getByBlockBorder() == 1 && (n.getLinkroadid() == null || "".equals(n.getLinkroadid()))) {
			List<BordNode> nodelList = bordNodeMap.get(n.getPoint());
			if (nodelList == null || nodelList.size() == 0) {
				return;
			}

			// True as soon as one border node at this point lies in a block other than the node's
			// own.
			boolean existDifferent = false;
			for (BordNode bordNode2 : nodelList) {
				if (bordNode2.getIblockx() != n.getiBlockX() || bordNode2.getIblocky() != n.getiBlockY()) {
					existDifferent = true;
					break;
				}
			}
			makeDifference(n, outerList, nodelList, existDifferent);

		}

	}

	protected void makeDifference(Node_M n, List<ConnectedLink> outerList, List<BordNode> nodelList,
			boolean existDifferent) {
		// Example: a node in block (3,4) with border nodes at its point in (3,4) and (4,4) gets
		// one ConnectedLink, from the (4,4) node. A startorend of 1 means the link joins at its
		// end node; any other value means its start node.
		if (existDifferent) {
			// 存在邻接connectedLink
			for (int i = 0; i < nodelList.size(); i++) {
				BordNode bordNode = nodelList.get(i);
				if (bordNode.getIblockx() != n.getiBlockX() || bordNode.getIblocky() != n.getiBlockY()) {
					ConnectedLink connectedLink = new ConnectedLink();
					connectedLink.setRoadId(bordNode.getRoadstrid());
					connectedLink.setLink(getLink(bordNode.getRoadstrid()));
					if (bordNode.getStartorend() == 1) {
						connectedLink.setConnectStartNode(false);
					} else {
						connectedLink.setConnectStartNode(true);
					}
					outerList.add(connectedLink);
				}
			}
		} else {
			// 虚拟联络点
			CollectionBordNode collectionBordNode = makeNewNodes(n);
			if (collectionBordNode != null) {
				collectionBordNodes.add(collectionBordNode);
			}
		}

	}

	/**
	 * Makes one record per road on the node, startorend 0 for start roads and 1 for end roads.
	 * Each record but the last is added to collectionBordNodes inside the loops; the last is
	 * returned for the caller to add. Example: two start roads and one end road add two records
	 * here and return the third. Returns null when the node has neither kind of road.
	 */
	private CollectionBordNode makeNewNodes(Node_M n) {
		CollectionBordNode collectionBordNode = new CollectionBordNode();

		boolean nodata = true;
		if (n.getAstStartRoadIDs() != null && n.getAstStartRoadIDs().size() > 0) {
			nodata = false;
			for (String id : n.getAstStartRoadIDs()) {
				// A non-null roadstrid means the current record is already filled, so it is stored
				// and a fresh one started.
				if (collectionBordNode.getRoadstrid() != null) {
					collectionBordNodes.add(collectionBordNode);
					collectionBordNode = new CollectionBordNode();
				}
				collectionBordNode.setIblockx(n.getiBlockX());
				collectionBordNode.setIblocky(n.getiBlockY());
				collectionBordNode.setPoint(n.getPoint());
				collectionBordNode.setStrid(n.getStrid());
				collectionBordNode.setStartorend((byte) 0);
				collectionBordNode.setRoadstrid(id);
				isInterNot(collectionBordNode);
			}
		}
		if (n.getAstEndRoadIDs() != null && n.getAstEndRoadIDs().size() > 0) {
			nodata = false;
			for (String id : n.getAstEndRoadIDs()) {
				if (collectionBordNode.getRoadstrid() != null) {
					collectionBordNodes.add(collectionBordNode);
					collectionBordNode = new CollectionBordNode();
				}
				collectionBordNode.setIblockx(n.getiBlockX());
				collectionBordNode.setIblocky(n.getiBlockY());
				collectionBordNode.setPoint(n.getPoint());
				collectionBordNode.setStrid(n.getStrid());
				collectionBordNode.setStartorend((byte) 1);
				collectionBordNode.setRoadstrid(id);
				isInterNot(collectionBordNode);
			}
		}
		if (nodata) {
			return null;
		}
		return collectionBordNode;
	}

	/**
	 * With no road list the method returns at once and leaves the other fields as they were.
	 */
	private void loadData(Task task, TaskData data) throws Exception {
		roadList = data.getRoadMM_list();
		if (roadList == null) {
			return;
		}
		// 装载道路
		roadMap = new HashMap<String, Road_M>(roadList.size());
		// Roads are keyed by strid; with a duplicate strid the later road replaces the earlier
		// one.
		for (Road_M road : roadList) {
			roadMap.put(road.getStrid(), road);
			if (road.getStrStartNodeID() == null) {
				System.out.println("getStrStartNodeID=null");
			}
		}

		sectionList = data.getInterlist();
		allNodeList = data.getNodelist();
		// 数据中所有的node,也有独立的,也有属于防风或约制点的
		makeNodeInfo(task, data);

		bordNodeList = data.getBordnodelist();
		if (bordNodeList != null) {
			// The map is replaced only when the task has border nodes; otherwise the previous map
			// stays.
			bordNodeMap = new HashMap<String, List<BordNode>>();
			for (BordNode bordNode : bordNodeList) {
				String point = bordNode.getPoint();
				List<BordNode> list = bordNodeMap.get(point);
				if (list == null) {
					list = new ArrayList<BordNode>();
				}
				list.add(bordNode);
				bordNodeMap.put(point, list);
			}
		}

		TeleConfig config = TeleConfig.get();
		// Runs last because it depends on the sections, nodes and border map loaded above.
		makeRoadandNode(config);
	}

	/**
	 * 块体数据 <br>
	 * <table border="0" cellspacing="2" cellpadding="2" style="border:1px">
	 * <tr bordercolor="#666666">
	 * <td>+----------------------------------------------+ <br>
	 * |LinkTable |NodeTable |LinkShapeData(点表) <br>
	 * +----------------------------------------------+ <br>
	 * 块表<br>
	 * </td>
	 * </tr>
	 * </table>
	 * 
	 * @param blockNo
	 *            图幅号
	 * @param roadlinkList
	 *            图幅中的所有roadLink
	 * @param mmNodeList
	 *            图幅中构造的mmNode实体
	 */
	@Override
	protected byte[] makeBlockBody(BlockNo blockNo, List<RoadLink> roadlinkList,
			List<MMNode> mmNodeList) throws Exception {
		// 1.NodeTable
		// 创建字节输出流
		ByteArrayOutputStream sectionBao = new ByteArrayOutputStream();
		// 创建数据输出流
		DataOutputStream sectionDos = new DataOutputStream(sectionBao);
		// The node table starts after the 20-byte header and the link table, which holds 11 bytes
		// per link: the 2-byte point offset plus the 9 bytes from makeRoadLink. Example: 3 links
		// put the first node at offset 53.
		int sectionTemp = roadlinkList.size() * 11 + 20;
		// 遍历mmNode
		for (MMNode mmNode : mmNodeList) {
			byte[] mmNodeInfo = makeMMNode(blockNo, mmNode);
			sectionDos.write(mmNodeInfo, 0, mmNodeInfo.length);
			// The offset is stored before advancing, so it marks the start of this node's record.
			sectionTempMap.get().put(mmNode.getNodeNo().getiNodeNo(), sectionTemp);
			sectionTemp += mmNodeInfo.length;
		}
		sectionDos.close();
		byte[] allNodeInfo = sectionBao.toByteArray();
		// The point table begins right after the node table.
		point_temp.set(sectionTemp);

		// 2.LinkTable
		// 创建字节输出流
		ByteArrayOutputStream linkBao = new ByteArrayOutputStream();
		// 创建数据输出流
		DataOutputStream linkDos = new DataOutputStream(linkBao);
		// 3.pointTable
		ByteArrayOutputStream pointBao = new ByteArrayOutputStream();
		// 创建数据输出流
		DataOutputStream pointDos = new DataOutputStream(pointBao);

		int roadLinkCount = 0;
		// Sorting fixes both the link order and which link supplies first_link_strid.
		Collections.sort(roadlinkList);
		for (RoadLink roadLink : roadlinkList) {
			if (roadLinkCount == 0) {
				first_link_strid.set(new Long(roadLink.getRoad().getStrid().replaceAll("F", "")));
			}

			roadLinkCount++;

			// makeRoadLink writes the 2-byte point offset into linkDos itself before these 9 bytes
			// are appended, which keeps each link record at 11 bytes.
			byte[] roadLinkInfo = makeRoadLink(roadLink, mmNodeList, linkDos);
			linkDos.write(roadLinkInfo, 0, roadLinkInfo.length);

			List<ShpPoint> pointList = roadLink.getCoordinate();
			TeleConfig config = TeleConfig.get();
			// Points are scaled relative to the block origin using block division level 0.
			int[] blockRec = config.getBlockDivInfo(0);
			pointList = ScalingLocation.scaleLocation(pointList, blockNo.toGeoLocation(blockRec[0], blockRec[1]),
					blockRec);
			List<ShpPoint> cleanPointList = new ArrayList<ShpPoint>();
			cleanPointList = ShpVectorUtil.cleanPoint(pointList);
			// A null result falls back to the original points; one or zero cleaned points are
			// padded to two with the first original point.
			if (cleanPointList == null) {
				cleanPointList = new ArrayList<ShpPoint>();
				cleanPointList.addAll(pointList);
			} else if (1 == cleanPointList.size()) {
				cleanPointList.add(pointList.get(0));
			} else if (cleanPointList.size() == 0) {
				cleanPointList.add(pointList.get(0));
				cleanPointList.add(pointList.get(0));
			}
			byte[] pointInfo = makePoint(cleanPointList);
			pointDos.write(pointInfo, 0, pointInfo.length);

			// Advancing by the record length makes the next link's offset point at its own point
			// record.
			point_temp.set(point_temp.get().intValue() + pointInfo.length);
		}
		linkDos.close();
		pointDos.close();
		byte[] allLinkInfo = linkBao.toByteArray();
		byte[] allPointInfo = pointBao.toByteArray();

		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		// Written as links, nodes, points, the same order the offsets above assume.
		dos.write(allLinkInfo, 0, allLinkInfo.length);
		dos.write(allNodeInfo, 0, allNodeInfo.length);
		dos.write(allPointInfo, 0, allPointInfo.length);
		// One zero byte pads the body to an even length.
		if (bao.size() % 2 != 0) {
			dos.write(0);
		}

		// Left for makeFullBlock to write into the header.
		link_count.set(roadlinkList.size());
		node_count.set(mmNodeList.size());

		return bao.toByteArray();
	}

	/**
	 * Start and end offsets default to -1 when no node with that number is found; if several
	 * match, the last one wins. writeShort keeps only the low 16 bits of each offset.
	 */
	private static byte[] makeRoadLink(RoadLink roadLink, List<MMNode> mmNodeList, DataOutputStream linkDos)
			throws Exception {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
		linkDos.writeShort(point_temp.get());

		int startIndex = -1;
		int endIndex = -1;
		for (MMNode node : mmNodeList) {
			if (node.getNodeNo().getiNodeNo().equals(roadLink.getStartNodeID())) {
				startIndex = sectionTempMap.get().get(node.getNodeNo().getiNodeNo());
			}
			if (node.getNodeNo().getiNodeNo().equals(roadLink.getEndNodeID())) {
				endIndex = sectionTempMap.get().get(node.getNodeNo().getiNodeNo());
			}
		}

		dos.writeShort(startIndex);
		dos.writeShort(endIndex);
		dos.writeInt(MMBase.getLinkAttribute1(roadLink));
		dos.write(MMBase.getLinkAttribute2(roadLink));
		return bao.toByteArray();
	}

	/**
	 * Writes the count as a short and each coordinate as one byte (low 8 bits), so n points give 2
	 * + 2n bytes; 3 points give 8.
	 */
	private static byte[] makePoint(List<ShpPoint> pointList) throws Exception {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);

		dos.writeShort(pointList.size());
		for (ShpPoint point : pointList) {
			dos.writeByte(point.x);
			dos.writeByte(point.y);
		}
		dos.close();
		return bao.toByteArray();
	}

	/**
	 * Writes a 20-byte header (zero byte, block X and Y ints, size short, first link strid int,
	 * link and node count shorts, zero byte) before the body; the size counts the header.
	 */
	@Override
	protected byte[] makeFullBlock(BlockNo blockNo, byte[] blockBody) throws Exception {
		// 1.fullBlock
		int iBlockSize = blockBody.length + 20;

		// LinkTable
		// 创建字节输出流
		ByteArrayOutputStream linkBao = new ByteArrayOutputStream();
		// 创建数据输出流
		DataOutputStream linkDos = new DataOutputStream(linkBao);
		linkDos.write(0);
		linkDos.writeInt(blockNo.getiX());
		linkDos.writeInt(blockNo.getiY());
		linkDos.writeShort(iBlockSize);
		linkDos.writeInt(first_link_strid.get().intValue());
		linkDos.writeShort(link_count.get());
		linkDos.writeShort(node_count.get());
		linkDos.write(0);
		linkDos.write(blockBody, 0, blockBody.length);
		linkDos.close();
		return linkBao.toByteArray();

	}

	/**
	 * When the node is an inner point of an intersection, the inner and out road ids become the
	 * string form of that intersection's road lists; otherwise both stay unset.
	 */
	private void isInterNot(CollectionBordNode cBordNode) {
		String nodeid = cBordNode.getStrid();

		// 可能有进入link和退出link
		if (innerpointToInter.containsKey(nodeid)) {
			Intersection_M intersection_M = innerpointToInter.get(nodeid);
			String innerRoadid = "";
			String outRoadid = "";
			innerRoadid += intersection_M.getAstInnerRoadList();
			outRoadid += intersection_M.getAstOutRoadList();

			cBordNode.setInnerroadid(innerRoadid);
			cBordNode.setOutroadid(outRoadid);

		}
	}
}
