/*
 * Base element with an ID, a display grade and the map-sheet block it lies in. strID is protected
 * and bygrade is public, so subclass copy methods assign them directly, while block X/Y go through
 * the setters.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 要素父类
 */
public class Element extends Entity {

	/** 要素编号 */
	protected String strID;

	/** 显示等级 */
	public byte bygrade;

	/** 所在图幅 */
	private int iBlockX;

	private int iBlockY;

	public String getStrid() {
		return strID;
	}

	public void setStrid(String strid) {
		this.strID = strid;
	}

	public byte getBygrade() {
		return bygrade;
	}

	public void setBygrade(byte bygrade) {
		this.bygrade = bygrade;
	}

	public int getiBlockX() {
		return iBlockX;
	}

	public void setiBlockX(int iBlockX) {
		this.iBlockX = iBlockX;
	}

	public int getiBlockY() {
		return iBlockY;
	}

	public void setiBlockY(int iBlockY) {
		this.iBlockY = iBlockY;
	}
}
