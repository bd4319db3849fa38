/*
 * Extends the node with a point stored as an "x;y;z" string and parsed on demand into a cached
 * coordinate. It also adds a level, a block border and block indices, road links, and ordering by
 * id. converNode_M builds the point string from another node's geometry, converNode_MForM copies
 * from another Node_M, and convertNewNode_M copies and then assigns a newly generated id.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.business.common.ElementID;
import com.zentevel.tele.business.common.ElementKind;
import com.zentevel.tele.business.database.bean.Task;

public class Node_M extends Node implements Comparable<Node_M>{
	
	private String myselfroadid;
	
	private byte byBlockBorder;
	
	private String Point;
	
	private byte byLevel;
	
	private String linkroadid;
	
	private int ilblockx;
	
	private int ilblocky;
	
	private ShpPoint coordinate;

	public String getMyselfroadid() {
		return myselfroadid;
	}

	public void setMyselfroadid(String myselfroadid) {
		this.myselfroadid = myselfroadid;
	}

	public byte getByBlockBorder() {
		return byBlockBorder;
	}

	public void setByBlockBorder(byte byBlockBorder) {
		this.byBlockBorder = byBlockBorder;
	}

	@Override
	public int compareTo(Node_M other) {
		return strID.compareTo(other.strID);
	}

	public String getPoint() {
		return Point;
	}

	public void setPoint(String point) {
		Point = point;
	}

	public byte getByLevel() {
		return byLevel;
	}

	public void setByLevel(byte byLevel) {
		this.byLevel = byLevel;
	}

	public String getLinkroadid() {
		return linkroadid;
	}

	public void setLinkroadid(String linkroadid) {
		this.linkroadid = linkroadid;
	}

	public int getIlblockx() {
		return ilblockx;
	}

	public void setIlblockx(int ilblockx) {
		this.ilblockx = ilblockx;
	}

	public int getIlblocky() {
		return ilblocky;
	}

	public void setIlblocky(int ilblocky) {
		this.ilblocky = ilblocky;
	}
	
	// 由 "x;y;z" 格式的 Point 字符串解析坐标
	public ShpPoint getCoordinate() {
		// The point is parsed once and cached, so a later setPoint does not change the result
		// unless setCoordinate(null) resets the cache. Example: "1200;3400;5" gives x 1200, y
		// 3400, z 5. A null Point throws NullPointerException, fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a z outside -128 to 127 throws
		// NumberFormatException.
		if (coordinate == null) {			
			coordinate = new ShpPoint();		
			coordinate.setX(Integer.parseInt(Point.split(";")[0]));
			coordinate.setY(Integer.parseInt(Point.split(";")[1]));
			coordinate.setZ(Byte.parseByte(Point.split(";")[2]));				
		}
		return coordinate;
	}

	public void setCoordinate(ShpPoint coordinate) {
		this.coordinate = coordinate;
	}
	
	public void converNode_M(Node_O node)
	{
		setStrid(node.getStrid());
		setAstEndRoadIDs(node.getAstEndRoadIDs());
		setAstRoadIDList(node.getAstRoadIDList());
		setAstStartRoadIDs(node.getAstStartRoadIDs());
		setByistaskborder(node.getByistaskborder());		
		// If the source has no geometry or coordinate, the Point string is left as it was.
		// Otherwise, for example, x 1200, y 3400, z 5 yields "1200;3400;5", which getCoordinate
		// parses back.
		if(node.getStGeom()!=null)
		{   			
			PointShp pointShp=node.getStGeom();
			ShpPoint shpPoint=pointShp.getCoordinate();
			if(shpPoint!=null)
			   setPoint(shpPoint.getX()+";"+shpPoint.getY()+";"+shpPoint.getZ());
		}
	}
	
	public void converNode_MForM(Node_M node)
	{
		setStrid(node.getStrid());
		setAstEndRoadIDs(node.getAstEndRoadIDs());
		setAstRoadIDList(node.getAstRoadIDList());
		setAstStartRoadIDs(node.getAstStartRoadIDs());
		setByistaskborder(node.getByistaskborder());
		// Copies only the string; this object's cached coordinate is not cleared.
		setPoint(node.getPoint());
	}
	
	public void convertNewNode_M(Node_M node,byte bLevel,Task taskInfo,byte bStep)
	{
		converNode_MForM(node);		
		// This runs after the copy so that the new id replaces the one copied from the source.
		setStrid(ElementID.createStrElementID(ElementKind.NODE_INFO, bLevel, bStep, taskInfo.getiTaskID()));
	}
}
