/*
 * Groups a service with the items linked to it: child services, park-to-service links gathered
 * from both sides, service guide spots and service passageways. Every accessor stores and returns
 * the list reference unchanged. Unlike RelationRoad, an empty list stays empty rather than
 * becoming null, so callers must check for both null and empty.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

/**
*@ClassName:RelationService 
*@Description:点和面对象关联对象
*/
public class RelationService extends Entity {
	/**
	* @Field:serialVersionUID
	*/
	private static final long serialVersionUID = 3117859707120562950L;
	/** ID */
	private String strID;
	/** 点对象  */
	private Service service;
	/** 设施中的设施  */
	private List<Service> childServices;
	/** 设施中的停车场  */
	private List<ParkRelatedToService> prsServices;
	/** 停车场中的设施  */
	private List<ParkRelatedToService> prsParks;
	/** 服务指南点  */
	private List<ServiceGuideSpot> serviceGuideSpots;
	/** 服务通道  */
	private List<ServicePassageway> servicePassageways;
	
	
	public String getStrid() {
		return strID;
	}
	public void setStrid(String strID) {
		this.strID = strID;
	}
	public Service getService() {
		return service;
	}
	public void setService(Service service) {
		this.service = service;
	}
	public List<Service> getChildServices() {
		return childServices;
	}
	public void setChildServices(List<Service> childServices) {
		this.childServices = childServices;
	}
	/**
	 * prsServices and prsParks share the element type ParkRelatedToService, so only the field used
	 * distinguishes the two sets of links.
	 */
	public List<ParkRelatedToService> getPrsServices() {
		return prsServices;
	}
	public void setPrsServices(List<ParkRelatedToService> prsServices) {
		this.prsServices = prsServices;
	}
	public List<ParkRelatedToService> getPrsParks() {
		return prsParks;
	}
	public void setPrsParks(List<ParkRelatedToService> prsParks) {
		this.prsParks = prsParks;
	}
	public List<ServiceGuideSpot> getServiceGuideSpots() {
		return serviceGuideSpots;
	}
	public void setServiceGuideSpots(List<ServiceGuideSpot> serviceGuideSpots) {
		this.serviceGuideSpots = serviceGuideSpots;
	}
	public List<ServicePassageway> getServicePassageways() {
		return servicePassageways;
	}
	public void setServicePassageways(List<ServicePassageway> servicePassageways) {
		this.servicePassageways = servicePassageways;
	}
	
}
