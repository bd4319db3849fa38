/*
 * Block position with its unit number; equality and hash use only the block x and y, so two blocks
 * in different units with the same block numbers are equal.
 */
package com.zentevel.tele.business.T7.vo;

public class Block {
	private int iBlockX;
	private int iBlockY;
	private int iUnitXNO;
	private int iUnitYNO;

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

	/**
	 * Second accessor pair on the same fields; either spelling reads and writes iBlockX and
	 * iBlockY.
	 */
	public int getIBlockX() {
		return iBlockX;
	}

	public void setIBlockX(int iBlockX) {
		this.iBlockX = iBlockX;
	}

	public int getIBlockY() {
		return iBlockY;
	}

	public void setIBlockY(int iBlockY) {
		this.iBlockY = iBlockY;
	}

	public int getiUnitXNO() {
		return iUnitXNO;
	}

	public void setiUnitXNO(int iUnitXNO) {
		this.iUnitXNO = iUnitXNO;
	}

	public int getiUnitYNO() {
		return iUnitYNO;
	}

	public void setiUnitYNO(int iUnitYNO) {
		this.iUnitYNO = iUnitYNO;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Block)) {
			return false;
		}
		Block block = (Block) obj;
		return iBlockX == block.iBlockX && iBlockY == block.iBlockY;
	}

	@Override
	public int hashCode() {
		// E.g. block (3, 4) hashes to 31*3+4 = 97.
		return 31 * iBlockX + iBlockY;
	}
}
