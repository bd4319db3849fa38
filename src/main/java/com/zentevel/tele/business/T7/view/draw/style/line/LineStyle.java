/*
 * Holds the drawing settings shared by line styles: an inner and an outer stroke, each with a
 * color string and a width, a dash array for the outer stroke, and a flag for two-color drawing.
 * Subclasses add the fields that match compares against an element.
 */
package com.zentevel.tele.business.T7.view.draw.style.line;

import com.zentevel.tele.business.T7.view.draw.style.BasicMapStyle;

public abstract class LineStyle extends BasicMapStyle {
	
	private boolean doubleStyle;//双色标识
	
	private String innerColor;//内色

	private float innerWidth;//内色宽度
	
	private String outerColor;//外色

	private float outerWidth;//外色宽度
		
	private float[] outerDasharry;//外色线段虚实数组
	
	

	public boolean isDoubleStyle() {
		return doubleStyle;
	}

	public void setDoubleStyle(boolean doubleStyle) {
		this.doubleStyle = doubleStyle;
	}

	public String getInnerColor() {
		return innerColor;
	}

	public void setInnerColor(String innerColor) {
		this.innerColor = innerColor;
	}

	public float getInnerWidth() {
		return innerWidth;
	}

	public void setInnerWidth(float innerWidth) {
		this.innerWidth = innerWidth;
	}

	public String getOuterColor() {
		return outerColor;
	}

	public void setOuterColor(String outerColor) {
		this.outerColor = outerColor;
	}

	public float getOuterWidth() {
		return outerWidth;
	}

	public void setOuterWidth(float outerWidth) {
		this.outerWidth = outerWidth;
	}

	/**
	 * Returns the stored array itself, so changes made by the caller reach this style.
	 */
	public float[] getOuterDasharry() {
		return outerDasharry;
	}

	public void setOuterDasharry(float[] outerDasharry) {
		this.outerDasharry = outerDasharry;
	}

	

}
