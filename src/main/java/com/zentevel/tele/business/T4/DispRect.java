/*
 * Carries one label's text size value and five rectangles that OverLap compares. Each rectangle
 * starts as a fresh GeoRect, so the getters return an object even before any setter runs.
 */
package com.zentevel.tele.business.T4;

import com.zentevel.tele.common.GeoRect;

/**
 * 指示标注外界矩形
 */
public class DispRect {
	private int iTxtConfAdv;// 文字当量
    // 指示文字外界矩形
	private GeoRect geoDispRect = new GeoRect();
    // 指示文字标注的合并矩形与图标的外界矩形
	private GeoRect geoDispRectToIcon = new GeoRect();
    // 指示图标或点状地物的外界矩形
	private GeoRect geoDispRectTemp = new GeoRect();
    // 指示图标或点状地物与文字的合并矩形的外界矩形
	private GeoRect geoIconDispRectToIcon = new GeoRect();
    // 指示行政单位与其文字的合并矩形与图标的外界矩形
	private GeoRect geoOutRect = new GeoRect();

	public int getiTxtConfAdv() {
		return iTxtConfAdv;
	}

	public void setiTxtConfAdv(int iTxtConfAdv) {
		this.iTxtConfAdv = iTxtConfAdv;
	}

	public GeoRect getGeoDispRect() {
		return geoDispRect;
	}

	/**
	 * The given reference is stored rather than copied; OverLap relies on this to point a scratch
	 * record at each road-name segment's rectangles.
	 */
	public void setGeoDispRect(GeoRect geoDispRect) {
		this.geoDispRect = geoDispRect;
	}

	public GeoRect getGeoDispRectToIcon() {
		return geoDispRectToIcon;
	}

	public void setGeoDispRectToIcon(GeoRect geoDispRectToIcon) {
		this.geoDispRectToIcon = geoDispRectToIcon;
	}

	public GeoRect getGeoDispRectTemp() {
		return geoDispRectTemp;
	}

	public void setGeoDispRectTemp(GeoRect geoDispRectTemp) {
		this.geoDispRectTemp = geoDispRectTemp;
	}

	public GeoRect getGeoIconDispRectToIcon() {
		return geoIconDispRectToIcon;
	}

	public void setGeoIconDispRectToIcon(GeoRect geoIconDispRectToIcon) {
		this.geoIconDispRectToIcon = geoIconDispRectToIcon;
	}

	public GeoRect getGeoOutRect() {
		return geoOutRect;
	}

	public void setGeoOutRect(GeoRect geoOutRect) {
		this.geoOutRect = geoOutRect;
	}

}
