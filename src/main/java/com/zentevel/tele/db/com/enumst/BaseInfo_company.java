/*
 * Two companies, each with a display name. byOrinal has no initializer, so it reads 0 until a
 * setter runs.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: BaseInfo_company
 */

public enum BaseInfo_company {
	RT("瑞图"),
	SW("四维");
	private String strDisPlayName;
	private byte byOrinal;
	BaseInfo_company(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	public String getStrDisPlayName() {
		return strDisPlayName;
	}
	public void setStrDisPlayName(String strDisPlayName) {
		// After a name change byOrinal equals the ordinal: RT 0, SW 1.
		this.byOrinal = (byte)ordinal();
		this.strDisPlayName = strDisPlayName;
	}
	public byte getByOrinal() {
		return byOrinal;
	}
	public void setByOrinal(byte byOrinal) {
		this.byOrinal = byOrinal;
	}
}
