/*
 * Mutable holder for a grid's extent as lower-left and upper-right integer corners plus a scale
 * value. Setters store values as given, so nothing keeps left-down below right-up, and every field
 * reads 0 until set.
 */
package com.zentevel.tele.business.T7.vo;

public class Grid {
	private int iGridLeftDownX;
	private int iGridLeftDownY;
	private int iGridRightUpX;
	private int iGridRightUpY;
	/**
	 * The scale here is a plain int, unlike the ScaleKey carried by FileGridInfo and GridData.
	 */
	private int iScaleValue;

	public int getiGridLeftDownX() {
		return iGridLeftDownX;
	}

	public void setiGridLeftDownX(int iGridLeftDownX) {
		this.iGridLeftDownX = iGridLeftDownX;
	}

	public int getiGridLeftDownY() {
		return iGridLeftDownY;
	}

	public void setiGridLeftDownY(int iGridLeftDownY) {
		this.iGridLeftDownY = iGridLeftDownY;
	}

	public int getiGridRightUpX() {
		return iGridRightUpX;
	}

	public void setiGridRightUpX(int iGridRightUpX) {
		this.iGridRightUpX = iGridRightUpX;
	}

	public int getiGridRightUpY() {
		return iGridRightUpY;
	}

	public void setiGridRightUpY(int iGridRightUpY) {
		this.iGridRightUpY = iGridRightUpY;
	}

	public int getiScaleValue() {
		return iScaleValue;
	}

	public void setiScaleValue(int iScaleValue) {
		this.iScaleValue = iScaleValue;
	}
}
