/*
 * Simple connectivity record: an integer x, y coordinate and the Road_M objects that meet at that
 * point. The road list is stored and returned as the same reference.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.io.Serializable;
import java.util.List;

/**
 * 简单关系数据：一个点坐标及在该点相连的道路
 */
public class EasyNode implements Serializable {

	private int x;

	private int y;

	private List<Road_M> roadid;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public List<Road_M> getRoadid() {
		return roadid;
	}

	public void setRoadid(List<Road_M> roadid) {
		this.roadid = roadid;
	}
}
