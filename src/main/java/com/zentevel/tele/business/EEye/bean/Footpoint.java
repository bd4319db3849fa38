/*
 * Mutable perpendicular-foot point with double x and y plus a short z, all set through setters.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 点到线的垂足(坐标为浮点数)
 */
public class Footpoint {

	private double x;

	private double y;

	private short z;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setZ(short z) {
		this.z = z;
	}
}
