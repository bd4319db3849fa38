/*
 * Mutable longitude/latitude pair in int units; valueOf builds one from two ints or from a
 * ShpPoint's x and y. At degrees × 9216000, 180 degrees is 1658880000, which is still below the
 * int maximum of 2147483647.
 */
package com.zentevel.tele.common;

import com.zentevel.tele.db.bean.elemnet.ShpPoint;

import java.io.Serializable;

/**
 * 地理位置（经纬度，单位为度×9216000）
 */
public class GeoLocation implements Serializable {

	private int iLongitude;

	private int iLatitude;

	public static GeoLocation valueOf(int iLongitude, int iLatitude) {
		GeoLocation location = new GeoLocation();
		location.iLongitude = iLongitude;
		location.iLatitude = iLatitude;
		return location;
	}

	public static GeoLocation valueOf(ShpPoint point) {
		return valueOf(point.x, point.y);
	}

	public int getiLongitude() {
		return iLongitude;
	}

	public void setiLongitude(int iLongitude) {
		this.iLongitude = iLongitude;
	}

	public int getiLatitude() {
		return iLatitude;
	}

	public void setiLatitude(int iLatitude) {
		this.iLatitude = iLatitude;
	}
}
