/*
 * Mutable result holder for projecting an electronic eye onto a road: the distance in metres, the
 * foot point, the two angles and the direction type, each set and read through plain accessors.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 电子眼到道路的垂直距离、垂足及角度信息
 */
public class DistanceAndFootpoint {

	/** 到道路的距离(米) */
	private double distance;

	/**
	 * Foot of the perpendicular on the road shape, with floating-point coordinates.
	 */
	private Footpoint shpPoint;

	/** 电子眼方向与道路走向的夹角 */
	private double angle;

	/** 道路在垂足处的走向角 */
	private double roadAngle;

	/** 1:顺道路方向 2:逆道路方向 */
	private int type;

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public Footpoint getShpPoint() {
		return shpPoint;
	}

	public void setShpPoint(Footpoint shpPoint) {
		this.shpPoint = shpPoint;
	}

	public double getAngle() {
		return angle;
	}

	public void setAngle(double angle) {
		this.angle = angle;
	}

	public double getRoadAngle() {
		return roadAngle;
	}

	public void setRoadAngle(double roadAngle) {
		this.roadAngle = roadAngle;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
