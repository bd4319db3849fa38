/*
 * Pair made of the name part to replace and its replacement. Only setters exist, so the pair is
 * written but cannot be read back through this class.
 */
package com.zentevel.tele.business.common;

/**
 * 名称简化：机构名称中要替换的部分及替换成的名称（PredigestName.txt）
 */
public class PreName {

	private String strORGNameString;

	private String strReplaceToNameString;

	public void setStrORGNameString(String strORGNameString) {
		this.strORGNameString = strORGNameString;
	}

	public void setStrReplaceToNameString(String strReplaceToNameString) {
		this.strReplaceToNameString = strReplaceToNameString;
	}
}
