/*
 * Holds one passageway of a service facility: a doorway type code, a main-doorway code, a list of
 * names and the ID of the owning service facility.
 */
package com.zentevel.tele.db.bean.elemnet;

import java.util.List;

public class ServicePassageway extends PointElement {
	private static final long serialVersionUID = -4212127487861291123L;

	private byte byDoorwayType;      // 0:未指明 1：联机块内
	private byte byIsMainDoorway;    // 0:未指明  1：联机块内 2：块外
	private List<BaseName> astServicePassagewayNames;

    private String strServiceID; // 本对象属于哪个服务设施
    
    public ServicePassageway() {
		super();
	}
    
    
	public byte getBydoorwaytype() {
		return byDoorwayType;
	}

	public void setBydoorwaytype(byte bydoorwaytype) {
		this.byDoorwayType = bydoorwaytype;
	}

	public byte getByismaindoorway() {
		return byIsMainDoorway;
	}

	public void setByismaindoorway(byte byismaindoorway) {
		this.byIsMainDoorway = byismaindoorway;
	}

	public List<BaseName> getAstServicePassagewayNames() {
		return astServicePassagewayNames;
	}

	public void setAstServicePassagewayNames(
			List<BaseName> astServicePassagewayNames) {
		// Passing null while a list is held empties that list in place and keeps the reference, so
		// anyone else holding the same list sees it cleared. In every other case the field is
		// replaced by the argument, including null when no list was held.
		if(null == astServicePassagewayNames && null != this.astServicePassagewayNames){
			this.astServicePassagewayNames.clear();
		}
		else{
			this.astServicePassagewayNames = astServicePassagewayNames;
		}
	}

	public String getStrServiceID() {
		return strServiceID;
	}

	public void setStrServiceID(String strServiceID) {
		this.strServiceID = strServiceID;
	}
}
