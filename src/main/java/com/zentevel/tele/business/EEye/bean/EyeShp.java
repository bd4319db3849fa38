package com.zentevel.tele.business.EEye.bean;

public class EyeShp {
	/**
	 * The fields are public as well as having accessors, so they can change without going through
	 * the setters.
	 */
	public int centerLon;
	public int centerlat;
	/**有电子眼的道路ID*/
	public String roadStrID;
	/**
	 * @return the centerLon
	 */
	public int getCenterLon() {
		return centerLon;
	}
	/**
	 * @param centerLon
	 *          the centerLon to set
	 */
	public void setCenterLon(int centerLon) {
		this.centerLon = centerLon;
	}
	/**
	 * @return the centerlat
	 */
	public int getCenterlat() {
		return centerlat;
	}
	/**
	 * @param centerlat
	 *          the centerlat to set
	 */
	public void setCenterlat(int centerlat) {
		this.centerlat = centerlat;
	}
	/**
	 * @return the roadStrID
	 */
	public String getRoadStrID() {
		return roadStrID;
	}
	/**
	 * @param roadStrID
	 *          the roadStrID to set
	 */
	public void setRoadStrID(String roadStrID) {
		this.roadStrID = roadStrID;
	}

}
