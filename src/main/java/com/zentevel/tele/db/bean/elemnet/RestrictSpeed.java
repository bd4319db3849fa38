/*
 * Carries one speed-limit record tied to a road: upper and lower speed, lane dependence, vehicle
 * types, an engine capacity threshold and a valid direction, on top of PolylineRelatedRoadElement.
 * Every value is stored and returned as given.
 */
package com.zentevel.tele.db.bean.elemnet;

public class RestrictSpeed extends PolylineRelatedRoadElement{
	private static final long serialVersionUID = -4472877239145074728L;
	/** 法定限速速度上限*/
	private int iMaxSpeed;
	/** 法定限速速度下限*/
	private int iMinSpeed;
	/**
	 * 道路与车道依赖 
	00 道路 01 车道  
	道路：同一个ID对应的道路参数都相同。
	车道：同一个ID对应的道路ID、有效方向相同，车辆类型、发动机排量在一个范围内。
	取值范围：字典表（LD）：2 
	 */
	private String strLaneDependent;
	/**有效车种 取值：车种种别2，对该车辆有效（多个车辆使用“|”分割，默认全部） */
	private String strVehicleType;
	/**发动机排量  取值：如果是大于零的值，则对大于等于此值的车辆有效。 （如果值<=0，则是对所有车辆均有效, EngineCapicity = 0） */
	private int iEngineCapicity;
	/**有效方向：取值0：无效方向,1：正向 2：逆向 3：二者皆可*/
	private byte byValidDirection;
	/**关联道路id*/
	private String strRoadID;
	
	
	/**
	 * Both speeds are plain ints; an unset record reads 0 for each.
	 */
	public int getImaxspeed() {
		return iMaxSpeed ;
	}
	public void setImaxspeed(int imaxspeed) {
		this.iMaxSpeed = imaxspeed;
	}
	public int getIminspeed() {
		return iMinSpeed;
	}
	public void setIminspeed(int iminspeed) {
		this.iMinSpeed = iminspeed;
	}
	public String getStrLaneDependent() {
		return strLaneDependent;
	}
	public void setStrLaneDependent(String strLaneDependent) {
		this.strLaneDependent = strLaneDependent;
	}
	/**
	 * The vehicle-type string is kept as one raw string and is not split here.
	 */
	public String getStrvehicletype() {
		return strVehicleType;
	}
	public void setStrvehicletype(String strvehicletype) {
		this.strVehicleType = strvehicletype;
	}
	public int getIenginecapicity() {
		return iEngineCapicity;
	}
	public void setIenginecapicity(int ienginecapicity) {
		this.iEngineCapicity = ienginecapicity;
	}
	/**
	 * The direction is a byte code held as given, with no range check in this class.
	 */
	public byte getByvaliddirection() {
		return byValidDirection;
	}
	public void setByvaliddirection(byte byvaliddirection) {
		this.byValidDirection = byvaliddirection;
	}
	/**
	 * Overrides the parent accessors and keeps the road ID in this class's own strRoadID field.
	 */
	@Override
	public String getStrRoadID() {
		return strRoadID;
	}
	@Override
	public void setStrRoadID(String strRoadID) {
		this.strRoadID = strRoadID;
	}
	
}
