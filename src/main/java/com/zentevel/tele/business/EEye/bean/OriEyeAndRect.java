/*
 * Pairs a GeoRect with an OriginalEEye; both fields start null with the no-argument constructor
 * and are set by setters or the two-argument constructor, which stores the given references
 * without copying.
 */
package com.zentevel.tele.business.EEye.bean;

import com.zentevel.tele.common.GeoRect;

public class OriEyeAndRect {

	private GeoRect geo;

	private OriginalEEye originalEEye;

	public GeoRect getGeo() {
		return geo;
	}

	public void setGeo(GeoRect geo) {
		this.geo = geo;
	}

	public OriginalEEye getOriginalEEye() {
		return originalEEye;
	}

	public void setOriginalEEye(OriginalEEye originalEEye) {
		this.originalEEye = originalEEye;
	}

	public OriEyeAndRect() {
	}

	/**
	 * @param geo
	 * @param originalEEye
	 */
	public OriEyeAndRect(GeoRect geo, OriginalEEye originalEEye) {
		this.geo = geo;
		this.originalEEye = originalEEye;
	}

}
