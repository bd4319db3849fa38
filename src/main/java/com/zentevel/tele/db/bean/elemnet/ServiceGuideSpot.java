/*
 * Holds a service guide spot on a road: which side of the road it is on, the road's ID, and the
 * IDs of the service facility and the passageway it points to.
 */
package com.zentevel.tele.db.bean.elemnet;

public class ServiceGuideSpot extends PointElement implements NestRoadID {
	private static final long serialVersionUID = -112934407556469509L;

	private byte bySideOfRoad; // 0:未指明 1:上行 2:下行
	private String strRoadID;

	private String strServiceID;// 指向RealtimeServiceFacilities的StrID
	private String strPasswayID;// 指向ServicePassageway

	public ServiceGuideSpot() {
		super();
	}

	public byte getBysideofroad() {
		return bySideOfRoad;
	}

	public void setBysideofroad(byte bysideofroad) {
		this.bySideOfRoad = bysideofroad;
	}

	/**
	 * These two accessors implement NestRoadID, so code working through that interface reads and
	 * writes this field.
	 */
	@Override
	public String getStrRoadID() {
		return strRoadID;
	}

	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}

	public String getStrServiceID() {
		return strServiceID;
	}

	public void setStrServiceID(String strServiceID) {
		this.strServiceID = strServiceID;
	}

	public String getStrPasswayID() {
		return strPasswayID;
	}

	public void setStrPasswayID(String strPasswayID) {
		this.strPasswayID = strPasswayID;
	}
}
