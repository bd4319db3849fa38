/*
 * Sortable unit identified by level and x/y codes and owning a list of blocks. compareTo looks
 * only at the codes, so units on different levels with equal codes compare as 0.
 */
package com.zentevel.tele.business.T7.vo;

import java.util.ArrayList;
import java.util.List;

public class Unit implements Comparable<Unit> {
	private byte byLevel;
	private int iXCode;
	private int iYCode;
	/**
	 * Created empty and without a setter, so the list is never null and callers add blocks through
	 * getLstBlock.
	 */
	private List<Block> lstBlock = new ArrayList<Block>();

	public byte getByLevel() {
		return byLevel;
	}

	public void setByLevel(byte byLevel) {
		this.byLevel = byLevel;
	}

	public int getiXCode() {
		return iXCode;
	}

	public void setiXCode(int iXCode) {
		this.iXCode = iXCode;
	}

	public int getiYCode() {
		return iYCode;
	}

	public void setiYCode(int iYCode) {
		this.iYCode = iYCode;
	}

	public List<Block> getLstBlock() {
		return lstBlock;
	}

	// x first, then y: the order in which BlockBusinessImpl appends units
	@Override
	public int compareTo(Unit unit) {
		// Example: (1,5) sorts before (2,0), and (2,0) before (2,3). Integer.compare avoids the
		// overflow a subtraction could hit.
		return iXCode != unit.iXCode ? Integer.compare(iXCode, unit.iXCode) : Integer.compare(iYCode, unit.iYCode);
	}
}
