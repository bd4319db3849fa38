/*
 * Plain holder for a type code and the forward and backward angles of a lane; setters store values
 * unchecked, and the class fixes no unit or range.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 角度类。
 * <p>功能：
 * 用于封装表示角度需要的属性：
 * <ul>
 * <li>角度类型，表达不同线型和角度生成方式。
 * <li>车道方向正向角度
 * <li>车道反向角度
 * </ul>
 * </p>
 */
public class Angle {
	private int type;

	private double frontAngle;

	private double backAngle;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getFrontAngle() {
		return frontAngle;
	}

	public void setFrontAngle(double frontAngle) {
		this.frontAngle = frontAngle;
	}

	public double getBackAngle() {
		return backAngle;
	}

	public void setBackAngle(double backAngle) {
		this.backAngle = backAngle;
	}

}
