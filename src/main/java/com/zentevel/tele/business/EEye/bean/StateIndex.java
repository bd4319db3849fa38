/*
 * Immutable tile rectangle given by integer lower-left (lx, ly) and upper-right (rx, ry) corners;
 * the constructor stores the values as given and does not check lx <= rx or ly <= ry.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 分片矩形(左下lx,ly 右上rx,ry)
 */
public class StateIndex {

	private int lx;

	private int ly;

	private int rx;

	private int ry;

	public StateIndex(int lx, int ly, int rx, int ry) {
		this.lx = lx;
		this.ly = ly;
		this.rx = rx;
		this.ry = ry;
	}

	public int getLx() {
		return lx;
	}

	public int getLy() {
		return ly;
	}

	public int getRx() {
		return rx;
	}

	public int getRy() {
		return ry;
	}
}
