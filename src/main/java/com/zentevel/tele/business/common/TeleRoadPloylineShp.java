/*
 * Extends BaseShape with eight byte-sized road display attributes, stored exactly as given with no
 * range check or conversion. Seven of them have a getter and a setter, while layerNO has only a
 * setter. A byte holds -128 to 127, so a caller with an int must cast it, and a value such as 200
 * is stored as -56.
 */
package com.zentevel.tele.business.common;

/**
 * 道路形状及其显示属性
 */
public class TeleRoadPloylineShp extends BaseShape {
	private byte buildindRoad;
	private byte tunnel;
	private byte bridge;
	private byte grade;
	private byte byStartGrade;
	private byte byEndGrade;
	private byte nrc;
	private byte layerNO;

	public void setBuildindRoad(byte buildindRoad) {
		this.buildindRoad = buildindRoad;
	}

	public byte getBuildindRoad() {
		return buildindRoad;
	}

	public void setTunnel(byte tunnel) {
		this.tunnel = tunnel;
	}

	public byte getTunnel() {
		return tunnel;
	}

	public void setBridge(byte bridge) {
		this.bridge = bridge;
	}

	public byte getBridge() {
		return bridge;
	}

	public void setGrade(byte grade) {
		this.grade = grade;
	}

	public byte getGrade() {
		return grade;
	}

	public void setByStartGrade(byte byStartGrade) {
		this.byStartGrade = byStartGrade;
	}

	public byte getByStartGrade() {
		return byStartGrade;
	}

	public void setByEndGrade(byte byEndGrade) {
		this.byEndGrade = byEndGrade;
	}

	public byte getByEndGrade() {
		return byEndGrade;
	}

	public void setNrc(byte nrc) {
		this.nrc = nrc;
	}

	public byte getNrc() {
		return nrc;
	}

	public void setLayerNO(byte layerNO) {
		this.layerNO = layerNO;
	}
}
