/*
 * Relation record linking a parking lot POI ID to the POI ID of one related service facility; both
 * IDs are plain strings set and read as given.
 */
package com.zentevel.tele.db.bean.elemnet;

/**
 * 停车场与服务设施的关联关系表
 */
public class ParkRelatedToService extends RelationElement {
	private static final long serialVersionUID = -8084085306462329642L;

	/**
	 * 停车场的POI ID
	 */
	private java.lang.String strParkID;
	/**
	 * 关联的服务设施的POI ID
	 */
	private java.lang.String strServID;
	
	public java.lang.String getStrparkid() {
		return strParkID;
	}
	
	public void setStrparkid(java.lang.String strparkid) {
		this.strParkID = strparkid;
	}
	
	public java.lang.String getStrservid() {
		return strServID;
	}
	
	public void setStrservid(java.lang.String strservid) {
		this.strServID = strservid;
	}

}
