/*
 * Immutable unit number pair with value equality, so units can key a HashMap.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * unit编号(x,y)，用作按unit分组的Map键
 */
public class Unit {

	private int x;

	private int y;

	public Unit(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public int hashCode() {
		// Example: (2, 5) hashes to 31*2+5 = 67; equal units hash alike because both methods use
		// only x and y.
		return 31 * x + y;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Unit))
			return false;
		Unit other = (Unit) obj;
		return x == other.x && y == other.y;
	}
}
