/*
 * Holds one row of node-road relations on the border of a collection task: the element ID, its
 * start and end node IDs, the block numbers, a node number and a coordinate string. It also holds
 * the inner and outer road IDs. Instances sort by their coordinate string through compareTo.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 对应于表 TASKCOLLECTIONBORDNODESROAD ， 任务采集包内node和roads关系表
 * 卡车： 八个边界上的所有node和内外界线最近点的node的点数再加上八个角的多边形的点数 的和
 *小车： 外界线最近点的点数   内界线的最近点在边界上的node和 角点在边界上的点数
 * */
public class TaskCollectionBordNodesRoad extends Element implements Comparable<TaskCollectionBordNodesRoad>{

	private static final long serialVersionUID = 4796034988455327220L;
	private int id;
	private byte isIntersection; //1线2点
	private String strID; //点要素的ID或线要素的ID
	private String strStartNodeID;
	private String strEndNodeID;
	private int iBlockNoX; //接边块数

	private int iBlockNoY; //接边块数

	private String iNodeNo; //接边块的编号
	private String point; //线的坐标点
	
	private String innerroadid;//卡车的内侧车道线
	private String outroadid;//卡车的外侧车道线

	
	public String getInnerroadid() {
		return innerroadid;
	}

	public void setInnerroadid(String innerroadid) {
		this.innerroadid = innerroadid;
	}

	public String getOutroadid() {
		return outroadid;
	}

	public void setOutroadid(String outroadid) {
		this.outroadid = outroadid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public byte getIsIntersection() {
		return isIntersection;
	}

	public void setIsIntersection(byte isIntersection) {
		this.isIntersection = isIntersection;
	}

	public String getStrID() {
		return strID;
	}

	public void setStrID(String strID) {
		this.strID = strID;
	}

	public String getStrStartNodeID() {
		return strStartNodeID;
	}

	public void setStrStartNodeID(String strStartNodeID) {
		this.strStartNodeID = strStartNodeID;
	}

	public String getStrEndNodeID() {
		return strEndNodeID;
	}

	public void setStrEndNodeID(String strEndNodeID) {
		this.strEndNodeID = strEndNodeID;
	}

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

	public String getiNodeNo() {
		return iNodeNo;
	}

	public void setiNodeNo(String iNodeNo) {
		this.iNodeNo = iNodeNo;
	}

	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	/**
	 * Orders rows by comparing the point strings character by character, not as numbers. For
	 * example, "100" sorts before "99" because '1' comes before '9'. A non-null row always sorts
	 * before null, and a null point on either row throws NullPointerException.
	 */
	@Override
	public int compareTo(TaskCollectionBordNodesRoad o) {
		if (o == null) {
			return -1;
		}
		return this.point.compareTo(o.point);
	}
	
	
}
