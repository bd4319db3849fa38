/*
 * Holder for geometry simplification thresholds: a permitted deviation, minimum and maximum
 * angles, length, height, area and an angle length. Nothing is checked, so unset values stay 0.
 */
package com.zentevel.tele.business.common;

/**
 * 几何简化参数（*GeomitryReduc.txt）
 */
public class ReducParamInfo {

	private double dPermit;

	private double dMinAngel;

	private double dMaxAngle;

	/**
	 * iLength and iHeight are doubles despite their prefix, while iArea and iSdAngleLen are ints
	 * and hold no fraction.
	 */
	private double iLength;

	private double iHeight;

	private int iArea;

	private int iSdAngleLen;

	public double getdPermit() {
		return dPermit;
	}

	public void setdPermit(double dPermit) {
		this.dPermit = dPermit;
	}

	public double getdMinAngel() {
		return dMinAngel;
	}

	public void setdMinAngel(double dMinAngel) {
		this.dMinAngel = dMinAngel;
	}

	public double getdMaxAngle() {
		return dMaxAngle;
	}

	public void setdMaxAngle(double dMaxAngle) {
		this.dMaxAngle = dMaxAngle;
	}

	public double getiLength() {
		return iLength;
	}

	public void setiLength(double iLength) {
		this.iLength = iLength;
	}

	public double getiHeight() {
		return iHeight;
	}

	public void setiHeight(double iHeight) {
		this.iHeight = iHeight;
	}

	public int getiArea() {
		return iArea;
	}

	public void setiArea(int iArea) {
		this.iArea = iArea;
	}

	public int getiSdAngleLen() {
		return iSdAngleLen;
	}

	public void setiSdAngleLen(int iSdAngleLen) {
		this.iSdAngleLen = iSdAngleLen;
	}
}
