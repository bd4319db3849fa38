/*
 * Rail transit line with an ID and a Chinese name; only the name has a setter.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 轨道交通线路
 */
public class CRailwayLine {

	private String crlineid;

	private String namec;

	public String getCrlineid() {
		return crlineid;
	}

	public String getNamec() {
		return namec;
	}

	public void setNamec(String namec) {
		this.namec = namec;
	}
}
