/*
 * Display record for a petrol or gas station in a block, extending BlockData with byte coordinates
 * inside the block, a brand code, a kind and a name text, all mutable through setters.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 加油站/加气站显示信息
 */
public class PetrolView extends BlockData {

	/** block内坐标 */
	private byte x;

	/**
	 * Block-internal y coordinate, in the same byte range as x.
	 */
	private byte y;

	private byte z;

	/** tele品牌代码 */
	private short strswservicetype;

	/** 种别(kind) */
	private int irtservertype;

	private String strnametext;

	public byte getX() {
		return x;
	}

	public void setX(byte x) {
		this.x = x;
	}

	public byte getY() {
		return y;
	}

	public void setY(byte y) {
		this.y = y;
	}

	public void setZ(byte z) {
		this.z = z;
	}

	public short getStrswservicetype() {
		return strswservicetype;
	}

	public void setStrswservicetype(short strswservicetype) {
		this.strswservicetype = strswservicetype;
	}

	public int getIrtservertype() {
		return irtservertype;
	}

	public void setIrtservertype(int irtservertype) {
		this.irtservertype = irtservertype;
	}

	public String getStrnametext() {
		return strnametext;
	}

	public void setStrnametext(String strnametext) {
		this.strnametext = strnametext;
	}
}
