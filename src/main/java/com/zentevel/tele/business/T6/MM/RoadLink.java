/*
 * Wraps one road record for the network model, adding its block X and Y, the ids of its start and
 * end nodes, a byte direction rule and its list of shape points.
 */
package com.zentevel.tele.business.T6.MM;

import com.zentevel.tele.db.bean.elemnet.Road_M;
import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.util.List;

class RoadLink implements Comparable<RoadLink>
{
	private int iBlockNoX;
	private int iBlockNoY;
	private Road_M road;
	private String startNodeID;
	private String endNodeID;
	/**
	 * Kept as a raw byte rather than a LinkRuleDir value; nothing in this class converts between
	 * the two.
	 */
	private byte linkRuleDir;
	private List<ShpPoint> coordinate;
	public int getiBlockNoX() {
		return iBlockNoX;
	}
	public void setiBlockNoX(int iBlockNoX) {
		this.iBlockNoX = iBlockNoX;
	}
	public int getiBlockNoY() {
		return iBlockNoY;
	}
	public void setiBlockNoY(int iBlockNoY) {
		this.iBlockNoY = iBlockNoY;
	}
	public Road_M getRoad() {
		return road;
	}
	public void setRoad(Road_M road) {
		this.road = road;
	}
	public String getStartNodeID() {
		return startNodeID;
	}
	public void setStartNodeID(String startNodeID) {
		this.startNodeID = startNodeID;
	}
	public String getEndNodeID() {
		return endNodeID;
	}
	public void setEndNodeID(String endNodeID) {
		this.endNodeID = endNodeID;
	}
	public byte getLinkRuleDir() {
		return linkRuleDir;
	}
	public void setLinkRuleDir(byte linkRuleDir) {
		this.linkRuleDir = linkRuleDir;
	}

	public List<ShpPoint> getCoordinate()
	{
		return coordinate;
	}
	public void setCoordinate(List<ShpPoint> coordinate)
	{
		this.coordinate = coordinate;
	}
	/**
	 * Orders links by their wrapped Road_M records alone, so block numbers, node ids, direction
	 * and coordinates play no part in sorting; this object's road must be set or the call throws
	 * NullPointerException.
	 */
	@Override
	public int compareTo(RoadLink o) 
	{
		return this.road.compareTo(o.road);
	}
}
