/*
 * Bus line with a line ID and a Chinese name, both read-only here.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 公交线路
 */
public class BusLine {

	private String blineid;

	private String namec;

	public String getBlineid() {
		return blineid;
	}

	public String getNamec() {
		return namec;
	}
}
