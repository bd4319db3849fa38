/*
 * Pairs a rectangle with a list of polygon shapes and an int flag. The two-argument constructor
 * stores both references as given and leaves the flag at 0. The no-argument constructor leaves
 * every field null or 0, to be filled through the setters.
 */
package com.zentevel.tele.util;

import com.zentevel.tele.common.GeoRect;
import com.zentevel.tele.db.bean.elemnet.PolygonShp;

import java.util.List;

/**
 * 
 * <p>矩形范围及其对应的面形状集合</p>
 *
 */
public class PolygonRectEntry {
	
	private int flag;
	
	private GeoRect shpRect;
	
	private List<PolygonShp> polygonShps;
	
	
	public PolygonRectEntry(GeoRect shpRect2, List<PolygonShp> polygonShp2) {
		
		this.shpRect = shpRect2;
		this.polygonShps = polygonShp2;
	}
	
	public PolygonRectEntry() {
		
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public GeoRect getShpRect() {
		return shpRect;
	}

	public void setShpRect(GeoRect shpRect) {
		this.shpRect = shpRect;
	}

	public List<PolygonShp> getPolygonShps() {
		return polygonShps;
	}

	public void setPolygonShps(List<PolygonShp> polygonShps) {
		this.polygonShps = polygonShps;
	}
	
	
}
