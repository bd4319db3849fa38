/*
 * Holds an overpass as a point element (geometry from PointExElement) plus a center ID and lists
 * of related road, node and intersection IDs and names. Each list setter, given null while a list
 * is already held, empties that list in place instead of dropping it.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
 * 天桥
 *
 */
public class Overpass extends PointExElement {

	private static final long serialVersionUID = 5977017869605981657L;
	
	/**
	 * 天桥中心点ID
	 */
	public transient String strEleCenterID;

	/**
	 * 存储与天桥相关的道路
	 */
	private List<String> astRoadIDList;
	
	/**
	 * 存储与天桥相关的节点
	 */
	private List<String> astNodeIDList;
	
	/**
	 * 与天桥相关路口
	 */
	private List<String> astIntersectionIDList;
	
	/**
	 * 名称信息
	 */
	private List<BaseName> astOverpassNames;

	/**
	 * strEleCenterID is public and transient, so Java serialization skips it and it is null after
	 * deserialization.
	 */
	public String getStrEleCenterID() {
		return strEleCenterID;
	}

	public void setStrEleCenterID(String strEleCenterID) {
		this.strEleCenterID = strEleCenterID;
	}
	
	public List<String> getAstRoadIDList() {
		return astRoadIDList;
	}

	/**
	 * 设置相关Road的IDList
	 * @param strRoadIDList 相关Road的IDList
	 */
	public void setAstRoadIDList(List<String> strRoadIDList) {
		
		// A null argument with a list already present clears that list in place, so the field
		// stays non-null and anyone holding the old list sees it emptied; any other argument,
		// including null when no list exists, is stored by reference without copying.
		if (null == strRoadIDList && null != astRoadIDList) {
			astRoadIDList.clear();
		} else {
			astRoadIDList = strRoadIDList;
		}
	}

	public List<String> getAstNodeIDList() {
		return astNodeIDList;
	}
	
	/**
	 * 设置相关Node的IDList
	 * @param strNodeIDList 相关Node的IDList
	 */
	public void setAstNodeIDList(List<String> strNodeIDList) {
		if (null == strNodeIDList && null != astNodeIDList) {
			astNodeIDList.clear();
		} else {
			astNodeIDList = strNodeIDList;
		}
	}

	public List<String> getAstIntersectionIDList() {
		return astIntersectionIDList;
	}
	
	/**
	 * 设置相关Intersection的IDList
	 * @param strIntersectionIDList 相关Intersection的IDList
	 */
	public void setAstIntersectionIDList(List<String> strIntersectionIDList) {
		if (null == strIntersectionIDList && null != astIntersectionIDList) {
			astIntersectionIDList.clear();
		} else {
			astIntersectionIDList = strIntersectionIDList;
		}
	}

	public List<BaseName> getAstOverpassNames() {
		return astOverpassNames;
	}

	public void setAstOverpassNames(List<BaseName> astOverpassNames) {
		// Same rule as the road list: null empties an existing name list rather than replacing it.
		if (null == astOverpassNames && null != this.astOverpassNames) {
			this.astOverpassNames.clear();
		} else {
			this.astOverpassNames = astOverpassNames;
		}
	}
}
