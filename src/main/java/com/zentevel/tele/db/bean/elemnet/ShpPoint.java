/*
 * Integer coordinate point with an optional z. It is equal by value and prints as "x;y;z" for
 * callers that split on ';'.
 */
package com.zentevel.tele.db.bean.elemnet;

import com.zentevel.tele.common.GeoLocation;

import java.io.Serializable;

/**
 * 坐标点，toString()为"x;y;z"，调用方按";"拆分解析
 */
public class ShpPoint implements Serializable {

	/**
	 * The fields are public and mutable, so a point used as a hash key must not change.
	 */
	public int x;

	public int y;

	public short z;

	public ShpPoint() {
	}

	public ShpPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public ShpPoint(int x, int y, short z) {
		this(x, y);
		this.z = z;
	}

	/**
	 * Parses decimal strings; non-numeric input throws NumberFormatException, and z stays 0.
	 */
	public ShpPoint(String x, String y) {
		this(Integer.parseInt(x), Integer.parseInt(y));
	}

	/**
	 * Takes the longitude as x and the latitude as y.
	 */
	public static ShpPoint valueOf(GeoLocation location) {
		return new ShpPoint(location.getiLongitude(), location.getiLatitude());
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public short getZ() {
		return z;
	}

	public void setZ(short z) {
		this.z = z;
	}

	@Override
	public int hashCode() {
		// Mixes the coordinates with factor 31, so (1,2,3) gives (31+2)*31+3 = 1026; int overflow
		// simply wraps.
		return (x * 31 + y) * 31 + z;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ShpPoint)) {
			return false;
		}
		ShpPoint other = (ShpPoint) obj;
		return x == other.x && y == other.y && z == other.z;
	}

	@Override
	public String toString() {
		// For example, (5, 8) with no z prints "5;8;0".
		return x + ";" + y + ";" + z;
	}
}
