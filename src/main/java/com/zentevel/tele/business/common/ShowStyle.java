/*
 * Mutable style record of a scale code, a mark type and six doubles for text and icon size and for
 * column and row spacing. convert copies every field from another instance into this one, so a
 * caller can refill an existing object instead of building a new one; the rest are plain accessors
 * with no range checks.
 */
package com.zentevel.tele.business.common;

/**
 * 标注的显示样式（ShowStyle.txt）：文字、图标的宽高和行列间距
 */
public class ShowStyle {

	private int iScaleCode;

	private long lMarkType;

	private double lFontWidth;

	private double lFontHight;

	private double lIconWidth;

	private double lIconHight;

	private double dColumnSpace;

	private double dRowSpace;

	/**
	 * Overwrites all eight fields from other, which must not be null; passing this object itself
	 * leaves it unchanged.
	 */
	public void convert(ShowStyle other) {
		iScaleCode = other.iScaleCode;
		lMarkType = other.lMarkType;
		lFontWidth = other.lFontWidth;
		lFontHight = other.lFontHight;
		lIconWidth = other.lIconWidth;
		lIconHight = other.lIconHight;
		dColumnSpace = other.dColumnSpace;
		dRowSpace = other.dRowSpace;
	}

	public void setiScaleCode(int iScaleCode) {
		this.iScaleCode = iScaleCode;
	}

	public long getlMarkType() {
		return lMarkType;
	}

	public void setlMarkType(long lMarkType) {
		this.lMarkType = lMarkType;
	}

	public double getlFontWidth() {
		return lFontWidth;
	}

	public void setlFontWidth(double lFontWidth) {
		this.lFontWidth = lFontWidth;
	}

	public double getlFontHight() {
		return lFontHight;
	}

	public void setlFontHight(double lFontHight) {
		this.lFontHight = lFontHight;
	}

	public double getlIconWidth() {
		return lIconWidth;
	}

	public void setlIconWidth(double lIconWidth) {
		this.lIconWidth = lIconWidth;
	}

	public double getlIconHight() {
		return lIconHight;
	}

	public void setlIconHight(double lIconHight) {
		this.lIconHight = lIconHight;
	}

	public double getdColumnSpace() {
		return dColumnSpace;
	}

	public void setdColumnSpace(double dColumnSpace) {
		this.dColumnSpace = dColumnSpace;
	}

	public double getdRowSpace() {
		return dRowSpace;
	}

	public void setdRowSpace(double dRowSpace) {
		this.dRowSpace = dRowSpace;
	}
}
