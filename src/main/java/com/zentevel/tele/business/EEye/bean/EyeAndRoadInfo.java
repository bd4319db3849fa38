package com.zentevel.tele.business.EEye.bean;

/**
 * 
 * 目的:EEye和linkinfo的对应
 * 
 * 
 */

public class EyeAndRoadInfo {

	/**
	 * Pairs a distance and foot-point result with a road. Both fields stay null until their
	 * setters are called.
	 */
	private DistanceAndFootpoint distanceAndFootpoint;
	private RoadShpForEEyeCorrect roadShp;
	/**
	 * @return the distanceAndFootpoint
	 */
	public DistanceAndFootpoint getDistanceAndFootpoint() {
		return distanceAndFootpoint;
	}
	/**
	 * @param distanceAndFootpoint
	 *          the distanceAndFootpoint to set
	 */
	public void setDistanceAndFootpoint(DistanceAndFootpoint distanceAndFootpoint) {
		this.distanceAndFootpoint = distanceAndFootpoint;
	}
	/**
	 * @return the roadShp
	 */
	public RoadShpForEEyeCorrect getRoadShp() {
		return roadShp;
	}
	/**
	 * @param roadShp
	 *          the roadShp to set
	 */
	public void setRoadShp(RoadShpForEEyeCorrect roadShp) {
		this.roadShp = roadShp;
	}
	

}
