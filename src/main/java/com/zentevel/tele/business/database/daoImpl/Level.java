/*
 * Wraps a byte level as a map key: equal bytes are equal keys, and the hash is the byte itself, so
 * level 3 hashes to 3.
 */
package com.zentevel.tele.business.database.daoImpl;

/**
 * 级别，作为OrgTaskNoDao中任务号列表的键
 */
class Level {

	private byte bLevel;

	Level(byte bLevel) {
		this.bLevel = bLevel;
	}

	@Override
	public int hashCode() {
		return bLevel;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof Level && ((Level) obj).bLevel == bLevel;
	}
}
