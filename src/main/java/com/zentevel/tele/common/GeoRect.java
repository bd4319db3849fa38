/*
 * Axis-aligned rectangle given by its lower-left and upper-right GeoLocations. relation classifies
 * two rectangles using two containment checks with edges inclusive, then an overlap test with
 * edges exclusive. convertGeoRect and clone create new GeoLocation objects, so a copy never shares
 * corners with its source, whereas the setters store the passed object itself. equals and hashCode
 * use all four coordinates.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.io.Serializable;

/**
 * 地理矩形（左下角、右上角）
 */
public class GeoRect implements Cloneable, Serializable {

	private GeoLocation leftDown = new GeoLocation();

	private GeoLocation rightUp = new GeoLocation();

	public static GeoRect valueOf(ShpPoint lb, ShpPoint rt) {
		GeoRect rect = new GeoRect();
		rect.leftDown = GeoLocation.valueOf(lb);
		rect.rightUp = GeoLocation.valueOf(rt);
		return rect;
	}

	/**
	 * 两矩形的关系
	 * @return 0 相同，1 first在second内，2 first包含second，3 相交，4 相离（只有边相接也算相离）
	 */
	public static int relation(GeoRect first, GeoRect second) {
		// Containment is tested both ways first, so equal rectangles give 0. For example,
		// (0,0)-(10,10) and (10,0)-(20,10) touch only at x = 10, fail the strict overlap test and
		// give 4.
		boolean bFirstInSecond = contains(second, first);
		boolean bSecondInFirst = contains(first, second);
		if (bFirstInSecond && bSecondInFirst) {
			return 0;
		}
		if (bFirstInSecond) {
			return 1;
		}
		if (bSecondInFirst) {
			return 2;
		}
		return rectInRect(first, second) ? 3 : 4;
	}

	/**
	 * 两矩形是否有公共面积（压盖）
	 */
	public static boolean rectInRect(GeoRect first, GeoRect second) {
		// Strict comparisons mean that sharing only an edge or a corner does not count as overlap.
		return first.leftDown.getiLongitude() < second.rightUp.getiLongitude()
				&& second.leftDown.getiLongitude() < first.rightUp.getiLongitude()
				&& first.leftDown.getiLatitude() < second.rightUp.getiLatitude()
				&& second.leftDown.getiLatitude() < first.rightUp.getiLatitude();
	}

	/**
	 * Inclusive comparisons mean a rectangle sharing an edge with outer still counts as inside it.
	 */
	private static boolean contains(GeoRect outer, GeoRect inner) {
		return outer.leftDown.getiLongitude() <= inner.leftDown.getiLongitude()
				&& outer.leftDown.getiLatitude() <= inner.leftDown.getiLatitude()
				&& inner.rightUp.getiLongitude() <= outer.rightUp.getiLongitude()
				&& inner.rightUp.getiLatitude() <= outer.rightUp.getiLatitude();
	}

	/**
	 * 复制另一矩形的坐标
	 */
	public void convertGeoRect(GeoRect other) {
		leftDown = GeoLocation.valueOf(other.leftDown.getiLongitude(), other.leftDown.getiLatitude());
		rightUp = GeoLocation.valueOf(other.rightUp.getiLongitude(), other.rightUp.getiLatitude());
	}

	@Override
	public GeoRect clone() {
		GeoRect rect = new GeoRect();
		rect.convertGeoRect(this);
		return rect;
	}

	public GeoLocation getLeftDown() {
		return leftDown;
	}

	public void setLeftDown(GeoLocation leftDown) {
		this.leftDown = leftDown;
	}

	public GeoLocation getRightUp() {
		return rightUp;
	}

	public void setRightUp(GeoLocation rightUp) {
		this.rightUp = rightUp;
	}

	@Override
	public int hashCode() {
		// The int arithmetic may wrap for large coordinates, which changes only the hash value,
		// not equality.
		return ((leftDown.getiLongitude() * 31 + leftDown.getiLatitude()) * 31 + rightUp.getiLongitude()) * 31
				+ rightUp.getiLatitude();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof GeoRect)) {
			return false;
		}
		GeoRect other = (GeoRect) obj;
		return leftDown.getiLongitude() == other.leftDown.getiLongitude()
				&& leftDown.getiLatitude() == other.leftDown.getiLatitude()
				&& rightUp.getiLongitude() == other.rightUp.getiLongitude()
				&& rightUp.getiLatitude() == other.rightUp.getiLatitude();
	}
}
