/*
 * Holds the longitude and latitude offsets, in coordinate units, that a given number of metres
 * spans at some point, as a plain mutable pair read and set through accessors.
 */
package com.zentevel.tele.business.EEye.bean;

/**
 * 某点处指定米数对应的经度差和纬度差(坐标单位)
 */
public class Difference {

	private double longitudeDifference;

	private double latitudeDifference;

	public double getLongitudeDifference() {
		return longitudeDifference;
	}

	public void setLongitudeDifference(double longitudeDifference) {
		this.longitudeDifference = longitudeDifference;
	}

	public double getLatitudeDifference() {
		return latitudeDifference;
	}

	public void setLatitudeDifference(double latitudeDifference) {
		this.latitudeDifference = latitudeDifference;
	}
}
