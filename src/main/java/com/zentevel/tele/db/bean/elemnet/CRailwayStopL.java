/*
 * Link row that pairs a rail transit stop ID with a line ID, both stored as longs.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 轨道交通站点与线路的对应关系
 */
public class CRailwayStopL {

	private long crstopid;

	private long crlineid;

	public long getCrstopid() {
		return crstopid;
	}

	public long getCrlineid() {
		return crlineid;
	}
}
