/*
 * Holds a text byte array together with an int index, through plain getters and setters.
 */
package com.zentevel.tele.business.T7.vo.text;

public class GridText {
	private byte[]	textbyte;
	private int index;

	public byte[] getTextbyte() {
		return textbyte;
	}

	public void setTextbyte(byte[] textbyte) {
		this.textbyte = textbyte;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	
}
