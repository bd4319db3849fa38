/*
 * Lazily loads graded nodes for each level from the source database into a static cache shared by
 * all instances, keyed by level and then by node ID.
 */
package com.zentevel.tele.business.common;

import com.zentevel.tele.db.bean.elemnet.Node_O;
import com.zentevel.tele.db.daoImpl.EleDaoImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 源库中带等级(byGrade!=127)的节点, 每级只加载一次
 */
public class GradeNode {

	private static final Map<Integer, Map<String, Node_O>> levelNodeMap = new HashMap<Integer, Map<String, Node_O>>();

	public Node_O findGradeNode(String strid, int level) {
		// Returns null for a strid not loaded at that level.
		return getNodeMap(level).get(strid);
	}

	/**
	 * Synchronized so that concurrent first requests for a level load it only once; later calls
	 * return the cached map. A later node with the same strid overwrites an earlier one.
	 */
	private static synchronized Map<String, Node_O> getNodeMap(int level) {
		Map<String, Node_O> nodeMap = levelNodeMap.get(level);
		if (nodeMap == null) {
			nodeMap = new HashMap<String, Node_O>();
			List<Node_O> nodes = new EleDaoImpl().getGradeNodeFromOrg(level);
			for (Node_O node : nodes) {
				nodeMap.put(node.getStrid(), node);
			}
			levelNodeMap.put(level, nodeMap);
		}
		return nodeMap;
	}
}
