/*
 * Intersection element that holds the IDs of its nodes as a list and the IDs of its inner and
 * outer roads as semicolon-joined strings.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 路口要素父类
 */
public class Intersection extends Element {

	/** 组成路口的节点编号 */
	private List<String> astNodeIDList;

	/** 内部道路编号，";"分隔 */
	protected String astInnerRoadList;

	/** 外部道路编号，";"分隔 */
	protected String astOutRoadList;

	/**
	 * Has no setter here; Intersection_M.convert reads it to build its joined inner-node string.
	 */
	public List<String> getAstNodeIDList() {
		return astNodeIDList;
	}

	public String getAstInnerRoadList() {
		return astInnerRoadList;
	}

	public void setAstInnerRoadList(String astInnerRoadList) {
		this.astInnerRoadList = astInnerRoadList;
	}

	public String getAstOutRoadList() {
		return astOutRoadList;
	}

	public void setAstOutRoadList(String astOutRoadList) {
		this.astOutRoadList = astOutRoadList;
	}
}
