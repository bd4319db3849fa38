package com.zentevel.tele.db.bean.elemnet;

/**
 * Pairs a point with a Road_M. The no-arg constructor leaves both fields null.
 */
public class RoadNode {
	private ShpPoint poi;
	private Road_M roadid;
	/**
	 * @return the poi
	 */
	public ShpPoint getPoi() {
		return poi;
	}
	/**
	 * @param poi the poi to set
	 */
	public void setPoi(ShpPoint poi) {
		this.poi = poi;
	}
	/**
	 * @return the roadid
	 */
	public Road_M getRoadid() {
		return roadid;
	}
	/**
	 * @param roadid the roadid to set
	 */
	public void setRoadid(Road_M roadid) {
		this.roadid = roadid;
	}
	
	public RoadNode(){
		
	}
	public RoadNode(ShpPoint poi, Road_M roadid) {
		super();
		this.poi = poi;
		this.roadid = roadid;
	}
	
}
