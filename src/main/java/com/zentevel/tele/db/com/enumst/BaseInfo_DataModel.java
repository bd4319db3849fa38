/*
 * Four data models, each with a display name. byOrinal starts at the ordinal: Tele 0, KIWI 1, MM
 * 2, View 3.
 */
package com.zentevel.tele.db.com.enumst;

/**
 * @ClassName: BaseInfo_DataModel
 *@Description: basinfo表数据模型
 */

public enum BaseInfo_DataModel {
	Tele("Tele"), //std 若有修改一定要动结构的全部维护
	KIWI("KIWI"),//std 若有修改一定要动结构的全部维护
	MM("道路匹配"),//std 若有修改一定要动结构的全部维护
	View("显示");
	
	
	private String strDisPlayName;
	private byte byOrinal = (byte)ordinal();
	BaseInfo_DataModel(String strDisPlayName){
		this.strDisPlayName = strDisPlayName;
	}
	public String getStrDisPlayName() {
		return strDisPlayName;
	}
	public void setStrDisPlayName(String strDisPlayName) {
		// Resets byOrinal to the ordinal, discarding any value set through setByOrinal. The
		// constants are shared, so the change is seen everywhere.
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
