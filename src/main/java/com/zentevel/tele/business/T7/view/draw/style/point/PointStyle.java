/*
 * Holds the text settings shared by point styles: font size and weight, font and halo colors, a
 * halo radius, and a bgPng flag.
 */
package com.zentevel.tele.business.T7.view.draw.style.point;

import com.zentevel.tele.business.T7.view.draw.style.BasicMapStyle;

/**
 * Left abstract because match comes from the kind-specific subclasses, such as the road-name, mark
 * and text styles. Those subclasses read only their own key fields, never these appearance fields.
 */
public abstract class PointStyle extends BasicMapStyle {
	private int fontSize;

	private int fontWeight;
	
	private String fontColor;

	private String haloColor;
	
	private boolean bgPng;

	private int haloRadius;

	public int getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(int fontWeight) {
		this.fontWeight = fontWeight;
	}

	public boolean isBgPng() {
		return bgPng;
	}

	public void setBgPng(boolean bgPng) {
		this.bgPng = bgPng;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}

	public String getHaloColor() {
		return haloColor;
	}

	public void setHaloColor(String haloColor) {
		this.haloColor = haloColor;
	}

	public int getHaloRadius() {
		return haloRadius;
	}

	public void setHaloRadius(int haloRadius) {
		this.haloRadius = haloRadius;
	}

}
