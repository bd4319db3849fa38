/*
 * Carries a node's state for intersection processing: border flags, a group number, a type flag,
 * fake-road and convex-polygon-point flags, and the roads that start or end at it. On first use,
 * getRoads merges the start and end lists into one combined list and keeps it. The start and end
 * lists must therefore be filled before that first call for their roads to appear.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Title: NodeForIntersection.java
 * @Package com.zentevel.tele.db.bean.elemnet
 * @Description: 交叉口处理用节点信息
 */
public class NodeForIntersection extends PointElement {

	private static final long serialVersionUID = 5284505511450915957L;

	// 是否为行政区划边界
	private byte byIsAdmBorder;

	// 是否为任务边界
	private byte byIsTaskBorder;

	//分组
	private int guoup;
	//true表示一个点对应多个交叉口Node_M或者这个point多个关系的Node
	//false表示该点唯一Node或者只是与这个road相连
	private boolean type;
	
	private boolean hasFakeRoad;
	
	private boolean convexPolygonPoint;
	
	private List<RoadForIntersection> startRoads;
	
	private List<RoadForIntersection> endRoads;
	
	private List<RoadForIntersection> roads;

	
	public byte getByisadmborder() {
		return byIsAdmBorder;
	}

	public void setByisadmborder(byte byisadmborder) {
		this.byIsAdmBorder = byisadmborder;
	}

	public byte getByistaskborder() {
		return byIsTaskBorder;
	}

	public void setByistaskborder(byte byistaskborder) {
		this.byIsTaskBorder = byistaskborder;
	}

	public int getGuoup() {
		return guoup;
	}

	public void setGuoup(int guoup) {
		this.guoup = guoup;
	}

	public boolean getType() {
		return type;
	}

	public void setType(boolean type) {
		this.type = type;
	}

	public boolean getHasFakeRoad() {
		return hasFakeRoad;
	}

	public void setHasFakeRoad(boolean hasFakeRoad) {
		this.hasFakeRoad = hasFakeRoad;
	}

	/**
	 * These accessors are package-private, so the start and end lists can be set only from this
	 * package.
	 */
	List<RoadForIntersection> getStartRoads() {
		return startRoads;
	}
	
	void setStartRoads(List<RoadForIntersection> startRoads) {
		if(startRoads==null && this.startRoads!=null)
			this.startRoads.clear();
		else
		    this.startRoads = startRoads;
	}
	
	List<RoadForIntersection> getEndRoads() {
		return endRoads;
	}
	
	void setEndRoads(List<RoadForIntersection> endRoads) {
		if(endRoads==null && this.endRoads!=null)
			this.endRoads.clear();
		else
		this.endRoads = endRoads;
	}
	
	/**
	 * Example: start roads [a, b] and end roads [c] give [a, b, c], and a road in both lists
	 * appears twice. Once the list is built, later changes to the start or end lists are not
	 * reflected. If setRoads(null) has cleared it, this returns the empty list rather than
	 * rebuilding it.
	 */
	public List<RoadForIntersection> getRoads() {
		if (roads == null) {
			roads = new ArrayList<RoadForIntersection>();
			if (startRoads != null)
				roads.addAll(startRoads);
			if (endRoads != null)
				roads.addAll(endRoads);
		}
		return roads;
	}

	public void setRoads(List<RoadForIntersection> roads) {
		if(roads==null && this.roads!=null)
			this.roads.clear();
		else	
		this.roads = roads;
	}

	public boolean getConvexPolygonPoint() {
		return convexPolygonPoint;
	}

	public void setConvexPolygonPoint(boolean convexPolygonPoint) {
		this.convexPolygonPoint = convexPolygonPoint;
	}
	
	
	
	
}
