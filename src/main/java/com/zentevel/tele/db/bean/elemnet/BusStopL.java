/*
 * Link row that pairs a bus stop ID with a bus line ID, both stored as longs.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 公交站点与公交线路的对应关系
 */
public class BusStopL {

	private long bstopid;

	private long blineid;

	public long getBstopid() {
		return bstopid;
	}

	public long getBlineid() {
		return blineid;
	}
}
