/*
 * Intersection at the intermediate stage. It keeps inner nodes, inner roads, outer roads and the
 * far-end nodes of outer roads as semicolon-joined strings and splits them into lists on demand.
 * It can be filled from another Intersection_M or from a source Intersection_O.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 路口（中间数据），编号列表均为";"分隔的字符串
 */
public class Intersection_M extends Intersection {

	/** 内部节点编号 */
	private String astInnerNodeID;

	/** 外部道路的另一端节点编号 */
	private String astOutNodeID;

	public String getAstInnerNodeID() {
		return astInnerNodeID;
	}

	public void setAstInnerNodeID(String astInnerNodeID) {
		this.astInnerNodeID = astInnerNodeID;
	}

	public void setAstOutNodeID(String astOutNodeID) {
		this.astOutNodeID = astOutNodeID;
	}

	/**
	 * Each call builds a fresh list, so changes to the list never reach the stored string.
	 */
	public List<String> getAstInnerNodeIDList() {
		return split(astInnerNodeID);
	}

	public List<String> getAstInnerRoadByList() {
		return split(astInnerRoadList);
	}

	public List<String> getAstOutRoadByList() {
		return split(astOutRoadList);
	}

	/**
	 * Splits on ';' and drops empty pieces, so "a;;b;" gives [a, b], and null gives an empty list.
	 */
	private static List<String> split(String ids) {
		List<String> list = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids.split(";")) {
				if (id.length() > 0) {
					list.add(id);
				}
			}
		}
		return list;
	}

	/**
	 * Copies every joined string, including the outer-node IDs, but not the inherited node ID
	 * list.
	 */
	public void convert(Intersection_M other) {
		strID = other.strID;
		bygrade = other.bygrade;
		setiBlockX(other.getiBlockX());
		setiBlockY(other.getiBlockY());
		astInnerNodeID = other.astInnerNodeID;
		astInnerRoadList = other.astInnerRoadList;
		astOutRoadList = other.astOutRoadList;
		astOutNodeID = other.astOutNodeID;
	}

	/**
	 * 从源库路口转换：编号、内部节点和道路
	 */
	public void convert(Intersection_O other) {
		strID = other.strID;
		astInnerRoadList = other.astInnerRoadList;
		astOutRoadList = other.astOutRoadList;
		List<String> nodeIDs = other.getAstNodeIDList();
		// Joins the source node list with ';', so [n1, n2] becomes "n1;n2". astOutNodeID, grade
		// and block are not set here.
		astInnerNodeID = nodeIDs == null ? null : String.join(";", nodeIDs);
	}
}
