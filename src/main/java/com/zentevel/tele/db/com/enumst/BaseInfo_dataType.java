/*
 * Three job types, each with a display name. byOrinal starts at the ordinal: all 0, search 1,
 * allData 2.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: BaseInfo_dataType
 *  @Description: 作业类型，制作全部 和检索
 */
public enum BaseInfo_dataType {
	
	all("制作全部"),
	search("制作检索"),
	allData("制作allData");
	private String strDisPlayName;
	private byte byOrinal = (byte)ordinal();
	BaseInfo_dataType(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	public String getStrDisPlayName() {
		return strDisPlayName;
	}
	public void setStrDisPlayName(String strDisPlayName) {
		// Resets byOrinal to the ordinal, undoing any earlier setByOrinal call.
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
