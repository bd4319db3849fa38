/*
 * Mutable pair of a level and a scale number used as a value key: equals compares both ints and
 * hashCode is level × 31 + scale number, so (2, 5) hashes to 67. Changing a field while the key
 * sits in a hash map leaves it unfindable there.
 */
package com.zentevel.tele.business.common;

/**
 * 级别与比例尺号组成的键
 */
public class ScaleKey {

	private int iLevel;

	private int iScaleNo;

	public ScaleKey() {
	}

	public ScaleKey(int iLevel, int iScaleNo) {
		this.iLevel = iLevel;
		this.iScaleNo = iScaleNo;
	}

	public int getiLevel() {
		return iLevel;
	}

	public void setiLevel(int iLevel) {
		this.iLevel = iLevel;
	}

	public int getiScaleNo() {
		return iScaleNo;
	}

	public void setiScaleNo(int iScaleNo) {
		this.iScaleNo = iScaleNo;
	}

	@Override
	public int hashCode() {
		return iLevel * 31 + iScaleNo;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ScaleKey)) {
			return false;
		}
		ScaleKey other = (ScaleKey) obj;
		return iLevel == other.iLevel && iScaleNo == other.iScaleNo;
	}
}
