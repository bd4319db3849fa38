/*
 * Annotation record built on BaseShape, so its coordinates and convex-split indexes come from the
 * parent. It adds a type, a text kind, separate icon and text VS values, the text itself, a point
 * count, a priority and mark fields.
 */
package com.zentevel.tele.business.common;

/**
 * 注记(图标/文字)形状及其显示属性
 */
public class MarkInfor extends BaseShape {
	// 0 图标, 1 文字
	private byte bType;
	private int lTextKindCode;
	private int iIconVS;
	private int iTextVS;
	private String strString;
	/**
	 * bCoorCnt, letterMark and flag have setters only. bCoorCnt is a byte capped at 127 and is set
	 * independently of the inherited coordinate list's size.
	 */
	private byte bCoorCnt;
	private int iPri;
	private int letterMark;
	private int flag;
	private int letterMarkAdvices;

	public void setbType(byte bType) {
		this.bType = bType;
	}

	public byte getbType() {
		return bType;
	}

	public void setlTextKindCode(int lTextKindCode) {
		this.lTextKindCode = lTextKindCode;
	}

	public int getlTextKindCode() {
		return lTextKindCode;
	}

	public void setiIconVS(int iIconVS) {
		this.iIconVS = iIconVS;
	}

	public int getiIconVS() {
		return iIconVS;
	}

	public void setiTextVS(int iTextVS) {
		this.iTextVS = iTextVS;
	}

	public int getiTextVS() {
		return iTextVS;
	}

	public void setStrString(String strString) {
		this.strString = strString;
	}

	public String getStrString() {
		return strString;
	}

	public void setbCoorCnt(byte bCoorCnt) {
		this.bCoorCnt = bCoorCnt;
	}

	public void setiPri(int iPri) {
		this.iPri = iPri;
	}

	public int getiPri() {
		return iPri;
	}

	public void setLetterMark(int letterMark) {
		this.letterMark = letterMark;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public void setLetterMarkAdvices(int letterMarkAdvices) {
		this.letterMarkAdvices = letterMarkAdvices;
	}

	public int getLetterMarkAdvices() {
		return letterMarkAdvices;
	}
}
