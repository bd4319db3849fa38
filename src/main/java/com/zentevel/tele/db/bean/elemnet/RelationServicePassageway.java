/*
 * Pairs an ID with a list of service guide spots. Both accessors store and return values as given,
 * so the list may be null or empty, with no empty-to-null conversion as in RelationRoad.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
*@ClassName:RelationServicePassageway 
*@Description:点和面对象关联对象
*/
public class RelationServicePassageway extends Entity{
	/**
	* @Field:serialVersionUID
	*/
	private static final long serialVersionUID = -6728084835559811997L;
	/** ID */
	private String strID;
	/** 服务指南点  */
	private List<ServiceGuideSpot> serviceGuideSpots;
	
	public String getStrid() {
		return strID;
	}
	public void setStrid(String strID) {
		this.strID = strID;
	}
	public List<ServiceGuideSpot> getServiceGuideSpots() {
		return serviceGuideSpots;
	}
	public void setServiceGuideSpots(List<ServiceGuideSpot> serviceGuideSpots) {
		this.serviceGuideSpots = serviceGuideSpots;
	}
	
	
}
